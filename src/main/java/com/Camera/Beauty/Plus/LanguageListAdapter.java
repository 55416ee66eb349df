/*
 * Holds the fixed rows of the language settings list, with their text taken from the activity's
 * string resources.
 */
package com.Camera.Beauty.Plus;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The three rows of the language screen: change language, help translate, thanks.
 */
final class LanguageListAdapter extends ArrayAdapter<String> {

	final LanguageSettingActivity activity;

	LanguageListAdapter(Context context, LanguageSettingActivity activity) {
		// No items are passed in, so the list is empty until loadItems runs, and calling it twice
		// adds the three rows again.
		super(context, R.layout.setting_list_item);
		this.activity = activity;
	}

	void loadItems() {
		add(activity.getString(R.string.change_language));
		add(activity.getString(R.string.help_translate));
		add(activity.getString(R.string.thanks));
	}
}
