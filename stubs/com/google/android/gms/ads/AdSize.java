// Stand-in for Google Mobile Ads (AdMob) AdSize: only the size the app asks for.
package com.google.android.gms.ads;

public final class AdSize {
    /** Full screen width, height chosen by the screen. */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
