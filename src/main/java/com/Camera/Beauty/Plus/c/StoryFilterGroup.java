/*
 * Gives a two-step look: the shadow drawable is overlay-blended onto the frame, then the
 * R.raw.story tone curves remap its colors.
 */
package com.Camera.Beauty.Plus.c;

import android.content.Context;

import com.Camera.Beauty.Plus.R;
import com.Camera.Beauty.Plus.image.BitmapLoader;

import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;

public final class StoryFilterGroup extends FilterGroup {
   public StoryFilterGroup(Context context, int textureSize) {
      GPUImageOverlayBlendFilter shadow = new GPUImageOverlayBlendFilter();
      // The shadow bitmap is loaded at textureSize, with textureSize squared as the last argument.
      shadow.setBitmap(BitmapLoader.loadBitmap(context, R.drawable.shadow, textureSize, textureSize * textureSize));
      CurveLoader curve = new CurveLoader();
      curve.loadCurves(context.getResources().openRawResource(R.raw.story));
      this.addFilter(shadow);
      this.addFilter(curve);
   }
}
