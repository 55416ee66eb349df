// Stand-in for the Facebook Audience Network banner sizes (obfuscated name e).
package com.facebook.ads;

public final class e {
    public static final e BANNER_HEIGHT_50 = new e(50);

    /** Height in dp. */
    final int height;

    private e(int height) {
        this.height = height;
    }
}
