package com.Camera.Beauty.Plus.c;

import android.content.Context;

import com.Camera.Beauty.Plus.R;

import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

public final class TimeFilterGroup extends FilterGroup {
   /**
    * Note the pairing: saturation goes to the first child and hue to the second. The R.raw.time
    * curve is added last.
    */
   public TimeFilterGroup(Context context, float hue, float saturation) {
      GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter(saturation);
      GPUImageHueFilter hueFilter = new GPUImageHueFilter(hue);
      CurveLoader curve = new CurveLoader();
      curve.loadCurves(context.getResources().openRawResource(R.raw.time));
      this.addFilter(saturationFilter);
      this.addFilter(hueFilter);
      this.addFilter(curve);
   }
}
