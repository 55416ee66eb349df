/*
 * Forwards the rotation panel's four actions to the matching BeautyCameraActivity methods
 * (rotateRight, rotateLeft, toggleVerticalFlip and toggleHorizontalFlip). Before each call it logs
 * an analytics event under "ImageBeautify" and "Rotation" that names the action.
 */
package com.Camera.Beauty.Plus;

import com.Camera.util.analytics.Analytics;

final class RotateOptionListener implements com.Camera.Beauty.Plus.ui.RotationSetListener {
    final BeautyCameraActivity activity;

    RotateOptionListener(BeautyCameraActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void rotateRight() {
        Analytics.sendEvent(activity, "ImageBeautify", "Rotation", "RotateRight");
        activity.rotateRight();
    }
    @Override
    public final void rotateLeft() {
        Analytics.sendEvent(activity, "ImageBeautify", "Rotation", "RotateLeft");
        activity.rotateLeft();
    }
    @Override
    public final void flipVertical() {
        Analytics.sendEvent(activity, "ImageBeautify", "Rotation", "FlipVertical");
        activity.toggleVerticalFlip();
    }
    @Override
    public final void flipHorizontal() {
        Analytics.sendEvent(activity, "ImageBeautify", "Rotation", "FlipHorizontal");
        activity.toggleHorizontalFlip();
    }
}
