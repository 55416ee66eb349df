/*
 * Checks for an installed app by asking for its package info and treating NameNotFoundException as
 * absence.
 */
package com.Camera.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Asks the PackageManager whether an app is installed.
 */
public final class AppUtils {

	public static boolean isInstalled(Context context, String packageName) {
		try {
			// Flag 0 requests no extra info; the call serves only to throw when the package is
			// absent.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
