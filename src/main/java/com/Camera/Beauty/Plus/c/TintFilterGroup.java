package com.Camera.Beauty.Plus.c;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.k;
import jp.co.cyberagent.android.gpuimage.w;

/**
 * The hue turned by hue degrees, then the saturation.
 */
public final class TintFilterGroup extends FilterGroup {
   public TintFilterGroup(Context context, float hue, float saturation) {
      this.addFilter(new k(hue));
      this.addFilter(new w(saturation));
   }
}
