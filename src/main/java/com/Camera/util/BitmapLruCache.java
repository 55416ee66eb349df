/*
 * Wraps android.util.LruCache and measures entries in bytes, not by count.
 */
package com.Camera.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmaps by key, holding at most the given number of megabytes; the least recently used go first.
 */
public final class BitmapLruCache {

	private final LruCache<String, Bitmap> cache;

	public BitmapLruCache(int megabytes) {
		// The limit is in bytes: 4 megabytes gives 4194304. Values above 2047 overflow int.
		cache = new LruCache<String, Bitmap>(megabytes * 1024 * 1024) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Measured in bytes: a 1000x1000 ARGB_8888 bitmap counts as 4000000.
				return bitmap.getByteCount();
			}
		};
	}

	public Bitmap getBitmap(String key) {
		return cache.get(key);
	}

	public void putBitmap(String key, Bitmap bitmap) {
		cache.put(key, bitmap);
	}
}
