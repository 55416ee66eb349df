package com.Camera.Beauty.Plus.ui;

import android.view.ViewTreeObserver;

/**
 * Moves the label over the thumb on each global layout, once the views have their sizes.
 */
final class ThumbPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final SeekBarWithTextView view;

    ThumbPositionListener(final SeekBarWithTextView view) {
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        view.updateTextPosition();
    }
}
