package com.Camera.Beauty.Plus.c;

import android.content.Context;

import com.Camera.Beauty.Plus.R;
import com.Camera.Beauty.Plus.image.BitmapLoader;

import jp.co.cyberagent.android.gpuimage.e;
import jp.co.cyberagent.android.gpuimage.n;

/**
 * Focus bitmap, then the contrast filter. The bitmap gets textureSize squared.
 */
public final class ContrastFilterGroup extends FilterGroup {
   public ContrastFilterGroup(Context context, int textureSize, float contrast) {
      n focus = new n();
      focus.a(BitmapLoader.loadBitmap(context, R.drawable.focus, textureSize, textureSize * textureSize));
      this.addFilter(focus);
      this.addFilter(new e(contrast));
   }
}
