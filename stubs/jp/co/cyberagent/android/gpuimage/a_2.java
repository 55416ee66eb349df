// Stand-in for the GPU image renderer library: the renderer (obfuscated name a_2). It keeps the
// filter, rotation, flips, bitmap and camera it is given; the rendered bitmap is a copy of the
// input, turned and flipped as told. No shader runs.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

public class a_2 {
    GLSurfaceView surfaceView;
    GPUImageView view;
    g filter = new g();
    Bitmap bitmap;
    af rotation = af.NORMAL;
    boolean flipHorizontal;
    boolean flipVertical;
    Camera camera;
    u renderListener;
    v filterListener;

    public a_2(Context context) {
    }

    public void a(GLSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public void a(g filter) {
        this.filter = filter;
        e();
    }

    public void a(Bitmap bitmap) {
        this.bitmap = bitmap;
        e();
    }

    /** Told after each frame is shown. */
    public void a(u listener) {
        this.renderListener = listener;
    }

    /** Told by c() once the input is taken in and once the render is done. */
    public void a(v listener) {
        this.filterListener = listener;
    }

    public void a(af rotation, boolean flipHorizontal, boolean flipVertical) {
        this.rotation = rotation;
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
    }

    /** Shows the camera's preview, turned by degrees; the first frame is reported to the u listener. */
    public void a(Camera camera, int degrees, boolean flipHorizontal, boolean flipVertical) {
        this.camera = camera;
        a(af.a(degrees), flipHorizontal, flipVertical);
        camera.startPreview();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (renderListener != null) {
                    renderListener.a();
                }
            }
        });
    }

    /** The rendered bitmap, or null without a usable input. */
    public Bitmap c() {
        Bitmap result = rendered();
        if (filterListener != null) {
            filterListener.a();
            filterListener.b();
        }
        return result;
    }

    /** Drops the image. */
    public void d() {
        bitmap = null;
        e();
    }

    /** Asks for a new frame. */
    public void e() {
        if (view != null) {
            view.d();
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
