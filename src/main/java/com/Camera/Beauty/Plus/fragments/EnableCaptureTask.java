/*
 * Re-arms the shutter by setting readyForCapture; the preview fragment and its listeners post it
 * with a delay on the fragment's handler.
 */
package com.Camera.Beauty.Plus.fragments;

/**
 * 允许拍照
 */
final class EnableCaptureTask implements Runnable {
    final CameraPreviewFragment fragment;

    EnableCaptureTask(CameraPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.readyForCapture = true;
    }
}
