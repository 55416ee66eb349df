/*
 * Path helpers for images: one resolves a Uri, the other scans the editor's output directory.
 */
package com.Camera.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Turns a Uri into a file path and finds the newest photo the editor saved.
 */
public final class UriPathResolver {

	/** The file path of a file Uri, or the media store's data column of a content Uri; else null. */
	public static String getPath(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			// A file Uri's path is returned directly, without checking that the file exists.
			return uri.getPath();
		}
		if ("content".equals(uri.getScheme())) {
			// Asks only for the DATA column, so column 0 is the path. query may return null, which
			// is handled below.
			Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						return cursor.getString(0);
					}
				} finally {
					// In the finally block, the cursor is closed on every path, including the
					// early return.
					cursor.close();
				}
			}
		}
		// Other schemes, a null cursor and an empty result all end here with null.
		return null;
	}

	/** The newest .jpg in the editor's output folder, or null when there is none. */
	public static String getRecentPath(Context context) {
		// getOutputDir also creates the directory. listFiles returns null if it cannot be read.
		File[] files = StorageHelper.getOutputDir(context).listFiles();
		File recent = null;
		if (files != null) {
			for (File file : files) {
				// Only names ending exactly in .jpg count, so .JPG and .jpeg are skipped. On equal
				// timestamps the first file listed wins.
				if (file.getName().endsWith(".jpg") && (recent == null || file.lastModified() > recent.lastModified())) {
					recent = file;
				}
			}
		}
		return recent == null ? null : recent.getAbsolutePath();
	}
}
