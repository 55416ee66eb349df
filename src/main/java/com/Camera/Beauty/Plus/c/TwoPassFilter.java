/*
 * Base for two-pass filters: it chains two plain GPUImageFilters built from the given shader
 * pairs. Texel offsets depend on the output size, so applyTexelOffsets is called again after init
 * and after each size change.
 */
package com.Camera.Beauty.Plus.c;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Two children built from the given shaders, drawn one after the other. Subclasses set the
 * per-pass texel offsets in applyTexelOffsets, which runs after init and on every size change.
 */
public abstract class TwoPassFilter extends FilterGroup {
   public TwoPassFilter(String firstVertex, String firstFragment, String secondVertex, String secondFragment) {
      this.addFilter(new GPUImageFilter(firstVertex, firstFragment));
      this.addFilter(new GPUImageFilter(secondVertex, secondFragment));
   }

   @Override
   public void onInit() {
      super.onInit();
      // Called after super.onInit so both children's programs exist before offsets are set.
      this.applyTexelOffsets();
   }

   @Override
   public void onOutputSizeChanged(int width, int height) {
      super.onOutputSizeChanged(width, height);
      // Runs after the group has passed the new size on, so offsets follow the current width and
      // height.
      this.applyTexelOffsets();
   }

   protected abstract void applyTexelOffsets();
}
