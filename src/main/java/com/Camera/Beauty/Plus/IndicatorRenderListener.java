/*
 * Reports each rendered frame to BeautyCameraActivity's handler as message 108.
 */
package com.Camera.Beauty.Plus;

import jp.co.cyberagent.android.gpuimage.OnFrameRenderedListener;

/**
 * The first frame drawn after the beauty indicator appeared closes it, through message 108.
 */
final class IndicatorRenderListener implements OnFrameRenderedListener {
    final BeautyCameraActivity activity;

    IndicatorRenderListener(BeautyCameraActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onFrameRendered() {
        // Posting the message moves the work out of the render callback and onto the thread of the
        // activity's handler.
        activity.handler.sendEmptyMessage(108);
    }
}
