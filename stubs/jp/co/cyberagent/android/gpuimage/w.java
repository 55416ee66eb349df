// Stand-in for the GPU image renderer library: the saturation filter (obfuscated name w). It keeps its
// saturation; no shader runs.
package jp.co.cyberagent.android.gpuimage;

public class w extends g {
    float saturation;

    public w() {
        this(1.0F);
    }

    public w(float saturation) {
        this.saturation = saturation;
    }

    public void a(float saturation) {
        this.saturation = saturation;
    }
}
