// Stand-in for the GPU image renderer library: the contrast filter (obfuscated name e). It keeps its
// contrast; no shader runs.
package jp.co.cyberagent.android.gpuimage;

public class e extends g {
    float contrast;

    public e() {
        this(1.0F);
    }

    public e(float contrast) {
        this.contrast = contrast;
    }

    public void a(float contrast) {
        this.contrast = contrast;
    }
}
