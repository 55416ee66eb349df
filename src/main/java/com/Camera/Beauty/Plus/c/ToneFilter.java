/*
 * Replaces each pixel with its weighted luminance (weights 0.299, 0.587, 0.114) on all three
 * channels. Alpha is set to 1.
 */
package com.Camera.Beauty.Plus.c;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * First pass of the face smoothing: the luminance of each pixel, on all three channels.
 */
public final class ToneFilter extends GPUImageFilter {
   /**
    * The weights sum to 1, so white stays 1.0 and black stays 0.0.
    */
   static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n\nuniform sampler2D inputImageTexture;\n\nconst highp vec3 W = vec3(0.299, 0.587, 0.114);\n\nvoid main()\n{\n   lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n   highp float luminance = dot(color.rgb, W);\n   gl_FragColor = vec4(vec3(luminance), 1.0);\n}\n";

   public ToneFilter() {
      super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
   }
}
