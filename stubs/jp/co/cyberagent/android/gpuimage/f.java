// Stand-in for the GPU image renderer library: the error it raises while rendering (obfuscated
// name f).
package jp.co.cyberagent.android.gpuimage;

public class f extends RuntimeException {
}
