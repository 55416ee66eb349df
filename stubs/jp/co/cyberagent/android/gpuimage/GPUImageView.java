// Stand-in for the GPU image renderer library: the view that shows a rendered image. It shows the
// renderer's bitmap (a copy of the input, turned and flipped as told); no shader runs.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class GPUImageView extends FrameLayout {
    final a_2 gpuImage;
    final ImageView imageView;
    private boolean renderPending;

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gpuImage = new a_2(context);
        gpuImage.view = this;
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** onPause. */
    public void a() {
    }

    /** onResume. */
    public void b() {
    }

    public a_2 c() {
        return gpuImage;
    }

    /** Requests a render: the view shows the rendered bitmap on the UI thread, then tells the u listener. */
    public void d() {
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
                    gpuImage.renderListener.a();
                }
            }
        });
    }

    public void a(g filter) {
        gpuImage.a(filter);
    }

    public void a(android.graphics.Bitmap bitmap) {
        gpuImage.a(bitmap);
    }

    public void a(af rotation, boolean flipHorizontal, boolean flipVertical) {
        gpuImage.a(rotation, flipHorizontal, flipVertical);
        d();
    }
}
