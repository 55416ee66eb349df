package com.Camera.Beauty.Plus.c;

import android.content.Context;

import com.Camera.Beauty.Plus.R;

import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

public final class TimeFilterGroup extends FilterGroup {
   /**
    * Note the pairing: snow goes to the first child and bloom to the second. The R.raw.time curve
    * is added last.
    */
   public TimeFilterGroup(Context context, float bloom, float snow) {
      GPUImageSaturationFilter saturation = new GPUImageSaturationFilter(snow);
      GPUImageHueFilter blur = new GPUImageHueFilter(bloom);
      CurveLoader curve = new CurveLoader();
      curve.loadCurves(context.getResources().openRawResource(R.raw.time));
      this.addFilter(saturation);
      this.addFilter(blur);
      this.addFilter(curve);
   }
}
