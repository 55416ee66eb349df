/*
 * Chains brightness, contrast, saturation and hue filters, each built with its default settings.
 * Only brightness and contrast have setters here; the other two are reached by list index.
 */
package com.Camera.Beauty.Plus.c;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

public final class SkinBeautyGroup extends FilterGroup {
   public SkinBeautyGroup() {
      GPUImageBrightnessFilter brightness = new GPUImageBrightnessFilter();
      GPUImageContrastFilter contrast = new GPUImageContrastFilter();
      GPUImageSaturationFilter saturation = new GPUImageSaturationFilter();
      GPUImageHueFilter hue = new GPUImageHueFilter();
      this.addFilter(brightness);
      this.addFilter(contrast);
      this.addFilter(saturation);
      this.addFilter(hue);
   }

   /**
    * Depends on the brightness filter staying at index 0. FaceBeautyGroup also casts indices 2 and
    * 3 directly, so changing the add order breaks those casts.
    */
   public final void setBrightness(float value) {
      ((GPUImageBrightnessFilter)this.getFilters().get(0)).setBrightness(value);
   }

   /**
    * Contrast must stay at index 1 for this cast to hold.
    */
   public final void setContrast(float value) {
      ((GPUImageContrastFilter)this.getFilters().get(1)).setContrast(value);
   }
}
