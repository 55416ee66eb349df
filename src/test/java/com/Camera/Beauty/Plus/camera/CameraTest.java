/*
 * Robolectric tests of the camera screen, run against a shadowed Camera and natively decoded
 * bitmaps. DeviceCamera replaces ShadowCamera for every test. It records the camera whose preview
 * started last, and it answers takePicture at once with the static jpeg bytes. setUp registers
 * back camera 0 and front camera 1 with prepared parameters, encodes a 60x80 JPEG, clears AppState
 * and builds CameraActivity. The tests then drive the shutter, the confirm, reshot and cancel
 * buttons, flash, camera switching and zoom, and assert on the views, AppState, the started camera
 * and the back camera's parameters.
 */
package com.Camera.Beauty.Plus.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.Camera.Beauty.Plus.BeautyCameraActivity;
import com.Camera.Beauty.Plus.EntryActivity;
import com.Camera.Beauty.Plus.R;
import com.Camera.Beauty.Plus.data.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import jp.co.cyberagent.android.gpuimage.GPUImage;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CameraTest.DeviceCamera.class)
public class CameraTest {

	/** The device's part: a camera that hands over the JPEG data it is given. */
	@Implements(Camera.class)
	public static class DeviceCamera extends ShadowCamera {
		/**
		 * Static and shared across tests: setUp reassigns jpeg each time, and started is
		 * overwritten on every preview start, so it always names the latest camera.
		 */
		static byte[] jpeg;
		static DeviceCamera started;

		@Implementation
		protected void startPreview() {
			super.startPreview();
			started = this;
		}

		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpegCallback) {
			// The shutter and raw callbacks are ignored, and the JPEG callback runs synchronously
			// inside performClick with a null Camera argument.
			jpegCallback.onPictureTaken(jpeg, null);
		}
	}

	private Camera.Parameters back;
	private CameraActivity activity;

	@Before
	public void setUp() throws Exception {
		// Kept so the tests can read the flash mode and zoom that the activity sets on the back
		// camera.
		back = addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
		addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
		// Declares a flash unit so the flash button can be shown at all.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A blank 60x80 image whose size is later checked against the decoded preview bitmap.
		ImageIO.write(new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB), "jpg", out);
		DeviceCamera.jpeg = out.toByteArray();
		// These AppState fields are static, so clearing them keeps one test from seeing another's
		// values.
		AppState.cameraFacing = CameraFacing.UNKNOWN;
		AppState.imagePath = null;

		activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
		// Advances the paused main looper by a second, so tasks the activity posted with a delay
		// during startup run before each test.
		idle(1000);
	}

	private static Camera.Parameters addCamera(int id, int facing, int orientation) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = facing;
		info.orientation = orientation;
		ShadowCamera.addCameraInfo(id, info);
		// the parameters object of an opened camera is kept for the camera's later openings
		Camera.Parameters parameters = Camera.open(id).getParameters();
		// max-zoom 30 is the bound the zoom tests expect from the seek bar and from clamping;
		// flash offers off, on and auto and starts off.
		parameters.set("preview-size-values", "640x480,1280x720");
		parameters.set("zoom-supported", "true");
		parameters.set("max-zoom", "30");
		parameters.set("zoom", "0");
		parameters.set("flash-mode-values", "off,on,auto");
		parameters.set("flash-mode", "off");
		return parameters;
	}

	private static void idle(long millis) {
		// Moves the looper clock forward and runs every task due within that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private View view(int id) {
		return activity.findViewById(id);
	}

	/** Presses the shutter and waits for the photo preview to show the decoded photo. */
	private Bitmap shoot() throws Exception {
		view(R.id.shot_layout).performClick();
		idle(0);
		ImageView photo = (ImageView) view(R.id.photo_preview);
		// Decoding may finish off the main thread, so the loop polls for up to about 5 seconds; if
		// no drawable appears, the cast below gives null and getBitmap throws.
		for (int i = 0; i < 500 && photo.getDrawable() == null; i++) {
			Thread.sleep(10);
			idle(0);
		}
		return ((BitmapDrawable) photo.getDrawable()).getBitmap();
	}

	@Test
	public void shutterSavesPhotoAndPhotoPreviewShowsIt() throws Exception {
		Bitmap shown = shoot();

		// The saved file holds exactly the camera's bytes, unchanged.
		assertArrayEquals(DeviceCamera.jpeg, Files.readAllBytes(new File(AppState.imagePath).toPath()));
		// The front camera, id 1, is the one opened at startup.
		assertEquals(CameraFacing.FRONT_CAMERA, AppState.lastFacing);
		assertEquals(60, shown.getWidth());
		assertEquals(80, shown.getHeight());
		// After capture the shutter layout is gone and the camera released.
		assertNull(view(R.id.shot_layout));
		assertTrue(DeviceCamera.started.isReleased());
	}

	@Test
	public void undecodablePhotoShowsErrorToastOverConfirmBar() throws Exception {
		byte[] photo = DeviceCamera.jpeg;
		// Bytes that cannot be decoded as an image.
		DeviceCamera.jpeg = "not a picture".getBytes();
		view(R.id.shot_layout).performClick();
		for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(10);
			idle(0);
		}
		assertEquals(activity.getString(R.string.error_text), ShadowToast.getTextOfLatestToast());
		// The confirm bar stays up beneath the error toast.
		assertNotNull(view(R.id.confirm));

		DeviceCamera.jpeg = photo;
		view(R.id.reshot).performClick();
		// idle(0) runs what the reshot posted, and the extra second lets the delayed restart
		// finish before the next shot.
		idle(0);
		idle(1000);
		assertEquals(60, shoot().getWidth());
	}

	@Test
	public void confirmOpensEditorOnThePhoto() throws Exception {
		shoot();
		view(R.id.confirm).performClick();

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(BeautyCameraActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(Uri.fromFile(new File(AppState.imagePath)), next.getParcelableExtra("uri"));
		// cameraFacing was UNKNOWN after setUp, so confirming must copy the facing of the shot
		// into it.
		assertEquals(CameraFacing.FRONT_CAMERA, AppState.cameraFacing);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void reshotReturnsToPreview() throws Exception {
		shoot();
		view(R.id.reshot).performClick();
		idle(0);

		assertNotNull(view(R.id.shot_layout));
		assertNull(view(R.id.photo_preview));
		// Reshot restarts the preview on the same camera without releasing it.
		assertTrue(DeviceCamera.started.isPreviewing());
		assertFalse(DeviceCamera.started.isReleased());
	}

	@Test
	public void cancelGoesHome() throws Exception {
		shoot();
		view(R.id.cancel).performClick();

		assertEquals(EntryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void flashShowsOnBackCameraAndTogglesIconAndMode() {
		ImageView flash = (ImageView) view(R.id.flash);
		// Flash is hidden on the front camera and appears once the back camera is active, starting
		// with the no-flash icon to match "off".
		assertEquals(View.GONE, flash.getVisibility());

		view(R.id.change_camera).performClick();
		assertEquals(View.VISIBLE, flash.getVisibility());
		assertEquals(R.drawable.icon_noflash, shadowOf(flash.getDrawable()).getCreatedFromResId());

		flash.performClick();
		assertEquals(R.drawable.icon_flash, shadowOf(flash.getDrawable()).getCreatedFromResId());
		// Each click toggles only between on and off; auto is never reached in this sequence.
		assertEquals("on", back.getFlashMode());

		flash.performClick();
		assertEquals(R.drawable.icon_noflash, shadowOf(flash.getDrawable()).getCreatedFromResId());
		assertEquals("off", back.getFlashMode());
	}

	@Test
	public void switchingCameraChangesFacing() throws Exception {
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		DeviceCamera front = DeviceCamera.started;

		view(R.id.change_camera).performClick();

		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		// The front camera is released and a new camera is started for the back one.
		assertTrue(front.isReleased());
		assertNotSame(front, DeviceCamera.started);
		assertEquals(R.drawable.icon_frontcamera, shadowOf(((ImageView) view(R.id.change_camera)).getDrawable()).getCreatedFromResId());
		idle(1000);
		shoot();
		assertEquals(CameraFacing.BACK_CAMERA, AppState.lastFacing);
	}

	@Test
	public void zoomBarSetsCameraZoom() {
		view(R.id.change_camera).performClick();
		SeekBar bar = (SeekBar) view(R.id.zoom_seekbar);
		assertEquals(30, bar.getMax());

		// Calls the listener directly with fromUser true; the level reaches the back camera's
		// parameters unchanged.
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 12, true);

		assertEquals(12, back.getZoom());
	}

	@Test
	public void holdingZoomButtonStepsUpToMaxAndStopsOnRelease() {
		view(R.id.change_camera).performClick();
		View zoomOut = view(R.id.zoom_out);
		long now = SystemClock.uptimeMillis();
		zoomOut.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		idle(550);
		// Holding zoom_out raises the level: 6 after 550 ms, and within 5 more seconds it stops at
		// the maximum of 30, with the seek bar following.
		assertEquals(6, back.getZoom());

		idle(5000);
		assertEquals(30, back.getZoom());
		assertEquals(30, ((SeekBar) view(R.id.zoom_seekbar)).getProgress());

		zoomOut.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
		View zoomIn = view(R.id.zoom_in);
		zoomIn.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		zoomIn.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
		// A press and release with no hold lowers the level by one step, from 30 to 29.
		idle(1000);
		assertEquals(29, back.getZoom());
	}

	@Test
	public void setZoomHoldsLevelInRange() {
		// Built directly on camera 0: setZoom clamps to the range 0 to max-zoom, so 99 gives 30
		// and -3 gives 0.
		CameraController controller = new CameraController(activity, 0, FitMode.FitToParent, new GPUImage(activity));
		controller.setZoom(99);
		assertEquals(30, controller.getZoom());
		controller.setZoom(-3);
		assertEquals(0, controller.getZoom());
		// Released so camera 0 is not left open.
		controller.release();
	}

	@Test
	public void emptyPictureDataEndsInErrorAndPreviewStartsAgain() throws Exception {
		byte[] photo = DeviceCamera.jpeg;
		// Empty data takes the error path instead of saving a file.
		DeviceCamera.jpeg = new byte[0];
		DeviceCamera first = DeviceCamera.started;
		view(R.id.shot_layout).performClick();
		idle(0);

		assertNull(AppState.imagePath);
		assertNull(view(R.id.photo_preview));
		assertTrue(first.isReleased());
		// The failed shot releases the camera and a new one starts previewing.
		assertNotSame(first, DeviceCamera.started);
		assertTrue(DeviceCamera.started.isPreviewing());

		// the shutter answers again
		DeviceCamera.jpeg = photo;
		view(R.id.shot_layout).performClick();
		// No idle is needed, because takePicture calls back inline and the path is set during the
		// click.
		assertNotNull(AppState.imagePath);
	}
}
