/*
 * Blurs in two passes that run the same generated shader, one along x and one along y. Each pass
 * averages 2*radius+1 samples with equal weights. applyTexelOffsets sets the step of each pass to
 * one texel, using the width and height given at construction.
 */
package com.Camera.Beauty.Plus.c;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public final class GaussianBlurFilter extends TwoPassFilter {
   private int blurRadius = 10;
   private float imageWidth;
   private float imageHeight;

   public GaussianBlurFilter(int radius, int width, int height) {
      // Both passes get identical vertex and fragment source; only the offset uniforms set later
      // tell them apart.
      super("attribute vec4 position;\nattribute vec2 inputTextureCoordinate;\n\nvarying vec2 centerTextureCoordinate;\n\nvoid main()\n{\ngl_Position = position;\n\ncenterTextureCoordinate = inputTextureCoordinate;\n}\n", fragmentShader(radius), "attribute vec4 position;\nattribute vec2 inputTextureCoordinate;\n\nvarying vec2 centerTextureCoordinate;\n\nvoid main()\n{\ngl_Position = position;\n\ncenterTextureCoordinate = inputTextureCoordinate;\n}\n", fragmentShader(radius));
      this.blurRadius = radius;
      this.imageWidth = (float)width;
      this.imageHeight = (float)height;
   }

   @Override
   protected final void applyTexelOffsets() {
      GPUImageFilter filter = (GPUImageFilter)this.getFilters().get(0);
      // Offsets are in normalized texture units, so with a width of 720 one texel step is 1/720,
      // about 0.00139.
      filter.setFloat(GLES20.glGetUniformLocation(filter.getProgram(), "horizontalOffset"), 1.0F / this.imageWidth);
      filter.setFloat(GLES20.glGetUniformLocation(filter.getProgram(), "verticalOffset"), 0.0F);
      filter = (GPUImageFilter)this.getFilters().get(1);
      filter.setFloat(GLES20.glGetUniformLocation(filter.getProgram(), "horizontalOffset"), 0.0F);
      filter.setFloat(GLES20.glGetUniformLocation(filter.getProgram(), "verticalOffset"), 1.0F / this.imageHeight);
   }

   /**
    * The radius is written into the source as a constant, so a new radius needs a new program.
    * With radius 4 the loop takes 9 samples, each weighted 1/9.
    */
   private static String fragmentShader(int radius) {
      return "precision highp float;\n\nconst int radius = $1d;\nuniform sampler2D inputImageTexture;\n\nuniform float horizontalOffset; \nuniform float verticalOffset; \nvarying vec2 centerTextureCoordinate;\n\nvoid main()\n{\n   highp vec4 fragColor = vec4(0.0);\n   for(int i=-radius; i <= radius; i++){       fragColor += texture2D(inputImageTexture, centerTextureCoordinate + float(i)*vec2(horizontalOffset, verticalOffset)) / (2.0*float(radius)+1.0);\n   }\ngl_FragColor = fragColor;\n}\n".replace("$1d", radius + "");
   }
}
