/*
 * Robolectric tests for the home screen's banner choice and exit promotion. Each test writes
 * recommend preferences, launches EntryActivity and inspects the ad container or the ExitDialog
 * fragment. The static failLoads flags make each ad network fail its loads, and reset restores
 * them afterwards.
 */
package com.Camera.Beauty.Plus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.Camera.recommend.RecommendStorage;
import com.cc.promote.ExitDialog;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = RecommendStorage.getPreferences(context);
	private final Locale locale = Locale.getDefault();

	/**
	 * The flags and the default locale are static, so without this reset they would leak into
	 * later tests.
	 */
	@After
	public void reset() {
		AdView.failLoads = false;
		com.facebook.ads.AdView.failLoads = false;
		Locale.setDefault(locale);
	}

	/**
	 * ad_type is written before setup, so the activity reads it during onCreate.
	 */
	private ActivityController<EntryActivity> home(int adType) {
		prefs.edit().putInt("ad_type", adType).commit();
		return Robolectric.buildActivity(EntryActivity.class).setup();
	}

	/** The banner in the home screen's ad container, or null when it is empty. */
	private static View banner(Activity home) {
		ViewGroup ad = (ViewGroup) home.findViewById(R.id.ad);
		// The container is expected to hold at most one banner at any time.
		assertTrue(ad.getChildCount() <= 1);
		return ad.getChildCount() == 0 ? null : ad.getChildAt(0);
	}

	/**
	 * Types 0 and 3 and an absent key use com.facebook.ads.AdView first, and types 1 and 2 use the
	 * Google Mobile Ads AdView. With the China locale and no key, Google's is used. On failure, 0
	 * and 1 fall back to the other network, 3 and 2 show nothing, and 0 with both networks failing
	 * shows nothing.
	 */
	@Test
	public void eachAdTypeShowsItsNetworkAndAFailureFallsBackOnce() {
		assertTrue(banner(home(0).get()) instanceof com.facebook.ads.AdView);
		assertTrue(banner(home(1).get()) instanceof AdView);
		assertTrue(banner(home(2).get()) instanceof AdView);
		assertTrue(banner(home(3).get()) instanceof com.facebook.ads.AdView);
		prefs.edit().remove("ad_type").commit();
		assertTrue(banner(Robolectric.buildActivity(EntryActivity.class).setup().get()) instanceof com.facebook.ads.AdView);
		Locale.setDefault(Locale.CHINA);
		assertTrue(banner(Robolectric.buildActivity(EntryActivity.class).setup().get()) instanceof AdView);

		com.facebook.ads.AdView.failLoads = true;
		assertTrue(banner(home(0).get()) instanceof AdView);
		assertNull(banner(home(3).get()));
		com.facebook.ads.AdView.failLoads = false;
		AdView.failLoads = true;
		assertTrue(banner(home(1).get()) instanceof com.facebook.ads.AdView);
		assertNull(banner(home(2).get()));
		com.facebook.ads.AdView.failLoads = true;
		assertNull(banner(home(0).get()));
	}

	/**
	 * Stopping removes the banner; resuming adds a banner that is a different object, not the old
	 * one.
	 */
	@Test
	public void stopClearsTheBannerAndResumeLoadsANewOne() {
		ActivityController<EntryActivity> home = home(1);
		View first = banner(home.get());
		home.pause().stop();
		assertNull(banner(home.get()));
		home.start().resume();
		assertTrue(banner(home.get()) instanceof AdView);
		assertNotSame(first, banner(home.get()));
	}

	private static ExitDialog back(EntryActivity home) {
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Idling the main looper lets the fragment transaction commit, so findFragmentByTag can
		// see the dialog.
		shadowOf(Looper.getMainLooper()).idle();
		return (ExitDialog) home.getSupportFragmentManager().findFragmentByTag("ExitDialog");
	}

	/**
	 * Tapping an entry starts its market link. A second back within a day shows no dialog and does
	 * not finish. Once last_exit_show_ad_time is 86400001 ms old, one day plus 1 ms, the dialog
	 * shows again, and close finishes the activity and kills the process.
	 */
	@Test
	public void backShowsTheExitPromotionOnceADayAndClosingItExits() {
		prefs.edit().putString("exit_promote", "[{\"name\":\"One\",\"marketurl\":\"market://details?id=com.one\"}]").commit();
		EntryActivity home = home(0).get();
		ExitDialog dialog = back(home);
		dialog.getView().findViewWithTag("One").performClick();
		assertEquals("market://details?id=com.one", shadowOf(home).getNextStartedActivity().getDataString());
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(back(home));
		assertFalse(home.isFinishing());

		prefs.edit().putLong("last_exit_show_ad_time", System.currentTimeMillis() - 86400001L).commit();
		back(home).getView().findViewWithTag("close").performClick();
		assertTrue(home.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
