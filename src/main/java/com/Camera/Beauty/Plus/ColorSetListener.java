/*
 * Handles the three colour-tool choices for BeautyCameraActivity. Each handler copies the current
 * value into the matching saved field and then calls showPanel, which points the activity's
 * currentMode at that tool and swaps the menu for the slider panel.
 */
package com.Camera.Beauty.Plus;

import android.view.View;

/**
 * Opens the slider panel for brightness, contrast or saturation at the current value. The value
 * is kept first, so cancelling the panel can put it back.
 */
final class ColorSetListener implements com.Camera.Beauty.Plus.ui.ColorSetListener {
    final BeautyCameraActivity activity;

    ColorSetListener(BeautyCameraActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onBrightnessSelected() {
        activity.savedBrightness = activity.brightness;
        showPanel(activity.brightnessMode, R.string.color_brightness, activity.brightness);
    }
    @Override
    public final void onContrastSelected() {
        activity.savedContrast = activity.contrast;
        showPanel(activity.contrastMode, R.string.color_contrast, activity.contrast);
    }
    @Override
    public final void onSaturationSelected() {
        activity.savedSaturation = activity.saturation;
        showPanel(activity.saturationMode, R.string.color_saturation, activity.saturation);
    }

    /**
     * The mode is set before the progress, so the progress event it may fire goes to this value.
     */
    private void showPanel(int mode, int titleId, int value) {
        activity.currentMode = mode;
        activity.seekBarPanel.setTitle(titleId);
        // Resetting before setProgress makes the panel start from its default state and then move
        // to the stored value.
        activity.seekBarPanel.resetToDefault();
        activity.seekBarPanel.setProgress(value);
        // The menu stays hidden while the panel shows; PanelResetListener brings it back on both
        // submit and cancel.
        activity.menuLayout.setVisibility(View.GONE);
        activity.seekBarPanel.setVisibility(View.VISIBLE);
    }
}
