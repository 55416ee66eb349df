package com.Camera.Beauty.Plus.c;

import android.content.Context;

import com.Camera.Beauty.Plus.R;
import com.Camera.Beauty.Plus.image.BitmapLoader;

import jp.co.cyberagent.android.gpuimage.n;
import jp.co.cyberagent.android.gpuimage.w;
import jp.co.cyberagent.android.gpuimage.x;

/**
 * Shadow bitmap, then the saturation, then the light bitmap. Both bitmaps get textureSize squared.
 */
public final class PresetFilterGroup extends FilterGroup {
   public PresetFilterGroup(Context context, int textureSize, float saturation) {
      n shadow = new n();
      shadow.a(BitmapLoader.loadBitmap(context, R.drawable.shadow, textureSize, textureSize * textureSize));
      x light = new x();
      light.a(BitmapLoader.loadBitmap(context, R.drawable.light, textureSize, textureSize * textureSize));
      this.addFilter(shadow);
      this.addFilter(new w(saturation));
      this.addFilter(light);
   }
}
