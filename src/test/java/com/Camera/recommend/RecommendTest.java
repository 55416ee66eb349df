/*
 * Robolectric test of the recommendation config flow end to end. It serves a JSON config and image
 * files from a temporary folder through ConfigServer. Launching AdActivity starts
 * AutoCheckUpdateConfigService, and runService runs it until it stops itself. The test then checks
 * the preferences and the JSON lists RecommendStorage keeps, text ads skipping installed packages,
 * no new fetch within update_interval, no second download of cached images, and untouched data
 * when the server is gone.
 */
package com.Camera.recommend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.Camera.Beauty.Plus.AdActivity;
import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RecommendTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * The same preferences the service writes to, so the test can set config_url and read results
	 * there.
	 */
	private final SharedPreferences prefs = RecommendStorage.getPreferences(context);
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Quotes become double quotes and "B/" becomes the server base when written; only ad1.png
	 * exists, and a single stored ad is expected, so an ad whose image cannot be fetched is
	 * dropped.
	 */
	private static final String CONFIG = "{'update_interval':3,'ad_type':1,"
			+ "'app_ad':[{'package':'com.ad.one','imgurl':'B/ad1.png','marketurl':'market://details?id=com.ad.one'},"
			+ "{'package':'com.ad.two','imgurl':'B/ad2.png','marketurl':'market://details?id=com.ad.two'}],"
			+ "'app_icon':[{'package':'com.icon.one','app_icon':'B/icon1.png','marketurl':'market://details?id=com.icon.one'}],"
			+ "'textadCode':[{'package':'com.text.installed','ad_name':'Installed','marketurl':'market://details?id=com.text.installed'},"
			+ "{'package':'com.text.free','ad_name':'Free','marketurl':'market://details?id=com.text.free'}],"
			+ "'exit_promote':[{'name':'One','marketurl':'market://details?id=com.ad.one'}]}";

	/** Runs the service as Android would and waits until it stops itself. */
	private void runService(Intent intent) throws Exception {
		AutoCheckUpdateConfigService service = Robolectric.buildService(AutoCheckUpdateConfigService.class, intent)
				.create().startCommand(0, 1).get();
		// Polls for up to 10 seconds, idling the main looper between checks so results the
		// background work posts get delivered.
		for (int i = 0; i < 200 && !shadowOf(service).isStoppedBySelf(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void launchFetchesConfigCachesImagesOnceAndKeepsListsWhenServerIsGone() throws Exception {
		File dir = tmp.newFolder("server");
		Files.write(new File(dir, "ad1.png").toPath(), new byte[] { 1, 2, 3 });
		Files.write(new File(dir, "icon1.png").toPath(), new byte[] { 4, 5 });
		// Port 0 lets the system pick a free port, which is read back for the base URL.
		HttpServer server = ConfigServer.start(dir, 0);
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		Files.write(new File(dir, "config.json").toPath(), CONFIG.replace('\'', '"').replace("B/", base + "/").getBytes("UTF-8"));
		prefs.edit().putString("config_url", base + "/config.json").commit();
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.text.installed";
		// An installed package, so its text ad is skipped and the ad that comes back is "Free".
		shadowOf(context.getPackageManager()).installPackage(installed);

		Activity launch = Robolectric.buildActivity(AdActivity.class).setup().get();
		Intent started = shadowOf(launch).getNextStartedService();
		assertEquals(AutoCheckUpdateConfigService.class.getName(), started.getComponent().getClassName());
		runService(started);

		assertEquals(3, prefs.getInt("update_interval", 0));
		assertEquals(1, prefs.getInt("ad_type", 0));
		assertTrue(prefs.getLong("last_post_time", 0) > 0);
		assertEquals("One", new JSONArray(RecommendStorage.getExitPromoteData(context)).getJSONObject(0).getString("name"));
		JSONArray ads = new JSONArray(RecommendStorage.getAppAdJson(context));
		assertEquals(1, ads.length());
		JSONObject ad = ads.getJSONObject(0);
		assertEquals("com.ad.one", ad.getString("package"));
		// The stored imgurl now points to a local file holding the downloaded bytes.
		assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(new File(ad.getString("imgurl")).toPath()));
		JSONObject icon = new JSONArray(RecommendStorage.getAppIconJson(context)).getJSONObject(0);
		assertArrayEquals(new byte[] { 4, 5 }, Files.readAllBytes(new File(icon.getString("app_icon")).toPath()));
		// the launch's AsyncLoadTask picked before the config came; the next process picks anew
		Field instance = RecommendManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// Clears the private static singleton by reflection; renaming the field makes
		// getDeclaredField throw.
		instance.set(null, null);
		assertEquals("Free", RecommendManager.getInstance(context).getTextAd().adName);

		// within update_interval days the launch starts no service
		Robolectric.buildActivity(AdActivity.class).setup();
		assertNull(shadowOf(launch).getNextStartedService());

		// a cached image is not downloaded again: the ad stays though the server lost it
		new File(dir, "ad1.png").delete();
		// Reuses the first start intent to run the service again.
		runService(started);
		assertEquals(ads.toString(), RecommendStorage.getAppAdJson(context));

		// an unreachable server stores nothing
		server.stop(0);
		// Set locally so that a value of 2 after the run shows the failed fetch wrote nothing.
		prefs.edit().putInt("ad_type", 2).commit();
		String icons = RecommendStorage.getAppIconJson(context);
		runService(started);
		assertEquals(ads.toString(), RecommendStorage.getAppAdJson(context));
		assertEquals(icons, RecommendStorage.getAppIconJson(context));
		assertEquals(2, prefs.getInt("ad_type", 0));
	}
}
