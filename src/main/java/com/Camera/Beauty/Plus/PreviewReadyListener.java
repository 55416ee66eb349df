package com.Camera.Beauty.Plus;

import jp.co.cyberagent.android.gpuimage.u;

/**
 * Once a frame has been shown the view has its size; the filters built after that use it.
 */
final class PreviewReadyListener implements u {
    final BeautyCameraActivity activity;

    PreviewReadyListener(BeautyCameraActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void a() {
        activity.viewWidth = activity.imageView.getWidth();
        activity.viewHeight = activity.imageView.getHeight();
    }
}
