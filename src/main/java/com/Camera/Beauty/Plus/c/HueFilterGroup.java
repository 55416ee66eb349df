/*
 * Hue preset: a three-step FilterGroup that blends a focus bitmap over the image, rotates its hue
 * and then sets its saturation.
 */
package com.Camera.Beauty.Plus.c;

import android.content.Context;

import com.Camera.Beauty.Plus.R;
import com.Camera.Beauty.Plus.image.BitmapLoader;

import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

/**
 * Focus bitmap, then the hue turned by hue degrees, then the saturation. The bitmap gets
 * textureSize squared.
 */
public final class HueFilterGroup extends FilterGroup {
   public HueFilterGroup(Context context, int textureSize, float hue, float saturation) {
      GPUImageOverlayBlendFilter focus = new GPUImageOverlayBlendFilter();
      // The overlay blend uses the focus bitmap as its second input.
      focus.setBitmap(BitmapLoader.loadBitmap(context, R.drawable.focus, textureSize, textureSize * textureSize));
      this.addFilter(focus);
      // The hue turns the blended image, and the next filter reads that result.
      this.addFilter(new GPUImageHueFilter(hue));
      // Saturation comes last, so it scales the colours after the hue has been rotated.
      this.addFilter(new GPUImageSaturationFilter(saturation));
   }
}
