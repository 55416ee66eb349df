// Stand-in for the GPU image renderer library: the view that shows a rendered image. It shows the
// renderer's bitmap (a copy of the input, turned and flipped as told); no shader runs.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class GPUImageView extends FrameLayout {
    final GPUImage gpuImage;
    final ImageView imageView;
    private boolean renderPending;

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gpuImage = new GPUImage(context);
        gpuImage.view = this;
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The body is empty here, whereas the real view pauses its GLSurfaceView, and its onResume
     * resumes it.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public GPUImage getGPUImage() {
        return gpuImage;
    }

    /** Requests a render: the view shows the rendered bitmap on the UI thread, then tells the frame listener. */
    public void requestRender() {
        synchronized (this) {
            if (renderPending) {
                return;
            }
            renderPending = true;
        }
        post(new Runnable() {
            @Override
            public void run() {
                synchronized (GPUImageView.this) {
                    renderPending = false;
                }
                imageView.setImageBitmap(gpuImage.rendered());
                if (gpuImage.renderListener != null) {
                    gpuImage.renderListener.onFrameRendered();
                }
            }
        });
    }

    public void setFilter(GPUImageFilter filter) {
        gpuImage.setFilter(filter);
    }

    public void setImage(android.graphics.Bitmap bitmap) {
        gpuImage.setImage(bitmap);
    }

    public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        gpuImage.setRotation(rotation, flipHorizontal, flipVertical);
        requestRender();
    }
}
