/*
 * Records the edit view's current width and height into BeautyCameraActivity after each frame is
 * drawn.
 */
package com.Camera.Beauty.Plus;

import jp.co.cyberagent.android.gpuimage.OnFrameRenderedListener;

/**
 * A drawn frame gives the view's size, which the filters built after it use. A frame drawn before
 * the first layout gives 0, and finishFirstLoad then takes the image's size instead.
 */
final class PreviewReadyListener implements OnFrameRenderedListener {
    final BeautyCameraActivity activity;

    PreviewReadyListener(BeautyCameraActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onFrameRendered() {
        // This runs on every frame, so the stored size also follows later layouts.
        activity.viewWidth = activity.imageView.getWidth();
        activity.viewHeight = activity.imageView.getHeight();
    }
}
