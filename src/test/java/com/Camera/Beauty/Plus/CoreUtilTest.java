/*
 * Checks the image and utility helpers that the editor builds on, each against real files written
 * to the app cache. jpeg writes a blank JPEG of a given size for the decoding and rotation cases.
 * The path case uses fixed URIs, and the exception case swaps the process-wide default handler and
 * puts it back.
 */
package com.Camera.Beauty.Plus;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;

import com.Camera.Beauty.Plus.image.BitmapLoader;
import com.Camera.Beauty.Plus.image.ExifRotator;
import com.Camera.util.UncaughtExceptionHandler;
import com.Camera.util.UriPathResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoreUtilTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private File jpeg(int w, int h) throws Exception {
		File file = File.createTempFile("img", ".jpg", context.getCacheDir());
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	@Test
	public void loadHalvesWhileShorterSideStaysAboveMinAndExactScalesToIt() throws Exception {
		Uri uri = Uri.fromFile(jpeg(400, 300));
		// With a minimum of 100, the 400x300 image is halved once to 200x150, because halving
		// again would put the shorter side at 75.
		Bitmap sampled = BitmapLoader.loadBitmap(context, uri, 100, false);
		assertEquals(200, sampled.getWidth());
		assertEquals(150, sampled.getHeight());
		// Exact mode scales the shorter side to 100, so the width is 400*100/300 truncated to 133.
		Bitmap exact = BitmapLoader.loadBitmap(context, uri, 100, true);
		assertEquals(100, exact.getHeight());
		assertEquals(133, exact.getWidth());
		// decodeImageSize reports the file's own dimensions, not the sampled ones.
		assertEquals(400, BitmapLoader.decodeImageSize(context, uri).getWidth());
	}

	@Test
	public void unreadableImageGivesNull() throws Exception {
		// An empty file with a .jpg name gives an undecodable image, and both helpers must return
		// null for it rather than throw.
		File text = File.createTempFile("bad", ".jpg", context.getCacheDir());
		assertNull(BitmapLoader.decodeImageSize(context, Uri.fromFile(text)));
		assertNull(BitmapLoader.loadBitmap(context, Uri.fromFile(text), 100, true));
	}

	@Test
	public void rotateTurnsByExifAndRecyclesSourceElseKeepsIt() throws Exception {
		File file = jpeg(40, 20);
		Bitmap plain = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		// A file without an orientation tag gives back the very same bitmap object.
		assertSame(plain, ExifRotator.rotate(plain, file.getPath()));
		ExifInterface exif = new ExifInterface(file.getPath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
		exif.saveAttributes();
		// After the 90 degree tag is saved, the 40x20 source comes back as 20x40 and the source is
		// recycled, so a caller must not touch it afterward.
		Bitmap turned = ExifRotator.rotate(plain, file.getPath());
		assertEquals(20, turned.getWidth());
		assertEquals(40, turned.getHeight());
		assertTrue(plain.isRecycled());
	}

	@Test
	public void pathOfFileUriIsItsPathAndUnknownContentIsNull() {
		assertEquals("/sdcard/a.jpg", UriPathResolver.getPath(context, Uri.parse("file:///sdcard/a.jpg")));
		// A content URI that no provider answers yields null instead of an exception.
		assertNull(UriPathResolver.getPath(context, Uri.parse("content://nobody/images/1")));
	}

	@Test
	public void uncaughtErrorGoesOnToPreviousHandler() {
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		final Throwable[] seen = new Throwable[1];
		// The recording handler must be the default before the constructor runs, because that is
		// when the new handler captures its predecessor; the real default is restored at once so
		// no global state leaks.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> seen[0] = e);
		UncaughtExceptionHandler handler = new UncaughtExceptionHandler(context);
		Thread.setDefaultUncaughtExceptionHandler(before);
		RuntimeException error = new RuntimeException("boom");
		handler.uncaughtException(Thread.currentThread(), error);
		assertSame(error, seen[0]);
	}
}
