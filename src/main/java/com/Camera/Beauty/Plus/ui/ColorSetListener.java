/*
 * Receives the three ColorSetLayout button clicks, one method per button.
 */
package com.Camera.Beauty.Plus.ui;

public interface ColorSetListener {
    void onSaturationSelected();
    void onContrastSelected();
    void onBrightnessSelected();
}
