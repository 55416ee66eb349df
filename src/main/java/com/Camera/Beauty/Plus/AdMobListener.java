/*
 * Routes AdMob banner results for a BaseActivity: a loaded banner is placed in the activity's ad
 * container, and a failed one hands over to the Facebook banner when the fallback flag is set.
 */
package com.Camera.Beauty.Plus;

import com.google.android.gms.ads.AdListener;

/**
 * A loaded AdMob banner goes into the activity's ad container. With hasFallback, a failed one
 * tries the Facebook banner once, without further fallback.
 */
final class AdMobListener extends AdListener {
    final BaseActivity activity;
    private final boolean hasFallback;

    AdMobListener(BaseActivity activity, boolean hasFallback) {
        this.activity = activity;
        this.hasFallback = hasFallback;
    }
    @Override
    public final void onAdLoaded() {
        activity.setAdContent(activity.adMobView);
    }
    @Override
    public final void onAdFailedToLoad(int errorCode) {
        // Without the flag, a failed load leaves the container as it was; errorCode is not looked
        // at.
        if (hasFallback) {
            activity.showFacebookBanner(false, true);
        }
    }
}
