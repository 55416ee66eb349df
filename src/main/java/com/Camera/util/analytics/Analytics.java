/*
 * Every tracking call is turned into a debug log line with a fixed prefix.
 */
package com.Camera.util.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Usage analytics without a backend: every call writes to the Android log.
 */
public final class Analytics {
	/** True on the first launch, set by AdActivity. */
	public static boolean newUser;

	/**
	 * Logs the event as category/action/label.
	 */
	public static void sendEvent(Context context, String category, String action, String label) {
		Log.d("Analytics", "event " + category + "/" + action + "/" + label);
	}

	/**
	 * Logs the event as category/action/label=value.
	 */
	public static void sendEvent(Context context, String category, String action, String label, long value) {
		Log.d("Analytics", "event " + category + "/" + action + "/" + label + "=" + value);
	}

	/**
	 * Logs the screen name with a view prefix.
	 */
	public static void sendView(Context context, String screen) {
		Log.d("Analytics", "view " + screen);
	}

	/**
	 * Logs the screen name with a start prefix.
	 */
	public static void startTracking(Context context, String screen) {
		Log.d("Analytics", "start " + screen);
	}

	/**
	 * Logs the screen name with a screen prefix.
	 */
	public static void trackScreen(Context context, String screen) {
		Log.d("Analytics", "screen " + screen);
	}
}
