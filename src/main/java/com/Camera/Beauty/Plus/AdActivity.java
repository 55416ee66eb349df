/*
 * Launch activity that sets up crash reporting, starts background loading, and decides whether to
 * open EntryActivity or show an OpenGL ES 2.0 warning. onCreate records the instance in a static
 * field so EntryActivity.exitApp can finish it later. It may start AutoCheckUpdateConfigService
 * when the stored update interval has passed, and it turns the first-launch flag into
 * Analytics.newUser.
 */
package com.Camera.Beauty.Plus;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.Camera.util.AppUtils;
import com.Camera.util.UncaughtExceptionHandler;
import com.Camera.util.analytics.Analytics;
import com.Camera.recommend.AutoCheckUpdateConfigService;
import com.Camera.recommend.RecommendStorage;
import com.crittercism.app.Crittercism;

public class AdActivity extends Activity {

	/**
	 * Static handle that EntryActivity.exitApp reads and clears. It is set here in the constructor
	 * and again in onCreate.
	 */
	public static AdActivity instance = null;

	public AdActivity() {
		instance = this;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;

		try {
			Crittercism.initialize(this, "YOUR_CRITTERCISM_APP_ID");
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
		Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandler(this));
		new AsyncLoadTask(this).execute();

		if (!AppUtils.isInstalled(this, "com.facebook.katana")) {
			RecommendStorage.markAppMissing(this, 2);
		}

		SharedPreferences prefs = RecommendStorage.getPreferences(this);
		// Stored days become milliseconds, so the default 5 gives 432000000 ms. The service starts
		// once the current time passes last_post_time plus this interval; with no stored time (0)
		// it starts at once.
		long interval = prefs.getInt("update_interval", 5) * 86400000L;
		long duration = System.currentTimeMillis() - (prefs.getLong("last_post_time", 0L) + interval);
		if (duration > 0) {
			Intent checkService = new Intent(this, AutoCheckUpdateConfigService.class);
			startService(checkService);
		}

		Intent intent = this.getIntent();
		// A restart launch stops here, after crash handling and the update check but before the
		// first-launch flag and the GL check.
		if (intent != null && intent.getBooleanExtra("restart", false)) {
			this.finish();
			return;
		}

		// Only the first launch reads true, because the value is then stored as false.
		Analytics.newUser = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("NewUser", true);
		if (Analytics.newUser) {
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
			editor.putBoolean("NewUser", false);
			editor.commit();
		}

		ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
		ConfigurationInfo configurationInfo = am.getDeviceConfigurationInfo();

		boolean supportsGLES2;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO && !Build.VERSION.RELEASE.startsWith("2.1")) {
			supportsGLES2 = true;
		} else {
			supportsGLES2 = false;
		}

		// reqGlEsVersion holds the major version in its upper 16 bits, so 0x20000 means ES 2.0.
		// Both the API level test and this check must pass for EntryActivity to open.
		boolean supportsES2 = supportsGLES2 && configurationInfo.reqGlEsVersion >= 0x20000;
		if (supportsES2) {
			startActivity(new Intent(this, EntryActivity.class));
			this.finish();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.alert_title);
			builder.setMessage(R.string.no_opengl20);
			builder.setPositiveButton(R.string.submit, new NoGlDialogListener(this));
			AlertDialog dialog = builder.create();
			dialog.show();
		}
	}
}
