/*
 * Colour-matrix preset: a two-step FilterGroup that blends a shadow bitmap over the image and then
 * mixes the channels through the given gains.
 */
package com.Camera.Beauty.Plus.c;

import android.content.Context;

import com.Camera.Beauty.Plus.R;
import com.Camera.Beauty.Plus.image.BitmapLoader;

import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;

/**
 * Shadow bitmap, then the colour matrix (nine gains, row by row). The bitmap gets textureSize
 * squared.
 */
public final class ColorMatrixFilterGroup extends FilterGroup {
   public ColorMatrixFilterGroup(Context context, int textureSize, float[] gainMatrix) {
      GPUImageOverlayBlendFilter shadow = new GPUImageOverlayBlendFilter();
      // The overlay blend uses the shadow bitmap as its second input.
      shadow.setBitmap(BitmapLoader.loadBitmap(context, R.drawable.shadow, textureSize, textureSize * textureSize));
      this.addFilter(shadow);
      // The matrix applies to the shadowed result, and gainMatrix must hold nine values.
      this.addFilter(new ColorMatrixFilter(gainMatrix));
   }
}
