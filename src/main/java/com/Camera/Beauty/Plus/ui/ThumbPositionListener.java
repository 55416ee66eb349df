/*
 * One-shot layout listener that waits for a real width before placing the seek bar's label.
 */
package com.Camera.Beauty.Plus.ui;

import android.view.ViewTreeObserver;

/**
 * Moves the label over the thumb once the bar has been laid out with a width, then stops
 * listening: moving the label lays the view out again, which would call this again.
 */
final class ThumbPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final SeekBarWithTextView view;

    ThumbPositionListener(final SeekBarWithTextView view) {
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        // A width of 0 means the view has not been measured yet. The listener stays registered and
        // tries again on the next layout pass.
        if (view.getWidth() > 0) {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            view.updateTextPosition();
        }
    }
}
