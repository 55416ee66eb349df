/*
 * Reacts to the exit promotion on the entry screen. Dismissing it calls exitApp and then
 * unregisterAppBroadcast. Clicking a promotion only calls unregisterAppBroadcast and logs an
 * analytics event carrying the promotion's name.
 */
package com.Camera.Beauty.Plus;

import com.Camera.util.analytics.Analytics;
import com.cc.promote.PromoteListener;

final class PromoteCallback implements PromoteListener {
    final EntryActivity activity;

    PromoteCallback(EntryActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onDismiss() {
        activity.exitApp();
        activity.unregisterAppBroadcast();
    }
    @Override
    public final void onPromoteClicked(String promoteName) {
        activity.unregisterAppBroadcast();
        Analytics.sendEvent(activity, "ExitPromote", "Google play", promoteName);
    }
}
