/*
 * Both overloads log at error level with the stack trace attached. The where text becomes the
 * message in the second overload.
 */
package com.Camera.util;

import android.content.Context;
import android.util.Log;

/**
 * Reports a caught error by writing it to the Android log.
 */
public final class ErrorReporter {

	public static void report(Throwable e) {
		Log.e("ErrorReporter", "error", e);
	}

	public static void report(Context context, String where, Throwable e) {
		Log.e("ErrorReporter", where, e);
	}
}
