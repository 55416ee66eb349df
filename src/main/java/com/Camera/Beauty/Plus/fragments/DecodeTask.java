/*
 * Runs on a worker thread, decoding the fragment's photo and posting an empty message to its
 * handler.
 */
package com.Camera.Beauty.Plus.fragments;

/**
 * Decodes the photo off the UI thread, then hands it to the fragment's handler.
 */
final class DecodeTask implements Runnable {
    final PhotoPreviewFragment fragment;

    DecodeTask(PhotoPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Set before the message is sent, so handleMessage finds the bitmap in place.
        fragment.photoBitmap = fragment.decodePhoto();
        fragment.handler.sendEmptyMessage(0);
    }
}
