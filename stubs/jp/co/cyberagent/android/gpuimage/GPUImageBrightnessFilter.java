// Stand-in for the GPU image renderer library: the brightness filter. It keeps its brightness; no
// shader runs.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageBrightnessFilter extends GPUImageFilter {
    float brightness;

    public GPUImageBrightnessFilter() {
        this(0.0F);
    }

    public GPUImageBrightnessFilter(float brightness) {
        this.brightness = brightness;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }
}
