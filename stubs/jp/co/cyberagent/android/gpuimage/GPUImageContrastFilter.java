// Stand-in for the GPU image renderer library: the contrast filter. It keeps its contrast; no
// shader runs.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageContrastFilter extends GPUImageFilter {
    float contrast;

    public GPUImageContrastFilter() {
        this(1.0F);
    }

    public GPUImageContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }
}
