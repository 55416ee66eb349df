package com.Camera.Beauty.Plus.c;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

/**
 * The setters below find children by list index, so reordering the constructor's addFilter calls
 * breaks them.
 */
public final class FaceBeautyGroup extends FilterGroup {
   public FaceBeautyGroup(int radius, float radius_for_dis, int width, int height) {
      SkinBeautyGroup beautyGroup = new SkinBeautyGroup();
      // Starting state: brightness at 0, contrast at 1.0, and the hue child at index 3 set to 0.
      beautyGroup.setBrightness(0.0F);
      ((GPUImageHueFilter)beautyGroup.getFilters().get(3)).setHue(0.0F);
      beautyGroup.setContrast(1.0F);
      this.addFilter(beautyGroup);
      this.addFilter(new FaceSmoothFilter(radius, radius_for_dis, width, height));
      this.addFilter(new SharpenGroup());
      this.addFilter(new GPUImageContrastFilter(1.1F));
      this.addFilter(new GPUImageFilter());
   }

   /**
    * Index 3 of FaceSmoothFilter is the SmoothingFilter added in its constructor.
    */
   public final void setSmoothing(float level) {
      ((SmoothingFilter)((FaceSmoothFilter)this.getFilters().get(1)).getFilters().get(3)).setLevel(level);
   }

   public final void setBrightness(float level) {
      ((SkinBeautyGroup)this.getFilters().get(0)).setBrightness(level);
   }

   public final void setWhitening(float level) {
      ((SkinBeautyGroup)this.getFilters().get(0)).setContrast(level);
   }

   public final void setSaturation(float level) {
      ((GPUImageSaturationFilter)((SkinBeautyGroup)this.getFilters().get(0)).getFilters().get(2)).setSaturation(level);
   }

   public final void setSharpness(float level) {
      ((SharpenFilter)((SharpenGroup)this.getFilters().get(2)).getFilters().get(0)).setSharpness(level);
   }

   /**
    * Swaps out the final child, the GPUImageFilter added last in the constructor. The list always
    * holds five children here, so it is never empty.
    */
   public final void replaceLastFilter(GPUImageFilter newFilter) {
      this.getFilters().set(this.getFilters().size() - 1, newFilter);
   }
}
