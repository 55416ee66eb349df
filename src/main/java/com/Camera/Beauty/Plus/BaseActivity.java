/*
 * Common base for the app's screens: it applies the stored language on create and keeps a banner
 * ad inside the layout's R.id.ad container. loadAdByType picks the ad network from a stored
 * ad_type, and each show method can hand off once to the other network when fallback is allowed.
 * Ad views are destroyed in onStop and reloaded in onResume when the container is empty, so each
 * visible period gets fresh banners. When setContentView fails, setupFailed makes the lifecycle
 * methods skip all ad work.
 */
package com.Camera.Beauty.Plus;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.Camera.util.ErrorReporter;
import com.Camera.util.ExportConstants;
import com.Camera.util.FallbackViewLoader;
import com.Camera.util.LanguageManager;
import com.Camera.Beauty.Plus.data.PrefsHelper;
import com.Camera.recommend.RecommendStorage;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public abstract class BaseActivity extends FragmentActivity {

	protected LinearLayout adContainer = null;
	AdView adMobView = null;
	protected com.facebook.ads.AdView facebookAdView = null;
	protected int adType;
	/**
	 * Set only by setContentView when inflation throws; subclasses check it and stop their own
	 * setup.
	 */
	protected boolean setupFailed;

	protected String adMobUnitId = "YOUR_ADMOB_AD_UNIT_ID";
	protected String facebookPlacementId = ExportConstants.facebookBannerId;
	protected String facebookBackupId = ExportConstants.facebookBackupId;

	/**
	 * Hook that loadAdByType runs before an ad is shown, so subclasses can swap the placement ids
	 * first; EntryActivity overrides it.
	 */
	public void prepareAds() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is the same Language key that LanguageSettingActivity reads; the index is 0 when
		// unset.
		int languageId = PrefsHelper.getInt(this, "Language", 0);
		LanguageManager.applyLanguage(BaseActivity.this, languageId);
	}

	protected final void loadAdByType() {
		adContainer = findViewById(R.id.ad);
		// Layouts without an R.id.ad view get no ads.
		if (adContainer != null) {
			int defaultAdType;
			if ("zh".equalsIgnoreCase(Locale.getDefault().getLanguage()) && "CN".equalsIgnoreCase(Locale.getDefault().getCountry())) {
				defaultAdType = 2;
			} else {
				defaultAdType = 0;
			}
			// ad_type values are 0 for Facebook with AdMob fallback, 1 for AdMob with Facebook
			// fallback, 2 for AdMob only and 3 for Facebook only. Without a stored value, a zh/CN
			// locale gets 2 and every other locale gets 0.
			adType = RecommendStorage.getPreferences(this).getInt("ad_type", defaultAdType);
			prepareAds();
			switch (adType) {
			case 0:
				this.showFacebookBanner(true, true);
				break;
			case 1:
				this.showAdMobBanner(true);
				break;
			case 2:
				this.showAdMobBanner(false);
				break;
			case 3:
				this.showFacebookBanner(false, true);
				break;
			}
		}
	}

	protected final void showAdMobBanner(final boolean hasFallback) {
		if (adMobUnitId == null) {
			// The fallback call passes false, so the two networks hand off at most once and never
			// bounce back.
			if (hasFallback) {
				this.showFacebookBanner(false, true);
			}
			return;
		}
		try {
			if (adMobView == null) {
				// The view is built once with the application context and reused; the listener
				// receives hasFallback.
				adMobView = new AdView(this.getApplicationContext());
				adMobView.setAdSize(AdSize.SMART_BANNER);
				adMobView.setAdUnitId(this.adMobUnitId);
				AdMobListener listener = new AdMobListener(this, hasFallback);
				adMobView.setAdListener(listener);
			}

			if (adMobView != null) {
				AdRequest.Builder builder = new AdRequest.Builder();
				builder.addTestDevice("YOUR_ADMOB_TEST_DEVICE_ID");
				adMobView.loadAd(builder.build());
			}
		} catch (Error e) {
			e.printStackTrace();
			// A throw during creation or loading drops the half-built view before the other
			// network is tried.
			destroyAdMobView();
			if (hasFallback) {
				this.showFacebookBanner(false, true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			destroyAdMobView();
			if (hasFallback) {
				this.showFacebookBanner(false, true);
			}
		}

	}

	public final void showFacebookBanner(final boolean hasFallback, final boolean addContent) {
		if (facebookPlacementId == null) {
			if (hasFallback) {
				this.showAdMobBanner(false);
			}
			return;
		}
		try {
			// The view is created only once per lifetime, so the listener keeps the addContent and
			// hasFallback values of the first call after a destroy.
			if (facebookAdView == null) {
				facebookAdView = new com.facebook.ads.AdView(this.getApplicationContext(), facebookPlacementId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
				com.facebook.ads.AdSettings.addTestDevice("YOUR_FACEBOOK_TEST_DEVICE_HASH");
				facebookAdView.setAdListener(new FacebookAdListener(this, addContent, hasFallback));
			}
			if (facebookAdView != null) {
				facebookAdView.loadAd();
			}
		} catch (Exception e) {
			e.printStackTrace();
			destroyFacebookView();
			if (hasFallback) {
				this.showAdMobBanner(false);
			}
		} catch (Error e) {
			e.printStackTrace();
			destroyFacebookView();
			if (hasFallback) {
				this.showAdMobBanner(false);
			}
		}
	}

	public final void setAdContent(final View view) {
		if (adContainer != null) {
			adContainer.removeAllViews();
		}
		if (view != null) {
			// A view that still has a parent cannot be added to another ViewGroup, so its old
			// parent is emptied first.
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeAllViews();
			}
			if (adContainer != null) {
				adContainer.addView(view);
			}
		}
	}

	private void destroyAdMobView() {
		try {
			if (adMobView != null) {
				adMobView.setAdListener(null);
				adMobView.destroy();
				adMobView = null;
			}
		} catch (Exception e) {
		} catch (Error e) {
		}
	}

	private void destroyFacebookView() {
		try {
			if (facebookAdView != null) {
				facebookAdView.setAdListener(null);
				facebookAdView.destroy();
				facebookAdView = null;
			}
		} catch (Exception e) {
		} catch (Error e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (setupFailed) {
			return;
		}
		// An empty or absent container means onStop cleared it or nothing has loaded yet, so the
		// ad is requested again. Otherwise an existing AdMob view is just resumed.
		if (adContainer == null || (adContainer != null && adContainer.getChildCount() <= 0)) {
			Log.e("checkAd", "checkAd");
			loadAdByType();
		} else if (adMobView != null) {
			adMobView.resume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (setupFailed) {
			return;
		}
		if (adMobView != null) {
			adMobView.pause();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (setupFailed) {
			return;
		}
		// The container is emptied and both ad views are destroyed here, which is what lets
		// onResume reload them.
		if (adContainer != null) {
			adContainer.removeAllViews();
		}
		destroyFacebookView();
		destroyAdMobView();
	}

	@Override
	public void setContentView(int layoutResID) {
		try {
			super.setContentView(layoutResID);
		} catch (Exception e) {
			e.printStackTrace();
			ErrorReporter.report(e);
			// FallbackViewLoader replaces the layout. The flag then makes onResume, onPause,
			// onStop and subclasses skip ad and view setup.
			setupFailed = true;
			new FallbackViewLoader(this).load();
		}
	}
}
