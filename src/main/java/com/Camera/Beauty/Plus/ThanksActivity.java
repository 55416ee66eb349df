/*
 * Shows the thanks text under a title. The back button and the back key both start
 * LanguageSettingActivity and then finish this screen.
 */
package com.Camera.Beauty.Plus;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Thanks to the translators. Back starts the language screen again, which finished itself when
 * it opened this one.
 */
public class ThanksActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.thanks);
		// When BaseActivity's setup has failed, the layout is shown without the back listener or
		// the title text.
		if (setupFailed) {
			return;
		}
		findViewById(R.id.back).setOnClickListener(this);
		((TextView) findViewById(R.id.title)).setText(getString(R.string.thanks));
	}

	@Override
	public void onClick(View v) {
		this.backToLanguage();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true stops the default back handling, which would only finish this screen and
		// leave nothing behind it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.backToLanguage();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void backToLanguage() {
		// A new language screen is started because nothing is left beneath this one.
		startActivity(new Intent(this, LanguageSettingActivity.class));
		this.finish();
	}
}
