package com.Camera.Beauty.Plus.c;

import android.content.Context;

import com.Camera.Beauty.Plus.R;
import com.Camera.Beauty.Plus.image.BitmapLoader;

import jp.co.cyberagent.android.gpuimage.n;
import jp.co.cyberagent.android.gpuimage.w;

/**
 * Chain order is focus bitmap, then the saturation-driven filter, then the R.raw.antique curve.
 * The bitmap gets textureSize squared.
 */
public final class AntiqueFilterGroup extends FilterGroup {
   public AntiqueFilterGroup(Context context, int textureSize, float saturation) {
      n focus = new n();
      focus.a(BitmapLoader.loadBitmap(context, R.drawable.focus, textureSize, textureSize * textureSize));
      w polaroid = new w(saturation);
      CurveLoader curve = new CurveLoader();
      curve.loadCurves(context.getResources().openRawResource(R.raw.antique));
      this.addFilter(focus);
      this.addFilter(polaroid);
      this.addFilter(curve);
   }
}
