/*
 * Starts a plain-text share with a preset subject and body, going through a chooser.
 */
package com.Camera.util;

import android.app.Activity;
import android.content.Intent;

import com.Camera.Beauty.Plus.R;

/**
 * Asks the user to help translate the app, through a mail or share app of their choice.
 */
public final class LanguageHelper {

	private final Activity activity;

	public LanguageHelper(Activity activity) {
		this.activity = activity;
	}

	public void helpTranslate() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		// ACTION_SEND with text/plain lets any share app answer, including mail and messaging
		// apps.
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.help_translate_subject));
		intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.help_translate_text));
		// The chooser is titled from the help_translate string resource and is shown on every
		// call.
		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.help_translate)));
	}
}
