// Stand-in for Google Mobile Ads (AdMob) AdRequest and its Builder. Test devices change nothing
// here, as the stand-in banner never fetches a real ad.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
