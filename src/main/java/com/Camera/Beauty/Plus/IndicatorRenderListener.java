package com.Camera.Beauty.Plus;

import jp.co.cyberagent.android.gpuimage.u;

/**
 * The first frame drawn after the beauty indicator appeared closes it, through message 108.
 */
final class IndicatorRenderListener implements u {
    final BeautyCameraActivity activity;

    IndicatorRenderListener(BeautyCameraActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void a() {
        activity.handler.sendEmptyMessage(108);
    }
}
