/*
 * Formats a colour-slider position as text for BeautyCameraActivity.
 */
package com.Camera.Beauty.Plus;

/**
 * Labels the colour sliders (0 to 50) relative to their neutral 25, so neutral reads 0.
 */
final class ValueFormatter implements com.Camera.Beauty.Plus.ui.ValueFormatter {
    final BeautyCameraActivity activity;

    ValueFormatter(BeautyCameraActivity activity) {
        this.activity = activity;
    }
    @Override
    public final String format(int progress) {
        // For example, progress 0 shows as "-25", 25 as "0" and 50 as "25".
        return String.valueOf(progress - 25);
    }
}
