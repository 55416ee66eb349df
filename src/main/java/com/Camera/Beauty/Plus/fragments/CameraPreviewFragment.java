/*
 * Live camera preview screen. onActivityCreated wires the controls, sizes a 3:4 preview area and a
 * bottom bar, and sets up a GPUImage pipeline on the GLSurfaceView; onResume builds a
 * CameraController and onPause releases it. Shutter, flash and camera-switch clicks go through
 * onClick, while the touch, seek-bar and zoom helpers in this package read and write the
 * package-private fields directly. readyForCapture gates the shutter: pause, camera switch, touch
 * down and seek-bar drags clear it, and EnableCaptureTask sets it again after a delay on handler.
 * capturing stays set from takePicture until CameraCallback reports a result.
 */
package com.Camera.Beauty.Plus.fragments;

import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.Camera.Beauty.Plus.R;
import com.Camera.Beauty.Plus.camera.CameraController;
import com.Camera.Beauty.Plus.camera.CameraFacing;
import com.Camera.Beauty.Plus.camera.FitMode;
import com.Camera.Beauty.Plus.camera.FlashMode;
import com.Camera.util.DensityUtil;
import com.Camera.util.analytics.Analytics;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class CameraPreviewFragment extends BaseFragment implements View.OnClickListener {
    /**
     * 返回事件监听器
     */
    PreviewListener callback;

    /**
     * 进入本界面时使用的相机面向
     */
    CameraFacing cameraFacing = CameraFacing.FRONT_CAMERA;

    /**
     * 闪光模式
     */
    private FlashMode flashMode;

    /**
     * 相机缩放级别
     */
    int zoomLevel;

    // 布局
    private RelativeLayout cameraLayout;
    /**
     * These views are package-private because the touch listeners and hide tasks show, hide and
     * update them.
     */
    RelativeLayout zoomLayout;
    SeekBar zoomSeekBar;
    private LinearLayout menuLayout;
    private ImageView flashButton;
    ImageView autoFocusView;
    private ImageView changeCameraButton;
    private RelativeLayout shotLayout;
    private ImageView zoomOutButton;
    private ImageView zoomInButton;

    // 相机
    private GLSurfaceView cameraSurfaceView;
    private SurfaceHolder surfaceHolder;
    private Camera.Size previewSize;
    /**
     * surfaceWidth and surfaceHeight give the 3:4 area passed to startPreview, and topOffset is
     * the y of that area's centre, which is passed to setPreviewCenter.
     */
    private int surfaceWidth;
    private int surfaceHeight;
    private int topOffset;
    /**
     * This is null whenever no camera is open, that is before onResume and after releaseCamera.
     * onClick, updateControls and the touch, seek-bar and zoom helpers check it before use.
     */
    CameraController cameraController;

    // 渐入渐出动画
    Animation fadeInAnimation;
    Animation fadeOutAnimation;

    /**
     * There is one handler and one instance of each task, so removeCallbacks can cancel a pending
     * task by its identity. A no-argument Handler binds to the Looper of the thread that
     * constructs the fragment.
     */
    Handler handler = new PreviewHandler(this);
    Runnable hideFocusTask = new HideFocusTask(this);
    Runnable hideZoomTask = new HideZoomTask(this);
    Runnable enableCaptureTask = new EnableCaptureTask(this);
    Runnable zoomOutTask = new ZoomOutRepeatTask(this);
    Runnable zoomInTask = new ZoomInRepeatTask(this);

    /**
     * 切换摄像头中
     */
    boolean switchingCamera;

    /**
     * 正在拍照中
     */
    boolean capturing;

    /**
     * 相机已准备好接受拍照指令
     */
    boolean readyForCapture;

    /**
     * 界面最后一次被触控的时间
     */
    long lastTouchTime;

    // GPU图像渲染
    private GPUImage gpuImageView;


    /**
     * 正在连续缩放
     */
    boolean zoomRepeating;

    @Override
    protected final int getLayoutId() {
        return R.layout.camera_preview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 闪光灯默认是关闭状态
        flashMode = FlashMode.OFF;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 预览场景
        cameraLayout = (RelativeLayout) getView().findViewById(R.id.camera_layout);
        // 点击对焦或滑动缩放
        cameraLayout.setOnTouchListener(new ZoomTouchListener(this));

        // 缩放小部件
        zoomLayout = (RelativeLayout) getView().findViewById(R.id.zoom_layout);
        zoomOutButton = (ImageView) getView().findViewById(R.id.zoom_out);
        zoomOutButton.setOnTouchListener(new ZoomOutTouchListener(this));
        zoomInButton = (ImageView) getView().findViewById(R.id.zoom_in);
        zoomInButton.setOnTouchListener(new ZoomInTouchListener(this));
        zoomSeekBar = (SeekBar) getView().findViewById(R.id.zoom_seekbar);

        // 菜单栏
        menuLayout = (LinearLayout) getView().findViewById(R.id.menu_layout);
        flashButton = (ImageView) getView().findViewById(R.id.flash);
        flashButton.setOnClickListener(this);
        autoFocusView = (ImageView) getView().findViewById(R.id.auto_focus);
        changeCameraButton = (ImageView) getView().findViewById(R.id.change_camera);
        changeCameraButton.setOnClickListener(this);

        shotLayout = (RelativeLayout) getView().findViewById(R.id.shot_layout);
        shotLayout.setOnClickListener(this);

        cameraSurfaceView = (GLSurfaceView) getView().findViewById(R.id.camera_surfaceView);
        surfaceHolder = cameraSurfaceView.getHolder();

        // The preview is full screen width by 4/3 of that width; for example, 1080 px wide gives
        // 1440 px tall.
        surfaceWidth = DensityUtil.getScreenWidth(activity);// 屏幕宽度
        surfaceHeight = surfaceWidth * 4 / 3;// 3:4

        // 剩余空间，决定相机界面底部留白部分
        int bottomHeight = DensityUtil.getScreenHeight(activity) - surfaceHeight;
        // The bottom bar takes the height that is left, kept between dipToPx(80) and dipToPx(100).
        // When more than the upper bound is left, the preview sits just above the bar. For
        // example, a 1920 px screen with a 1440 px preview leaves 480; if dipToPx(100) is 300, the
        // bar is 300 and topOffset is 1920 - 300 - 720 = 900.
        if (bottomHeight > DensityUtil.dipToPx(activity, 100.0F)) {// 剩余空间过多
            bottomHeight = DensityUtil.dipToPx(activity, 100.0F);// 底部高度底部高度
            topOffset = DensityUtil.getScreenHeight(activity) - bottomHeight - surfaceHeight / 2;
        } else {
            // Otherwise the preview starts at the top, so its centre is half its height down.
            topOffset = surfaceHeight / 2;

            if (bottomHeight < DensityUtil.dipToPx(activity, 80.0F)) {// 空间也太少
                bottomHeight = DensityUtil.dipToPx(activity, 80.0F);// 底部高度底部高度
            }
        }

        // 自适应底部区域高度
        RelativeLayout bottomLayout = (RelativeLayout) getView().findViewById(R.id.bottom_layout);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        layoutParams.height = bottomHeight;
        bottomLayout.setLayoutParams(layoutParams);

        // GPU图像渲染
        gpuImageView = new GPUImage(activity);
        // A plain GPUImageFilter draws frames unchanged. FocusCallback is told when frames are
        // rendered, which ends a camera switch.
        gpuImageView.setGLSurfaceView(cameraSurfaceView);
        gpuImageView.setFilter(new GPUImageFilter());
        gpuImageView.setOnFrameRenderedListener(new FocusCallback(this));

        // 渐入渐出动画
        fadeInAnimation = new AlphaAnimation(0, 1f);
        // Both 500 ms fades are shared by the focus marker and the zoom bar.
        fadeInAnimation.setDuration(500);
        fadeOutAnimation = new AlphaAnimation(1f, 0);
        fadeOutAnimation.setDuration(500);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera started on resume waits its own delay before capture.
        readyForCapture = false;

        // No camera was started when inflation failed, because onResume skips startCamera in that
        // case.
        if (!inflateFailed) {
            releaseCamera();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // updateControls runs only after a successful start, so a failed start leaves the controls
        // as they were and does not re-arm capture.
        if (!inflateFailed && startCamera()) {
            updateControls();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // 记录界面流量
        Analytics.trackScreen(activity, "CameraPreview");
    }

    /**
     * 启动相机
     */
    final boolean startCamera() {
        // Builds a new CameraController for cameraFacing each time, centred on the point computed
        // in onActivityCreated and with CameraCallback receiving capture results. previewSize
        // keeps what startPreview returns. Any exception is printed and turned into a false
        // return.
        try {
            cameraController = new CameraController(activity, cameraFacing.getCameraId(), FitMode.FitToParent, gpuImageView);
            cameraController.setPreviewCenter(surfaceWidth / 2, topOffset);
            cameraController.setPictureCallback(new CameraCallback(this));
            previewSize = cameraController.startPreview(cameraSurfaceView, surfaceWidth, surfaceHeight);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 启动相机后更新控件
     */
    private void updateControls() {
        // The switch button shows only when switching is possible. The flash button shows only for
        // a camera with a supported flash that is not front-facing. The zoom bar is hidden, and
        // its seek bar is reset to 0 with max getMaxZoom, or left without a listener when zoom is
        // unsupported.
        if (cameraController != null) {
            // 切换摄像头按钮
            if (!cameraController.canSwitchCamera()) {
                changeCameraButton.setVisibility(View.GONE);
            } else {
                changeCameraButton.setVisibility(View.VISIBLE);
            }

            // 闪光灯
            if (!cameraController.hasFlash() || !cameraController.supportsFlashMode() || cameraController.isFrontFacing()) {
                flashButton.setVisibility(View.GONE);
            } else {
                updateFlashIcon();

                flashButton.setVisibility(View.VISIBLE);
            }

            // 缩放
            zoomLayout.setVisibility(View.GONE);
            if (!cameraController.isZoomSupported()) {
                zoomSeekBar.setOnSeekBarChangeListener(null);
            } else {
                zoomSeekBar.setOnSeekBarChangeListener(new ZoomSeekBarListener(this));
                zoomSeekBar.setMax(cameraController.getMaxZoom());
                zoomSeekBar.setProgress(0);
            }
        }

        // The icon shows the facing that a tap will switch to, not the current one.
        if (cameraFacing == CameraFacing.FRONT_CAMERA) {// 当前是前置摄像头
            changeCameraButton.setImageResource(R.drawable.icon_backcamera);// 设置切换为后置摄像头
        } else {
            changeCameraButton.setImageResource(R.drawable.icon_frontcamera);// 设置切换为前置摄像头
        }

        // A shutter tap within the first second after a camera start is ignored until this task
        // runs.
        if (handler != null) {
            handler.postDelayed(enableCaptureTask, 1000);// 1秒后才开启拍摄
        } else {
            readyForCapture = true;
        }
    }

    /**
     * 释放相机
     */
    final void releaseCamera() {
        // Setting the field to null is what tells onClick, the listeners and the tasks that no
        // camera is open.
        if (cameraController != null) {
            cameraController.release();
            cameraController = null;
        }
    }

    @Override
    public void onClick(View view) {
        // Every click is ignored while a picture is being taken or while no camera is open.
        if (capturing || cameraController == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.shot_layout:// 开始拍照
                // 记录界面内部事件
                Analytics.sendEvent(activity, "CameraPreview", "Capture", "");

                // capturing stays true until CameraCallback clears it, which blocks every button
                // in the meantime.
                if (readyForCapture && cameraController != null) {
                    capturing = true;
                    cameraController.takePicture();
                }
                break;
            case R.id.flash:// 闪光灯
                // 记录界面内部事件
                Analytics.sendEvent(activity, "CameraPreview", "Flash", "");

                if (cameraController != null) {
                    // This toggles only between OFF and ON; a mode of AUTO matches neither case
                    // and is kept.
                    switch (flashMode) {
                        case OFF:
                            flashMode = FlashMode.ON;
                            break;
                        case ON:
                            flashMode = FlashMode.OFF;
                            break;
                    }

                    // 更改闪光模式
                    if (cameraController.setFlashMode(flashMode)) {
                        // The icon is updated only when the controller accepts the new mode.
                        updateFlashIcon();
                    }
                }
                break;
            case R.id.change_camera:// 切换前置后置摄像头
                // 记录界面内部事件
                Analytics.sendEvent(activity, "CameraPreview", "SwitchCamera", "");

                // 防止重复切换
                if (!switchingCamera) {
                    // switchingCamera blocks another switch until FocusCallback sees a rendered
                    // frame. readyForCapture waits for the EnableCaptureTask posted by
                    // updateControls and FocusCallback.
                    switchingCamera = true;
                    readyForCapture = false;

                    if (cameraFacing == CameraFacing.FRONT_CAMERA) {
                        cameraFacing = CameraFacing.BACK_CAMERA;
                    } else {
                        cameraFacing = CameraFacing.FRONT_CAMERA;
                    }

                    // The old controller is released before a new one opens the camera.
                    // startCamera's result is not checked here; with a null controller,
                    // updateControls only sets the switch icon and re-arms capture.
                    releaseCamera();
                    startCamera();
                    updateControls();
                }
                break;
        }
    }

    /**
     * 更新闪光灯图标
     */
    private void updateFlashIcon() {
        switch (flashMode) {
            case OFF:
                flashButton.setImageResource(R.drawable.icon_noflash);
                break;
            case AUTO:
                flashButton.setImageResource(R.drawable.icon_autoflash);
                break;
            case ON:
                flashButton.setImageResource(R.drawable.icon_flash);
                break;
        }
    }

    /**
     * 设置返回事件监听器
     */
    public final void setCallback(PreviewListener callback) {
        // The host sets this listener; CameraCallback calls onPictureTaken on it after a save and
        // skips it when it is null.
        this.callback = callback;
    }
}
