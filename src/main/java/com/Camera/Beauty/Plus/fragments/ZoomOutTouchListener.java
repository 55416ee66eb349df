/*
 * Touch handler for the zoom-out button, mirroring the zoom-in one. On press it raises
 * zoomRepeating and runs zoomOutTask once; on release or cancel it lowers the flag and removes
 * queued runs.
 */
package com.Camera.Beauty.Plus.fragments;

import android.view.MotionEvent;
import android.view.View;

/**
 * Zooms one step through zoomOutTask on touch, then a step every 100 ms while held.
 */
final class ZoomOutTouchListener implements View.OnTouchListener {
    final CameraPreviewFragment fragment;

    ZoomOutTouchListener(CameraPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Masking drops the pointer index bits so multi-touch variants still match.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                fragment.zoomRepeating = true;
                fragment.zoomOutTask.run();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                fragment.zoomRepeating = false;
                // Removes pending zoomOutTask runs from the fragment's handler, so none fire once
                // the finger lifts.
                fragment.handler.removeCallbacks(fragment.zoomOutTask);
                break;
        }

        // Without consuming the down event, this listener would not receive the later up or
        // cancel.
        return true;
    }
}
