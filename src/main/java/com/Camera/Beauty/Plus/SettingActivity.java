/*
 * Shows a settings list with a single language row. A row click opens LanguageSettingActivity,
 * while the back button and the back key both go to EntryActivity. Every way out finishes this
 * screen, so it never stays on the back stack.
 */
package com.Camera.Beauty.Plus;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Settings screen. Its one row opens the language screen; back starts the home screen, which
 * finished itself when it opened this one.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		// When BaseActivity's setup has failed, the layout is shown but the back button and the
		// list get no listeners.
		if (setupFailed) {
			return;
		}
		findViewById(R.id.back).setOnClickListener(this);
		((TextView) findViewById(R.id.title)).setText(getString(R.string.settings_title));
		ListView settingsList = findViewById(R.id.setting_list);
		// There is only one fixed row, so onItemClick opens the language screen whatever the
		// position.
		settingsList.setAdapter(new ArrayAdapter<String>(this, R.layout.setting_list_item,
				new String[] { getString(R.string.language_translation) }));
		settingsList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		startActivity(new Intent(this, LanguageSettingActivity.class));
		// Finishing here means back from the language screen cannot land on this screen.
		this.finish();
	}

	@Override
	public void onClick(View v) {
		this.backToHome();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is taken over so it runs through backToHome; returning true stops the default
		// finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.backToHome();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void backToHome() {
		// EntryActivity is started fresh, because it is not on the back stack behind this screen.
		startActivity(new Intent(this, EntryActivity.class));
		this.finish();
	}
}
