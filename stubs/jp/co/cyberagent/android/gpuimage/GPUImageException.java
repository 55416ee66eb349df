// Stand-in for the GPU image renderer library: the error it raises while rendering.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageException extends RuntimeException {
}
