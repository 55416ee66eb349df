/*
 * Sits as the SeekBar's only real change listener and fans each event out. It first refreshes the
 * owning view's text, then passes the event to the view's seekBarListener field when that field is
 * set.
 */
package com.Camera.Beauty.Plus.ui;

import android.widget.SeekBar;

/**
 * Refreshes the label on every progress change and passes each event on to the listener set with
 * setOnSeekBarChangeListener, if any.
 */
final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {

    final SeekBarWithTextView view;

    SeekBarProgressListener(final SeekBarWithTextView view) {
        this.view = view;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // The label is refreshed before the outer listener runs, so that listener already sees the
        // new text. This happens for user drags and for programmatic setProgress calls alike.
        view.updateText();
        // The outer listener is read on every event, so one set or cleared later takes effect at
        // once.
        if (view.seekBarListener != null) {
            view.seekBarListener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
        if (view.seekBarListener != null) {
            view.seekBarListener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
        if (view.seekBarListener != null) {
            view.seekBarListener.onStopTrackingTouch(seekBar);
        }
    }
}
