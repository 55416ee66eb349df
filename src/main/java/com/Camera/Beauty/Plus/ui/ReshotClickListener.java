/*
 * Forwards a reshot-button click to the CameraConfirmLayout's current listener through onReshot,
 * and does nothing while no listener is set.
 */
package com.Camera.Beauty.Plus.ui;

import android.view.View;

final class ReshotClickListener implements View.OnClickListener {

    final CameraConfirmLayout layout;

    ReshotClickListener(final CameraConfirmLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(final View v) {
        if (layout.listener != null) {
            layout.listener.onReshot();
        }
    }
}
