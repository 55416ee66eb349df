// Stand-in for the GPU image renderer library: the screen blend filter, a two-input filter taking a
// bitmap as second input (light textures). No shader runs.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageScreenBlendFilter extends GPUImageTwoInputFilter {
}
