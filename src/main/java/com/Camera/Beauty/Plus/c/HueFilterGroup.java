package com.Camera.Beauty.Plus.c;

import android.content.Context;

import com.Camera.Beauty.Plus.R;
import com.Camera.Beauty.Plus.image.BitmapLoader;

import jp.co.cyberagent.android.gpuimage.k;
import jp.co.cyberagent.android.gpuimage.n;
import jp.co.cyberagent.android.gpuimage.w;

/**
 * Focus bitmap, then the hue turned by hue degrees, then the saturation. The bitmap gets
 * textureSize squared.
 */
public final class HueFilterGroup extends FilterGroup {
   public HueFilterGroup(Context context, int textureSize, float hue, float saturation) {
      n focus = new n();
      focus.a(BitmapLoader.loadBitmap(context, R.drawable.focus, textureSize, textureSize * textureSize));
      this.addFilter(focus);
      this.addFilter(new k(hue));
      this.addFilter(new w(saturation));
   }
}
