/*
 * Builds a three-stage GPUImage filter chain. An overlay blend with the shadow drawable comes
 * first, then a saturation change, then a screen blend with the light drawable. Both drawables are
 * decoded down to fit about textureSize on their shorter side and at most textureSize² pixels.
 */
package com.Camera.Beauty.Plus.c;

import android.content.Context;

import com.Camera.Beauty.Plus.R;
import com.Camera.Beauty.Plus.image.BitmapLoader;

import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;

/**
 * Shadow bitmap, then the saturation, then the light bitmap. Both bitmaps get textureSize squared.
 */
public final class PresetFilterGroup extends FilterGroup {
   public PresetFilterGroup(Context context, int textureSize, float saturation) {
      GPUImageOverlayBlendFilter shadow = new GPUImageOverlayBlendFilter();
      // With textureSize 512 and a 2048x2048 drawable, sampleSize doubles to 4: 2048/8 is below
      // 512, and 512*512 is not above 262144. The result is 512x512.
      shadow.setBitmap(BitmapLoader.loadBitmap(context, R.drawable.shadow, textureSize, textureSize * textureSize));
      GPUImageScreenBlendFilter light = new GPUImageScreenBlendFilter();
      light.setBitmap(BitmapLoader.loadBitmap(context, R.drawable.light, textureSize, textureSize * textureSize));
      // Filters run in the order they are added, so the saturation change acts on the shadowed
      // image before the light blend.
      this.addFilter(shadow);
      this.addFilter(new GPUImageSaturationFilter(saturation));
      this.addFilter(light);
   }
}
