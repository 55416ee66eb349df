/*
 * Frees the activity's source bitmap when GPUImage reports that the image has been uploaded. The
 * field is cleared so nothing touches the recycled bitmap afterwards. The render-complete callback
 * does nothing.
 */
package com.Camera.Beauty.Plus;

import com.Camera.Beauty.Plus.image.BitmapLoader;

import jp.co.cyberagent.android.gpuimage.OnBitmapRenderListener;

final class FilterCallback implements OnBitmapRenderListener {
    final ImageExportTask exporter;

    FilterCallback(ImageExportTask exporter) {
        this.exporter = exporter;
    }
    @Override
    public final void onImageUploaded() {
        BitmapLoader.recycle(exporter.activity.sourceBitmap);
        exporter.activity.sourceBitmap = null;
    }
    @Override
    public final void onRendered() {
    }
}
