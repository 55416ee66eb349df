/*
 * Contrast preset: a two-step FilterGroup that blends a focus bitmap over the image and then
 * applies a contrast change.
 */
package com.Camera.Beauty.Plus.c;

import android.content.Context;

import com.Camera.Beauty.Plus.R;
import com.Camera.Beauty.Plus.image.BitmapLoader;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;

/**
 * Focus bitmap, then the contrast filter. The bitmap gets textureSize squared.
 */
public final class ContrastFilterGroup extends FilterGroup {
   public ContrastFilterGroup(Context context, int textureSize, float contrast) {
      GPUImageOverlayBlendFilter focus = new GPUImageOverlayBlendFilter();
      // The overlay blend uses the focus bitmap as its second input over the incoming image.
      focus.setBitmap(BitmapLoader.loadBitmap(context, R.drawable.focus, textureSize, textureSize * textureSize));
      this.addFilter(focus);
      // The contrast works on the blended result, because each child reads the previous child's
      // output.
      this.addFilter(new GPUImageContrastFilter(contrast));
   }
}
