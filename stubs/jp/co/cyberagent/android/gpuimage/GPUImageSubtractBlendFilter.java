// Stand-in for the GPU image renderer library: the subtract blend filter, a two-input filter taking
// the second input subtracted from the first. No shader runs.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSubtractBlendFilter extends GPUImageTwoInputFilter {
}
