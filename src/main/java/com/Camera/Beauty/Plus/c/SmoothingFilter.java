/*
 * Turns local statistics into a per-channel gain map. The first input is read as the mean, and the
 * second as the mean of squares. Their difference gives the variance, which the fragment shader
 * maps to variance/(variance+level). level is stored and pushed to the program after init.
 */
package com.Camera.Beauty.Plus.c;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/**
 * From the local mean (first input) and the local mean of squares (second input) it makes the
 * gain variance / (variance + level): flat areas get a gain near 0 and are smoothed, edges keep a
 * gain near 1. A higher level smooths more.
 */
public final class SmoothingFilter extends GPUImageTwoInputFilter {
   /**
    * The max(…, 0) keeps rounding from making the variance negative. The 0.0001 keeps the divisor
    * positive when variance and level are both 0. With variance 0.01 and level 0.01, the gain is
    * 0.01/0.0201, about 0.50. Alpha is forced to 1.
    */
   static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\nvarying highp vec2 textureCoordinate2;\n\nuniform sampler2D inputImageTexture;\nuniform sampler2D inputImageTexture2;\nuniform highp float level;\n\nvoid main()\n{\n   highp vec4 mean = texture2D(inputImageTexture, textureCoordinate);\n   highp vec4 meanOfSquares = texture2D(inputImageTexture2, textureCoordinate2);\n   highp vec3 variance = max(meanOfSquares.rgb - mean.rgb * mean.rgb, 0.0);\n   gl_FragColor = vec4(variance / (variance + level + 0.0001), 1.0);\n}\n";
   /**
    * Held until onInitialized, since the uniform location exists only after onInit.
    */
   private float level;
   private int levelLocation;

   public SmoothingFilter(float level) {
      super(FRAGMENT_SHADER);
      this.level = level;
   }

   @Override
   public final void onInit() {
      super.onInit();
      this.levelLocation = GLES20.glGetUniformLocation(this.getProgram(), "level");
   }

   @Override
   public final void onInitialized() {
      super.onInitialized();
      // Applies the constructor's level once the program is built.
      this.setLevel(this.level);
   }

   public final void setLevel(float level) {
      this.level = level;
      this.setFloat(this.levelLocation, level);
   }
}
