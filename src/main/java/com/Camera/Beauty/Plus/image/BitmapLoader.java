/*
 * Helpers for decoding images smaller than full size and for bitmap copies. Both loaders read only
 * the header first, pick a power-of-two inSampleSize with sampleSize, then decode. Uri images can
 * then be scaled down exactly, while drawables are held under a pixel cap. mirrorBitmap and scale
 * return new bitmaps and leave the source alone.
 */
package com.Camera.Beauty.Plus.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes images at a reduced size and makes the bitmap copies the screens need.
 */
public final class BitmapLoader {

	/**
	 * Decodes the image at uri, halving the size while its shorter side stays at least minSide.
	 * With exact, a shorter side still above minSide is then scaled down to minSide. Returns null
	 * when the image can't be read.
	 */
	public static Bitmap loadBitmap(Context context, Uri uri, int minSide, boolean exact) {
		// A header read first; a null size means the stream couldn't be opened or parsed.
		ImageSize size = decodeImageSize(context, uri);
		if (size == null) {
			return null;
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Example: a 4000x3000 image with minSide 720 gets sample 4 (3000/8 is below 720),
		// decoding to about 1000x750.
		opts.inSampleSize = sampleSize(size.getWidth(), size.getHeight(), minSide, Integer.MAX_VALUE);
		Bitmap bitmap = decode(context, uri, opts);
		if (bitmap == null || !exact) {
			return bitmap;
		}
		int shorter = Math.min(bitmap.getWidth(), bitmap.getHeight());
		if (shorter <= minSide) {
			return bitmap;
		}
		// Continuing the example, the shorter side 750 exceeds 720, so the factor is 0.96, giving
		// 960x720. The sampled copy is recycled.
		Bitmap scaled = scale(bitmap, (float) minSide / shorter);
		bitmap.recycle();
		return scaled;
	}

	/**
	 * Decodes a drawable, halving its size while the shorter side stays at least size, and further
	 * until it has at most maxPixels pixels.
	 */
	public static Bitmap loadBitmap(Context context, int resId, int size, int maxPixels) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// Without density scaling, outWidth and outHeight are the drawable's own pixel size, and
		// the final decode is not resized either.
		opts.inScaled = false;
		BitmapFactory.decodeResource(context.getResources(), resId, opts);
		opts.inJustDecodeBounds = false;
		// Example: 1024x1024 with size 256 and maxPixels 65536 gives 4. 1024/8 is below 256, and
		// 256*256 is not above 65536.
		opts.inSampleSize = sampleSize(opts.outWidth, opts.outHeight, size, maxPixels);
		return BitmapFactory.decodeResource(context.getResources(), resId, opts);
	}

	static int sampleSize(int width, int height, int minSide, int maxPixels) {
		int sample = 1;
		// Doubles while one more halving keeps the shorter side at or above minSide, or while the
		// pixel count exceeds maxPixels. The long cast keeps the product from overflowing int.
		while (Math.min(width, height) / (sample * 2) >= minSide
				|| (long) (width / sample) * (height / sample) > maxPixels) {
			sample *= 2;
		}
		return sample;
	}

	/** The image's size from its header, or null when it can't be read. */
	public static ImageSize decodeImageSize(Context context, Uri uri) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// With inJustDecodeBounds no bitmap is built; only outWidth and outHeight are filled.
		decode(context, uri, opts);
		// Non-positive sizes mean the header could not be decoded.
		if (opts.outWidth <= 0 || opts.outHeight <= 0) {
			return null;
		}
		return new ImageSize(opts.outWidth, opts.outHeight);
	}

	private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options opts) {
		InputStream in = null;
		try {
			in = context.getContentResolver().openInputStream(uri);
			// Returns null when the stream cannot be decoded.
			return BitmapFactory.decodeStream(in, null, opts);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// The stream is closed on every path; a failure to close is ignored.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public static boolean isUsable(Bitmap bitmap) {
		// Null and recycled bitmaps both count as unusable.
		return bitmap != null && !bitmap.isRecycled();
	}

	public static void recycle(Bitmap bitmap) {
		// Does nothing for null or already recycled bitmaps.
		if (isUsable(bitmap)) {
			bitmap.recycle();
		}
	}

	/** A left-right mirrored copy; the source is kept. */
	public static Bitmap mirrorBitmap(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		// Negative x scale flips left to right; filtering smooths the resample.
		matrix.preScale(-1.0F, 1.0F);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/** A new bitmap of the source scaled by factor (at least 1 by 1); the source is kept. */
	public static Bitmap scale(Bitmap bitmap, float factor) {
		// Rounded, and held at 1 or more so createBitmap never gets a zero size. Factor 0.96 on
		// 1000 gives 960.
		int width = Math.max(1, Math.round(bitmap.getWidth() * factor));
		int height = Math.max(1, Math.round(bitmap.getHeight() * factor));
		Bitmap scaled = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// A null source rect draws the whole bitmap, stretched into the new size with bitmap
		// filtering.
		new Canvas(scaled).drawBitmap(bitmap, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
		return scaled;
	}
}
