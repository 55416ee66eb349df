/*
 * Sets saturation to the caller's value, then applies the R.raw.white tone curves. It loads no
 * bitmap, so it needs no textureSize.
 */
package com.Camera.Beauty.Plus.c;

import android.content.Context;

import com.Camera.Beauty.Plus.R;

import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

public final class WhiteFilterGroup extends FilterGroup {
   public WhiteFilterGroup(Context context, float saturation) {
      GPUImageSaturationFilter polaroid = new GPUImageSaturationFilter(saturation);
      CurveLoader curve = new CurveLoader();
      curve.loadCurves(context.getResources().openRawResource(R.raw.white));
      this.addFilter(polaroid);
      this.addFilter(curve);
   }
}
