/*
 * Covers the launcher and home screen: the OpenGL check and startup work, the recent-photo button,
 * gallery and camera flows, repeating the last action after the editor, the double-back exit, and
 * base screens whose layout fails to inflate. Each test builds fresh activities, and next consumes
 * the next started intent, so each call sees only what came after the previous one. The @Before
 * step mounts storage and clears the static AppState.resumePending, which would otherwise carry
 * over from one test to the next.
 */
package com.Camera.Beauty.Plus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.TextView;

import com.Camera.Beauty.Plus.camera.CameraActivity;
import com.Camera.Beauty.Plus.data.AppState;
import com.Camera.recommend.AutoCheckUpdateConfigService;
import com.Camera.recommend.RecommendStorage;
import com.Camera.util.StorageHelper;
import com.Camera.util.UriPathResolver;
import com.Camera.util.analytics.Analytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void storage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppState.resumePending = false;
	}

	private void gl(int version) {
		ConfigurationInfo info = new ConfigurationInfo();
		info.reqGlEsVersion = version;
		// Sets the OpenGL ES version the device reports to the launcher's check.
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
	}

	private File photo(String name, long time) throws Exception {
		File file = new File(StorageHelper.getOutputDir(context), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The modified time, not the name, decides which saved photo counts as the newest.
		file.setLastModified(time);
		return file;
	}

	private EntryActivity home() {
		return Robolectric.buildActivity(EntryActivity.class).setup().get();
	}

	private static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void launchOpensHomeWithEs2AndRunsStartupOnce() {
		gl(0x20000);
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		AdActivity launch = Robolectric.buildActivity(AdActivity.class).setup().get();
		// Launching installs the app's handler as the process default; the earlier handler is put
		// back right away so later tests are unaffected.
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof com.Camera.util.UncaughtExceptionHandler);
		Thread.setDefaultUncaughtExceptionHandler(before);
		// A first launch starts the config update service, then the home screen, and finishes
		// itself.
		assertEquals(AutoCheckUpdateConfigService.class.getName(), shadowOf(launch).getNextStartedService().getComponent().getClassName());
		assertEquals(EntryActivity.class.getName(), next(launch).getComponent().getClassName());
		assertTrue(launch.isFinishing());
		assertTrue(RecommendStorage.getPreferences(context).getBoolean("app_missing_2", false));
		// The first launch marks a new user, and a second launch clears the mark.
		assertTrue(Analytics.newUser);
		Robolectric.buildActivity(AdActivity.class).setup();
		assertFalse(Analytics.newUser);
	}

	@Test
	public void launchWithoutEs2ShowsAlertThatSubmitCloses() {
		// ES 1.0 fails the check, so an alert shows instead of the home screen.
		gl(0x10000);
		AdActivity launch = Robolectric.buildActivity(AdActivity.class).setup().get();
		assertNull(next(launch));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(context.getString(R.string.no_opengl20), shadowOf(dialog).getMessage().toString());
		// The positive button dismisses the alert and finishes the launcher.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertTrue(launch.isFinishing());
	}

	@Test
	public void restartLaunchOnlyFinishesAndFreshConfigStartsNoService() {
		gl(0x20000);
		// A post time of now makes the stored config fresh, so no update service is started.
		RecommendStorage.getPreferences(context).edit().putLong("last_post_time", System.currentTimeMillis()).commit();
		// The restart extra makes the launcher only finish, without starting the home screen.
		AdActivity launch = Robolectric.buildActivity(AdActivity.class, new Intent().putExtra("restart", true)).setup().get();
		assertTrue(launch.isFinishing());
		assertNull(next(launch));
		assertNull(shadowOf(launch).getNextStartedService());
	}

	@Test
	public void homeShowsNewestSavedPhotoRoundAndOpensItOnTap() throws Exception {
		photo("1000.jpg", 1000000L);
		File newest = photo("2000.jpg", 2000000L);
		// Of the two photos, the one with the later modified time is reported as recent.
		assertEquals(newest.getAbsolutePath(), UriPathResolver.getRecentPath(context));
		EntryActivity home = home();
		Bitmap round = ((BitmapDrawable) home.recentImage.getDrawable()).getBitmap();
		assertEquals(round.getWidth(), round.getHeight());
		// The thumbnail is cut to a circle inside a square, so its corner pixel has zero alpha.
		assertEquals(0, round.getPixel(0, 0) >>> 24);
		home.findViewById(R.id.recent_button).performClick();
		Intent editor = next(home);
		assertEquals(BeautyCameraActivity.class.getName(), editor.getComponent().getClassName());
		assertEquals(Uri.fromFile(newest), editor.getParcelableExtra("uri"));
	}

	@Test
	public void homeWithoutPhotoShowsGreyDisabledCircle() {
		EntryActivity home = home();
		// With no saved photo the circle has no image and cannot be tapped.
		assertNull(home.recentImage.getDrawable());
		assertFalse(home.recentImage.isEnabled());
	}

	@Test
	public void galleryPickOpensEditorAndEmptyResultStays() {
		EntryActivity home = home();
		home.findViewById(R.id.load_button).performClick();
		Intent chooser = next(home);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// An OK result with data opens the editor on the picked URI.
		shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(picked, next(home).getParcelableExtra("uri"));

		EntryActivity other = home();
		other.findViewById(R.id.load_button).performClick();
		// An OK result without data shows the error toast and keeps the home screen open.
		shadowOf(other).receiveResult(next(other), Activity.RESULT_OK, null);
		assertEquals(context.getString(R.string.error_text), ShadowToast.getTextOfLatestToast());
		assertFalse(other.isFinishing());
	}

	@Test
	public void cameraOpensInAppCameraWhenDeviceHasOne() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		// A registered camera makes the camera button open the in-app camera.
		ShadowCamera.addCameraInfo(0, info);
		EntryActivity home = home();
		home.findViewById(R.id.camera_button).performClick();
		assertEquals(CameraActivity.class.getName(), next(home).getComponent().getClassName());
	}

	/** What an activity started next: the class it names, else its action; null when none. */
	private static String opened(Activity activity) {
		Intent intent = next(activity);
		return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
	}

	@Test
	public void backFromEditorRepeatsLastActionOnce() throws Exception {
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		ShadowCamera.addCameraInfo(0, front);
		Intent editor = new Intent(context, BeautyCameraActivity.class).putExtra("uri", Uri.fromFile(photo("1000.jpg", 1000000L)));
		int[] buttons = {R.id.load_button, R.id.camera_button, R.id.recent_button};
		// What a new home screen repeats after each button: the gallery chooser, the in-app
		// camera, and nothing for the recent photo.
		String[] repeated = {Intent.ACTION_CHOOSER, CameraActivity.class.getName(), null};
		for (int i = 0; i < buttons.length; i++) {
			EntryActivity home = home();
			home.findViewById(buttons[i]).performClick();
			// Discards the start made by the click itself, so only the repeat is checked below.
			next(home);
			BeautyCameraActivity activity = Robolectric.buildActivity(BeautyCameraActivity.class, editor).setup().get();
			// Waits until the editor has finished loading from its intent, as EditorTest's open
			// does.
			for (int wait = 0; wait < 500 && activity.fromEntry; wait++) {
				shadowOf(android.os.Looper.getMainLooper()).idle();
				Thread.sleep(10);
			}
			activity.findViewById(R.id.back).performClick();
			assertEquals(EntryActivity.class.getName(), opened(activity));
			ActivityController<EntryActivity> back = Robolectric.buildActivity(EntryActivity.class).setup();
			assertEquals(repeated[i], opened(back.get()));
			// The repeat happens only once, so after a pause and resume nothing more starts.
			back.pause().resume();
			assertNull(opened(back.get()));
		}
	}

	@Test
	public void cameraFallsBackToSystemCameraWhoseResultOpensEditor() {
		EntryActivity home = home();
		home.findViewById(R.id.camera_button).performClick();
		Intent capture = next(home);
		// Without a camera the system capture intent is used, writing to a file named camera.jpg.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals("camera.jpg", output.getLastPathSegment());
		shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
		// Capture results carry no data, so the editor opens on the output URI that was passed in.
		assertEquals(output, next(home).getParcelableExtra("uri"));
	}

	@Test
	public void cameraWithoutStorageShowsPermissionDialog() {
		// With storage unmounted the camera button shows a dialog and starts nothing.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		EntryActivity home = home();
		home.findViewById(R.id.camera_button).performClick();
		assertNull(next(home));
		assertEquals(context.getString(R.string.sdcard_unmonut),
				shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
	}

	@Test
	public void backShowsToastThenSecondBackExits() {
		EntryActivity home = home();
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The first back only shows the exit toast; a second back finishes the home screen.
		assertEquals(context.getString(R.string.exit_toast_text), ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
	}

	/** A screen whose layout can't inflate. */
	public static class BrokenActivity extends BaseActivity {
		@Override
		protected void onCreate(Bundle state) {
			super.onCreate(state);
			// 0 is not a layout resource, so inflation fails and BaseActivity's fallback path
			// runs.
			setContentView(0);
		}
	}

	/**
	 * Fragment whose layout id of 0 likewise cannot inflate, exercising BaseFragment's error path.
	 */
	public static class BrokenFragment extends com.Camera.Beauty.Plus.fragments.BaseFragment {
		@Override
		protected int getLayoutId() {
			return 0;
		}
	}

	@Test
	public void layoutFailureShowsFallbackTextAndFragmentErrorDialog() {
		BrokenActivity broken = Robolectric.buildActivity(BrokenActivity.class).setup().get();
		assertTrue(broken.setupFailed);
		// A failed setup leaves a single TextView with the error text as the content.
		TextView fallback = (TextView) ((android.view.ViewGroup) broken.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(context.getString(R.string.error_text), fallback.getText().toString());
		broken.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BrokenFragment()).commit();
		broken.getSupportFragmentManager().executePendingTransactions();
		// The fragment's failure shows an alert with the same error text.
		assertEquals(context.getString(R.string.error_text),
				shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
	}
}
