// Stand-in for the GPU image renderer library: the renderer. It keeps the filter, rotation,
// flips, bitmap and camera it is given; the rendered bitmap is a copy of the input, turned and
// flipped as told. No shader runs.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

public class GPUImage {
    GLSurfaceView surfaceView;
    GPUImageView view;
    GPUImageFilter filter = new GPUImageFilter();
    Bitmap bitmap;
    Rotation rotation = Rotation.NORMAL;
    boolean flipHorizontal;
    boolean flipVertical;
    Camera camera;
    OnFrameRenderedListener renderListener;
    OnBitmapRenderListener filterListener;

    /**
     * The context is ignored here, whereas the real GPUImage constructor checks for OpenGL ES 2.0
     * support and throws when the device lacks it.
     */
    public GPUImage(Context context) {
    }

    public void setGLSurfaceView(GLSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        requestRender();
    }

    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        requestRender();
    }

    /** Told after each frame is shown. */
    public void setOnFrameRenderedListener(OnFrameRenderedListener listener) {
        this.renderListener = listener;
    }

    /** Told once the input is taken in and once the render is done. */
    public void setOnBitmapRenderListener(OnBitmapRenderListener listener) {
        this.filterListener = listener;
    }

    public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        this.rotation = rotation;
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
    }

    /** Shows the camera's preview, turned by degrees; the first frame goes to the frame listener. */
    public void setUpCamera(Camera camera, int degrees, boolean flipHorizontal, boolean flipVertical) {
        this.camera = camera;
        setRotation(Rotation.fromInt(degrees), flipHorizontal, flipVertical);
        camera.startPreview();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (renderListener != null) {
                    renderListener.onFrameRendered();
                }
            }
        });
    }

    /** The rendered bitmap, or null without a usable input. */
    public Bitmap getBitmapWithFilterApplied() {
        Bitmap result = rendered();
        if (filterListener != null) {
            filterListener.onImageUploaded();
            filterListener.onRendered();
        }
        return result;
    }

    public void deleteImage() {
        bitmap = null;
        requestRender();
    }

    public void requestRender() {
        // Only a GPUImageView gets redrawn in this stub, whereas the real GPUImage also asks a
        // surface view given to setGLSurfaceView to render.
        if (view != null) {
            view.requestRender();
        }
    }

    Bitmap rendered() {
        Bitmap source = bitmap;
        if (source == null || source.isRecycled()) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(flipHorizontal ? -1 : 1, flipVertical ? -1 : 1);
        matrix.postRotate(rotation.degrees);
        Bitmap result = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        return result != source ? result : source.copy(Bitmap.Config.ARGB_8888, false);
    }
}
