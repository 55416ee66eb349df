/*
 * Drives the photo editor activity end to end: opening images from different intents, smoothing
 * and colour panels, rotation, compare, export, share, back and the rate dialog. Test images are
 * JPEGs made on the fly with a red left half and a blue right half, so sampling red at fractional
 * positions shows how the picture was flipped or rotated. Loading and export finish
 * asynchronously, so open and export poll the activity's flags through waitFor, which idles the
 * main looper between sleeps; click and slide idle once after each action.
 */
package com.Camera.Beauty.Plus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.Camera.Beauty.Plus.c.DewFilterGroup;
import com.Camera.Beauty.Plus.data.PrefsHelper;
import com.Camera.Beauty.Plus.dialog.RateDialog;
import com.Camera.Beauty.Plus.ui.IndicatorDialog;
import com.Camera.util.StorageHelper;
import com.Camera.util.UriPathResolver;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditorTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void storage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** A JPEG made for the run: red left half, blue right half, with an EXIF orientation unless 0. */
	private File jpeg(String name, int width, int height, int orientation) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		Paint paint = new Paint();
		paint.setColor(Color.RED);
		// Only the left half is painted red; the rest keeps the blue fill.
		new Canvas(bitmap).drawRect(0, 0, width / 2f, height, paint);
		File file = new File(context.getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// An orientation of 0 writes no tag at all, so the file reads as unrotated.
		if (orientation != 0) {
			ExifInterface exif = new ExifInterface(file.getPath());
			exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + orientation);
			exif.saveAttributes();
		}
		return file;
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls up to 500 times with 20 ms sleeps, about ten seconds, running queued main-thread
		// work on each pass.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			idle();
			Thread.sleep(20);
		}
		// A last idle and assertion make a timeout fail the test instead of returning with work
		// still pending.
		idle();
		assertTrue(done.getAsBoolean());
	}

	private BeautyCameraActivity open(Intent intent) throws InterruptedException {
		// Setting the class on the given intent keeps its action, data and extras, so one helper
		// serves the uri-extra, send and view cases.
		intent.setClass(context, BeautyCameraActivity.class);
		BeautyCameraActivity activity = Robolectric.buildActivity(BeautyCameraActivity.class, intent).setup().get();
		// Returns once loading from the intent has finished, which clears fromEntry, or once a
		// failed load has finished the activity.
		waitFor(() -> !activity.fromEntry || activity.isFinishing());
		return activity;
	}

	private BeautyCameraActivity open(File file) throws InterruptedException {
		return open(new Intent().putExtra("uri", Uri.fromFile(file)));
	}

	private BeautyCameraActivity land() throws Exception {
		// An 800x600 landscape image with no EXIF tag, the common starting point for most tests.
		return open(jpeg("land.jpg", 800, 600, 0));
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks save or share and waits until the export is written and the preview is back. */
	private void export(BeautyCameraActivity activity, int button) throws InterruptedException {
		activity.findViewById(button).performClick();
		// All four conditions must hold together: the render is done, no export or load is
		// running, and a source bitmap is loaded again.
		waitFor(() -> !activity.needsRender && !activity.exporting && !activity.loading && activity.sourceBitmap != null);
	}

	private static void assertHome(Activity activity) {
		// Reads and consumes the next started activity, so it must be the first start checked
		// after the action.
		assertEquals(EntryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	private static Bitmap decode(String path) throws Exception {
		try (FileInputStream in = new FileInputStream(path)) {
			return BitmapFactory.decodeStream(in);
		}
	}

	private static Bitmap shown(BeautyCameraActivity activity) {
		// The editor's image view is a group whose first child ImageView holds the displayed
		// BitmapDrawable; the casts fail if that layout changes.
		return ((BitmapDrawable) ((ImageView) ((ViewGroup) activity.imageView).getChildAt(0)).getDrawable()).getBitmap();
	}

	private static boolean red(Bitmap bitmap, float x, float y) {
		// x and y are fractions of the size: 0.2 on an 800-wide bitmap samples column 160, inside
		// the red half.
		int pixel = bitmap.getPixel((int) (x * bitmap.getWidth()), (int) (y * bitmap.getHeight()));
		// The loose thresholds tolerate JPEG artefacts and scaling blur near the colours.
		return Color.red(pixel) > 200 && Color.blue(pixel) < 80;
	}

	private static void click(View root, int id) {
		root.findViewById(id).performClick();
		idle();
	}

	private static void slide(View slider, int progress) {
		((SeekBar) slider.findViewById(R.id.seekbar)).setProgress(progress);
		idle();
	}

	@Test
	public void opensUriExtra() throws Exception {
		BeautyCameraActivity activity = land();
		Bitmap shown = shown(activity);
		assertEquals(activity.findViewById(R.id.image_wrap).getWidth(), shown.getWidth());
		// The image fills the wrap's width and keeps its 4:3 ratio, within one pixel of rounding.
		assertEquals(600 * shown.getWidth() / 800, shown.getHeight(), 1);
		assertTrue(red(shown, 0.2f, 0.5f) && !red(shown, 0.8f, 0.5f));
		ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.filter_list_view)).getChildAt(0);
		assertTrue(row.getChildCount() > 1);
		// Exactly one indicator dialog appears while the default smoothing level 5 is applied.
		assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof IndicatorDialog).count());
		assertEquals(5, activity.smoothLevel);
		// After a second of simulated time the indicator is cleared and hidden, and the beauty
		// filter exists.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(activity.beautyIndicator);
		assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
		assertNotNull(activity.beautyFilter);
	}

	@Test
	public void opensSendAndView() throws Exception {
		File source = jpeg("port.jpg", 600, 800, 0);
		Uri content = Uri.parse("content://photos/image/1");
		byte[] bytes = Files.readAllBytes(source.toPath());
		// The content URI resolves to a copy of a portrait JPEG's bytes.
		shadowOf(context.getContentResolver()).registerInputStreamSupplier(content, () -> new ByteArrayInputStream(bytes));
		BeautyCameraActivity sent = open(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, content));
		// A send intent keeps the content URI itself, and the 600x800 source shows taller than
		// wide.
		assertEquals(content, sent.imageUri);
		assertTrue(shown(sent).getHeight() > shown(sent).getWidth());

		BeautyCameraActivity viewedFile = open(new Intent(Intent.ACTION_VIEW, Uri.fromFile(source)));
		// A viewed file URI is used by path without copying.
		assertEquals(source.getPath(), viewedFile.imageUri.getPath());

		// A viewed content URI is copied into the cache file named share, and the editor then
		// works from that file's URI.
		BeautyCameraActivity viewed = open(new Intent(Intent.ACTION_VIEW, content));
		File share = new File(context.getCacheDir(), "share");
		assertEquals(Uri.fromFile(share), viewed.imageUri);
		assertArrayEquals(bytes, Files.readAllBytes(share.toPath()));
		assertNotNull(shown(viewed));
	}

	@Test
	public void unreadableGoesHome() throws Exception {
		File bad = new File(context.getCacheDir(), "bad.jpg");
		// Three bytes that are no image make the load fail.
		Files.write(bad.toPath(), new byte[]{1, 2, 3});
		BeautyCameraActivity activity = open(bad);
		// A failed load finishes the editor, clears loading, shows the error toast and sends the
		// user home.
		assertTrue(activity.isFinishing());
		assertFalse(activity.loading);
		assertEquals(context.getString(R.string.error_text), ShadowToast.getTextOfLatestToast());
		assertHome(activity);
	}

	@Test
	public void smooth() throws Exception {
		BeautyCameraActivity activity = land();
		slide(activity.findViewById(R.id.smooth_seekbar), 8);
		assertEquals(8, activity.smoothLevel);
		// Level 8 is 3 steps above the default 5, giving intensity 0.004 + 3*0.012/5 = 0.0112.
		assertEquals(0.004f + 3 * 0.012f / 5, activity.getSmoothIntensity(), 1e-6);
		assertEquals(0.46f, activity.getSmoothDistance(), 1e-6);
		export(activity, R.id.save);
		// Saving stores the level under the Smooth preference, whose default is 5.
		assertEquals(8, PrefsHelper.getInt(context, "Smooth", 5));
	}

	@Test
	public void colourPanel() throws Exception {
		BeautyCameraActivity activity = land();
		View panel = activity.findViewById(R.id.seekbar_panel);
		click(activity.menuLayout, R.id.menu_color);
		click(activity.menuLayout, R.id.btn_brightness);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(View.GONE, activity.menuLayout.getVisibility());
		assertEquals("Brightness", ((TextView) panel.findViewById(R.id.panel_title)).getText().toString());
		// Progress 25 is the neutral midpoint: brightness 0, contrast 1, saturation 1.
		assertEquals(25, ((SeekBar) panel.findViewById(R.id.seekbar)).getProgress());
		assertEquals(0f, activity.getBrightness(), 0);
		assertEquals(1f, activity.getContrast(), 0);
		assertEquals(1f, activity.getSaturation(), 0);
		slide(panel, 50);
		// Progress 50 maps to brightness 0.2.
		assertEquals(0.2f, activity.getBrightness(), 1e-6);
		// Cancel restores the value held before the panel opened and brings the menu back.
		click(panel, R.id.panel_cancel);
		assertEquals(25, activity.brightness);
		assertEquals(View.VISIBLE, activity.menuLayout.getVisibility());

		click(activity.menuLayout, R.id.btn_saturation);
		slide(panel, 0);
		// Submit keeps the new value and hides the panel.
		click(panel, R.id.panel_submit);
		assertEquals(0, activity.saturation);
		assertEquals(View.GONE, panel.getVisibility());

		click(activity.menuLayout, R.id.btn_contrast);
		slide(panel, 40);
		// Back while a panel is open acts as cancel: it is consumed, restores contrast to 25 and
		// leaves the activity running.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		assertEquals(25, activity.contrast);
		assertEquals(View.GONE, panel.getVisibility());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void rotateAndFlip() throws Exception {
		BeautyCameraActivity activity = land();
		View set = activity.findViewById(R.id.rotation_set);
		int width = shown(activity).getWidth();
		click(set, R.id.btn_flip_horizontal);
		// A horizontal flip moves the red half to the right.
		assertTrue(red(shown(activity), 0.8f, 0.5f) && !red(shown(activity), 0.2f, 0.5f));
		click(set, R.id.btn_rotate_right);
		assertEquals(width, shown(activity).getHeight());
		// Turning right makes the old width the height and moves the right side to the bottom.
		assertTrue(red(shown(activity), 0.5f, 0.8f) && !red(shown(activity), 0.5f, 0.2f));
		click(set, R.id.btn_flip_vertical);
		// A vertical flip then puts the red half on top.
		assertTrue(red(shown(activity), 0.5f, 0.2f));
		click(set, R.id.btn_rotate_left);
		assertEquals(width, shown(activity).getWidth());
	}

	@Test
	public void compare() throws Exception {
		BeautyCameraActivity activity = land();
		ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.filter_list_view)).getChildAt(0);
		// The fourth item in the strip selects a filter that sits in slot 4 of the beauty filter
		// as a DewFilterGroup.
		row.getChildAt(3).performClick();
		assertTrue(activity.beautyFilter.getFilters().get(4) instanceof DewFilterGroup);
		View compare = activity.findViewById(R.id.compare);
		long now = SystemClock.uptimeMillis();
		// While the compare view is pressed, slot 4 holds a plain GPUImageFilter, so the original
		// shows; releasing puts the selected filter back.
		compare.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertTrue(activity.comparing);
		assertEquals(GPUImageFilter.class, activity.beautyFilter.getFilters().get(4).getClass());
		compare.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
		assertFalse(activity.comparing);
		assertTrue(activity.beautyFilter.getFilters().get(4) instanceof DewFilterGroup);
	}

	@Test
	public void saveRotatedReusedUntilChanged() throws Exception {
		BeautyCameraActivity activity = land();
		click(activity.findViewById(R.id.rotation_set), R.id.btn_rotate_right);
		export(activity, R.id.save);
		File saved = new File(UriPathResolver.getRecentPath(context));
		Bitmap bitmap = decode(saved.getPath());
		assertEquals(600, bitmap.getWidth());
		assertEquals(800, bitmap.getHeight());
		// A right turn of the 800x600 image saves a 600x800 file, with the former left half at the
		// top.
		assertTrue(red(bitmap, 0.5f, 0.2f) && !red(bitmap, 0.5f, 0.8f));
		assertEquals(context.getString(R.string.saved_text), ShadowToast.getTextOfLatestToast());
		// The first broadcast after saving carries the saved file's URI for the media scanner.
		Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Uri.fromFile(saved), scan.getData());

		activity.findViewById(R.id.save).performClick();
		idle();
		// Saving again with no change reuses the last export, so the folder still holds one file.
		assertEquals(1, StorageHelper.getOutputDir(context).listFiles().length);
		click(activity.findViewById(R.id.rotation_set), R.id.btn_rotate_left);
		export(activity, R.id.save);
		// Any edit, here turning back, makes the next save write a new file.
		assertEquals(2, StorageHelper.getOutputDir(context).listFiles().length);
	}

	@Test
	public void exportCapAndExif() throws Exception {
		BeautyCameraActivity activity = open(jpeg("big.jpg", 2560, 1920, ExifInterface.ORIENTATION_ROTATE_90));
		// The 90 degree EXIF tag is applied on load, so the 2560x1920 image shows as portrait.
		assertTrue(shown(activity).getHeight() > shown(activity).getWidth());
		export(activity, R.id.save);
		Bitmap bitmap = decode(UriPathResolver.getRecentPath(context));
		// Export caps the long side at 2048: 1920*2048/2560 gives a 1536 width.
		assertEquals(1536, bitmap.getWidth());
		assertEquals(2048, bitmap.getHeight());
	}

	@Test
	public void saveWithoutStorage() throws Exception {
		BeautyCameraActivity activity = land();
		// Storage goes away after the image is open, so only the save step sees it missing.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		export(activity, R.id.save);
		assertEquals(context.getString(R.string.insert_sdcard_text), ShadowToast.getTextOfLatestToast());
		// No file is written, so there is no recent path.
		assertNull(UriPathResolver.getRecentPath(context));
	}

	@Test
	public void share() throws Exception {
		BeautyCameraActivity activity = land();
		export(activity, R.id.share);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// Share writes the export first, then offers a titled chooser whose send intent streams
		// that file.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(context.getString(R.string.share_title), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(new File(UriPathResolver.getRecentPath(context))), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void back() throws Exception {
		BeautyCameraActivity activity = land();
		// The on-screen back button finishes the editor and starts the home screen; the back key
		// below is consumed and finishes too.
		click(activity.getWindow().getDecorView(), R.id.back);
		assertTrue(activity.isFinishing());
		assertHome(activity);
		BeautyCameraActivity again = land();
		assertTrue(again.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		assertTrue(again.isFinishing());
	}

	/** Shows the dialog again through the activity, as a second visit does, and taps a choice. */
	private void rate(BeautyCameraActivity activity, int button) {
		// Resetting the count to 1 makes showRateDialogIfNeeded treat this as a second visit
		// again; commit writes it before the call reads it.
		context.getSharedPreferences(context.getPackageName(), 0).edit().putInt("ACCESS_COUNT", 1).commit();
		activity.showRateDialogIfNeeded();
		Dialog dialog = ShadowDialog.getLatestDialog();
		click(dialog.getWindow().getDecorView(), button);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void rateDialogSecondVisit() throws Exception {
		SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), 0);
		land();
		// The first visit shows no rate dialog.
		assertFalse(ShadowDialog.getLatestDialog() instanceof RateDialog);
		BeautyCameraActivity activity = land();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof RateDialog && dialog.isShowing());
		// Asking again while the dialog is showing creates no second dialog.
		activity.showRateDialogIfNeeded();
		assertSame(dialog, ShadowDialog.getLatestDialog());
		// Each editor visit adds one to ACCESS_COUNT.
		assertEquals(2, prefs.getInt("ACCESS_COUNT", 0));
		rate(activity, R.id.btn_give5star);
		// Five stars opens the store page for this package.
		assertEquals(Uri.parse("market://details?id=" + context.getPackageName()), shadowOf(activity).getNextStartedActivity().getData());
		rate(activity, R.id.btn_later);
		// Later resets the count to 0, so the dialog waits for further visits.
		assertEquals(0, prefs.getInt("ACCESS_COUNT", -1));
		rate(activity, R.id.btn_feedback);
		// Feedback starts a chooser wrapping a mailto send intent.
		Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		rate(activity, R.id.btn_no);
		// No only dismisses the dialog and starts nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
