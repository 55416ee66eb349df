/*
 * Reads the current display metrics on every call, so results follow configuration changes.
 */
package com.Camera.util;

import android.content.Context;

/**
 * Converts dip to pixels and reads the screen size from the display metrics.
 */
public final class DensityUtil {

	public static int dipToPx(Context context, float dip) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 3 dip at density 1.5 is 4.5 +
		// 0.5, giving 5.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5F);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
