// Stand-in for the Facebook Audience Network banner listener: load callbacks of the banner f.
package com.facebook.ads;

public interface AdListener {
    void onAdLoaded(f ad);

    void onError(f ad, String message);
}
