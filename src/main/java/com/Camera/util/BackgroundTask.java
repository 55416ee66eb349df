/*
 * Wraps one AsyncTask so that subclasses override plain methods without dealing with its generics.
 */
package com.Camera.util;

import android.os.AsyncTask;

/**
 * Work done off the UI thread: doInBackground runs on a worker, onPostExecute on the UI thread
 * with its result. A cancelled task still runs, and isCancelled tells onPostExecute to drop it.
 */
public abstract class BackgroundTask {

	/**
	 * Each instance holds exactly one AsyncTask, and AsyncTask throws IllegalStateException on a
	 * second execute, so each instance runs at most once.
	 */
	private final AsyncTask<Void, Void, Object> task = new AsyncTask<Void, Void, Object>() {
		@Override
		protected Object doInBackground(Void... params) {
			return BackgroundTask.this.doInBackground();
		}

		@Override
		protected void onPostExecute(Object result) {
			BackgroundTask.this.onPostExecute(result);
		}
	};

	protected abstract Object doInBackground();

	protected void onPostExecute(Object result) {
	}

	public final void execute(Void... params) {
		task.execute(params);
	}

	public final void cancel() {
		// Passing false means a running doInBackground is not interrupted; it runs to completion.
		task.cancel(false);
	}

	public final boolean isCancelled() {
		return task.isCancelled();
	}
}
