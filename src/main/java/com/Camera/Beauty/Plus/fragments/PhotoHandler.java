/*
 * Handler that puts the fragment's decoded bitmap into its photo view.
 */
package com.Camera.Beauty.Plus.fragments;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the photo DecodeTask decoded, on the UI thread.
 */
final class PhotoHandler extends Handler {
    final PhotoPreviewFragment fragment;

    PhotoHandler(PhotoPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The message content is ignored; any message shows the current photoBitmap.
        fragment.photoView.setImageBitmap(fragment.photoBitmap);
    }
}
