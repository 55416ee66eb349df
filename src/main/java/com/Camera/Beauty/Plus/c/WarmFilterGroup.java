/*
 * Gives a two-step look: the shadow drawable is overlay-blended onto the frame, then the
 * R.raw.warm tone curves are applied.
 */
package com.Camera.Beauty.Plus.c;

import android.content.Context;

import com.Camera.Beauty.Plus.R;
import com.Camera.Beauty.Plus.image.BitmapLoader;

import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;

public final class WarmFilterGroup extends FilterGroup {
   public WarmFilterGroup(Context context, int textureSize) {
      GPUImageOverlayBlendFilter shadow = new GPUImageOverlayBlendFilter();
      shadow.setBitmap(BitmapLoader.loadBitmap(context, R.drawable.shadow, textureSize, textureSize * textureSize));
      CurveLoader curve = new CurveLoader();
      curve.loadCurves(context.getResources().openRawResource(R.raw.warm));
      // Children run in add order, so the curve sees the frame after the shadow is applied.
      this.addFilter(shadow);
      this.addFilter(curve);
   }
}
