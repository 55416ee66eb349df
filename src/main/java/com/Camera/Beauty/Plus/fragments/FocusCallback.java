/*
 * When GPUImage reports a rendered frame, this ends a pending camera switch by clearing
 * switchingCamera and re-arms capture one second later.
 */
package com.Camera.Beauty.Plus.fragments;

import jp.co.cyberagent.android.gpuimage.OnFrameRenderedListener;

final class FocusCallback implements OnFrameRenderedListener {
    final CameraPreviewFragment fragment;

    FocusCallback(CameraPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFrameRendered() {
        fragment.switchingCamera = false;

        fragment.handler.postDelayed(fragment.enableCaptureTask, 1000);
    }
}
