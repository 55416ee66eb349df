/*
 * Verifies the filter catalogue and its curve loading, plus the thumbnail strip used to pick a
 * filter. The catalogue test builds every filter index and flattens nested groups with leaves. It
 * then reads private curve lists and blend textures by reflection through field. The curve test
 * feeds CurveLoader a hand-built stream, and the strip test runs thumbnail tasks inline and drives
 * selection through a listener.
 */
package com.Camera.Beauty.Plus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Camera.Beauty.Plus.c.AntiqueFilterGroup;
import com.Camera.Beauty.Plus.c.CurveLoader;
import com.Camera.Beauty.Plus.c.FilterGroup;
import com.Camera.Beauty.Plus.filter.FilterFactory;
import com.Camera.Beauty.Plus.ui.FilterLayout;
import com.Camera.Beauty.Plus.ui.FilterSelectionListener;
import com.Camera.util.BitmapLruCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Private list fields of CurveLoader, read by reflection, one per channel plus the composite.
	 */
	private static final String[] CURVES = {"rgbCompositeCurve", "redCurve", "greenCurve", "blueCurve"};

	/**
	 * Depth-first walk that replaces each FilterGroup by its children, so only leaf filters reach
	 * the list.
	 */
	private static void leaves(GPUImageFilter filter, List<GPUImageFilter> out) {
		if (filter instanceof FilterGroup) {
			for (GPUImageFilter child : ((FilterGroup) filter).getFilters()) leaves(child, out);
		} else {
			out.add(filter);
		}
	}

	private static Object field(Class<?> type, Object owner, String name) throws Exception {
		// getDeclaredField does not search superclasses, so type must be the class that declares
		// the field, as with GPUImageTwoInputFilter for bitmap.
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	@SuppressWarnings("unchecked")
	private static List<Float> curve(CurveLoader loader, String name) throws Exception {
		return (List<Float>) field(CurveLoader.class, loader, name);
	}

	@Test
	public void eachIndexBuildsItsFilterFromTheAppResources() throws Exception {
		FilterFactory factory = new FilterFactory(context);
		List<GPUImageFilter> parts = new ArrayList<>();
		for (int i = 0; i <= 20; i++) {
			// Indices 0 to 20 must all build a filter at the given 64x48 size.
			GPUImageFilter filter = factory.createFilter((byte) i, 64, 48);
			assertNotNull("filter " + i, filter);
			leaves(filter, parts);
		}
		// Index 21 is past the end of the catalogue, and the factory answers it with null.
		assertNull(factory.createFilter((byte) 21, 64, 48));
		leaves(new AntiqueFilterGroup(context, 48, 1f), parts);
		int curveFiles = 0, textures = 0;
		for (GPUImageFilter part : parts) {
			if (part instanceof CurveLoader) {
				curveFiles++;
				for (String name : CURVES) {
					List<Float> curve = curve((CurveLoader) part, name);
					assertEquals(256, curve.size());
					// Curve entries hold output minus input, so a straight identity line is 0 at
					// every index.
					assertEquals(0f, curve.get(200), 0.001f); // the plain files are straight lines
				}
			} else if (part instanceof GPUImageOverlayBlendFilter || part instanceof GPUImageScreenBlendFilter) {
				textures++;
				assertNotNull(field(GPUImageTwoInputFilter.class, part, "bitmap"));
			}
		}
		// Across the catalogue plus the antique group there must be 12 curve files and 20 blend
		// filters, each with a texture bitmap loaded from the app resources.
		assertEquals(12, curveFiles);
		assertEquals(20, textures);
	}

	@Test
	public void curveLoaderSortsPointsHoldsEndsAndClamps() throws Exception {
		short[][] curves = { // per curve its (output, input) pairs, as the file holds them
				{255, 255, 160, 128, 0, 0}, // composite, out of order
				{100, 64, 100, 192}, // red: flat
				{300, 10}, // green: one point above 255
				{0, 0, 255, 255}}; // blue: straight
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// The stream starts with a short of 4, then the curve count; each curve is its point count
		// followed by its pairs.
		out.writeShort(4);
		out.writeShort(curves.length);
		for (short[] c : curves) {
			out.writeShort(c.length / 2);
			for (short v : c) out.writeShort(v);
		}
		CurveLoader loader = new CurveLoader();
		loader.loadCurves(new ByteArrayInputStream(bytes.toByteArray()));

		List<Float> composite = curve(loader, "rgbCompositeCurve");
		assertEquals(0f, composite.get(0), 0.001f);
		// Points are sorted by input, so the composite passes through input 128 at output 160,
		// stored as 160 - 128 = 32.
		assertEquals(32f, composite.get(128), 0.001f); // through (128, 160)
		assertEquals(0f, composite.get(255), 0.001f);
		// Between the points the curve is interpolated smoothly, so the middle inputs bulge above
		// the straight line.
		assertTrue(composite.get(64) > 16f && composite.get(192) > 0f); // a smooth bulge
		List<Float> red = curve(loader, "redCurve");
		// Before the first point the output is held at 100, so input 0 stores 100 - 0.
		assertEquals(100f, red.get(0), 0.001f); // held before the first point
		assertEquals(100f - 128, red.get(128), 0.001f);
		// After the last point it is held too: input 255 stores 100 - 255.
		assertEquals(100f - 255, red.get(255), 0.001f); // and after the last
		// The output 300 is clamped to 255 and held back to input 0, giving 255 - 0.
		assertEquals(255f, curve(loader, "greenCurve").get(0), 0.001f); // clamped
		assertEquals(0f, curve(loader, "blueCurve").get(77), 0.001f);
	}

	private static int covered(ViewGroup row) {
		// Returns the index of the single item whose selection cover is visible, or -1 when none
		// is; a second visible cover fails the test.
		int covered = -1;
		for (int i = 0; i < row.getChildCount(); i++) {
			if (row.getChildAt(i).findViewById(R.id.filter_thumb_cover).getVisibility() == View.VISIBLE) {
				assertEquals(-1, covered);
				covered = i;
			}
		}
		return covered;
	}

	@Test
	public void stripShowsNamedThumbnailsAndATapSelectsUnlessLocked() {
		// Thumbnail AsyncTasks run inline on the calling thread, so the drawables exist once the
		// looper idles.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FilterLayout strip = new FilterLayout(activity);
		activity.setContentView(strip);
		List<Integer> picked = new ArrayList<>();
		boolean[] locked = {false};
		strip.setCallback(new FilterSelectionListener() {
			public void onFilterSelected(int index) { picked.add(index); }
			// The listener records every pick, and while locked is set it intercepts taps so that
			// nothing is selected.
			public boolean interceptSelection() { return locked[0]; }
		});
		// The first argument, 3, is the item selected at start, which covered later confirms.
		strip.showThumbnails(3, Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888), new BitmapLruCache(4), "img_");
		shadowOf(Looper.getMainLooper()).idle();

		ViewGroup row = (ViewGroup) ((ViewGroup) strip.findViewById(R.id.filter_list_view)).getChildAt(0);
		String[] names = context.getResources().getStringArray(R.array.filter_names);
		// The strip has one item per entry of the filter_names array, in the same order.
		assertEquals(21, names.length);
		assertEquals(21, row.getChildCount());
		for (int i = 0; i < 21; i++) {
			View item = row.getChildAt(i);
			assertEquals(names[i], ((TextView) item.findViewById(R.id.filter_name)).getText().toString());
			assertNotNull("thumbnail " + i, ((ImageView) item.findViewById(R.id.filter_thumb)).getDrawable());
		}
		assertEquals(3, covered(row));

		row.getChildAt(7).performClick();
		// An unlocked tap reports the index and moves the cover to it.
		assertEquals(Arrays.asList(7), picked);
		assertEquals(7, covered(row));
		locked[0] = true;
		row.getChildAt(9).performClick();
		// A locked tap reports nothing and leaves the cover where it was.
		assertEquals(Arrays.asList(7), picked);
		assertEquals(7, covered(row));
	}
}
