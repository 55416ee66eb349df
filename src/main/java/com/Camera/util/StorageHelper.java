/*
 * Static helpers that build directories and create them with mkdirs on every call.
 */
package com.Camera.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Places on external storage: saved photos, the share copy and the recommend images.
 */
public final class StorageHelper {

	public static boolean isAvailable() {
		// Only the MEDIA_MOUNTED state counts; read-only media returns false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** Where the editor saves photos: the app's folder under the pictures folder. */
	public static File getOutputDir(Context context) {
		// The result is under the public pictures directory, for example Pictures/<package name>.
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				context.getPackageName());
		// The mkdirs result is ignored, so the returned directory may not exist if creation
		// failed.
		dir.mkdirs();
		return dir;
	}

	public static File getCacheDirectory(Context context) {
		// Internal cache directory, which stays available even when external storage is not.
		return context.getCacheDir();
	}

	public static String getStoragePath(Context context) {
		// Builds the app's files path under external storage by hand and creates it if needed.
		File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/" + context.getPackageName() + "/files");
		dir.mkdirs();
		return dir.getAbsolutePath();
	}
}
