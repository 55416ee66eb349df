/*
 * Hides the zoom bar with a fade-out. It is posted 3 s after zoom activity, and the zoom handlers
 * remove a pending copy to restart that delay.
 */
package com.Camera.Beauty.Plus.fragments;

import android.view.View;

final class HideZoomTask implements Runnable {
    final CameraPreviewFragment fragment;

    HideZoomTask(CameraPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.zoomLayout.setVisibility(View.GONE);
        fragment.zoomLayout.startAnimation(fragment.fadeOutAnimation);
    }
}
