/*
 * Click handler for the ColorSetLayout saturation button; it calls onSaturationSelected on that
 * layout's listener and ignores the click while the listener is null.
 */
package com.Camera.Beauty.Plus.ui;

import android.view.View;

final class ColorSetSaturationListener implements View.OnClickListener {

    final ColorSetLayout layout;

    ColorSetSaturationListener(final ColorSetLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(final View v) {
        if (layout.listener != null) {
            layout.listener.onSaturationSelected();
        }
    }
}
