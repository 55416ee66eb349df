/*
 * Two-input filter that shifts the original colour's channels all by the same amount. Its
 * luminance ends up matching the red channel of the first input, and alpha is kept.
 */
package com.Camera.Beauty.Plus.c;

import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/**
 * Puts the smoothed luminance (first input) back into the original colours (second input): each
 * channel moves by the difference between the smoothed and the original luminance.
 */
public final class ToneCurveFilter extends GPUImageTwoInputFilter {
   /**
    * Example: colour (0.6, 0.4, 0.2) has luminance 0.437. With smoothed.r 0.5, each channel rises
    * by 0.063, giving (0.663, 0.463, 0.263) before clamping to 0..1.
    */
   static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\nvarying highp vec2 textureCoordinate2;\n\nuniform sampler2D inputImageTexture;\nuniform sampler2D inputImageTexture2;\n\nconst highp vec3 W = vec3(0.299, 0.587, 0.114);\n\nvoid main()\n{\n   highp vec4 smoothed = texture2D(inputImageTexture, textureCoordinate);\n   lowp vec4 color = texture2D(inputImageTexture2, textureCoordinate2);\n   highp float luminance = dot(color.rgb, W);\n   gl_FragColor = vec4(clamp(color.rgb + (smoothed.r - luminance), 0.0, 1.0), color.a);\n}\n";

   public ToneCurveFilter() {
      super(FRAGMENT_SHADER);
   }
}
