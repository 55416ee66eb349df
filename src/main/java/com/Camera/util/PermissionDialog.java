/*
 * Static helper that shows a one-button alert about unmounted storage.
 */
package com.Camera.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.Camera.Beauty.Plus.R;

/**
 * Tells the user the storage is not mounted, so no photo can be taken.
 */
public final class PermissionDialog {

	public static void show(Activity activity) {
		// A null click listener makes OK just dismiss the dialog.
		new AlertDialog.Builder(activity).setTitle(R.string.alert_title).setMessage(R.string.sdcard_unmonut)
				.setPositiveButton(R.string.submit, null).show();
	}
}
