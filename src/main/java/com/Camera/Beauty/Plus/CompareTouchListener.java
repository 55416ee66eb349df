/*
 * Switches the edit view between the original and the processed image for as long as a touch
 * lasts.
 */
package com.Camera.Beauty.Plus;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the original image while the compare button is held and the edit again once it is let go.
 */
final class CompareTouchListener implements View.OnTouchListener {
    final BeautyCameraActivity activity;

    CompareTouchListener(BeautyCameraActivity activity) {
        this.activity = activity;
    }
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.showOriginal();
                break;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture also restores the edited image, so the view never stays on the
            // original.
            case MotionEvent.ACTION_CANCEL:
                activity.showProcessed();
                break;
        }
        // Returning true consumes ACTION_DOWN, which Android needs before it sends the later up or
        // cancel to this listener.
        return true;
    }
}
