// Stand-in for the GPU image renderer library: the overlay blend filter, a two-input filter taking
// a bitmap as second input (vignette and shadow textures). No shader runs.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageOverlayBlendFilter extends GPUImageTwoInputFilter {
}
