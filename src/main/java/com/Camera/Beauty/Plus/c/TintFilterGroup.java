/*
 * Rotates the hue by the given amount with GPUImage's hue filter, then applies the saturation
 * factor. The context is not read.
 */
package com.Camera.Beauty.Plus.c;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

/**
 * The hue turned by hue degrees, then the saturation.
 */
public final class TintFilterGroup extends FilterGroup {
   public TintFilterGroup(Context context, float hue, float saturation) {
      this.addFilter(new GPUImageHueFilter(hue));
      this.addFilter(new GPUImageSaturationFilter(saturation));
   }
}
