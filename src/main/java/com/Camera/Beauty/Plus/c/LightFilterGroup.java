package com.Camera.Beauty.Plus.c;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.d;
import jp.co.cyberagent.android.gpuimage.w;

/**
 * The saturation, then a little more brightness.
 */
public final class LightFilterGroup extends FilterGroup {
   public LightFilterGroup(Context context, float saturation) {
      this.addFilter(new w(saturation));
      this.addFilter(new d(0.1F));
   }
}
