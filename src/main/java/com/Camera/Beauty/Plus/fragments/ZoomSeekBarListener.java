/*
 * Drives zoom from the seek bar. Only user drags change zoomLevel and the camera zoom. During a
 * drag the shutter is disabled and the zoom bar stays visible; on release the bar hides after 3 s
 * and capture is re-armed after 1 s.
 */
package com.Camera.Beauty.Plus.fragments;

import android.widget.SeekBar;

import com.Camera.util.analytics.Analytics;

final class ZoomSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final CameraPreviewFragment fragment;

    ZoomSeekBarListener(CameraPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // 只能响应用户的操作
        if (fromUser) {
            // 记录界面内部事件
            Analytics.sendEvent(fragment.activity, "CameraPreview", "ZoomSeekBar", "");

            fragment.zoomLevel = progress;

            if (fragment.cameraController != null) {
                fragment.cameraController.setZoom(fragment.zoomLevel);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Cancelling the pending tasks stops a timer from an earlier interaction from hiding the
        // bar or enabling capture in the middle of a drag.
        fragment.handler.removeCallbacks(fragment.hideZoomTask);
        fragment.handler.removeCallbacks(fragment.enableCaptureTask);

        fragment.readyForCapture = false;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        fragment.handler.postDelayed(fragment.hideZoomTask, 3000);
        fragment.handler.postDelayed(fragment.enableCaptureTask, 1000);
    }
}
