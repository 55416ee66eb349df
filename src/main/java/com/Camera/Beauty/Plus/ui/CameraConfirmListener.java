/*
 * Receives the three CameraConfirmLayout button clicks, one method per button.
 */
package com.Camera.Beauty.Plus.ui;

public interface CameraConfirmListener {
    void onReshot();
    void onConfirm();
    void onCancel();
}
