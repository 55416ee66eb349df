/*
 * Handles touches on the preview area. A tap on the back camera focuses at that point and shows a
 * marker there, and a tap also shows the zoom bar when zoom is supported. A two-finger pinch
 * scales zoom relative to the level at the moment the second finger went down. ACTION_DOWN
 * disables capture, and lifts post EnableCaptureTask 2 s later, except for taps that are discarded
 * early.
 */
package com.Camera.Beauty.Plus.fragments;

import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 对焦与缩放触屏监听器
 */
final class ZoomTouchListener implements View.OnTouchListener {
    /**
     * spacing is the finger distance at pinch start, zoomMode is 1 during a pinch and 0 otherwise,
     * and startZoom is the camera zoom at pinch start.
     */
    private float spacing;
    private int zoomMode;
    private int startZoom;

    final CameraPreviewFragment fragment;

    ZoomTouchListener(CameraPreviewFragment fragment) {
        this.fragment = fragment;

        spacing = 1.0f;
        zoomMode = 0;
        startZoom = 0;
    }

    /**
     * 获取两个触点之间的距离
     */
    private static float getFingerSpacing(MotionEvent event) {
        // Reads pointers 0 and 1, so it needs at least two fingers down.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);

        return FloatMath.sqrt(x * x + y * y);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:// 单点触屏
                // Focus is cancelled only on the back camera; capture stays disabled until a lift
                // re-arms it.
                if (fragment.cameraController != null && !fragment.cameraController.isFrontFacing()
                        && fragment.cameraController != null) {
                    fragment.cameraController.cancelAutoFocus();// 取消对焦
                }
                fragment.readyForCapture = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:// 多点触屏
                if (fragment.cameraController != null) {
                    spacing = getFingerSpacing(event);

                    // 进入缩放模式
                    zoomMode = 1;

                    // Later moves scale from this fixed starting level instead of building on
                    // earlier moves.
                    startZoom = fragment.cameraController.getZoom();

                    if (fragment.cameraController.isZoomSupported()) {
                        fragment.zoomLayout.setVisibility(View.VISIBLE);
                        fragment.zoomLayout.startAnimation(fragment.fadeInAnimation);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:// 单点触屏抬起
                if (fragment.cameraController != null) {
                    // A tap within 2 s of the last accepted tap is consumed with no focus, no zoom
                    // bar and no re-arm post. lastTouchTime advances only for taps that pass all
                    // of these checks.
                    if (System.currentTimeMillis() - fragment.lastTouchTime <= 2000) {// 两次触控未间隔两秒
                        return true;
                    }

                    // 正在对焦、拍照或缩放时不处理点击
                    if (fragment.cameraController.isFocusing() || fragment.capturing || zoomMode == 1) {
                        // The lift that ends a pinch arrives here with zoomMode 1. zoomMode is
                        // reset so the next tap can focus, and returning false leaves the event
                        // unconsumed.
                        zoomMode = 0;
                        return false;
                    }

                    if (!fragment.cameraController.isFrontFacing()) {
                        fragment.autoFocusView.setVisibility(View.VISIBLE);
                        fragment.autoFocusView.startAnimation(fragment.fadeInAnimation);

                        // 当前触点位置
                        float x = event.getX();
                        float y = event.getY();
                        fragment.cameraController.focusAt(x, y);

                        // 自动对焦按钮的位置
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragment.autoFocusView.getLayoutParams();
                        int autoFocusWidth = fragment.autoFocusView.getWidth();
                        int autoFocusHeight = fragment.autoFocusView.getHeight();

                        // Centres the marker on the touch point; for example, x = 500 with a 100
                        // px wide marker gives leftMargin 450.
                        int leftMargin = (int) (x - autoFocusWidth / 2);
                        int topMargin = (int) (y - autoFocusHeight / 2);

                        layoutParams.leftMargin = leftMargin;
                        layoutParams.topMargin = topMargin;
                        fragment.autoFocusView.setLayoutParams(layoutParams);

                        fragment.handler.postDelayed(fragment.hideFocusTask, 300);
                    }

                    // 是否允许变焦
                    if (fragment.cameraController.isZoomSupported()) {
                        fragment.zoomLayout.setVisibility(View.VISIBLE);
                        fragment.zoomLayout.startAnimation(fragment.fadeInAnimation);
                        fragment.handler.postDelayed(fragment.hideZoomTask, 3000);
                    }

                    fragment.lastTouchTime = System.currentTimeMillis();// 界面最后一次被触控的时间
                }

                fragment.handler.postDelayed(fragment.enableCaptureTask, 2000);
                break;
            case MotionEvent.ACTION_POINTER_UP:// 多点触屏抬起
                // Lifting one finger of a pinch schedules the zoom bar to hide and capture to
                // re-arm. zoomMode stays 1 until a later ACTION_UP reaches the reset above.
                if (fragment.cameraController != null && fragment.cameraController.isZoomSupported()) {
                    fragment.handler.postDelayed(fragment.hideZoomTask, 3000);
                }

                fragment.handler.postDelayed(fragment.enableCaptureTask, 2000);
                break;
            case MotionEvent.ACTION_MOVE:// 多点触屏
                // Only moves during a pinch with two or more fingers down change the zoom.
                if (fragment.cameraController != null && zoomMode == 1 && fragment.cameraController.isZoomSupported() && event.getPointerCount() >= 2) {
                    float newDist = getFingerSpacing(event);

                    // Spreading (scale >= 1) adds per × scale to startZoom; pinching in subtracts
                    // per ÷ scale, where per is a tenth of the maximum zoom. For example, a
                    // maximum of 30 gives per 3: from 10, doubling the spacing gives 16 and
                    // halving it gives 10 - 3/0.5 = 4.
                    float scale = newDist / spacing;
                    float per = (fragment.cameraController.getMaxZoom() / 10f);
                    float target;

                    if (scale >= 1) {
                        target = startZoom + per * scale;
                    } else {
                        target = startZoom - per / scale;
                    }

                    fragment.cameraController.setZoom((int) target);
                    // The seek bar shows the zoom that the camera reports back, not the truncated
                    // target.
                    fragment.zoomSeekBar.setProgress(fragment.cameraController.getZoom());
                }
                break;
        }

        // Returning true consumes the event, so this view keeps receiving the rest of the gesture.
        return true;
    }
}
