/*
 * Light preset: a two-step FilterGroup with no bitmap.
 */
package com.Camera.Beauty.Plus.c;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

/**
 * The saturation, then a little more brightness.
 */
public final class LightFilterGroup extends FilterGroup {
   public LightFilterGroup(Context context, float saturation) {
      this.addFilter(new GPUImageSaturationFilter(saturation));
      // The brightness is a fixed 0.1 added after the saturation change, whatever the caller
      // passes.
      this.addFilter(new GPUImageBrightnessFilter(0.1F));
   }
}
