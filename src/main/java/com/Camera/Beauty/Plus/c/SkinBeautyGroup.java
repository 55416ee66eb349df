package com.Camera.Beauty.Plus.c;

import jp.co.cyberagent.android.gpuimage.d;
import jp.co.cyberagent.android.gpuimage.e;
import jp.co.cyberagent.android.gpuimage.k;
import jp.co.cyberagent.android.gpuimage.w;

/**
 * Keep this child order. The setters here use indices 0 and 1, and FaceBeautyGroup reaches into
 * indices 2 and 3.
 */
public final class SkinBeautyGroup extends FilterGroup {
   public SkinBeautyGroup() {
      d levels = new d();
      e curve = new e();
      w saturation = new w();
      k blur = new k();
      this.addFilter(levels);
      this.addFilter(curve);
      this.addFilter(saturation);
      this.addFilter(blur);
   }

   public final void setLevelOne(float value) {
      ((d)this.getFilters().get(0)).a(value);
   }

   public final void setLevelTwo(float value) {
      ((e)this.getFilters().get(1)).a(value);
   }
}
