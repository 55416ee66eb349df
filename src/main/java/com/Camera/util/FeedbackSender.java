/*
 * Builds a mailto intent from string resources and starts it through a chooser.
 */
package com.Camera.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.Camera.Beauty.Plus.R;

/**
 * Opens a mail to the feedback address, through the mail app of the user's choice.
 */
public final class FeedbackSender {

	private final Context context;

	public FeedbackSender(Context context) {
		this.context = context;
	}

	public void send() {
		// ACTION_SENDTO with a mailto Uri matches only mail apps, not every share target.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.feedback_address)));
		intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feedback_subject));
		// The chooser is shown on every send, even when the user has picked a default app.
		context.startActivity(Intent.createChooser(intent, context.getString(R.string.feedback_title)));
	}
}
