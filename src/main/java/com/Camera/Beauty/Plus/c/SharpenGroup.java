/*
 * A filter group holding one SharpenFilter, which starts at sharpness 0.
 */
package com.Camera.Beauty.Plus.c;

/**
 * Holds the SharpenFilter at index 0, where FaceBeautyGroup.setSharpness finds it.
 */
public final class SharpenGroup extends FilterGroup {
   public SharpenGroup() {
      this.addFilter(new SharpenFilter());
   }
}
