package com.Camera.Beauty.Plus.c;

import android.content.Context;

import com.Camera.Beauty.Plus.R;
import com.Camera.Beauty.Plus.image.BitmapLoader;

import jp.co.cyberagent.android.gpuimage.n;
import jp.co.cyberagent.android.gpuimage.w;

/**
 * Focus bitmap, then no saturation. The bitmap gets textureSize squared.
 */
public final class GrayFilterGroup extends FilterGroup {
   public GrayFilterGroup(Context context, int textureSize) {
      n focus = new n();
      focus.a(BitmapLoader.loadBitmap(context, R.drawable.focus, textureSize, textureSize * textureSize));
      this.addFilter(focus);
      this.addFilter(new w(0.0F));
   }
}
