/*
 * Sharpens with a single-pass unsharp mask on the GPU. The vertex shader passes the four
 * texel-neighbour coordinates, and the fragment shader pushes each pixel away from their sum. The
 * texel size comes from the output size, and sharpness is kept in a field so it can be pushed
 * again once the program exists.
 */
package com.Camera.Beauty.Plus.c;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Unsharp mask over the four direct neighbours; sharpness 0 leaves the image as it is.
 */
public final class SharpenFilter extends GPUImageFilter {
   /**
    * Each neighbour coordinate sits one texel from the centre, using texelWidth horizontally and
    * texelHeight vertically.
    */
   static final String VERTEX_SHADER = "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n\nuniform float texelWidth;\nuniform float texelHeight;\n\nvarying vec2 textureCoordinate;\nvarying vec2 leftCoordinate;\nvarying vec2 rightCoordinate;\nvarying vec2 topCoordinate;\nvarying vec2 bottomCoordinate;\n\nvoid main()\n{\n   gl_Position = position;\n   textureCoordinate = inputTextureCoordinate.xy;\n   leftCoordinate = textureCoordinate - vec2(texelWidth, 0.0);\n   rightCoordinate = textureCoordinate + vec2(texelWidth, 0.0);\n   topCoordinate = textureCoordinate - vec2(0.0, texelHeight);\n   bottomCoordinate = textureCoordinate + vec2(0.0, texelHeight);\n}\n";
   /**
    * The output is centre*(1+4s) minus the neighbour sum times s. With s 0.5, a flat 0.5 area
    * gives 1.5-1.0=0.5, unchanged. A 0.5 centre among 0.4 neighbours gives 1.5-0.8=0.7. Results
    * are clamped to 0..1, and alpha comes from the centre.
    */
   static final String FRAGMENT_SHADER = "precision highp float;\n\nuniform sampler2D inputImageTexture;\nuniform float sharpness;\n\nvarying vec2 textureCoordinate;\nvarying vec2 leftCoordinate;\nvarying vec2 rightCoordinate;\nvarying vec2 topCoordinate;\nvarying vec2 bottomCoordinate;\n\nvoid main()\n{\n   vec4 center = texture2D(inputImageTexture, textureCoordinate);\n   vec3 neighbours = texture2D(inputImageTexture, leftCoordinate).rgb + texture2D(inputImageTexture, rightCoordinate).rgb + texture2D(inputImageTexture, topCoordinate).rgb + texture2D(inputImageTexture, bottomCoordinate).rgb;\n   gl_FragColor = vec4(clamp(center.rgb * (1.0 + 4.0 * sharpness) - neighbours * sharpness, 0.0, 1.0), center.a);\n}\n";
   /**
    * Last requested value, reapplied in onInitialized because a value set before init has no
    * uniform location yet.
    */
   private float sharpness;
   private int sharpnessLocation;
   private int texelWidthLocation;
   private int texelHeightLocation;

   public SharpenFilter() {
      super(VERTEX_SHADER, FRAGMENT_SHADER);
   }

   @Override
   public final void onInit() {
      super.onInit();
      // Locations can only be read after super.onInit has built the program.
      this.sharpnessLocation = GLES20.glGetUniformLocation(this.getProgram(), "sharpness");
      this.texelWidthLocation = GLES20.glGetUniformLocation(this.getProgram(), "texelWidth");
      this.texelHeightLocation = GLES20.glGetUniformLocation(this.getProgram(), "texelHeight");
   }

   @Override
   public final void onInitialized() {
      super.onInitialized();
      // Pushes the stored sharpness into the freshly built program; before any setSharpness call
      // this is 0.
      this.setSharpness(this.sharpness);
   }

   @Override
   public final void onOutputSizeChanged(int width, int height) {
      super.onOutputSizeChanged(width, height);
      // One texel in texture coordinates; for a 1080-wide output that is 1/1080, about 0.000926.
      this.setFloat(this.texelWidthLocation, 1.0F / width);
      this.setFloat(this.texelHeightLocation, 1.0F / height);
   }

   public final void setSharpness(float sharpness) {
      this.sharpness = sharpness;
      this.setFloat(this.sharpnessLocation, sharpness);
   }
}
