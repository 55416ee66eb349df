/*
 * Chains onto the default uncaught handler that existed when it was constructed.
 */
package com.Camera.util;

import android.content.Context;

/**
 * Reports an uncaught error, then hands it on to the handler that was the default before.
 */
public final class UncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
	private final Context context;
	private final Thread.UncaughtExceptionHandler previous;

	public UncaughtExceptionHandler(Context context) {
		this.context = context;
		// Captured at construction, so this must be built before it is installed as the default;
		// otherwise it would chain to itself.
		this.previous = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable e) {
		ErrorReporter.report(context, "uncaught", e);
		if (previous != null) {
			// The previous handler keeps normal crash behaviour. With none, the thread just ends
			// after the report.
			previous.uncaughtException(thread, e);
		}
	}
}
