/*
 * Static accessors that put every house-ad value in one private SharedPreferences file named
 * recommend. Readers and the config service share it, so a key written by one is seen by the
 * other.
 */
package com.Camera.recommend;

import android.content.Context;
import android.content.SharedPreferences;

import com.Camera.Beauty.Plus.R;

/**
 * The house-ad settings the config service stores: update_interval, ad_type, last_post_time, the
 * app-ad list, the app-icon list, textadCode and the exit promotion data, all in one preferences
 * file. The config server's address is read here too.
 */
public final class RecommendStorage {
    private static final String PREFS_NAME = "recommend";

    private RecommendStorage() {
    }

    public static SharedPreferences getPreferences(Context c) {
        // MODE_PRIVATE restricts the file to this app's uid.
        return c.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // The "config_url" key, when set, overrides the address in R.string.recommend_config_url.
    static String getConfigUrl(Context c) {
        // The built-in resource address applies until something writes the config_url key.
        return getPreferences(c).getString("config_url", c.getString(R.string.recommend_config_url));
    }

    // Records that the app numbered appId (2 = the Facebook app) is not installed.
    public static void markAppMissing(Context c, int appId) {
        // The key is built from the id: appId 2 is stored as app_missing_2, set to true.
        getPreferences(c).edit().putBoolean("app_missing_" + appId, true).commit();
    }

    public static String getExitPromoteData(Context c) {
        // Returns an empty string until the config service has stored exit_promote, so parsers
        // must accept "".
        return getPreferences(c).getString("exit_promote", "");
    }

    static String getAppAdJson(Context c) {
        return getPreferences(c).getString("app_ad", "");
    }

    static void saveAppAdJson(Context c, String json) {
        // A synchronous commit, so the write is on disk when this returns; its boolean result is
        // ignored.
        getPreferences(c).edit().putString("app_ad", json).commit();
    }

    static String getAppIconJson(Context c) {
        return getPreferences(c).getString("app_icon", "");
    }

    static void saveAppIconJson(Context c, String json) {
        // A synchronous commit that replaces the whole stored app-icon list.
        getPreferences(c).edit().putString("app_icon", json).commit();
    }
}
