// Stand-in for the Facebook Audience Network ad settings (obfuscated name d). Test devices change
// nothing here, as the stand-in banner never fetches a real ad.
package com.facebook.ads;

public final class d {

    /** Adds a test device hash. */
    public static void a(String deviceHash) {
    }
}
