/*
 * Routes Facebook banner results for a BaseActivity. The two flags decide whether a loaded banner
 * is placed in the ad container and whether an error hands over to the AdMob banner.
 */
package com.Camera.Beauty.Plus;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

/**
 * With addContent, a loaded Facebook banner goes into the activity's ad container. With
 * hasFallback, a failed one tries the AdMob banner once, without further fallback.
 */
final class FacebookAdListener implements AdListener {
    final BaseActivity activity;
    private final boolean addContent;
    private final boolean hasFallback;

    FacebookAdListener(BaseActivity activity, boolean addContent, boolean hasFallback) {
        this.activity = activity;
        this.addContent = addContent;
        this.hasFallback = hasFallback;
    }
    @Override
    public final void onAdLoaded(Ad ad) {
        // Without addContent, this listener does not place a loaded banner.
        if (addContent) {
            activity.setAdContent((AdView) ad);
        }
    }
    @Override
    public final void onError(Ad ad, AdError error) {
        // Without hasFallback, an error leaves the ad container unchanged.
        if (hasFallback) {
            activity.showAdMobBanner(false);
        }
    }
    /**
     * Clicks need no handling here.
     */
    @Override
    public final void onAdClicked(Ad ad) {
    }
}
