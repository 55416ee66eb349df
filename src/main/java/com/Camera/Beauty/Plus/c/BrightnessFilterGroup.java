/*
 * Brightness preset: a two-step FilterGroup that blends a focus bitmap over the image and then
 * shifts the brightness.
 */
package com.Camera.Beauty.Plus.c;

import android.content.Context;

import com.Camera.Beauty.Plus.R;
import com.Camera.Beauty.Plus.image.BitmapLoader;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;

/**
 * Focus bitmap, then the brightness filter. The bitmap gets textureSize squared.
 */
public final class BrightnessFilterGroup extends FilterGroup {
   public BrightnessFilterGroup(Context context, int textureSize, float brightness) {
      GPUImageOverlayBlendFilter focus = new GPUImageOverlayBlendFilter();
      // The overlay blend uses this bitmap as its second input over the incoming image.
      focus.setBitmap(BitmapLoader.loadBitmap(context, R.drawable.focus, textureSize, textureSize * textureSize));
      this.addFilter(focus);
      // Because FilterGroup feeds each child's output to the next, the brightness applies to the
      // blended result.
      this.addFilter(new GPUImageBrightnessFilter(brightness));
   }
}
