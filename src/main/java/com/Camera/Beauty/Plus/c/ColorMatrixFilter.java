/*
 * A GPU filter that mixes the colour channels through a fixed 3x3 matrix. The matrix is handed to
 * the constructor, onInit finds its uniform once the program is linked, and onInitialized queues
 * the upload so it happens on the GL thread before the next draw.
 */
package com.Camera.Beauty.Plus.c;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Mixes the channels through a 3x3 matrix given row by row: the new red is
 * m[0]*r + m[1]*g + m[2]*b, and so on.
 */
public final class ColorMatrixFilter extends GPUImageFilter {
   /**
    * Each channel is clamped to 0..1 and alpha is kept; for example, the identity {1,0,0, 0,1,0,
    * 0,0,1} leaves colours unchanged.
    */
   static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n\nuniform sampler2D inputImageTexture;\nuniform lowp mat3 colorMatrix;\n\nvoid main()\n{\n   lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n   gl_FragColor = vec4(clamp(color.rgb * colorMatrix, 0.0, 1.0), color.a);\n}\n";
   private final float[] matrix;
   private int matrixLocation;

   public ColorMatrixFilter(float[] matrix) {
      super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
      // The array is kept, not copied, and sent only once per init, so later edits to it show only
      // after the filter is initialised again.
      this.matrix = matrix;
   }

   @Override
   public final void onInit() {
      super.onInit();
      // The location must be looked up after super.onInit, which builds and links the program.
      this.matrixLocation = GLES20.glGetUniformLocation(this.getProgram(), "colorMatrix");
   }

   /**
    * The matrix goes in as GL's column-major array, so the shader multiplies the colour from the
    * left to read it row by row.
    */
   @Override
   public final void onInitialized() {
      super.onInitialized();
      // runOnDraw defers the GL call to the next draw, where the program is current on the GL
      // thread.
      this.runOnDraw(new Runnable() {
         @Override
         public void run() {
            GLES20.glUniformMatrix3fv(ColorMatrixFilter.this.matrixLocation, 1, false, ColorMatrixFilter.this.matrix, 0);
         }
      });
   }
}
