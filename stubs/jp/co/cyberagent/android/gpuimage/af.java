// Stand-in for the GPU image renderer library: the rotation enum (obfuscated name af).
package jp.co.cyberagent.android.gpuimage;

public enum af {
    NORMAL(0), ROTATION_90(90), ROTATION_180(180), ROTATION_270(270);

    final int degrees;

    af(int degrees) {
        this.degrees = degrees;
    }

    /** The rotation for 0, 90, 180 or 270 degrees. */
    public static af a(int degrees) {
        for (af rotation : values()) {
            if (rotation.degrees == degrees) {
                return rotation;
            }
        }
        throw new IllegalStateException(degrees + " is an unknown rotation. Needs to be either 0, 90, 180 or 270!");
    }
}
