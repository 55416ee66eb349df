/*
 * Boots the app under Robolectric the way a device launch would and reports what the user ends up
 * seeing. run first makes the device report OpenGL ES 2.0. It then creates the launcher activity
 * and keeps building whichever activity the current one started, until none is pending. Finally it
 * idles the main looper, prints the visible view tree through the recursive print and draws the
 * decor view into target/home.png.
 */
package com.Camera.Beauty.Plus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app, not a unit test: mvn test -Dtest=AppRunner
 * Launches the launcher activity on a device that reports OpenGL ES 2.0, follows the activities it
 * starts until the home screen shows, prints its views and saves target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner {

	@Test
	public void run() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ConfigurationInfo gl = new ConfigurationInfo();
		gl.reqGlEsVersion = 0x20000;
		// Without this the launcher shows its no-OpenGL alert instead of starting another screen,
		// as HomeTest checks.
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);

		// setup runs create, start and resume, so any activity the launcher starts is already
		// recorded when the loop reads it.
		Activity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
		Intent next;
		// Stops at the first screen that starts nothing, or whose started intent names no
		// component, because an implicit intent such as a chooser has no class to build.
		while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() != null) {
			System.out.println("started: " + next.getComponent().getClassName());
			// asSubclass throws if the named class is not an Activity, so the run fails loudly
			// instead of building the wrong type.
			Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			activity = Robolectric.buildActivity(type, next).setup().get();
		}
		// Runs posted work so that views filled in asynchronously are laid out before printing and
		// drawing.
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		System.out.println("screen: " + activity.getClass().getName());
		print(root, "");

		// The size comes from the configured screen: 360x640 dp at xhdpi, twice the base density,
		// gives a 720x1280 bitmap.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		File out = new File("target/home.png");
		out.getParentFile().mkdirs();
		try (FileOutputStream stream = new FileOutputStream(out)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("picture: " + out.getAbsolutePath());
	}

	private static void print(View view, String indent) {
		// A hidden or gone view is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only ids in the app's own package, top byte 0x7f, get a name; framework and generated
		// ids print nothing.
		String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? " id/" + view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
