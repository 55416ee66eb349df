// Stand-in for the GPU image renderer library: the listener told when a frame has been drawn
// (obfuscated name u).
package jp.co.cyberagent.android.gpuimage;

public interface u {
    void a();
}
