/*
 * Robolectric tests that walk the settings screens and check each one's title and list. The walk
 * runs from home to settings to language settings and back, through the back key, the back arrow
 * and the action-bar home item. Choosing a language in the dialog stores its index under
 * "Language" in PrefsHelper and reopens the screen in that locale, and LanguageManager index 0
 * follows the device locale. Further tests cover the share chooser for help with translation and
 * the thanks screen. Every step goes through next(), so each screen is built from the intent the
 * previous screen actually started.
 */
package com.Camera.Beauty.Plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.Camera.Beauty.Plus.data.PrefsHelper;
import com.Camera.util.LanguageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/** Asserts that the activity finished after starting the given screen, and starts that screen. */
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		// Pops the next queued start intent; if the screen started nothing it is null and
		// getComponent throws, which fails the test.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// Every move is expected to replace the current screen, not stack a new one on it.
		assertTrue(from.isFinishing());
		// Passing the captured intent lets the new activity see any extras; setup() runs it
		// through create, start and resume.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.setting_list);
	}

	private static void back(Activity activity) {
		// Calls onKeyDown directly with only a down event, so only the activity's own key handling
		// is exercised; no up event follows.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void homeOpensSettingsAndLanguageAndBackLeadsSettingsThenHome() {
		Context context = RuntimeEnvironment.getApplication();
		ConfigurationInfo gl = new ConfigurationInfo();
		// The upper 16 bits hold the major version, so 0x20000 reports OpenGL ES 2.0 to the home
		// screen built below.
		gl.reqGlEsVersion = 0x20000;
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
		EntryActivity home = Robolectric.buildActivity(EntryActivity.class).setup().get();
		home.findViewById(R.id.set_button).performClick();
		SettingActivity settings = next(home, SettingActivity.class);
		assertEquals(settings.getString(R.string.settings_title), ((TextView) settings.findViewById(R.id.title)).getText().toString());

		// The clicked view is null, so the list's listener must act on the position alone.
		list(settings).performItemClick(null, 0, 0);
		LanguageSettingActivity language = next(settings, LanguageSettingActivity.class);
		assertEquals(settings.getString(R.string.language_translation), ((TextView) language.findViewById(R.id.title)).getText().toString());
		// Three rows, which the later tests use as: 0 opens the language dialog, 1 the share
		// chooser, 2 the thanks screen.
		assertEquals(3, list(language).getAdapter().getCount());

		// Back from language leads to settings, and back from settings leads home; each step
		// finishes the screen it leaves.
		back(language);
		settings = next(language, SettingActivity.class);
		back(settings);
		next(settings, EntryActivity.class);

		// the back arrow and the action-bar home item take the same way
		language = Robolectric.buildActivity(LanguageSettingActivity.class).setup().get();
		language.findViewById(R.id.back).performClick();
		next(language, SettingActivity.class);
		language = Robolectric.buildActivity(LanguageSettingActivity.class).setup().get();
		// clickMenuItem goes through onOptionsItemSelected, so the home item must take the same
		// way as the back arrow.
		shadowOf(language).clickMenuItem(android.R.id.home);
		settings = next(language, SettingActivity.class);
		settings.findViewById(R.id.back).performClick();
		next(settings, EntryActivity.class);
	}

	@Test
	public void languageDialogChecksStoredChoiceAndChoosingAnotherReopensInIt() {
		Context context = RuntimeEnvironment.getApplication();
		// Stored before the activity is built, so the choice is already applied when the screen is
		// created; index 2 is expected to give German.
		PrefsHelper.putInt(context, "Language", 2);
		LanguageSettingActivity language = Robolectric.buildActivity(LanguageSettingActivity.class).setup().get();
		assertEquals(Locale.GERMAN.getLanguage(), language.getResources().getConfiguration().locale.getLanguage());

		list(language).performItemClick(null, 0, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(language.getString(R.string.page02language), ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
		ListView choices = (ListView) dialog.findViewById(R.id.date_fomat_list);
		assertEquals(LanguageManager.languages.length, choices.getAdapter().getCount());
		for (int i = 0; i < LanguageManager.languages.length; i++) {
			// A null convertView makes the adapter build a fresh row, so the checked state comes
			// from the adapter's own data and not from a recycled view.
			CheckBox box = (CheckBox) choices.getAdapter().getView(i, null, choices).findViewById(R.id.list_item_checkbox);
			assertEquals(i == 2, box.isChecked());
		}

		// Looked up by name so the test does not depend on the list order; a missing name gives -1
		// and the click below fails.
		int french = java.util.Arrays.asList(LanguageManager.languages).indexOf("Français");
		choices.performItemClick(null, french, french);
		assertFalse(dialog.isShowing());
		// The stored value is the row position picked in the dialog.
		assertEquals(french, PrefsHelper.getInt(context, "Language", 0));
		// Choosing a language finishes the language screen and starts it again.
		LanguageSettingActivity reopened = next(language, LanguageSettingActivity.class);
		assertEquals("fr", reopened.getResources().getConfiguration().locale.getLanguage());
		// A settings screen built afterwards also comes up in French, so the stored choice reaches
		// screens created later.
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals("fr", settings.getResources().getConfiguration().locale.getLanguage());
	}

	@Test
	public void languageZeroFollowsTheDevice() {
		Context context = RuntimeEnvironment.getApplication();
		// Captured before any change so the restore can be compared against it.
		Locale device = context.getResources().getConfiguration().locale;
		LanguageManager.applyLanguage(context, java.util.Arrays.asList(LanguageManager.languages).indexOf("Deutsch"));
		assertEquals("de", context.getResources().getConfiguration().locale.getLanguage());
		// Locale.equals compares language, country and variant, so index 0 must restore the
		// captured locale exactly.
		LanguageManager.applyLanguage(context, 0);
		assertEquals(device, context.getResources().getConfiguration().locale);
	}

	@Test
	public void helpTranslateFiresShareIntent() {
		LanguageSettingActivity language = Robolectric.buildActivity(LanguageSettingActivity.class).setup().get();
		// Row 1 should wrap an ACTION_SEND carrying the help text in a chooser.
		list(language).performItemClick(null, 1, 1);
		Intent chooser = shadowOf(language).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(language.getString(R.string.help_translate_text), send.getStringExtra(Intent.EXTRA_TEXT));
		// Unlike the other rows, sharing leaves the language screen open.
		assertFalse(language.isFinishing());
	}

	@Test
	public void thanksOpensAndReturns() {
		LanguageSettingActivity language = Robolectric.buildActivity(LanguageSettingActivity.class).setup().get();
		list(language).performItemClick(null, 2, 2);
		ThanksActivity thanks = next(language, ThanksActivity.class);
		assertEquals(thanks.getString(R.string.thanks), ((TextView) thanks.findViewById(R.id.title)).getText().toString());
		// Both the back key and the back arrow lead from thanks back to the language screen.
		back(thanks);
		next(thanks, LanguageSettingActivity.class);
		thanks = Robolectric.buildActivity(ThanksActivity.class).setup().get();
		thanks.findViewById(R.id.back).performClick();
		next(thanks, LanguageSettingActivity.class);
	}
}
