// Stand-in for the Facebook Audience Network ad settings. Test devices change nothing here,
// as the stand-in banner never fetches a real ad.
package com.facebook.ads;

public final class AdSettings {

    public static void addTestDevice(String deviceHash) {
    }
}
