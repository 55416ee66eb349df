/*
 * Builds a four-step look: the shadow drawable is overlay-blended, a ColorMatrixFilter is built
 * from the caller's gainMatrix, the light drawable is screen-blended, and the R.raw.vitality
 * curves are applied.
 */
package com.Camera.Beauty.Plus.c;

import android.content.Context;

import com.Camera.Beauty.Plus.R;
import com.Camera.Beauty.Plus.image.BitmapLoader;

import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;

public final class VitalityFilterGroup extends FilterGroup {
   public VitalityFilterGroup(Context context, int textureSize, float[] gainMatrix) {
      GPUImageOverlayBlendFilter shadow = new GPUImageOverlayBlendFilter();
      shadow.setBitmap(BitmapLoader.loadBitmap(context, R.drawable.shadow, textureSize, textureSize * textureSize));
      // gainMatrix goes straight to ColorMatrixFilter; this group does not check its length.
      ColorMatrixFilter colorMatrix = new ColorMatrixFilter(gainMatrix);
      GPUImageScreenBlendFilter light = new GPUImageScreenBlendFilter();
      light.setBitmap(BitmapLoader.loadBitmap(context, R.drawable.light, textureSize, textureSize * textureSize));
      CurveLoader curve = new CurveLoader();
      curve.loadCurves(context.getResources().openRawResource(R.raw.vitality));
      // The curve comes after the light blend, so unlike the romance group it also remaps the
      // brightness that the screen blend adds.
      this.addFilter(shadow);
      this.addFilter(colorMatrix);
      this.addFilter(light);
      this.addFilter(curve);
   }
}
