package com.Camera.Beauty.Plus.c;

import android.content.Context;

import com.Camera.Beauty.Plus.R;
import com.Camera.Beauty.Plus.image.BitmapLoader;

import jp.co.cyberagent.android.gpuimage.n;
import jp.co.cyberagent.android.gpuimage.w;

public final class DewFilterGroup extends FilterGroup {
   /**
    * Chain order is focus bitmap, then the saturation-driven filter, then the R.raw.dew curve. The
    * bitmap gets textureSize squared.
    */
   public DewFilterGroup(Context context, int textureSize, float saturation) {
      n focus = new n();
      focus.a(BitmapLoader.loadBitmap(context, R.drawable.focus, textureSize, textureSize * textureSize));
      w polaroid = new w(saturation);
      CurveLoader curve = new CurveLoader();
      curve.loadCurves(context.getResources().openRawResource(R.raw.dew));
      this.addFilter(focus);
      this.addFilter(polaroid);
      this.addFilter(curve);
   }
}
