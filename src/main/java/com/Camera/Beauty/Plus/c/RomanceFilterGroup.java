/*
 * Builds a soft, bright look: the shadow drawable is overlay-blended, the R.raw.romance curves are
 * applied, and then light_romance is screen-blended on top.
 */
package com.Camera.Beauty.Plus.c;

import android.content.Context;

import com.Camera.Beauty.Plus.R;
import com.Camera.Beauty.Plus.image.BitmapLoader;

import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;

public final class RomanceFilterGroup extends FilterGroup {
   public RomanceFilterGroup(Context context, int textureSize) {
      GPUImageOverlayBlendFilter shadow = new GPUImageOverlayBlendFilter();
      shadow.setBitmap(BitmapLoader.loadBitmap(context, R.drawable.shadow, textureSize, textureSize * textureSize));
      CurveLoader curve = new CurveLoader();
      curve.loadCurves(context.getResources().openRawResource(R.raw.romance));
      // A screen blend can only brighten, and it comes after the curve, so the curve does not
      // remap this added light.
      GPUImageScreenBlendFilter light = new GPUImageScreenBlendFilter();
      light.setBitmap(BitmapLoader.loadBitmap(context, R.drawable.light_romance, textureSize, textureSize * textureSize));
      this.addFilter(shadow);
      this.addFilter(curve);
      this.addFilter(light);
   }
}
