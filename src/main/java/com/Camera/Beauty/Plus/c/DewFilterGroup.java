package com.Camera.Beauty.Plus.c;

import android.content.Context;

import com.Camera.Beauty.Plus.R;
import com.Camera.Beauty.Plus.image.BitmapLoader;

import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

public final class DewFilterGroup extends FilterGroup {
   /**
    * Chain order is focus bitmap, then the saturation-driven filter, then the R.raw.dew curve. The
    * bitmap gets textureSize squared.
    */
   public DewFilterGroup(Context context, int textureSize, float saturation) {
      GPUImageOverlayBlendFilter focus = new GPUImageOverlayBlendFilter();
      focus.setBitmap(BitmapLoader.loadBitmap(context, R.drawable.focus, textureSize, textureSize * textureSize));
      GPUImageSaturationFilter polaroid = new GPUImageSaturationFilter(saturation);
      CurveLoader curve = new CurveLoader();
      curve.loadCurves(context.getResources().openRawResource(R.raw.dew));
      this.addFilter(focus);
      this.addFilter(polaroid);
      this.addFilter(curve);
   }
}
