/*
 * Grey preset: a two-step FilterGroup that blends a focus bitmap over the image and then removes
 * all colour.
 */
package com.Camera.Beauty.Plus.c;

import android.content.Context;

import com.Camera.Beauty.Plus.R;
import com.Camera.Beauty.Plus.image.BitmapLoader;

import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

/**
 * Focus bitmap, then no saturation. The bitmap gets textureSize squared.
 */
public final class GrayFilterGroup extends FilterGroup {
   public GrayFilterGroup(Context context, int textureSize) {
      GPUImageOverlayBlendFilter focus = new GPUImageOverlayBlendFilter();
      // The overlay blend uses the focus bitmap as its second input.
      focus.setBitmap(BitmapLoader.loadBitmap(context, R.drawable.focus, textureSize, textureSize * textureSize));
      this.addFilter(focus);
      // Saturation 0 leaves only luminance, so the blended image comes out grey.
      this.addFilter(new GPUImageSaturationFilter(0.0F));
   }
}
