/*
 * A two-input GPU filter whose shader adds its two textures.
 */
package com.Camera.Beauty.Plus.c;

import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/**
 * Adds its two inputs: the mean gain times the image plus the mean offset gives the smoothed
 * luminance.
 */
public final class MeanFilter extends GPUImageTwoInputFilter {
   /**
    * Each channel's sum is clamped at 1 and alpha is forced to 1; for example, 0.7 + 0.5 gives
    * 1.0, and 0.2 + 0.3 gives 0.5.
    */
   static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\nvarying highp vec2 textureCoordinate2;\n\nuniform sampler2D inputImageTexture;\nuniform sampler2D inputImageTexture2;\n\nvoid main()\n{\n   highp vec4 first = texture2D(inputImageTexture, textureCoordinate);\n   highp vec4 second = texture2D(inputImageTexture2, textureCoordinate2);\n   gl_FragColor = vec4(min(first.rgb + second.rgb, 1.0), 1.0);\n}\n";

   public MeanFilter() {
      super(FRAGMENT_SHADER);
   }
}
