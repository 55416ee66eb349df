// Stand-in for the GPU image renderer library: the hue filter (obfuscated name k). It keeps its
// hue; no shader runs.
package jp.co.cyberagent.android.gpuimage;

public class k extends g {
    float hue;

    public k() {
        this(0.0F);
    }

    public k(float hue) {
        this.hue = hue;
    }

    public void a(float hue) {
        this.hue = hue;
    }
}
