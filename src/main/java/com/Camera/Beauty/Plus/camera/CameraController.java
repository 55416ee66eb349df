/*
 * Wraps one android.hardware.Camera opened in the constructor and kept until release. Call
 * setPreviewCenter before startPreview: startPreview chooses a preview size, sizes and places the
 * GLSurfaceView around that centre, and gives the camera to GPUImage. focusAt reuses the same
 * centre and preview size to map touches, so it needs startPreview first. Flash, zoom and focus
 * read fresh Parameters on every call and write them back. takePicture reports through the
 * PictureCallback set beforehand.
 */
package com.Camera.Beauty.Plus.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * One opened camera, shown through the GPU image renderer, in the portrait screen's frame.
 */
public class CameraController {
    private final Context context;
    private final GPUImage gpuImage;
    private final Camera camera;
    /**
     * Filled once in the constructor; later facing and orientation checks read it.
     */
    private final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    /**
     * Must be set before takePicture, whose callback calls it directly.
     */
    private PictureCallback pictureCallback;

    // 预览在屏幕上的中心与尺寸
    private int centerX;
    private int centerY;
    private int previewWidth;
    private int previewHeight;

    /**
     * True from focusAt until the autofocus callback fires or cancelAutoFocus runs.
     */
    private boolean focusing;

    /**
     * Opens the camera; throws when it cannot be opened. FitMode has one mode, FitToParent.
     */
    public CameraController(Context context, int cameraId, FitMode fitMode, GPUImage gpuImage) {
        this.context = context;
        this.gpuImage = gpuImage;

        // Info is read for the same id that is then opened.
        Camera.getCameraInfo(cameraId, cameraInfo);
        camera = Camera.open(cameraId);
    }

    /**
     * Screen position of the preview's centre, used for the view margins and the focus mapping.
     */
    public final void setPreviewCenter(int x, int y) {
        centerX = x;
        centerY = y;
    }

    public final void setPictureCallback(PictureCallback pictureCallback) {
        this.pictureCallback = pictureCallback;
    }

    /**
     * Picks the preview size closest to the area's shape, sizes the view to show all of it inside
     * width x height around the preview centre, and hands the camera to the renderer.
     */
    public final Camera.Size startPreview(GLSurfaceView surfaceView, int width, int height) {
        Camera.Parameters parameters = camera.getParameters();

        // In portrait a camera size's width runs down the screen.
        float ratio = height / (float) width;
        // Starts from the current size. A candidate wins only when its ratio is strictly closer,
        // or equally close and wider. So 1920x1080 beats 1280x720 when both match.
        Camera.Size size = parameters.getPreviewSize();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size candidate : sizes) {
                float diff = Math.abs(candidate.width / (float) candidate.height - ratio);
                float best = Math.abs(size.width / (float) size.height - ratio);
                if (diff < best || (diff == best && candidate.width > size.width)) {
                    size = candidate;
                }
            }
        }
        parameters.setPreviewSize(size.width, size.height);
        // The JPEG is marked to be turned upright in portrait.
        parameters.setRotation(cameraInfo.orientation);
        camera.setParameters(parameters);

        // The shot is fitted inside the area. For a 1080x1700 area and a 1920x1080 size,
        // scale=min(1.0, 0.885)=0.885, giving 956x1700.
        float scale = Math.min(width / (float) size.height, height / (float) size.width);
        previewWidth = Math.round(size.height * scale);
        previewHeight = Math.round(size.width * scale);

        // The view's layout params must be MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) surfaceView.getLayoutParams();
        layoutParams.width = previewWidth;
        layoutParams.height = previewHeight;
        // With centre x 540 and width 956, the left margin is 62.
        layoutParams.leftMargin = centerX - previewWidth / 2;
        layoutParams.topMargin = centerY - previewHeight / 2;
        surfaceView.setLayoutParams(layoutParams);

        // Front cameras are mirrored horizontally; nothing is flipped vertically.
        gpuImage.setUpCamera(camera, cameraInfo.orientation, isFrontFacing(), false);

        // Returned in the camera's own frame, with width the longer side.
        return size;
    }

    /**
     * Saves the JPEG and reports its path, or reports an error when the data is empty or cannot be
     * written.
     */
    public final void takePicture() {
        // Only the JPEG callback is given; shutter and raw are null.
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                if (data == null || data.length == 0) {
                    pictureCallback.onError();
                    return;
                }

                // Always the same file, so each shot overwrites the last.
                File file = new File(Environment.getExternalStorageDirectory(), "camera.jpg");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        out.write(data);
                    } finally {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    pictureCallback.onError();
                    return;
                }

                // Reached only after the data is written and the file closed.
                pictureCallback.onPictureSaved(file.getAbsolutePath());
            }
        });
    }

    public final boolean canSwitchCamera() {
        // Counts cameras only, not whether both facings exist.
        return Camera.getNumberOfCameras() > 1;
    }

    public final boolean isFrontFacing() {
        return cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    // 闪光灯

    public final boolean hasFlash() {
        // A device-wide feature, not a property of this camera.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * Whether the camera takes the two modes the flash button switches between.
     */
    public final boolean supportsFlashMode() {
        List<String> modes = camera.getParameters().getSupportedFlashModes();
        // The list can be null when the camera has no flash modes.
        return modes != null && modes.contains(FlashMode.OFF.value) && modes.contains(FlashMode.ON.value);
    }

    /**
     * Returns false, changing nothing, when the camera lacks the mode.
     */
    public final boolean setFlashMode(FlashMode flashMode) {
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes == null || !modes.contains(flashMode.value)) {
            return false;
        }

        parameters.setFlashMode(flashMode.value);
        camera.setParameters(parameters);
        return true;
    }

    // 缩放

    public final boolean isZoomSupported() {
        return camera.getParameters().isZoomSupported();
    }

    public final int getMaxZoom() {
        return camera.getParameters().getMaxZoom();
    }

    public final int getZoom() {
        return camera.getParameters().getZoom();
    }

    /**
     * Levels outside 0..getMaxZoom are held at the nearest end.
     */
    public final void setZoom(int zoom) {
        Camera.Parameters parameters = camera.getParameters();
        // With max zoom 30, a request of 35 becomes 30 and -2 becomes 0.
        parameters.setZoom(Math.max(0, Math.min(zoom, parameters.getMaxZoom())));
        camera.setParameters(parameters);
    }

    // 对焦

    /**
     * Focuses on a point of the screen, given in the frame the preview centre was given in.
     */
    public final void focusAt(float x, float y) {
        Camera.Parameters parameters = camera.getParameters();
        // Focus areas are set only when supported; autofocus below runs either way.
        if (parameters.getMaxNumFocusAreas() > 0) {
            // Screen to camera frame (-1000..1000, turned by the sensor's orientation).
            Matrix matrix = new Matrix();
            matrix.setRotate(cameraInfo.orientation);
            matrix.postScale(previewWidth / 2000f, previewHeight / 2000f);
            matrix.postTranslate(centerX, centerY);
            // Example: orientation 90, preview 1080x1920, centre (540, 960). A touch at (540,
            // 1920) maps back to camera point (1000, 0).
            matrix.invert(matrix);
            float[] point = {x, y};
            matrix.mapPoints(point);

            // Keeps the 200-wide box inside -1000..1000. The point (1000, 0) gives the box (800,
            // -100, 1000, 100).
            int left = Math.max(-1000, Math.min(800, (int) point[0] - 100));
            int top = Math.max(-1000, Math.min(800, (int) point[1] - 100));
            // A single area with weight 1000.
            parameters.setFocusAreas(Collections.singletonList(new Camera.Area(new Rect(left, top, left + 200, top + 200), 1000)));
            camera.setParameters(parameters);
        }

        // Raised before autoFocus, and cleared by the callback whether or not focus succeeded.
        focusing = true;
        camera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                focusing = false;
            }
        });
    }

    public final void cancelAutoFocus() {
        camera.cancelAutoFocus();
        focusing = false;
    }

    public final boolean isFocusing() {
        return focusing;
    }

    public final void release() {
        // Clears the preview callback and stops the preview before releasing. The camera field is
        // final, so a new controller is needed afterwards.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
    }
}
