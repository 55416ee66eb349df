/*
 * Gives a tinted look by blending the focus drawable as an overlay and then shifting saturation
 * and hue by the caller's values. The R.raw.circus tone curves are applied last.
 */
package com.Camera.Beauty.Plus.c;

import android.content.Context;

import com.Camera.Beauty.Plus.R;
import com.Camera.Beauty.Plus.image.BitmapLoader;

import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

public final class CircusFilterGroup extends FilterGroup {
   /**
    * Chain order is focus bitmap, saturation filter, hue filter, then the R.raw.circus curve. The
    * bitmap gets textureSize squared.
    */
   public CircusFilterGroup(Context context, int textureSize, float hue, float saturation) {
      GPUImageOverlayBlendFilter focus = new GPUImageOverlayBlendFilter();
      focus.setBitmap(BitmapLoader.loadBitmap(context, R.drawable.focus, textureSize, textureSize * textureSize));
      // Saturation and hue are fixed when the filters are built; the group keeps no field to
      // change them afterwards.
      GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter(saturation);
      GPUImageHueFilter hueFilter = new GPUImageHueFilter(hue);
      CurveLoader curve = new CurveLoader();
      // The curve is the only child whose settings come from a resource, so a different look needs
      // a different raw file, not new code.
      curve.loadCurves(context.getResources().openRawResource(R.raw.circus));
      this.addFilter(focus);
      this.addFilter(saturationFilter);
      this.addFilter(hueFilter);
      this.addFilter(curve);
   }
}
