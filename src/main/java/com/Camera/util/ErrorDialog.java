/*
 * Builds a fresh alert from string resources each time show is called, using the stored activity's
 * window.
 */
package com.Camera.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.Camera.Beauty.Plus.R;

/**
 * Tells the user a screen part failed to load: an alert with the error text and an OK button.
 */
public final class ErrorDialog {
	private final Activity activity;

	public ErrorDialog(Activity activity) {
		this.activity = activity;
	}

	public void show() {
		// A null click listener makes OK just dismiss the dialog.
		new AlertDialog.Builder(activity).setTitle(R.string.alert_title).setMessage(R.string.error_text)
				.setPositiveButton(R.string.submit, null).show();
	}
}
