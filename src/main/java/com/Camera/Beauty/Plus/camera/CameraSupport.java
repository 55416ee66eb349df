/*
 * Reports the in-app camera usable only when a front camera exists.
 */
package com.Camera.Beauty.Plus.camera;

/**
 * Whether the in-app camera can run here: it starts on the front camera.
 */
public final class CameraSupport {
    public static boolean isSupported() {
        return CameraFacing.FRONT_CAMERA.getCameraId() != -1;
    }
}
