package com.Camera.Beauty.Plus.c;

import android.content.Context;

import com.Camera.Beauty.Plus.R;
import com.Camera.Beauty.Plus.image.BitmapLoader;

import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

public final class DarkFilterGroup extends FilterGroup {
   public DarkFilterGroup(Context context, int textureSize, float saturation) {
      // The curve is created first but added last. The add order, not the creation order, fixes
      // the chain: focus, saturation, curve.
      CurveLoader curve = new CurveLoader();
      curve.loadCurves(context.getResources().openRawResource(R.raw.dark));
      GPUImageSaturationFilter polaroid = new GPUImageSaturationFilter(saturation);
      GPUImageOverlayBlendFilter focus = new GPUImageOverlayBlendFilter();
      focus.setBitmap(BitmapLoader.loadBitmap(context, R.drawable.focus, textureSize, textureSize * textureSize));
      this.addFilter(focus);
      this.addFilter(polaroid);
      this.addFilter(curve);
   }
}
