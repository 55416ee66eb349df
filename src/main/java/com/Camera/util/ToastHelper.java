/*
 * Shows a short toast from any thread by reposting to the main looper.
 */
package com.Camera.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows a short toast. Called from a worker thread, it shows the toast on the main thread.
 */
public final class ToastHelper {

	public static void show(Context context, String message) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			// The lambda calls show again on the main thread, where the looper check passes and
			// the toast is made.
			new Handler(Looper.getMainLooper()).post(() -> show(context, message));
			return;
		}
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
