/*
 * Logs each event name at debug level.
 */
package com.Camera.util;

import android.util.Log;

/**
 * Records a step of the app by writing it to the Android log.
 */
public final class StatsTracker {

	public static void track(String event) {
		Log.d("StatsTracker", event);
	}
}
