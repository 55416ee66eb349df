/*
 * Closes the alert and then finishes its AdActivity.
 */
package com.Camera.Beauty.Plus;

import android.content.DialogInterface;

/**
 * The submit button of the "no OpenGL ES 2.0" alert: closes the alert and leaves the app.
 */
final class NoGlDialogListener implements DialogInterface.OnClickListener {
	final AdActivity activity;

	NoGlDialogListener(AdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed before its activity finishes.
		dialog.dismiss();
		activity.finish();
	}
}
