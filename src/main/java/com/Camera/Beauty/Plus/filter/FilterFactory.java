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

    public FilterFactory(Context context1)
    {
        context = context1;
    }

    /**
     * Builds the filter for index byte0, from 0 to 20; any other value returns null. k is the
     * shorter of width and height, passed to the groups that take it.
     */
    public final GPUImageFilter createFilter(byte byte0, int i, int j)
    {
        int k = Math.min(i, j);
        byte byte1 = byte0;
        GPUImageFilter g1;
        switch(byte1)
        {
        case 0: // '\0'
            // Index 0 uses a plain GPUImageFilter with no group.
            g1 = new GPUImageFilter();
            break;

        case 1: // '\001'
            // scaleIntensity(-30) gives 0.7.
            g1 = new WhiteFilterGroup(context, scaleIntensity(-30));
            break;

        case 2: // '\002'
            g1 = new ColorMatrixFilterGroup(context, k, new float[] {
                1.29F, -0.07F, -0.17F, 0.02F, 1.11F, 0.03F, -0.17F, 0.31F, 1.07F
            });
            break;

        case 3: // '\003'
            g1 = new DewFilterGroup(context, k, scaleIntensity(20));
            break;

        case 4: // '\004'
            g1 = new RomanceFilterGroup(context, k);
            break;

        case 5: // '\005'
            // scaleAngle leaves its input unchanged, so -5 stays -5, and scaleIntensity(20) gives
            // 1.2.
            g1 = new TimeFilterGroup(context, scaleAngle(-5), scaleIntensity(20));
            break;

        case 6: // '\006'
            g1 = new VitalityFilterGroup(context, k, new float[] {
                1.4F, 0.08F, -0.44F, 0.0F, 1.0F, 0.08F, 0.0F, 0.0F, 1.05F
            });
            break;

        case 7: // '\007'
            g1 = new StoryFilterGroup(context, k);
            break;

        case 8: // '\b'
            g1 = new WarmFilterGroup(context, k);
            break;

        case 9: // '\t'
            g1 = new ContrastFilterGroup(context, k, scaleIntensity(10));
            break;

        case 10: // '\n'
            g1 = new SketchFilterGroup(context, k);
            break;

        case 11: // '\013'
            g1 = new VintageFilterGroup(context, k, scaleIntensity(30));
            break;

        case 12: // '\f'
            // scaleIntensity(-100) gives 0, the bottom of its range.
            g1 = new BrightnessFilterGroup(context, k, scaleIntensity(-100));
            break;

        case 13: // '\r'
            g1 = new HueFilterGroup(context, k, scaleAngle(-7), scaleIntensity(-35));
            break;

        case 14: // '\016'
            g1 = new LightFilterGroup(context, scaleIntensity(-30));
            break;

        case 15: // '\017'
            g1 = new DarkFilterGroup(context, k, scaleIntensity(-100));
            break;

        case 16: // '\020'
            g1 = new PresetFilterGroup(context, k, scaleIntensity(-100));
            break;

        case 17: // '\021'
            g1 = new GrayFilterGroup(context, k);
            break;

        case 18: // '\022'
            g1 = new TintFilterGroup(context, scaleAngle(-3), scaleIntensity(20));
            break;

        case 19: // '\023'
            g1 = new CircusFilterGroup(context, k, scaleAngle(-5), scaleIntensity(20));
            break;

        case 20: // '\024'
            g1 = new CocoaFilterGroup(context, k, scaleIntensity(-100));
            break;

        default:
            g1 = null;
            break;
        }
        return g1;
    }

    // Linearly maps f4 from the range [f, f1] onto the range [f2, f3]
    private static float mapRange(float f, float f1, float f2, float f3, float f4)
    {
        // This is float division, so when f equals f1 it yields infinity or NaN instead of
        // throwing. Example: f4=20 in [-100,100] onto [0,2] gives 120/200*2+0 = 1.2.
        return (f4 - f) / (f1 - f) * (f3 - f2) + f2;
    }

    private static float scaleIntensity(int i)
    {
        // Maps -100..100 onto 0..2: -100 gives 0, 0 gives 1 and 20 gives 1.2. Inputs outside that
        // range extrapolate, e.g. 150 gives 2.5.
        return mapRange(-100F, 100F, 0.0F, 2.0F, i);
    }

    private static float scaleAngle(int i)
    {
        // Both ranges are equal, so the result is i itself, e.g. -7 stays -7.
        return mapRange(-180F, 180F, -180F, 180F, i);
    }

    private Context context;
}
