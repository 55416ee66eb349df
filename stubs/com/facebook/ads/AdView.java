// Stand-in for the Facebook Audience Network banner view: loadAd() "loads" at once, showing a label,
// and tells the listener. No network is used. Tests set failLoads to make every load fail.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class AdView extends TextView implements Ad {
    /** Set by tests only: every load then fails with "No fill". */
    public static boolean failLoads = false;

    private AdListener listener;

    /**
     * The placementId is ignored here, whereas the real AdView requests ads for that placement.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (size.height * context.getResources().getDisplayMetrics().density));
        setBackgroundColor(Color.rgb(0x42, 0x67, 0xb2));
        setTextColor(Color.WHITE);
    }

    /** Null clears the listener. */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Without a listener this stub does nothing, not even set its label, whereas the real
        // AdView loads whether or not a listener is set.
        if (listener == null) {
            return;
        }
        if (failLoads) {
            listener.onError(this, AdError.NO_FILL);
        } else {
            setText("Facebook banner");
            listener.onAdLoaded(this);
        }
    }

    public void destroy() {
        listener = null;
    }
}
