/*
 * Settings screen that lists language options, opens a dialog to choose one, and navigates back to
 * SettingActivity or on to ThanksActivity. LanguageListAdapter fills the list and
 * LanguageItemClickListener handles taps, and both receive this activity. The dialog preselects
 * the index stored under the Language key, the same key BaseActivity reads to apply a language.
 */
package com.Camera.Beauty.Plus;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Camera.Beauty.Plus.data.PrefsHelper;
import com.Camera.Beauty.Plus.dialog.DateFormatDialog;
import com.Camera.util.LanguageHelper;
import com.Camera.util.LanguageManager;
import com.Camera.util.analytics.Analytics;

public class LanguageSettingActivity extends BaseActivity {

	LanguageHelper languageHelper;
	private ListView settingsList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		// Stop when the layout failed to load, because the views below would be missing.
		if (setupFailed) {
			return;
		}

		ImageView backButton = findViewById(R.id.back);
		backButton.setOnClickListener(new LanguageBackClickListener(this));
		TextView textView = findViewById(R.id.title);
		textView.setText(getString(R.string.language_translation));

		this.languageHelper = new LanguageHelper(this);

		settingsList = findViewById(R.id.setting_list);
		LanguageListAdapter adapter = new LanguageListAdapter(this, this);
		adapter.loadItems();
		settingsList.setAdapter(adapter);
		settingsList.setOnItemClickListener(new LanguageItemClickListener(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		Analytics.trackScreen(this, "LanguageSettingActivity");
	}

	protected final void openThanks() {
		Intent intent = new Intent(this, ThanksActivity.class);
		startActivity(intent);
		this.finish();
	}

	protected final void showLanguageDialog() {
		// The current language index, 0 when unset, marks the preselected entry.
		final int index = PrefsHelper.getInt(this, "Language", 0);
		String languageStr = getString(R.string.page02language);
		DateFormatDialog dialog = new DateFormatDialog(this, LanguageManager.languages, index, new LanguageSelectListener(this));
		dialog.setTitle(languageStr);
		dialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back, like the action bar home item, returns to SettingActivity instead of the previous
		// screen, and the key is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.backToSettings();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			this.backToSettings();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Starts SettingActivity and finishes this screen, so it does not stay on the back stack.
	 */
	protected final void backToSettings() {
		Intent intent = new Intent(this, SettingActivity.class);
		startActivity(intent);
		this.finish();
	}
}
