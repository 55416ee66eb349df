/*
 * Click handler for the flip-vertical button that reads the layout's listener at tap time, so a
 * listener set or replaced after the button is wired is still used.
 */
package com.Camera.Beauty.Plus.ui;

import android.view.View;

/**
 * Forwards a flip-vertical tap to the layout's listener, or does nothing without one.
 */
final class FlipVerticalClickListener implements View.OnClickListener {

    final RotationSetLayout rotationSetLayout;

    FlipVerticalClickListener(final RotationSetLayout rotationSetLayout) {
        this.rotationSetLayout = rotationSetLayout;
    }

    @Override
    public final void onClick(final View v) {
        // A tap that comes before any listener is set is dropped and is not queued.
        if (rotationSetLayout.listener != null) {
            rotationSetLayout.listener.flipVertical();
        }
    }
}
