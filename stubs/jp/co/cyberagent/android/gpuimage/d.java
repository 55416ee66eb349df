// Stand-in for the GPU image renderer library: the brightness filter (obfuscated name d). It keeps its
// brightness; no shader runs.
package jp.co.cyberagent.android.gpuimage;

public class d extends g {
    float brightness;

    public d() {
        this(0.0F);
    }

    public d(float brightness) {
        this.brightness = brightness;
    }

    public void a(float brightness) {
        this.brightness = brightness;
    }
}
