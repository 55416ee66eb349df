// Stand-in for the GPU image renderer library: the hue filter. It keeps its hue; no shader runs.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageHueFilter extends GPUImageFilter {
    float hue;

    public GPUImageHueFilter() {
        this(0.0F);
    }

    public GPUImageHueFilter(float hue) {
        this.hue = hue;
    }

    public void setHue(float hue) {
        this.hue = hue;
    }
}
