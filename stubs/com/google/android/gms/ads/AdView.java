// Stand-in for Google Mobile Ads (AdMob) AdView: a banner that "loads" at once, showing a label,
// and tells its listener. No network is used. Tests set failLoads to make every load fail.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class AdView extends TextView {
    /** Set by tests only: every load then fails with "no fill" (3). */
    public static boolean failLoads = false;

    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(0x1a, 0x73, 0xe8));
        setTextColor(Color.WHITE);
    }

    /**
     * Size and unit ID are ignored here, whereas the real AdView keeps them, and its loadAd throws
     * IllegalStateException if either was never set.
     */
    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (listener == null) {
            return;
        }
        if (failLoads) {
            listener.onAdFailedToLoad(3);
        } else {
            setText("AdMob banner");
            listener.onAdLoaded();
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        listener = null;
    }
}
