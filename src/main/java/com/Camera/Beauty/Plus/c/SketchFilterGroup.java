package com.Camera.Beauty.Plus.c;

import android.content.Context;

import com.Camera.Beauty.Plus.R;
import com.Camera.Beauty.Plus.image.BitmapLoader;

import jp.co.cyberagent.android.gpuimage.e;
import jp.co.cyberagent.android.gpuimage.n;
import jp.co.cyberagent.android.gpuimage.w;

/**
 * Shadow bitmap, then no saturation (grey) and doubled contrast. The bitmap gets textureSize
 * squared.
 */
public final class SketchFilterGroup extends FilterGroup {
   public SketchFilterGroup(Context context, int textureSize) {
      n shadow = new n();
      shadow.a(BitmapLoader.loadBitmap(context, R.drawable.shadow, textureSize, textureSize * textureSize));
      this.addFilter(shadow);
      this.addFilter(new w(0.0F));
      this.addFilter(new e(2.0F));
   }
}
