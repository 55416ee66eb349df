package com.Camera.Beauty.Plus.c;

import android.content.Context;

import com.Camera.Beauty.Plus.R;
import com.Camera.Beauty.Plus.image.BitmapLoader;

import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

public final class CircusFilterGroup extends FilterGroup {
   /**
    * Chain order is focus bitmap, snow-driven filter, bloom-driven filter, then the R.raw.circus
    * curve. The bitmap gets textureSize squared.
    */
   public CircusFilterGroup(Context context, int textureSize, float bloom, float snow) {
      GPUImageOverlayBlendFilter focus = new GPUImageOverlayBlendFilter();
      focus.setBitmap(BitmapLoader.loadBitmap(context, R.drawable.focus, textureSize, textureSize * textureSize));
      GPUImageSaturationFilter saturation = new GPUImageSaturationFilter(snow);
      GPUImageHueFilter blur = new GPUImageHueFilter(bloom);
      CurveLoader curve = new CurveLoader();
      curve.loadCurves(context.getResources().openRawResource(R.raw.circus));
      this.addFilter(focus);
      this.addFilter(saturation);
      this.addFilter(blur);
      this.addFilter(curve);
   }
}
