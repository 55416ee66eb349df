/*
 * Receives capture results for CameraPreviewFragment. For a saved picture, its path and the facing
 * in use go into AppState, where PhotoPreviewFragment.decodePhoto reads them, and then the
 * fragment's listener is told. On an error, the camera is released and started again. Both paths
 * clear capturing so that onClick accepts the shutter again.
 */
package com.Camera.Beauty.Plus.fragments;

import com.Camera.Beauty.Plus.camera.PictureCallback;
import com.Camera.Beauty.Plus.data.AppState;

final class CameraCallback implements PictureCallback {
    final CameraPreviewFragment fragment;

    CameraCallback(CameraPreviewFragment fragment) {
        this.fragment = fragment;
    }

    // 拍摄完成事件
    @Override
    public final void onPictureSaved(String imagePath) {
        // 保存照片路径与摄像头面向，供下一界面使用
        AppState.imagePath = imagePath;
        AppState.lastFacing = fragment.cameraFacing;

        fragment.capturing = false;

        if (fragment.callback != null) {
            fragment.callback.onPictureTaken();
        }
    }

    // 拍摄错误回调
    @Override
    public final void onError() {
        fragment.releaseCamera();
        fragment.startCamera();

        fragment.capturing = false;

        if (fragment.callback != null) {
            PreviewListener listener = fragment.callback;
        }
    }
}
