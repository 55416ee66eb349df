/*
 * Builds a three-step look: the focus drawable is overlay-blended onto the frame, saturation is
 * set to the caller's value, then the tone curves read from R.raw.antique are applied.
 */
package com.Camera.Beauty.Plus.c;

import android.content.Context;

import com.Camera.Beauty.Plus.R;
import com.Camera.Beauty.Plus.image.BitmapLoader;

import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

public final class AntiqueFilterGroup extends FilterGroup {
   public AntiqueFilterGroup(Context context, int textureSize, float saturation) {
      GPUImageOverlayBlendFilter focus = new GPUImageOverlayBlendFilter();
      // The loader gets textureSize and textureSize squared, so a textureSize of 512 passes 512
      // and 262144.
      focus.setBitmap(BitmapLoader.loadBitmap(context, R.drawable.focus, textureSize, textureSize * textureSize));
      GPUImageSaturationFilter polaroid = new GPUImageSaturationFilter(saturation);
      CurveLoader curve = new CurveLoader();
      curve.loadCurves(context.getResources().openRawResource(R.raw.antique));
      // The add order is the chain order: overlay, saturation, then the curve.
      this.addFilter(focus);
      this.addFilter(polaroid);
      this.addFilter(curve);
   }
}
