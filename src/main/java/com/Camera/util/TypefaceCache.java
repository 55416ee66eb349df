/*
 * Process-wide singleton that maps asset names to Typefaces under one lock.
 */
package com.Camera.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Fonts from the app's assets, each loaded once.
 */
public final class TypefaceCache {

	private static final TypefaceCache INSTANCE = new TypefaceCache();
	private final Map<String, Typeface> typefaces = new HashMap<String, Typeface>();

	public static TypefaceCache getInstance() {
		return INSTANCE;
	}

	/**
	 * Synchronized, so two threads asking for the same new font load it only once.
	 */
	public synchronized Typeface getTypeface(Context context, String assetName) {
		Typeface typeface = typefaces.get(assetName);
		if (typeface == null) {
			// The context is used only on the first load of each asset. Later calls return the
			// cached object whatever context they pass.
			typeface = Typeface.createFromAsset(context.getAssets(), assetName);
			typefaces.put(assetName, typeface);
		}
		return typeface;
	}
}
