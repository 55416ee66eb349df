/*
 * Loads the working image on a background thread. It claims the activity's loading flag under the
 * activity lock and refuses to run if a load or export is already running. It then shows progress
 * (100), clears the previous GPU image unless coming from the entry screen, and decodes the image
 * through loadSourceBitmap. On success it records the image size, applies the current rotation and
 * flips, passes the image to the view and posts 101. The flag is cleared on both the success and
 * failure paths, so a later load or export can start.
 */
package com.Camera.Beauty.Plus;

import android.util.Log;

import com.Camera.util.StatsTracker;

import jp.co.cyberagent.android.gpuimage.Rotation;

final class ImageLoadTask implements Runnable {
    final BeautyCameraActivity activity;

    ImageLoadTask(BeautyCameraActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        synchronized (activity) {
            if (activity.loading || activity.exporting) {
                return;
            }
            activity.loading = true;
        }
        activity.handler.sendEmptyMessage(100);
        // A first load from the entry screen has no earlier image to free.
        if (!activity.fromEntry) {
            activity.prepareRecycle();
            activity.imageView.getGPUImage().deleteImage();
        }
        activity.imageView.getGPUImage().requestRender();
        activity.sourceBitmap = activity.loadSourceBitmap();
        // A null or recycled bitmap ends the load, clearing the flag, with message 102.
        if (activity.sourceBitmap == null || activity.sourceBitmap.isRecycled()) {
            synchronized (activity) {
                activity.loading = false;
            }
            activity.handler.sendEmptyMessage(102);
            return;
        }
        StatsTracker.track("setImage");
        Log.e("BC", "setImage");
        // bitmapWidth is later the reference width that ImageExportTask uses to scale the blur.
        activity.bitmapWidth = activity.sourceBitmap.getWidth();
        activity.bitmapHeight = activity.sourceBitmap.getHeight();
        Log.e("BC", "bitmapWidth:" + activity.bitmapWidth + "bitmapHeight:" + activity.bitmapHeight);
        activity.imageView.getGPUImage().setRotation(Rotation.fromInt(activity.rotation), activity.flipHorizontal, activity.flipVertical);
        activity.imageView.setImage(activity.sourceBitmap);
        activity.handler.sendEmptyMessage(101);
        synchronized (activity) {
            activity.loading = false;
        }
    }
}
