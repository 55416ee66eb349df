/*
 * A two-input GPU filter whose shader multiplies its two textures.
 */
package com.Camera.Beauty.Plus.c;

import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/**
 * Multiplies its two inputs channel by channel (the products the smoothing passes need).
 */
public final class ContrastFilter extends GPUImageTwoInputFilter {
   /**
    * Alpha is forced to 1 and there is no clamp, since a product of values in 0..1 stays in range;
    * for example, 0.5 times 0.8 gives 0.4.
    */
   static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\nvarying highp vec2 textureCoordinate2;\n\nuniform sampler2D inputImageTexture;\nuniform sampler2D inputImageTexture2;\n\nvoid main()\n{\n   highp vec4 first = texture2D(inputImageTexture, textureCoordinate);\n   highp vec4 second = texture2D(inputImageTexture2, textureCoordinate2);\n   gl_FragColor = vec4(first.rgb * second.rgb, 1.0);\n}\n";

   public ContrastFilter() {
      super(FRAGMENT_SHADER);
   }
}
