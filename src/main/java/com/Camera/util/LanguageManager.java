/*
 * Two parallel arrays map a list index to a display name and to a Locale, and applyLanguage
 * applies that locale to the context's resources.
 */
package com.Camera.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The languages the app offers, each in its own name, and the locale for each list index.
 * Index 0 follows the device's language.
 */
public final class LanguageManager {

	/**
	 * Must stay in the same order and length as locales, because the index picks from both.
	 */
	public static final String[] languages = { "Default", "English", "Deutsch", "Español", "Français", "Italiano",
			"Português", "Русский", "日本語", "한국어", "简体中文", "繁體中文" };

	/**
	 * The null entry at 0 is never read, because index 0 takes the system locale instead.
	 */
	private static final Locale[] locales = { null, Locale.ENGLISH, Locale.GERMAN, new Locale("es"), Locale.FRENCH,
			Locale.ITALIAN, new Locale("pt"), new Locale("ru"), Locale.JAPANESE, Locale.KOREAN,
			Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE };

	public static void applyLanguage(Context context, int index) {
		Resources resources = context.getResources();
		// Works on a copy, so the live configuration is not changed until updateConfiguration.
		Configuration config = new Configuration(resources.getConfiguration());
		// An index outside 0 to 11 throws ArrayIndexOutOfBoundsException.
		config.locale = index == 0 ? Resources.getSystem().getConfiguration().locale : locales[index];
		// Only resources fetched from this context afterwards use the new locale; views already
		// inflated keep their text.
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}
}
