// Stand-in for the GPU image renderer library: the listener of an off-screen render.
// onImageUploaded() comes once the input bitmap has been taken in, so the caller may release it;
// onRendered() comes when the render is done.
package jp.co.cyberagent.android.gpuimage;

public interface OnBitmapRenderListener {
    void onImageUploaded();

    void onRendered();
}
