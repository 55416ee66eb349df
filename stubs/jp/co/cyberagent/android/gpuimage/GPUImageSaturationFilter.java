// Stand-in for the GPU image renderer library: the saturation filter. It keeps its saturation; no
// shader runs.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSaturationFilter extends GPUImageFilter {
    float saturation;

    public GPUImageSaturationFilter() {
        this(1.0F);
    }

    public GPUImageSaturationFilter(float saturation) {
        this.saturation = saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }
}
