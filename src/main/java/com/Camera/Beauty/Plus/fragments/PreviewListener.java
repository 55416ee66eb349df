package com.Camera.Beauty.Plus.fragments;

/**
 * 相机预览界面的返回事件监听器
 */
public interface PreviewListener {
    /**
     * A photo was saved; its path and facing are in AppState.
     */
    void onPictureTaken();
}
