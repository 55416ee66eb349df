// Stand-in for the GPU image renderer library: the listener of an off-screen render (obfuscated
// name v). a() comes once the input bitmap has been taken in, so the caller may release it; b()
// comes when the render is done.
package jp.co.cyberagent.android.gpuimage;

public interface v {
    void a();

    void b();
}
