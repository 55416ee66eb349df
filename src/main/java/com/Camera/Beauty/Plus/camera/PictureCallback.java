/*
 * Receives either the saved JPEG's path or a failure.
 */
package com.Camera.Beauty.Plus.camera;

/**
 * Result of CameraController.takePicture.
 */
public interface PictureCallback {
    void onPictureSaved(String imagePath);

    void onError();
}
