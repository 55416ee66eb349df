/*
 * Swaps the entry screen's albumImage background to the pressed drawable on touch down and back to
 * green_oval on release, as press feedback. Returning false lets the view still process the event,
 * so its click handling runs normally.
 */
package com.Camera.Beauty.Plus;

import android.view.MotionEvent;
import android.view.View;

final class EntryButtonTouchListener implements View.OnTouchListener {
    final EntryActivity activity;

    EntryButtonTouchListener(EntryActivity activity) {
        this.activity = activity;
    }
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.albumImage.setBackgroundResource(R.drawable.home_button_bg_pressed);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.albumImage.setBackgroundResource(R.drawable.green_oval);
        }
        return false;
    }
}
