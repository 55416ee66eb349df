// Stand-in for the Crittercism crash-report service: initialize(context, appId) starts it; here it
// only logs that it was started.
package com.crittercism.app;

import android.content.Context;
import android.util.Log;

public final class Crittercism {

    /**
     * Here appId is ignored and only a log line is written, whereas the real Crittercism
     * initialize starts crash reporting for that app ID.
     */
    public static void initialize(Context context, String appId) {
        Log.i("Crittercism", "crash reporting started for " + context.getPackageName());
    }
}
