/*
 * Runs the RecommendManager setup on a background thread, so the launch screen does not block on
 * it.
 */
package com.Camera.Beauty.Plus;

import android.content.Context;
import android.os.AsyncTask;

import com.Camera.recommend.RecommendManager;

/**
 * Picks the house ads off the main thread at launch, so later screens find them ready.
 */
final class AsyncLoadTask extends AsyncTask<Void, Void, Void> {
	private final Context context;

	AsyncLoadTask(Context context) {
		// The application context is kept instead of the caller's, so the running task holds no
		// activity.
		this.context = context.getApplicationContext();
	}

	@Override
	protected final Void doInBackground(Void... params) {
		// The returned instance is not kept; the call is made only for the work it does.
		RecommendManager.getInstance(context);
		return null;
	}
}
