/*
 * Colour-adjust panel that inflates three CenterTextView buttons for brightness, contrast and
 * saturation, and gives each its own click-listener object built with this layout. Those objects
 * read the package-visible listener field when clicked and drop the click while it is null, so
 * setListener can be called any time after construction.
 */
package com.Camera.Beauty.Plus.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.Camera.Beauty.Plus.R;

public class ColorSetLayout extends LinearLayout {

    private CenterTextView brightnessButton;
    private CenterTextView contrastButton;
    private CenterTextView saturationButton;

    /**
     * Replaced by each setListener call; null turns all three buttons into no-ops.
     */
    ColorSetListener listener;

    public ColorSetLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public ColorSetLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ColorSetLayout(final Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.ui_color_sets, this, true);

        brightnessButton = findViewById(R.id.btn_brightness);
        contrastButton = findViewById(R.id.btn_contrast);
        saturationButton = findViewById(R.id.btn_saturation);

        brightnessButton.setOnClickListener(new ColorSetBrightnessListener(this));
        contrastButton.setOnClickListener(new ColorSetContrastListener(this));
        saturationButton.setOnClickListener(new ColorSetSaturationListener(this));
    }

    public final void setListener(final ColorSetListener listener) {
        this.listener = listener;
    }
}
