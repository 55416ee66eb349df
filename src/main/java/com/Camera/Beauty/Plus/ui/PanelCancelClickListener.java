/*
 * Click handler for the panel's cancel button that reads panel.listener at tap time and calls
 * onCancel when one is set.
 */
package com.Camera.Beauty.Plus.ui;

import android.view.View;

/**
 * Forwards a cancel tap to the panel's listener, or does nothing without one.
 */
final class PanelCancelClickListener implements View.OnClickListener {

    final SeekBarPanel panel;

    PanelCancelClickListener(final SeekBarPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(final View v) {
        if (panel.listener != null) {
            panel.listener.onCancel();
        }
    }
}
