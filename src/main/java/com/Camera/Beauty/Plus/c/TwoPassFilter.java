package com.Camera.Beauty.Plus.c;

import jp.co.cyberagent.android.gpuimage.g;

/**
 * Two children built from the given shaders, drawn one after the other. Subclasses set the
 * per-pass texel offsets in applyTexelOffsets, which runs after init and on every size change.
 */
public abstract class TwoPassFilter extends FilterGroup {
   public TwoPassFilter(String firstVertex, String firstFragment, String secondVertex, String secondFragment) {
      this.addFilter(new g(firstVertex, firstFragment));
      this.addFilter(new g(secondVertex, secondFragment));
   }

   @Override
   public void h() {
      super.h();
      this.applyTexelOffsets();
   }

   @Override
   public void a(int width, int height) {
      super.a(width, height);
      this.applyTexelOffsets();
   }

   protected abstract void applyTexelOffsets();
}
