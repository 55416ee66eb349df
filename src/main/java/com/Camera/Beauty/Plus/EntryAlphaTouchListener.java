/*
 * Dims the entry screen's recentImage to alpha 204 of 255 (80%) while it is pressed and restores
 * full opacity on release. Returning false leaves the event to the view, so clicks still fire.
 */
package com.Camera.Beauty.Plus;

import android.view.MotionEvent;
import android.view.View;

final class EntryAlphaTouchListener implements View.OnTouchListener {
    final EntryActivity activity;

    EntryAlphaTouchListener(EntryActivity activity) {
        this.activity = activity;
    }
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.recentImage.setAlpha(204);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.recentImage.setAlpha(255);
        }
        return false;
    }
}
