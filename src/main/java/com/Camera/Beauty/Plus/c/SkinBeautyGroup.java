package com.Camera.Beauty.Plus.c;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

/**
 * Keep this child order. The setters here use indices 0 and 1, and FaceBeautyGroup reaches into
 * indices 2 and 3.
 */
public final class SkinBeautyGroup extends FilterGroup {
   public SkinBeautyGroup() {
      GPUImageBrightnessFilter levels = new GPUImageBrightnessFilter();
      GPUImageContrastFilter curve = new GPUImageContrastFilter();
      GPUImageSaturationFilter saturation = new GPUImageSaturationFilter();
      GPUImageHueFilter blur = new GPUImageHueFilter();
      this.addFilter(levels);
      this.addFilter(curve);
      this.addFilter(saturation);
      this.addFilter(blur);
   }

   public final void setLevelOne(float value) {
      ((GPUImageBrightnessFilter)this.getFilters().get(0)).setBrightness(value);
   }

   public final void setLevelTwo(float value) {
      ((GPUImageContrastFilter)this.getFilters().get(1)).setContrast(value);
   }
}
