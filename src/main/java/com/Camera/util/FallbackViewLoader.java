/*
 * Replaces the activity's whole content with one TextView that shows the error text. It is meant
 * for when normal inflation threw.
 */
package com.Camera.util;

import android.app.Activity;
import android.widget.TextView;

import com.Camera.Beauty.Plus.R;

/**
 * Shows a plain view with the error text when a screen's layout failed to inflate.
 */
public final class FallbackViewLoader {
	private final Activity activity;

	public FallbackViewLoader(Activity activity) {
		this.activity = activity;
	}

	public void load() {
		TextView view = new TextView(activity);
		view.setText(R.string.error_text);
		activity.setContentView(view);
	}
}
