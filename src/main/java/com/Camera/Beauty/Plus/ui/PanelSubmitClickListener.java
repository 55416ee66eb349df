/*
 * Click handler for the panel's submit button that reads panel.listener at tap time and calls
 * onSubmit when one is set.
 */
package com.Camera.Beauty.Plus.ui;

import android.view.View;

/**
 * Forwards a submit tap to the panel's listener, or does nothing without one.
 */
final class PanelSubmitClickListener implements View.OnClickListener {

    final SeekBarPanel panel;

    PanelSubmitClickListener(final SeekBarPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(final View v) {
        if (panel.listener != null) {
            panel.listener.onSubmit();
        }
    }
}
