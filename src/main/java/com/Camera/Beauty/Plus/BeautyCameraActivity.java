/*
 * Edits a single photo in a GPU preview and exports the result as a JPEG to save or share. The
 * image URI comes from the saved state, from a share or view intent, or from a "uri" extra.
 * Content that is not a readable local file is first copied on a ShareFileCopyTask thread;
 * otherwise an ImageLoadTask thread decodes it, with loadSourceBitmap available for that. The
 * preview runs one FaceBeautyGroup whose last stage is the colour filter picked in the strip, and
 * updateImage maps the integer slider levels to its float parameters. Rotation and flips go to the
 * view itself, and needsRender marks edits since the last export so that an unchanged output file
 * can be reused.
 */
package com.Camera.Beauty.Plus;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Camera.Beauty.Plus.camera.CameraFacing;
import com.Camera.Beauty.Plus.data.AppState;
import com.Camera.Beauty.Plus.data.PrefsHelper;
import com.Camera.Beauty.Plus.dialog.RateDialog;
import com.Camera.Beauty.Plus.c.FaceBeautyGroup;
import com.Camera.Beauty.Plus.filter.FilterFactory;
import com.Camera.Beauty.Plus.image.BitmapLoader;
import com.Camera.Beauty.Plus.image.ExifRotator;
import com.Camera.Beauty.Plus.ui.IndicatorDialog;
import com.Camera.Beauty.Plus.ui.MenuLayout;
import com.Camera.Beauty.Plus.ui.SeekBarPanel;
import com.Camera.util.BitmapLruCache;
import com.Camera.util.DensityUtil;
import com.Camera.util.ExportConstants;
import com.Camera.util.StatsTracker;
import com.Camera.util.StorageHelper;
import com.Camera.util.ToastHelper;
import com.Camera.util.UriPathResolver;
import com.Camera.util.analytics.Analytics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.Rotation;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class BeautyCameraActivity extends BaseActivity implements
	View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Source image, taken from the "FilePath" bundle entry or from handleIntent. Its path feeds
     * the EXIF rotation, and its encoded path prefixes the thumbnail cache keys, so it must be set
     * before a load or cacheThumbnail runs.
     */
    Uri imageUri = null;
    private RelativeLayout imageWrap;
    MenuLayout menuLayout;

    /**
     * hideSeekBarPanel puts these back when the slider panel is closed without confirming, which
     * throws away the panel's unconfirmed change.
     */
    int savedBrightness;
    int savedContrast;
    int savedSaturation;
    /**
     * Absolute path of the last JPEG written by saveImage(Bitmap). saveOrShare reuses it while
     * needsRender is false and the file still exists.
     */
    private String outputPath = null;
    private ImageView saveButton;
    private ImageView shareButton;
    private ImageView backButton;

    private int filterType;
    private ImageView compareButton;

    /**
     * Worker threads and sliders talk to the UI through this handler. In this class, 104 carries a
     * message string in obj, 105 carries a slider level in arg1, and 102 and 107 carry nothing.
     */
    final Handler handler = new ActivityHandler(this);
    SeekBarPanel seekBarPanel;
    TextView titleView;
    IndicatorDialog beautyIndicator;
    Bitmap sourceBitmap = null;
    /**
     * These are the switch labels for currentMode, which decides which level a slider value is
     * written to.
     */
    final int brightnessMode = 0;
    private final int smoothMode = 1;
    final int contrastMode = 2;
    final int saturationMode = 3;

    GPUImageView imageView;

    boolean comparing;
    ProgressDialog progressDialog;

    private FilterFactory filterFactory;
    int brightness;
    int contrast;
    int saturation;

    /**
     * Starts on smoothing, the slider that is built into the menu layout.
     */
    int currentMode = smoothMode;

    int smoothLevel;

    private ImageExportTask exportTask;

    private BitmapLruCache bitmapCache;
    private Bitmap thumbnail;
    /**
     * Set by filter changes, rotations, flips and finished slider drags. While it stays false and
     * outputPath exists, saveOrShare skips the export.
     */
    boolean needsRender = true;

    FaceBeautyGroup beautyFilter = null;

    boolean flipHorizontal;
    boolean flipVertical;

    private boolean useDefaultSmooth = true;
    /**
     * onCreate starts the first load itself, so onResume starts a load only after finishFirstLoad
     * has cleared this flag.
     */
    boolean firstResume = true;

    int rotation = 0;

    boolean rateDialogPending = false;

    /**
     * A value of -1 means the size is not known yet. createFilter and ensureBeautyFilter build
     * their filters from these sizes, and finishFirstLoad fills them in from the bitmap size when
     * no frame has set them.
     */
    int viewWidth = -1;

    int viewHeight = -1;

    /**
     * Cleared under the activity lock in onExportFinished.
     */
    boolean exporting = false;

    boolean paused = false;

    boolean busy = false;

    /**
     * Set by ImageLoadTask while it loads; loads and exports check it under the activity lock.
     */
    boolean loading = false;

    /**
     * True until the first load has been shown; later loads release the shown image first.
     */
    boolean fromEntry = true;

    /**
     * Cleared by saveImage() just before it starts the save.
     */
    boolean pendingSave = false;

    /**
     * Set while the shown image is released for a reload or an export; the filter strip ignores
     * taps meanwhile.
     */
    boolean filterLocked = false;

    /**
     * Size of the loaded preview bitmap; the export scales the blur by its own width against it.
     */
    int bitmapWidth;

    int bitmapHeight;

    /**
     * Fills the inherited banner placement fields with the IDs from ExportConstants.
     */
    @Override
    public final void prepareAds() {
	facebookPlacementId = ExportConstants.facebookBannerId;
	facebookBackupId = ExportConstants.facebookBackupId;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
	try {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.beauty);

	    // When the base class reports a failed setup, this returns before any view lookup or load.
	    if (setupFailed) {
		return;
	    }

	    boolean needLoad;

	    // A recreated activity takes the URI from the bundle and skips the intent, so an intent
	    // stream is not copied a second time.
	    if (savedInstanceState != null
		    && savedInstanceState.containsKey("FilePath")) {
		this.imageUri = savedInstanceState.getParcelable("FilePath");
		needLoad = true;
	    } else {
		needLoad = handleIntent();
	    }

	    this.progressDialog = new ProgressDialog(this);
	    this.progressDialog.setCancelable(false);
	    this.progressDialog.setIndeterminate(true);

	    // A false needLoad means a copy thread now owns the load. A load that is due but has no
	    // URI closes the screen.
	    if (needLoad
		    && (this.imageUri == null || "".equals(this.imageUri))) {

		Log.e("BeautyCameraActivity", "can not get file path!");
		finish();
		return;
	    }

	    this.filterFactory = new FilterFactory(
		    BeautyCameraActivity.this);

	    // The cache holds one group per 24 MB of the heap class, with a minimum of one. For
	    // example, a 64 MB class gives 2 groups, and a 16 MB class gives 0, which is raised to 1.
	    int groupLength = ((ActivityManager) this
		    .getSystemService(ACTIVITY_SERVICE)).getMemoryClass() / 24;
	    groupLength = groupLength <= 0 ? 1 : groupLength;
	    this.bitmapCache = new BitmapLruCache(groupLength);

	    // A level of 25 is neutral for all three: getBrightness returns 0, and getContrast and
	    // getSaturation return 1.0.
	    this.brightness = 25;
	    // The smooth level is read from the "Smooth" preference with a default of 5; saveOrShare
	    // writes it back.
	    this.smoothLevel = PrefsHelper.getInt(this, "Smooth",
		    this.useDefaultSmooth ? 5 : 0);
	    this.contrast = 25;
	    this.saturation = 25;

	    // Values from the saved bundle override the defaults above. Keys that are missing leave
	    // the defaults in place.
	    if (savedInstanceState != null) {
		if (savedInstanceState.containsKey("FilterType")) {
		    this.filterType = savedInstanceState.getInt("FilterType");
		}

		if (savedInstanceState.containsKey("Smooth")) {
		    this.smoothLevel = savedInstanceState.getInt("Smooth");
		}

		if (savedInstanceState.containsKey("Brightness")) {
		    this.brightness = savedInstanceState
			    .getInt("Brightness");
		}

		if (savedInstanceState.containsKey("Contrast")) {
		    this.contrast = savedInstanceState.getInt("Contrast");
		}

		if (savedInstanceState.containsKey("Saturation")) {
		    this.saturation = savedInstanceState
			    .getInt("Saturation");
		}

		if (savedInstanceState.containsKey("Rotate")) {
		    this.rotation = savedInstanceState.getInt("Rotate");
		}

		if (savedInstanceState.containsKey("FlipHorizontal")) {
		    this.flipHorizontal = savedInstanceState
			    .getBoolean("FlipHorizontal");
		}

		if (savedInstanceState.containsKey("FlipVertical")) {
		    this.flipVertical = savedInstanceState
			    .getBoolean("FlipVertical");
		}
	    }

	    // The views must be bound before the load starts, because loadSourceBitmap reads the
	    // imageWrap size.
	    initViews();

	    if (needLoad) {
		startImageLoad();
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	    finish();
	    System.gc();
	}
    }

    /**
     * All restoring happens in onCreate. This override does nothing, not even the default
     * view-state restore.
     */
    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
	// These keys must match the ones onCreate reads. The URI is stored too, so a recreated
	// activity reloads the same image.
	outState.putInt("FilterType", this.filterType);
	outState.putInt("Smooth", this.smoothLevel);
	outState.putInt("Brightness", this.brightness);
	outState.putInt("Contrast", this.contrast);
	outState.putInt("Saturation", this.saturation);
	outState.putInt("Rotate", this.rotation);
	outState.putBoolean("FlipHorizontal", this.flipHorizontal);
	outState.putBoolean("FlipVertical", this.flipVertical);
	outState.putParcelable("FilePath", this.imageUri);
	super.onSaveInstanceState(outState);
    }

    final void initViews() {
	// The null check makes repeated calls bind the listeners only once.
	if (this.imageWrap == null) {
	    this.imageWrap = findViewById(R.id.image_wrap);

	    this.imageView = findViewById(R.id.handle_image);
	    this.imageView.getGPUImage().setOnFrameRenderedListener(new PreviewReadyListener(this));

	    this.titleView = findViewById(R.id.title);

	    this.backButton = findViewById(R.id.back);
	    this.backButton.setOnClickListener(this);

	    this.saveButton = findViewById(R.id.save);
	    this.saveButton.setOnClickListener(this);

	    this.shareButton = findViewById(R.id.share);
	    this.shareButton.setOnClickListener(this);

	    this.compareButton = findViewById(R.id.compare);
	    this.compareButton.setOnTouchListener(new CompareTouchListener(this));

	    this.menuLayout = findViewById(R.id.menu);
	    this.menuLayout.setColorSetListener(new ColorSetListener(
		    this));
	    this.menuLayout.setListener(new MenuListener(this));
	    this.menuLayout.setRotationSetListener(new RotateOptionListener(
		    this));

	    // initSeekBar runs before this activity is registered on the smooth slider, so its
	    // setProgress call posts no message 105.
	    initSeekBar();
	    this.menuLayout.getSmoothSeekBar().setOnSeekBarChangeListener(this);

	    this.menuLayout.getFilterLayout().setCallback(
		    new BeautyPanelCallback(this));

	    this.seekBarPanel = findViewById(R.id.seekbar_panel);
	    this.seekBarPanel.setListener(new PanelResetListener(this));
	    this.seekBarPanel.setSeekBarChangeListener(this);
	    this.seekBarPanel.setValueFormatter(new ValueFormatter(this));
	}
    }

    /**
     * Closing the panel puts back the stored value for brightness, contrast or saturation and
     * renders again. In smooth mode nothing is restored.
     */
    protected final void hideSeekBarPanel() {
	this.menuLayout.setVisibility(View.VISIBLE);
	this.seekBarPanel.setVisibility(View.GONE);

	switch (this.currentMode) {
	case brightnessMode:
	    this.brightness = this.savedBrightness;
	    applySliderValue(this.brightness);
	    break;
	case contrastMode:
	    this.contrast = this.savedContrast;
	    applySliderValue(this.contrast);
	    break;
	case saturationMode:
	    this.saturation = this.savedSaturation;
	    applySliderValue(this.saturation);
	    break;
	}
    }

    protected final void selectFilter(final int type) {
	// Selecting the filter that is already active does nothing, so needsRender is not raised.
	if (this.filterType != type) {
	    this.needsRender = true;

	    // This is assigned before the filter is rebuilt because createFilter and
	    // ensureBeautyFilter read filterType.
	    this.filterType = type;

	    if (this.beautyFilter != null) {
		this.beautyFilter.replaceLastFilter(createFilter());
		this.imageView.setFilter(this.beautyFilter);
	    } else {
		ensureBeautyFilter();
	    }

	    updateImage();
	}
    }

    /**
     * The type is narrowed to a byte for the factory, and the view size is passed so the filter
     * can size itself.
     */
    final GPUImageFilter createFilter() {
	return this.filterFactory.createFilter((byte) this.filterType,
		this.viewWidth, this.viewHeight);
    }

    protected final void cacheThumbnail() {
	// Each thumbnail's cache key starts with the image's encoded path plus "_", which keeps one
	// image's previews apart from another's. The thumbnail comes from loadSourceBitmap.
	String str = this.imageUri.getEncodedPath() + "_";
	this.menuLayout.getFilterLayout().showThumbnails(this.filterType,
		this.thumbnail, this.bitmapCache, str);
    }

    /**
     * Returns false only after it has started a copy thread, which then owns the load. It returns
     * true otherwise, including when no URI was found or a stream failed to open, and in those
     * cases onCreate closes the screen.
     */
    private boolean handleIntent() {
	Intent intent = getIntent();

	if (intent != null) {
	    // A share intent uses EXTRA_STREAM as it is, with no path lookup and no copy.
	    if (Intent.ACTION_SEND.equals(intent.getAction())) {
		StatsTracker.track("Intent/Share");

		Analytics.sendEvent(this, "Intent",
			"Action", "Share");

		Bundle extras = intent.getExtras();

		if (extras != null
			&& extras.containsKey(Intent.EXTRA_STREAM)) {
		    this.imageUri = extras
			    .getParcelable(Intent.EXTRA_STREAM);
		}
	    } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
		StatsTracker.track("Intent/View");

		Analytics.sendEvent(this, "Intent",
			"Action", "View");

		Uri localUri = intent.getData();

		if (localUri != null
			&& (!localUri.getPath().trim().equals(""))) {

		    StatsTracker.track("View/path");

		    String path = UriPathResolver
			    .getPath(this, localUri);

		    // A path that resolves to an existing file is used as a file URI. Anything else is
		    // read through the content resolver and copied on a background thread.
		    if (path != null) {
			File file = new File(path);
			if (file.exists()) {
			    Analytics
			    .sendEvent(this, "Intent",
				    "View",
				    "LocalFile");

			    this.imageUri = Uri.fromFile(file);
			} else {
			    StatsTracker.track("View/stream");

			    Analytics
			    .sendEvent(this, "Intent",
				    "View",
				    "CloudFile");

			    try {
				InputStream localInputStream = getContentResolver()
					.openInputStream(localUri);

				Thread thread = new Thread(
					new ShareFileCopyTask(this,
						this,
						localInputStream));
				thread.start();
				return false;
			    } catch (FileNotFoundException localFileNotFoundException4) {
				localFileNotFoundException4.printStackTrace();
			    }
			}
		    } else {
			StatsTracker.track("View/stream");

			Analytics
			.sendEvent(this, "Intent", "View",
				"stream");

			try {
			    InputStream localInputStream = getContentResolver()
				    .openInputStream(localUri);

			    Thread thread = new Thread(
				    new ShareFileCopyTask(this,
					    this, localInputStream));
			    thread.start();
			    return false;
			} catch (FileNotFoundException localFileNotFoundException3) {
			    localFileNotFoundException3.printStackTrace();
			}
		    }
		}
	    } else {
		StatsTracker.track("Intent/Noraml");

		Analytics.sendEvent(this, "Intent",
			"Action", "Normal");

		// A launch from inside the app passes the photo as a "uri" extra and follows the same
		// path-or-stream choice as a view intent.
		Uri localUri = (Uri) 
			getIntent().getParcelableExtra("uri");

		if (localUri != null
			&& (!localUri.getPath().trim().equals(""))) {

		    String path = UriPathResolver
			    .getPath(this, localUri);

		    Log.e("Photo URI", localUri
			    .toString());

		    if (path != null) {

			Log.e("Photo URI path",
				path);

			File file = new File(path);
			if (file.exists()) {
			    StatsTracker.track("LocalFile");

			    this.imageUri = Uri.fromFile(file);
			} else {
			    StatsTracker.track("CloudFile");

			    try {
				InputStream localInputStream = getContentResolver()
					.openInputStream(localUri);

				Thread thread = new Thread(
					new ShareFileCopyTask(this,
						this,
						localInputStream));
				thread.start();

				return false;
			    } catch (FileNotFoundException localFileNotFoundException2) {
				localFileNotFoundException2.printStackTrace();
			    }
			}
		    } else {
			StatsTracker.track("CloudFile");

			try {
			    InputStream localInputStream = getContentResolver()
				    .openInputStream(localUri);

			    Thread thread = new Thread(
				    new ShareFileCopyTask(this,
					    this, localInputStream));
			    thread.start();
			    return false;
			} catch (FileNotFoundException localFileNotFoundException1) {
			    localFileNotFoundException1.printStackTrace();
			}
		    }
		}
	    }
	}

	return true;
    }


    final void ensureBeautyFilter() {
	// The group is built only once, at the current view size. For example, a 720 by 1280 view
	// gives 7200 / 320 = 22 after integer division, and sizes of -1 give 0.
	if (this.beautyFilter == null) {
	    final int scale = calculateScale(this.viewWidth,
		    this.viewHeight);
	    // This equals getBlurScale, which the export uses to scale the blur for its own width.
	    final float offsetFactor = 0.016F;

	    this.beautyFilter = new FaceBeautyGroup(scale,
		    offsetFactor, this.viewWidth, this.viewHeight);
	    this.beautyFilter.replaceLastFilter(createFilter());
	    this.imageView.setFilter(this.beautyFilter);
	}
    }

    @Override
    protected void onStart() {
	super.onStart();

	Analytics.sendView(this, "ImageBeautify");
    }

    @Override
    public void onResume() {
	super.onResume();
	StatsTracker.track("BCA/onResume");

	if (this.setupFailed) {
	    return;
	}

	// The GL view must resume and pause together with the activity.
	this.imageView.onResume();

	// Later resumes load again, because an export or a pause may have released the shown image.
	if (!this.firstResume) {
	    startImageLoad();
	}
    }

    @Override
    protected void onPause() {
	super.onPause();
	StatsTracker.track("BCA/onPause");

	if (this.setupFailed) {
	    return;
	}

	this.imageView.onPause();

	Log.d("main", "BeautyCameraActivity is paused");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	// Back first closes an open slider panel, then returns to the entry screen; the key is consumed
	// either way.
	if (keyCode == KeyEvent.KEYCODE_BACK) {
	    // Back closes an open slider panel first, which also undoes its unconfirmed value.
	    if ((this.seekBarPanel != null)
		    && (this.seekBarPanel.getVisibility() == View.VISIBLE)) {

		hideSeekBarPanel();

		return true;
	    }

	    returnToEntry();

	    return true;
	}

	return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.save:
	    StatsTracker.track("Save");

	    Analytics.sendEvent(this, "ImageBeautify",
		    "Save", "Click");

	    // Save and share take the same path; the flag only chooses what happens to the finished
	    // file.
	    saveOrShare(false);
	    break;
	case R.id.share:
	    StatsTracker.track("Share");

	    Analytics.sendEvent(this, "ImageBeautify",
		    "Share", "Click");

	    saveOrShare(true);
	    break;

	case R.id.back:
	    StatsTracker.track("BackHome");
	    returnToEntry();
	    break;

	default:
	    break;
	}
    }

    final void initSeekBar() {
	// The smooth slider runs from 0 to 10, matching the ranges in getSmoothIntensity and
	// getSmoothDistance.
	this.currentMode = smoothMode;
	this.menuLayout.getSmoothSeekBar().setProgress(
		this.smoothLevel);
	this.menuLayout.getSmoothSeekBar().setMax(10);
    }

    final void rotateRight() {
	// Turns clockwise in steps of 90, so 270 wraps around to 0.
	this.rotation = (this.rotation + 90) % 360;
	updateImage();
	this.needsRender = true;
    }

    final void rotateLeft() {
	// Adding 360 keeps the value non-negative, because Java's % keeps the sign of the dividend: 0
	// becomes (0 - 90 + 360) % 360 = 270.
	this.rotation = (this.rotation - 90 + 360) % 360;
	updateImage();
	this.needsRender = true;
    }

    // Flips as seen on screen, so the axis swaps when the image is turned sideways
    final void toggleHorizontalFlip() {
	if (this.rotation != 90 && this.rotation != 270) {
	    this.flipHorizontal = !this.flipHorizontal;
	} else {
	    this.flipVertical = !this.flipVertical;
	}
	updateImage();
	this.needsRender = true;
    }

    final void toggleVerticalFlip() {
	if (this.rotation != 90 && this.rotation != 270) {
	    this.flipVertical = !this.flipVertical;
	} else {
	    this.flipHorizontal = !this.flipHorizontal;
	}
	updateImage();
	this.needsRender = true;
    }

    /**
     * Shows the "before" image by setting every parameter to neutral and replacing the colour
     * stage with a plain pass-through filter. comparing stays true until updateImage or
     * showProcessed restores the edit.
     */
    final void showOriginal() {
	Analytics.sendEvent(this, "ImageBeautify",
		"Compare", "ShowBefore");

	ensureBeautyFilter();

	FaceBeautyGroup filter = this.beautyFilter;
	filter.setSmoothing(0.0F);
	filter.setBrightness(0.0F);
	filter.setWhitening(1.0F);
	filter.setSaturation(1.0F);
	filter.setSharpness(0.0F);
	filter.replaceLastFilter(new GPUImageFilter());

	this.imageView.setFilter(this.beautyFilter);
	this.imageView.requestRender();
	this.comparing = true;
    }

    final void showProcessed() {
	Analytics.sendEvent(this, "ImageBeautify",
		"Compare", "ShowAfter");

	// beautyFilter must already exist here; showOriginal builds it when needed. updateImage then
	// puts back the slider parameters and clears comparing.
	this.beautyFilter.replaceLastFilter(createFilter());
	this.imageView.setFilter(this.beautyFilter);
	updateImage();
	this.comparing = false;
    }

    static int calculateScale(int width, int height) {
	// Uses integer arithmetic. For example, min(1080, 1920) = 1080 gives 10800 / 320 = 33.
	return Math.min(width, height) * 10 / 320;
    }

    /**
     * Get brightness
     */
    public final float getBrightness() {
	// Level 0 gives -0.2, level 25 gives 0, and level 50 gives 0.2, so each step adds 0.008.
	return (this.brightness - 25) * 0.2F / 25.0F;
    }

    /**
     * get contrast
     */
    public final float getContrast() {
	// Level 0 gives 0.7, level 25 gives 1.0, and level 50 gives 1.3. applyAdjustments passes this
	// value to setWhitening.
	return 1.0F + (this.contrast - 25) * 0.3F / 25.0F;
    }

    /**
     * get saturation
     */
    public final float getSaturation() {
	// Below the midpoint the value falls linearly to 0 at level 0, which removes all colour. Above
	// it each step adds 0.02, so level 50 gives 1.5.
	if (this.saturation <= 25)
	    return this.saturation * 1.0F / 25.0F;
	return 1.0F + (this.saturation - 25) * 0.5F / 25.0F;
    }

    public final float getSmoothIntensity() {
	// The two branches meet at level 5, which gives 0.004. Level 2 gives 0.0016, and level 10
	// gives 0.004 + 5 × 0.012 / 5 = 0.016, so the upper half rises three times as fast.
	if (this.smoothLevel <= 5)
	    return this.smoothLevel * 0.008F / 10.0F;
	return 0.004F + (this.smoothLevel - 5) * 0.012F / 5.0F;
    }

    /**
     * Level 0 switches sharpness off. Level 1 gives 0.24, level 5 gives 0.4 from both branches and
     * level 10 gives 0.5. The value goes to setSharpness, not to a smoothing setter.
     */
    public final float getSmoothDistance() {
	if (this.smoothLevel == 0) {
	    return 0.0F;
	}
	if (this.smoothLevel <= 5) {
	    return 0.2F + (this.smoothLevel * 0.2F / 5.0F);
	}
	return 0.4F + (this.smoothLevel - 5) * 0.1F / 5.0F;
    }

    private void applyAdjustments() {
	ensureBeautyFilter();

	Log.e("BC", "Brightness:"
		+ getBrightness() + " Contrast:"
		+ getContrast() + " Smooth:"
		+ getSmoothIntensity() + " Saturation"
		+ getSaturation());

	// If the group still does not exist, no parameters are set and message 102 is posted instead.
	if (this.beautyFilter == null) {
	    this.handler.sendEmptyMessage(102);
	} else {
	    this.beautyFilter.setSharpness(getSmoothDistance());
	    this.beautyFilter.setSmoothing(getSmoothIntensity());
	    this.beautyFilter.setBrightness(getBrightness());
	    this.beautyFilter.setWhitening(getContrast());
	    this.beautyFilter.setSaturation(getSaturation());
	}
    }

    private void saveOrShare(final boolean isShare) {
	// The current smooth level is stored as the default for the next image.
	PrefsHelper.putInt(this, "Smooth",
		this.smoothLevel);

	// After a compare press the slider parameters are set again and a render is requested before
	// exporting. The colour stage is left as it is.
	if (this.comparing) {
	    applyAdjustments();
	    this.imageView.requestRender();
	}

	// An edit, a missing output or a deleted file forces a new export. Otherwise the last JPEG is
	// shared again, or message 104 reports it as saved.
	if (needsRender || this.outputPath == null
		|| (!new File(this.outputPath).exists())) {

	    this.needsRender = true;
	} else {
	    Uri uri = Uri.parse("file://" + this.outputPath);

	    if (isShare) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_SUBJECT,
			getString(R.string.app_name));
		intent.putExtra(Intent.EXTRA_TEXT,
			getString(R.string.share_pic_msg));
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		intent.setType("image/jpeg");

		// If no chooser can start, the failure is ignored and nothing is shared.
		try {
		    startActivity(Intent.createChooser(
			    intent,
			    getString(R.string.share_title)));
		} catch (Exception e) {
		}
	    } else {
		Message msg = Message.obtain();
		msg.what = 104;
		msg.obj = getResources().getString(
			R.string.saved_text);

		this.handler.sendMessage(msg);
	    }
	}

	// The task is kept in a field so that onDestroy can cancel it, and it runs on its own thread
	// with the share flag it was given.
	if (this.needsRender) {
	    this.exportTask = new ImageExportTask(this,
		    isShare);

	    ImageExportTask exportTask = this.exportTask;

	    StatsTracker.track("ExportImage/Pre");

	    new Thread(new ExportRunnable(exportTask)).start();
	}
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int process, boolean isUserChanged) {
	// Only the most recent value stays queued, because any 105 still pending is removed before the
	// new one is posted.
	if ((this.currentMode == brightnessMode)
		|| (this.currentMode == contrastMode)
		|| (this.currentMode == smoothMode)
		|| (this.currentMode == saturationMode)) {
	    Message message = Message.obtain();
	    message.arg1 = process;
	    message.what = 105;

	    this.handler.removeMessages(105);
	    this.handler.sendMessage(message);
	}
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
	Message msg = Message.obtain();
	msg.arg1 = seekBar.getProgress();
	msg.what = 105;

	this.handler.removeMessages(105);
	this.handler.sendMessage(msg);

	// needsRender is set only when a drag ends, not on each progress step.
	this.needsRender = true;
    }

    final void returnToEntry() {
	// The flag is set before EntryActivity starts, and this screen finishes straight after.
	AppState.resumePending = true;

	startActivity(new Intent(this, EntryActivity.class));
	finish();
    }

    final Bitmap loadSourceBitmap() {
	Bitmap bitmap = null;

	StatsTracker.track("LoadOrigin");

	System.gc();

	Log.d("main", "width * height = "
		+ DensityUtil.getScreenWidth(this) + " * "
		+ DensityUtil.getScreenHeight(this));

	// Decoding starts at 720 and drops to the next size only after an OutOfMemoryError.
	int[] lengths = new int[]{720, 640, 480, 320};

	// Falls back to a smaller size each time decoding runs out of memory
	for (int minLength : lengths) {
	    Bitmap bitmapInner = null;
	    Bitmap bitmapRotated = null;
	    Bitmap bitmapFlip = null;

	    try {

		bitmapInner = BitmapLoader.loadBitmap(this,
			this.imageUri, minLength, false);

		// If the loader returns null, the method returns null at once without trying a smaller
		// size.
		if (bitmapInner == null) {
		    return bitmap;
		}

		bitmapRotated = ExifRotator.rotate(bitmapInner, this.imageUri.getPath());
		// Cleared so that the error paths recycle only bitmapRotated from here on.
		bitmapInner = null;
		if (AppState.cameraFacing == CameraFacing.FRONT_CAMERA) {
		    bitmapFlip = BitmapLoader.mirrorBitmap(bitmapRotated);

		    // The rotated bitmap is recycled only when mirroring returned a different bitmap.
		    // Nulling bitmapFlip keeps the finally block away from the bitmap now in use.
		    if (bitmapFlip != null
			    && bitmapFlip != bitmapRotated) {

			bitmapRotated.recycle();
			bitmapRotated = bitmapFlip;
			bitmapFlip = null;
		    }
		}

		Log.d("main", "min lenght = " 
			+ minLength + ", width * height = "
			+ bitmapRotated.getWidth() + " * "
			+ bitmapRotated.getHeight());

		// The thumbnail covers an 82 by 53 dp tile. At density 2 and 720 by 1280, max(164 / 720,
		// 106 / 1280) = 0.228 gives about 164 by 292.
		float scale = Math.max(DensityUtil.dipToPx(this, 82.0F)
			/ (float) bitmapRotated.getWidth(),
			DensityUtil.dipToPx(this, 53.0F)
			/ (float) bitmapRotated.getHeight());
		this.thumbnail = BitmapLoader.scale(
			bitmapRotated, scale);

		if (bitmapRotated != null && (!bitmapRotated.isRecycled())) {
		    StatsTracker.track("displayScale");

		    int maxWidth = DensityUtil
			    .getScreenWidth(BeautyCameraActivity.this);

		    // Until the wrap has been laid out, the screen size minus 223 dp stands in for the
		    // display area.
		    int maxHeight = DensityUtil
			    .getScreenHeight(BeautyCameraActivity.this)
			    - DensityUtil.dipToPx(
				    BeautyCameraActivity.this,
				    223.0F);

		    if (this.imageWrap.getWidth() != 0) {
			maxWidth = this.imageWrap.getWidth();
		    }

		    if (this.imageWrap.getHeight() != 0) {
			maxHeight = this.imageWrap.getHeight();
		    }

		    // Fits the image inside the area. For example, 1080 by 1920 into 1080 by 1500 uses
		    // min(1.0, 0.78125), which gives about 844 by 1500.
		    Bitmap bitmapScaled = BitmapLoader.scale(
			    bitmapRotated,
			    Math.min(
				    1.0F * maxWidth
				    / bitmapRotated
				    .getWidth(),
				    1.0F * maxHeight
				    / bitmapRotated
				    .getHeight()));

		    if (bitmapScaled != null) {
			BitmapLoader.recycle(bitmapRotated);
			bitmap = bitmapScaled;
		    } else {
			bitmap = bitmapRotated;
		    }
		} else {
		    bitmap = null;
		}

		return bitmap;
	    } catch (OutOfMemoryError localOutOfMemoryError) {
		localOutOfMemoryError.printStackTrace();

		BitmapLoader.recycle(bitmapInner);

		BitmapLoader.recycle(bitmapRotated);
	    } catch (Exception localException) {
		localException.printStackTrace();

		BitmapLoader.recycle(bitmapInner);

		BitmapLoader.recycle(bitmapRotated);

		return bitmap;
	    } finally {
		BitmapLoader.recycle(bitmapFlip);

		System.gc();
	    }

	}

	return bitmap;
    }

    final void startImageLoad() {
	System.gc();

	// Each call starts a new loader thread, and ImageLoadTask itself checks whether a load is
	// already running.
	new Thread(new ImageLoadTask(this)).start();
    }

    /**
     * Closes the progress dialog, shows the given message and returns to the entry screen.
     */
    final void finishActivityForImageError(int messageId) {
	if ((this.progressDialog != null)
		&& (this.progressDialog.isShowing())) {
	    try {
		this.progressDialog.dismiss();
	    } catch (Throwable localThrowable) {
	    }
	}

	ToastHelper.show(this, getString(messageId));
	returnToEntry();
	System.gc();
    }

    /**
     * The first load has finished: the filter strip gets its thumbnails, the beauty indicator
     * applies the stored smooth level, and the rating prompt counts this visit.
     */
    final void finishFirstLoad() {
	this.fromEntry = false;
	this.firstResume = false;
	// No frame has been drawn at the view's size yet (PreviewReadyListener): the fitted image's
	// size stands for it.
	if (this.viewWidth <= 0) {
	    this.viewWidth = this.bitmapWidth;
	    this.viewHeight = this.bitmapHeight;
	}

	cacheThumbnail();
	showBeautyIndicator();
	showRateDialogIfNeeded();
    }

    /**
     * Once the result shows, a banner is requested again through the ad networks.
     */
    final void outputResultADShow() {
	// Requests ad loading through the inherited loadAdByType.
	loadAdByType();
    }

    /**
     * A later load (after an export or a resume) shows the image again with the current settings.
     */
    final void showLoadedImage() {
	this.filterLocked = false;
	updateImage();
    }

    final void prepareRecycle() {
	this.filterLocked = true;
    }

    /**
     * Clears the queued-save flag before the save runs, so the same request is not handled twice.
     */
    final void saveImage() {
	this.pendingSave = false;
	saveOrShare(false);
    }

    /**
     * The export is over and released the shown image, so it is loaded again. The flag is cleared
     * here because the export thread clears it only after handing over its result.
     */
    final void onExportFinished() {
	synchronized (this) {
	    this.exporting = false;
	}
	startImageLoad();
    }

    /**
     * The stream copy has put the image in imageUri; it is loaded now. The copy thread may end
     * before onCreate has bound the views, so both run on the UI thread, after onCreate.
     */
    final void showResult() {
	// Hands the load to the UI thread with a posted call instead of starting it from the copy
	// thread.
	runOnUiThread(() -> startImageLoad());
    }

    final void refreshView() {
	// Worker threads can call this, because the render request is posted to the UI thread.
	runOnUiThread(() -> this.imageView.requestRender());
    }

    /**
     * The blur distance the preview's filter is built with in ensureBeautyFilter.
     */
    final float getBlurScale() {
	return 0.016F;
    }

    final void dismissProgress() {
	if ((this.progressDialog != null)
		&& (this.progressDialog.isShowing())) {
	    try {
		this.progressDialog.dismiss();
	    } catch (Throwable localThrowable) {
	    }
	}
    }

    final void updateImage() {
	applyAdjustments();
	// The rotate methods keep the angle at 0, 90, 180 or 270, which is the range Rotation.fromInt
	// takes.
	this.imageView.setRotation(Rotation
		.fromInt(this.rotation), this.flipHorizontal,
		this.flipVertical);
	this.imageView.requestRender();
	this.comparing = false;
    }

    final void showProgress(String message) {
	this.progressDialog.setMessage(message);

	// Nothing is shown while the activity is finishing, and any failure to show is only logged.
	if (!this.progressDialog.isShowing() && !isFinishing()) {
	    try {
		this.progressDialog.show();
	    } catch (Throwable localThrowable) {
		localThrowable.printStackTrace();
	    }
	}
    }

    final void showBeautyIndicator() {
	// The indicator appears only once. After one second it posts the stored smooth level as a 105
	// message, and a different frame listener replaces the PreviewReadyListener set in initViews.
	if (this.beautyIndicator == null) {
	    try {
		StatsTracker.track("showBeautyIndicator");

		this.beautyIndicator = new IndicatorDialog(this);
		this.beautyIndicator.show();

		Message message = Message.obtain();
		message.arg1 = this.smoothLevel;
		message.what = 105;
		this.handler.sendMessageDelayed(message, 1000L);

		this.imageView.getGPUImage().setOnFrameRenderedListener(new IndicatorRenderListener(this));
	    } catch (Throwable localThrowable) {
	    }
	}
    }

    final void dismissIndicator() {
	// The field is cleared only after a successful dismiss, so a failed dismiss leaves it set and
	// blocks a second indicator.
	if ((this.beautyIndicator != null) 
		&& (this.beautyIndicator.isShowing())) {
	    try {
		this.beautyIndicator.dismiss();
		this.beautyIndicator = null;
	    } catch (Throwable localThrowable) {
	    }
	}
    }

    /**
     * Returns the file URI of the written JPEG, or null when storage is missing or writing fails.
     * The source bitmap is recycled in every case.
     */
    final Uri saveImage(final Bitmap source) {
	Uri uri = null;
	FileOutputStream fos = null;

	try {
	    if (StorageHelper.isAvailable()) {

		File rootPath = StorageHelper.getOutputDir(this);
		// The file is named after the current time in milliseconds, so each export gets its own
		// file.
		String str = new Date().getTime() + ".jpg";

		File printFile = new File(rootPath, str);
		if (!printFile.exists()) {
		    printFile.createNewFile();
		}

		Log.d("ExportImage", "write to file");
		fos = new FileOutputStream(printFile);

		source.compress(Bitmap.CompressFormat.JPEG, 95, fos);
		fos.flush();
		fos.close();
		fos = null;

		BitmapLoader.recycle(source);
		Log.d("ExportImage",
			"write to file succeed");
		// Recorded for saveOrShare, which reuses this file while nothing has changed.
		this.outputPath = printFile.getAbsolutePath();

		Uri fileUri = Uri.fromFile(printFile);

		// A media scanner broadcast makes the new file appear in galleries.
		sendBroadcast(new Intent(
			"android.intent.action.MEDIA_SCANNER_SCAN_FILE", fileUri));

		this.handler.sendEmptyMessage(107);

		Message localMessage = Message.obtain();
		localMessage.what = 104;
		localMessage.obj = getResources().getString(
			R.string.saved_text);
		this.handler.sendMessage(localMessage);
		uri = Uri.fromFile(printFile);
	    } else {
		Message msg = Message.obtain();
		msg.what = 104;
		msg.obj = getResources().getString(
			R.string.insert_sdcard_text);

		this.handler.sendMessage(msg);
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	} finally {
	    if (fos != null) {
		try {
		    fos.close();
		} catch (IOException err) {
		    err.printStackTrace();
		}
	    }

	    BitmapLoader.recycle(source);
	}

	return uri;
    }

    final void applySliderValue(int value) {
	// Writes the value to whichever setting the current mode selects and then renders again;
	// hideSeekBarPanel also uses it to put back saved values.
	switch (this.currentMode) {
	case smoothMode:
	    Log.d("main", "smooth");
	    this.smoothLevel = value;
	    break;
	case saturationMode:
	    this.saturation = value;
	    break;
	case brightnessMode:
	    Log.d("main", "bright");
	    this.brightness = value;
	    break;
	case contrastMode:
	    Log.d("main", "tonal");
	    this.contrast = value;
	}

	updateImage();
    }

    // Shows the rating dialog on the second visit only
    final void showRateDialogIfNeeded() {
	// The count is stored only while it is 1 or 2. Every later visit computes 3, stores nothing
	// and shows nothing.
	this.rateDialogPending = false;

	SharedPreferences sharedPreferences = getSharedPreferences(
		getPackageName(), 0);
	int accessCount = sharedPreferences.getInt("ACCESS_COUNT", 0) + 1;

	if (accessCount <= 2) {
	    SharedPreferences.Editor editor = sharedPreferences.edit();
	    editor.putInt("ACCESS_COUNT", accessCount);
	    editor.commit();

	    if (accessCount == 2) {
		RateDialog rateDialog = new RateDialog(this);
		rateDialog.setTitle(getString(R.string.rate_title));
		rateDialog.show();
	    }
	}
    }

    @Override
    public void onDestroy() {
	StatsTracker.track("BCA/destroy");
	Log.e("BCA", "destroy");

	// The export is cancelled and the dialogs closed before the bitmap is released and the URI
	// cleared.
	if (this.exportTask != null) {
	    this.exportTask.cancel();
	}

	dismissIndicator();
	dismissProgress();

	BitmapLoader.recycle(this.sourceBitmap);
	this.sourceBitmap = null;
	this.imageUri = null;
	System.gc();

	super.onDestroy();
    }
}
