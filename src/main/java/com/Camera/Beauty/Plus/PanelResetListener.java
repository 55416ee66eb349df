/*
 * Handles the two buttons of the colour slider panel in BeautyCameraActivity.
 */
package com.Camera.Beauty.Plus;

import android.view.View;

/**
 * Cancel closes the slider panel and puts back the value from before it opened; submit closes it
 * and keeps the new value.
 */
final class PanelResetListener implements com.Camera.Beauty.Plus.ui.SeekBarPanelListener {
    final BeautyCameraActivity activity;

    PanelResetListener(BeautyCameraActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onCancel() {
        activity.hideSeekBarPanel();
    }
    @Override
    public final void onSubmit() {
        // Submit leaves the current value in place and only reverses the view swap that
        // ColorSetListener's showPanel made.
        activity.menuLayout.setVisibility(View.VISIBLE);
        activity.seekBarPanel.setVisibility(View.GONE);
    }
}
