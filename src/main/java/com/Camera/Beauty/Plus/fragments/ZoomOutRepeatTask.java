/*
 * While zoomRepeating is set, raises zoomLevel by one every 100 ms up to getMaxZoom and applies it
 * to the seek bar and the camera. Each step restarts the 3 s hide timer for the zoom bar.
 */
package com.Camera.Beauty.Plus.fragments;

final class ZoomOutRepeatTask implements Runnable {
    final CameraPreviewFragment fragment;

    ZoomOutRepeatTask(CameraPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.zoomRepeating) {
            if (fragment.cameraController != null) {
                fragment.handler.removeCallbacks(fragment.hideZoomTask);

                // The cap is the open camera's maximum; with a maximum of 30, a level of 30 stays
                // there while the task keeps reposting.
                if (fragment.zoomLevel < fragment.cameraController.getMaxZoom()) {
                    fragment.zoomLevel++;

                    fragment.zoomSeekBar.setProgress(fragment.zoomLevel);
                    fragment.cameraController.setZoom(fragment.zoomLevel);
                }

                fragment.handler.postDelayed(fragment.hideZoomTask, 3000);
            }

            fragment.handler.removeCallbacks(fragment.zoomOutTask);
            fragment.handler.postDelayed(fragment.zoomOutTask, 100);
        }
    }
}
