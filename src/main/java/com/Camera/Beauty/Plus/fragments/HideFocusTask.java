/*
 * Fades out the tap-to-focus marker 300 ms after a tap. It acts only while a camera is open and is
 * not front-facing, which are the same cases in which ZoomTouchListener shows the marker.
 */
package com.Camera.Beauty.Plus.fragments;

import android.view.View;

final class HideFocusTask implements Runnable {
    final CameraPreviewFragment fragment;

    HideFocusTask(CameraPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.cameraController != null) {
            if (!fragment.cameraController.isFrontFacing()) {
                fragment.autoFocusView.setVisibility(View.GONE);
                fragment.autoFocusView.startAnimation(fragment.fadeOutAnimation);
            }
        }
    }
}
