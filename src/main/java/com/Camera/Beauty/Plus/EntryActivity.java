/*
 * Home screen that sends the user to the camera, the gallery, settings or the most recently saved
 * photo, then hands the chosen image Uri to BeautyCameraActivity and finishes. The chosen source
 * is stored in AppState.pendingAction so onResume can reopen it when resumePending is set. Back
 * presses first try a once-a-day exit promotion dialog, then fall back to a two-press exit that
 * finishes AdActivity and kills the process. Bitmaps for the background and the round recent
 * thumbnail are held in fields and recycled in onDestroy.
 */
package com.Camera.Beauty.Plus;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.Camera.Beauty.Plus.camera.CameraActivity;
import com.Camera.Beauty.Plus.camera.CameraFacing;
import com.Camera.Beauty.Plus.camera.CameraSupport;
import com.Camera.Beauty.Plus.data.AppState;
import com.Camera.Beauty.Plus.data.PendingAction;
import com.Camera.Beauty.Plus.image.BitmapLoader;
import com.Camera.Beauty.Plus.image.ExifRotator;
import com.Camera.util.DensityUtil;
import com.Camera.util.ExportConstants;
import com.Camera.util.PermissionDialog;
import com.Camera.util.StatsTracker;
import com.Camera.util.StorageHelper;
import com.Camera.util.UriPathResolver;
import com.Camera.util.analytics.Analytics;
import com.Camera.recommend.RecommendStorage;
import com.cc.promote.ExitDialog;

import java.io.File;

public class EntryActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout recentButton;
	ImageView recentImage;
	ImageView cameraImage;
	ImageView albumImage;

	private ImageView magicBeautyImage;
	private Bitmap backgroundBitmap;
	private Bitmap recentBitmap;

	/**
	 * Back-press state for dispatchKeyEvent, counting presses that arrive within 2000 ms of the
	 * previous one.
	 */
	private int backPressCount;
	private long previousBackTime;
	private long lastBackTime;
	ExitDialog exitDialog;
	/**
	 * Request codes that onActivityResult matches to tell a camera capture from a gallery pick.
	 */
	private final int cameraRequestCode = 1;
	private final int galleryRequestCode = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			this.setContentView(R.layout.main);
			// After a failed layout inflation none of the views below exist, so setup ends here.
			if (setupFailed) {
				return;
			}
			this.loadAdByType();
			final SharedPreferences settings = this.getSharedPreferences(this.getPackageName(), 0);
			SharedPreferences.Editor editor = settings.edit();
			// Both keys go to the same package-named preferences file and are reset to 2 on every
			// create.
			editor.putInt("SAVE_FORMAT", 2);
			editor.commit();
			SharedPreferences.Editor editorShare = this.getSharedPreferences(this.getPackageName(), 0).edit();
			editorShare.putInt("SHARE_FORMAT", 2);
			editorShare.commit();

			RelativeLayout cameraButton = findViewById(R.id.camera_button);
			cameraImage = findViewById(R.id.camera_img);

			RelativeLayout loadButton = findViewById(R.id.load_button);
			albumImage = findViewById(R.id.album_img);

			ImageView settingButton = findViewById(R.id.set_button);
			recentButton = findViewById(R.id.recent_button);
			recentImage = findViewById(R.id.recent_img);

			cameraButton.setOnClickListener(this);
			cameraButton.setOnTouchListener(new EntryBackgroundTouchListener(this));
			loadButton.setOnClickListener(this);
			loadButton.setOnTouchListener(new EntryButtonTouchListener(this));
			settingButton.setOnClickListener(this);
			recentButton.setOnClickListener(this);

			magicBeautyImage = findViewById(R.id.magic_beaute);
			// The background is decoded near screen width to limit memory, and it may be null if
			// decoding fails.
			int decodeSize = DensityUtil.getScreenWidth(this);
			backgroundBitmap = decodeScaledBackground(decodeSize);
			magicBeautyImage.setImageBitmap(backgroundBitmap);

			String recentPath = UriPathResolver.getRecentPath(this);
			if (recentPath != null && !recentPath.isEmpty()) {
				File recentFile = new File(recentPath);
				// A stored path whose file is gone shows the gray placeholder and disables the
				// image. Returning skips nothing, because this is the last setup step.
				if (!recentFile.exists()) {
					recentImage.setBackgroundResource(R.drawable.gray_oval);
					recentImage.setImageDrawable(null);
					recentImage.setEnabled(false);
					return;
				}
				final Uri outputUri = Uri.fromFile(recentFile);
				// The photo is loaded at a size based on 84 dp and turned upright from its EXIF
				// data before cropping.
				Bitmap bmp = BitmapLoader.loadBitmap(this, outputUri, DensityUtil.dipToPx(this, 84.0F), true);
				if (bmp != null) {
					bmp = ExifRotator.rotate(bmp, outputUri.getPath());
					final int strokeColorInt = getResources().getColor(R.color.seekbar_bg_selected);
					int bitmapWidth = bmp.getWidth();
					int bitmapHeight = bmp.getHeight();
					// For the circle crop, the square side is the shorter edge and the longer edge
					// is offset by half the excess. For a 120x90 bitmap the side is 90, left is
					// -(120-90)/2 = -15 and top is 0.
					int cumstomSize = (bitmapWidth > bitmapHeight ? bitmapHeight : bitmapWidth);
					Log.e("BitmapUtil", "circleBitmap:(" + bitmapWidth + "," + bitmapHeight + ")");
					final Bitmap targetBitmap = Bitmap.createBitmap(cumstomSize, cumstomSize, Bitmap.Config.ARGB_8888);
					final Canvas canvas = new Canvas(targetBitmap);
					final Paint paint = new Paint();
					paint.setColor(strokeColorInt);
					paint.setAntiAlias(true);
					canvas.drawCircle(cumstomSize / 2, cumstomSize / 2, cumstomSize / 2, paint);
					// SRC_IN keeps the photo pixels only where the circle was drawn, so the stroke
					// colour itself does not remain.
					paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
					final int left = (cumstomSize == bitmapWidth) ? 0 : -(bitmapWidth - bitmapHeight) / 2;
					final int top = (cumstomSize == bitmapHeight) ? 0 : -(bitmapHeight - bitmapWidth) / 2;
					canvas.drawBitmap(bmp, left, top, paint);
					recentBitmap = targetBitmap;
					// Only the source is recycled; the cropped copy stays in recentBitmap until
					// onDestroy.
					BitmapLoader.recycle(bmp);
					recentImage.setImageBitmap(recentBitmap);
					recentButton.setEnabled(true);
					recentButton.setOnTouchListener(new EntryAlphaTouchListener(this));
				} else {
					recentImage.setBackgroundResource(R.drawable.gray_oval);
					recentImage.setImageDrawable(null);
					recentImage.setEnabled(false);
				}
			} else {
				recentImage.setBackgroundResource(R.drawable.gray_oval);
				recentImage.setImageDrawable(null);
				recentImage.setEnabled(false);
			}
		} catch (Exception e) {
			// Any failure during setup closes the screen rather than leaving it half built.
			e.printStackTrace();
			this.finish();
			System.gc();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		Analytics.startTracking(this, "Home");
		Analytics.trackScreen(this, "Home");
	}

	@Override
	public void onResume() {
		super.onResume();
		if (setupFailed) {
			return;
		}
		// resumePending is set outside this class. When it is true, the last chosen action is
		// reopened once and the flag is cleared.
		if (AppState.resumePending) {
			if (AppState.pendingAction == PendingAction.CAMERA) {
				this.openCamera();
			} else if (AppState.pendingAction == PendingAction.GALLERY) {
				this.openGallery();
			}
			AppState.resumePending = false;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (setupFailed) {
			return;
		}
		try {
			if (exitDialog != null) {
				exitDialog.dismiss();
			}
		} catch (Throwable e) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BitmapLoader.recycle(backgroundBitmap);
		// Fields are nulled after recycling so later code cannot reach a recycled bitmap.
		backgroundBitmap = null;
		BitmapLoader.recycle(recentBitmap);
		recentBitmap = null;
	}

	private Bitmap decodeScaledBackground(final int w) {
		if (w <= 0)
			return null;
		int options = 1;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The first pass reads only the bounds, and inScaled false keeps density scaling out of
		// outWidth.
		opts.inJustDecodeBounds = true;
		opts.inScaled = false;
		BitmapFactory.decodeResource(getResources(), R.drawable.bg, opts);
		if (opts.outWidth == -1 || opts.outHeight == -1)
			return null;
		// The sample size is the integer ratio of image width to target width: 1440 over 720 gives
		// 2. An image narrower than the target gives 0, which is raised to 1.
		options = (int) (1.0F * opts.outWidth / w);
		if (options <= 0)
			options = 1;
		opts.inSampleSize = options;

		opts.inJustDecodeBounds = false;
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap bmp = null;
		Bitmap testBitmap = null;
		try {
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.bg, opts);
			// Test allocation to make sure enough memory is left after decoding
			int decodeSize = DensityUtil.dipToPx(this, 100.0F);
			testBitmap = Bitmap.createBitmap(decodeSize, decodeSize, Bitmap.Config.ARGB_8888);
		} catch (java.lang.OutOfMemoryError e) {
			BitmapLoader.recycle(bmp);
			e.printStackTrace();
			bmp = null;
		} catch (java.lang.Exception e) {
			BitmapLoader.recycle(bmp);
			e.printStackTrace();
			bmp = null;
		} finally {
			// The probe bitmap is released whether or not the decode succeeded.
			BitmapLoader.recycle(testBitmap);
		}
		if (bmp == null) {
			try {
				// The retry uses a coarser sample. nextSampleSize(2) is 2, which is not above 2,
				// so it doubles to 4; nextSampleSize(3) is 4 and stays 4. A failure here returns
				// null.
				int inSampleSize = nextSampleSize(options);
				if (inSampleSize <= options) { // can't scale up
					inSampleSize *= 2;
				}
				opts.inSampleSize = inSampleSize;
				bmp = BitmapFactory.decodeResource(getResources(), R.drawable.bg, opts);
			} catch (java.lang.OutOfMemoryError e) {
				e.printStackTrace();
			} catch (java.lang.Exception e) {
				e.printStackTrace();
			}
		}
		return bmp;
	}

	// Rounds up to a power of two up to 8, otherwise to a multiple of 8.
	private static int nextSampleSize(int inSampleSize) {
		// For 5 the loop goes 1, 2, 4, 8 and returns 8; for 10 the result is (10+7)/8*8 = 16.
		if (inSampleSize <= 8) {
			int roundedSize = 1;
			while (roundedSize < inSampleSize) {
				roundedSize <<= 1;
			}
			return roundedSize;
		} else {
			return (inSampleSize + 7) / 8 * 8;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.set_button:
			StatsTracker.track("Setting");
			Analytics.sendEvent(this, "Button", "Setting", "");
			// Settings replaces this screen, and SettingActivity is also where
			// LanguageSettingActivity returns.
			startActivity(new Intent(this, SettingActivity.class));
			this.finish();
			break;
		case R.id.camera_button:
			StatsTracker.track("Camera");
			Analytics.sendEvent(this, "Button", "Camera", "");
			this.openCamera();
			break;
		case R.id.load_button:
			StatsTracker.track("Library");
			Analytics.sendEvent(this, "Button", "Library", "");
			this.openGallery();
			break;
		case R.id.recent_button:
			StatsTracker.track("Recent");
			Analytics.sendEvent(this, "Button", "Recent", "");
			// The stored path is checked again at click time; if the file has gone, the click does
			// nothing.
			String path = UriPathResolver.getRecentPath(this);
			if (path != null && !path.isEmpty()) {
				File recentFile = new File(path);
				if (recentFile.exists()) {
					Uri uri = Uri.fromFile(recentFile);
					// NONE records that no camera or gallery action is pending for this route.
					AppState.pendingAction = PendingAction.NONE;
					AppState.cameraFacing = CameraFacing.UNKNOWN;
					Intent intent = new Intent(EntryActivity.this, BeautyCameraActivity.class);
					intent.putExtra("uri", uri);
					startActivity(intent);
					this.finish();
				}
			}
			break;
		}
	}

	private void openGallery() {
		try {
			AppState.pendingAction = PendingAction.GALLERY;
			AppState.cameraFacing = CameraFacing.UNKNOWN;
			Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
			pickIntent.setType("image/*");
			pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
			// A chooser over apps that return an openable image; the result comes back with
			// galleryRequestCode.
			this.startActivityForResult(Intent.createChooser(pickIntent, null), galleryRequestCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void openCamera() {
		// Without available storage, only the permission dialog is shown and no action is
		// recorded.
		if (StorageHelper.isAvailable()) {
			AppState.pendingAction = PendingAction.CAMERA;
			AppState.cameraFacing = CameraFacing.UNKNOWN;
			// The in-app camera replaces this screen. Otherwise the system capture app writes
			// camera.jpg at the storage root, which onActivityResult reads back under the same
			// name.
			if (CameraSupport.isSupported()) {
				startActivity(new Intent(this, CameraActivity.class));
				this.finish();
			} else {
				try {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "camera.jpg")));
					intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
					startActivityForResult(intent, cameraRequestCode);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			PermissionDialog.show(this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results and unknown request codes leave this screen open and unchanged.
		if (resultCode == RESULT_OK) {
			Uri uri = null;
			final File photo;
			if (requestCode == cameraRequestCode) { // picture from camera
				photo = new File(Environment.getExternalStorageDirectory(), "camera.jpg");
				uri = Uri.fromFile(photo);
				// Asks the media scanner to index the new photo so it appears in galleries.
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
			} else if (requestCode == galleryRequestCode) { // picture from gallery
				// A gallery result without data shows an error toast and keeps this screen.
				if (data == null) {
					Toast.makeText(this, getString(R.string.error_text), Toast.LENGTH_LONG).show();
					return;
				}
				uri = data.getData();
			}
			if (uri != null) {
				Intent intent = new Intent(EntryActivity.this, BeautyCameraActivity.class);
				intent.putExtra("uri", uri);
				startActivity(intent);
				this.finish();
			}
		}
	}

	private void showExitToast() {
		Toast.makeText(this, R.string.exit_toast_text, Toast.LENGTH_SHORT).show();
	}

	final void exitApp() {
		// AdActivity keeps a static instance, so it is finished and the field cleared before the
		// process is killed.
		if (AdActivity.instance != null) {
			AdActivity.instance.finish();
			AdActivity.instance = null;
		}

		finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Called when the exit promotion ends (closed or an app tapped). This code registers no app
	 * broadcast receiver, so there is nothing to unregister.
	 */
	final void unregisterAppBroadcast() {
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key-down of back is handled and consumed; every other key goes to the default
		// dispatch.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				boolean result = this.showExitAd();
				if (!result) {
					previousBackTime = lastBackTime;
					lastBackTime = System.currentTimeMillis();
					// On the first press lastBackTime starts at 0, so the gap is large, the count
					// becomes 1 and the toast shows. A second press within 2000 ms makes the count
					// 2 and exits; a slower press restarts the count at 1.
					if (lastBackTime - previousBackTime < 2000) { // 2 seconds
						backPressCount++;
						if (backPressCount == 1) {
							showExitToast();
						} else if (backPressCount == 2) {
							exitApp();
						}
					} else {
						backPressCount = 1;
						showExitToast();
					}
				}
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	private boolean showExitAd() {
		boolean result = false;
		SharedPreferences prefs = RecommendStorage.getPreferences(this);
		long last = prefs.getLong("last_exit_show_ad_time", 0L);
		// 86400000 ms is 24 hours, so the dialog is offered at most once a day, counted from the
		// last time it was shown.
		if (System.currentTimeMillis() > last + 86400000L) {
			try {
				exitDialog = new ExitDialog(EntryActivity.this, RecommendStorage.getExitPromoteData(this), new PromoteCallback(this));
				boolean initialized = exitDialog.init();
				// The dialog shows and the time is stored only when init() returns true; otherwise
				// back falls through to the double-press logic.
				if (initialized) {
					Analytics.sendEvent(this, "ExitPromote", "Exit", "");
					exitDialog.show(getSupportFragmentManager(), "ExitDialog");
					prefs.edit().putLong("last_exit_show_ad_time", System.currentTimeMillis()).commit();
					result = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	public void prepareAds() {
		// The home screen uses its own Facebook placement and backup ids, set before loadAdByType
		// picks a network.
		this.facebookPlacementId = ExportConstants.entryFacebookBannerId;
		this.facebookBackupId = ExportConstants.entryFacebookBackupId;
	}
}
