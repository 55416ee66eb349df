// Stand-in for the GPU image renderer library: the listener told when a frame has been drawn.
package jp.co.cyberagent.android.gpuimage;

public interface OnFrameRenderedListener {
    void onFrameRendered();
}
