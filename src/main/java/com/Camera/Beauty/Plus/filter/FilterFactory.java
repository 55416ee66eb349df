/*
 * Turns a filter index into a GPUImage filter with fixed settings, building a new instance on
 * every call. Each index selects one filter group. scaleIntensity turns intensities written on a
 * -100 to 100 scale into values from 0 to 2. scaleAngle passes angles through with their value
 * unchanged.
 */
package com.Camera.Beauty.Plus.filter;

import android.content.Context;

import com.Camera.Beauty.Plus.c.ColorMatrixFilterGroup;
import com.Camera.Beauty.Plus.c.BrightnessFilterGroup;
import com.Camera.Beauty.Plus.c.CircusFilterGroup;
import com.Camera.Beauty.Plus.c.CocoaFilterGroup;
import com.Camera.Beauty.Plus.c.ContrastFilterGroup;
import com.Camera.Beauty.Plus.c.DarkFilterGroup;
import com.Camera.Beauty.Plus.c.DewFilterGroup;
import com.Camera.Beauty.Plus.c.GrayFilterGroup;
import com.Camera.Beauty.Plus.c.HueFilterGroup;
import com.Camera.Beauty.Plus.c.LightFilterGroup;
import com.Camera.Beauty.Plus.c.PresetFilterGroup;
import com.Camera.Beauty.Plus.c.RomanceFilterGroup;
import com.Camera.Beauty.Plus.c.SketchFilterGroup;
import com.Camera.Beauty.Plus.c.StoryFilterGroup;
import com.Camera.Beauty.Plus.c.TimeFilterGroup;
import com.Camera.Beauty.Plus.c.TintFilterGroup;
import com.Camera.Beauty.Plus.c.VintageFilterGroup;
import com.Camera.Beauty.Plus.c.VitalityFilterGroup;
import com.Camera.Beauty.Plus.c.WarmFilterGroup;
import com.Camera.Beauty.Plus.c.WhiteFilterGroup;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public final class FilterFactory
{

    public FilterFactory(Context context)
    {
        this.context = context;
    }

    /**
     * Builds the filter for index, from 0 to 20; any other value returns null. textureSize is the
     * shorter of width and height, passed to the groups that take it.
     */
    public final GPUImageFilter createFilter(byte index, int width, int height)
    {
        // Example: a 1200x800 source gives a textureSize of 800.
        int textureSize = Math.min(width, height);
        GPUImageFilter filter;
        switch(index)
        {
        case 0:
            // Index 0 uses a plain GPUImageFilter with no group.
            filter = new GPUImageFilter();
            break;

        case 1:
            // Intensity -30 becomes (70 / 200) * 2 = 0.7.
            filter = new WhiteFilterGroup(context, scaleIntensity(-30));
            break;

        case 2:
            // The nine coefficients go to the group as written, with no scaling.
            filter = new ColorMatrixFilterGroup(context, textureSize, new float[] {
                1.29F, -0.07F, -0.17F, 0.02F, 1.11F, 0.03F, -0.17F, 0.31F, 1.07F
            });
            break;

        case 3:
            // Intensity 20 becomes 1.2.
            filter = new DewFilterGroup(context, textureSize, scaleIntensity(20));
            break;

        case 4:
            filter = new RomanceFilterGroup(context, textureSize);
            break;

        case 5:
            // Angle -5 stays -5 and intensity 20 becomes 1.2.
            filter = new TimeFilterGroup(context, scaleAngle(-5), scaleIntensity(20));
            break;

        case 6:
            filter = new VitalityFilterGroup(context, textureSize, new float[] {
                1.4F, 0.08F, -0.44F, 0.0F, 1.0F, 0.08F, 0.0F, 0.0F, 1.05F
            });
            break;

        case 7:
            filter = new StoryFilterGroup(context, textureSize);
            break;

        case 8:
            filter = new WarmFilterGroup(context, textureSize);
            break;

        case 9:
            // Intensity 10 becomes 1.1.
            filter = new ContrastFilterGroup(context, textureSize, scaleIntensity(10));
            break;

        case 10:
            filter = new SketchFilterGroup(context, textureSize);
            break;

        case 11:
            // Intensity 30 becomes 1.3.
            filter = new VintageFilterGroup(context, textureSize, scaleIntensity(30));
            break;

        case 12:
            // Intensity -100 is the bottom of the range and becomes 0.0; indexes 15, 16 and 20
            // pass the same value.
            filter = new BrightnessFilterGroup(context, textureSize, scaleIntensity(-100));
            break;

        case 13:
            // Angle -7 stays -7; intensity -35 becomes (65 / 200) * 2 = 0.65.
            filter = new HueFilterGroup(context, textureSize, scaleAngle(-7), scaleIntensity(-35));
            break;

        case 14:
            // Intensity -30 becomes 0.7, the same as index 1.
            filter = new LightFilterGroup(context, scaleIntensity(-30));
            break;

        case 15:
            filter = new DarkFilterGroup(context, textureSize, scaleIntensity(-100));
            break;

        case 16:
            filter = new PresetFilterGroup(context, textureSize, scaleIntensity(-100));
            break;

        case 17:
            filter = new GrayFilterGroup(context, textureSize);
            break;

        case 18:
            // Angle -3 stays -3 and intensity 20 becomes 1.2.
            filter = new TintFilterGroup(context, scaleAngle(-3), scaleIntensity(20));
            break;

        case 19:
            // Same angle and intensity as index 5, with the texture size added.
            filter = new CircusFilterGroup(context, textureSize, scaleAngle(-5), scaleIntensity(20));
            break;

        case 20:
            filter = new CocoaFilterGroup(context, textureSize, scaleIntensity(-100));
            break;

        // As a byte, index can also be negative or from 21 to 127; all of those return null, which
        // callers must handle.
        default:
            filter = null;
            break;
        }
        return filter;
    }

    // Linearly maps value from the range [fromMin, fromMax] onto the range [toMin, toMax]
    private static float mapRange(float fromMin, float fromMax, float toMin, float toMax, float value)
    {
        // This is float division, so when fromMin equals fromMax it yields infinity or NaN instead
        // of throwing. Example: value=20 in [-100,100] onto [0,2] gives 120/200*2+0 = 1.2.
        return (value - fromMin) / (fromMax - fromMin) * (toMax - toMin) + toMin;
    }

    /**
     * Maps -100..100 onto 0..2, so 0 gives 1.0. Values outside that range are extrapolated rather
     * than clamped, e.g. 150 gives 2.5.
     */
    private static float scaleIntensity(int value)
    {
        return mapRange(-100F, 100F, 0.0F, 2.0F, value);
    }

    private static float scaleAngle(int value)
    {
        // Both ranges are equal, so the result is value itself, e.g. -7 stays -7.
        return mapRange(-180F, 180F, -180F, 180F, value);
    }

    /**
     * Passed to every filter group; index 0 is the only case that does not use it.
     */
    private Context context;
}
