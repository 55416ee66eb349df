/*
 * While zoomRepeating is set, lowers zoomLevel by one every 100 ms, stopping at 0, and applies it
 * to the seek bar and the camera. Each step restarts the 3 s hide timer for the zoom bar; for
 * example, starting at level 5, three runs reach 2. It keeps reposting itself until a run finds
 * the flag cleared.
 */
package com.Camera.Beauty.Plus.fragments;

final class ZoomInRepeatTask implements Runnable {
    final CameraPreviewFragment fragment;

    ZoomInRepeatTask(CameraPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.zoomRepeating) {
            if (fragment.cameraController != null) {
                fragment.handler.removeCallbacks(fragment.hideZoomTask);

                if (fragment.zoomLevel > 0) {
                    fragment.zoomLevel--;

                    fragment.zoomSeekBar.setProgress(fragment.zoomLevel);
                    fragment.cameraController.setZoom(fragment.zoomLevel);
                }

                fragment.handler.postDelayed(fragment.hideZoomTask, 3000);
            }

            // Removing the task before posting it keeps at most one pending copy.
            fragment.handler.removeCallbacks(fragment.zoomInTask);
            fragment.handler.postDelayed(fragment.zoomInTask, 100);
        }
    }
}
