// Stand-in for the Facebook Audience Network banner view (obfuscated name f): a() "loads" at once,
// showing a label, and tells the listener; b() destroys it. No network is used. Tests set failLoads
// to make every load fail.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class f extends TextView {
    /** Set by tests only: every load then fails with "No fill". */
    public static boolean failLoads = false;

    private AdListener listener;

    public f(Context context, String placementId, e size) {
        super(context);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (size.height * context.getResources().getDisplayMetrics().density));
        setBackgroundColor(Color.rgb(0x42, 0x67, 0xb2));
        setTextColor(Color.WHITE);
    }

    /** Sets the listener (null clears it). */
    public void a(AdListener listener) {
        this.listener = listener;
    }

    /** Loads the banner. */
    public void a() {
        if (listener == null) {
            return;
        }
        if (failLoads) {
            listener.onError(this, "No fill");
        } else {
            setText("Facebook banner");
            listener.onAdLoaded(this);
        }
    }

    /** Destroys the banner. */
    public void b() {
        listener = null;
    }
}
