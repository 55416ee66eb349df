/*
 * Reads and writes int settings in the app's default shared preferences by key.
 */
package com.Camera.Beauty.Plus.data;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Int settings in the default shared preferences.
 */
public final class PrefsHelper {

	public static int getInt(Context context, String key, int defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
	}

	public static void putInt(Context context, String key, int value) {
		// commit writes before returning; its result is ignored.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).commit();
	}
}
