/*
 * Handler that handles no messages; CameraPreviewFragment only posts and removes its delayed
 * Runnable tasks on it.
 */
package com.Camera.Beauty.Plus.fragments;

import android.os.Handler;
import android.os.Message;

/**
 * 相机预览界面的句柄，不处理任何消息
 */
final class PreviewHandler extends Handler {
    final CameraPreviewFragment fragment;

    PreviewHandler(CameraPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {

    }
}
