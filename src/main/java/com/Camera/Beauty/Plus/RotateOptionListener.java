package com.Camera.Beauty.Plus;

import com.Camera.common.analytics.EventLogger;

/**
 * Forwards each rotate or flip action to the activity. It logs an ImageBeautify/Rotation event
 * first, so the action is recorded even if the activity call throws.
 */
final class RotateOptionListener implements com.Camera.Beauty.Plus.ui.RotationListener {
    final BeautyCameraActivity activity;

    RotateOptionListener(BeautyCameraActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void rotateRight() {
        EventLogger.logEvent(activity, "ImageBeautify", "Rotation", "RotateRight");
        activity.rotateRight();
    }
    @Override
    public final void rotateLeft() {
        EventLogger.logEvent(activity, "ImageBeautify", "Rotation", "RotateLeft");
        activity.rotateLeft();
    }
    @Override
    public final void flipVertical() {
        EventLogger.logEvent(activity, "ImageBeautify", "Rotation", "FlipVertical");
        activity.flipVertical();
    }
    @Override
    public final void flipHorizontal() {
        EventLogger.logEvent(activity, "ImageBeautify", "Rotation", "FlipHorizontal");
        activity.flipHorizontal();
    }
}
