/*
 * Flash modes the camera UI uses, each holding the string the camera's parameters expect.
 */
package com.Camera.Beauty.Plus.camera;

import android.hardware.Camera;

/**
 * 闪光模式
 */
public enum FlashMode {
    OFF(Camera.Parameters.FLASH_MODE_OFF),
    ON(Camera.Parameters.FLASH_MODE_ON),
    AUTO(Camera.Parameters.FLASH_MODE_AUTO);

    /**
     * The camera's name for this mode.
     */
    final String value;

    FlashMode(String value) {
        this.value = value;
    }
}
