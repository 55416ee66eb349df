/*
 * Builds a grey, high-contrast look. The shadow drawable is overlay-blended first, colour is then
 * removed with saturation 0, and contrast is finally doubled.
 */
package com.Camera.Beauty.Plus.c;

import android.content.Context;

import com.Camera.Beauty.Plus.R;
import com.Camera.Beauty.Plus.image.BitmapLoader;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

/**
 * Shadow bitmap, then no saturation (grey) and doubled contrast. The bitmap gets textureSize
 * squared.
 */
public final class SketchFilterGroup extends FilterGroup {
   public SketchFilterGroup(Context context, int textureSize) {
      GPUImageOverlayBlendFilter shadow = new GPUImageOverlayBlendFilter();
      // Decoded as in the preset group: the shorter side is about textureSize, with at most
      // textureSize² pixels.
      shadow.setBitmap(BitmapLoader.loadBitmap(context, R.drawable.shadow, textureSize, textureSize * textureSize));
      this.addFilter(shadow);
      // Colour is removed before the contrast stage, so contrast 2 stretches the grey values.
      this.addFilter(new GPUImageSaturationFilter(0.0F));
      this.addFilter(new GPUImageContrastFilter(2.0F));
   }
}
