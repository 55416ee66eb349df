/*
 * Darkens toward the edges in a soft look by overlay-blending the shadow drawable, then setting
 * saturation to the caller's value and applying the R.raw.cocoa tone curves.
 */
package com.Camera.Beauty.Plus.c;

import android.content.Context;

import com.Camera.Beauty.Plus.R;
import com.Camera.Beauty.Plus.image.BitmapLoader;

import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

public final class CocoaFilterGroup extends FilterGroup {
   public CocoaFilterGroup(Context context, int textureSize, float saturation) {
      GPUImageOverlayBlendFilter shadow = new GPUImageOverlayBlendFilter();
      // The shadow drawable is loaded at textureSize, with textureSize squared as the last
      // argument.
      shadow.setBitmap(BitmapLoader.loadBitmap(context, R.drawable.shadow, textureSize, textureSize * textureSize));
      GPUImageSaturationFilter polaroid = new GPUImageSaturationFilter(saturation);
      CurveLoader curve = new CurveLoader();
      curve.loadCurves(context.getResources().openRawResource(R.raw.cocoa));
      // Children run in add order, so the curve remaps colors after the overlay and saturation
      // steps.
      this.addFilter(shadow);
      this.addFilter(polaroid);
      this.addFilter(curve);
   }
}
