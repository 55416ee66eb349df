/*
 * Turns a decoded photo upright by reading the EXIF orientation tag at the given path and drawing
 * the bitmap through a rotation matrix.
 */
package com.Camera.Beauty.Plus.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Turns a decoded photo upright by the orientation in its EXIF data.
 */
public final class ExifRotator {

	/**
	 * Returns the bitmap turned by the file's EXIF orientation. When it turns, the source is
	 * recycled; without orientation (or a readable file) the source itself comes back.
	 */
	public static Bitmap rotate(Bitmap bitmap, String path) {
		int degrees;
		try {
			// A missing tag reads as ORIENTATION_NORMAL, so it falls to the default branch. The
			// flip and transpose values do too, and those bitmaps come back unchanged.
			switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degrees = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degrees = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degrees = 270;
				break;
			default:
				return bitmap;
			}
		} catch (IOException e) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// Width and height swap on a quarter turn: a 400x300 source turned 90 degrees gives a
		// 300x400 bitmap. Passing true filters the pixels while they are resampled.
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		// The source is recycled only when createBitmap handed back a different object; recycling
		// the returned bitmap would leave the caller with an unusable result.
		if (rotated != bitmap) {
			bitmap.recycle();
		}
		return rotated;
	}
}
