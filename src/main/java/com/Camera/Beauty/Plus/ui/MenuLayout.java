/*
 * Editing menu with four tab buttons (smooth, filter, color, rotate), an indicator image, and one
 * panel per tab: a seek bar, a FilterLayout, a ColorSetLayout and a RotationSetLayout. selectMenu
 * is the single place that switches tabs. It turns the chosen tab's icon on and shows its panel,
 * turns the others off and hides theirs, schedules the indicator to move under the tab, and then
 * tells the MenuActionListener.
 */
package com.Camera.Beauty.Plus.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Camera.Beauty.Plus.R;

public class MenuLayout extends RelativeLayout {

    private ImageView smoothButton;
    private ImageView filterButton;
    private ImageView colorButton;
    private ImageView rotateButton;
    /**
     * Package-visible because MenuIndicatorLayoutListener sets its left margin.
     */
    ImageView indicator;

    private SeekBarWithTextView smoothSeekBar;
    private FilterLayout filterLayout;
    private ColorSetLayout colorSetLayout;
    private RotationSetLayout rotationSetLayout;

    private MenuActionListener listener;


    public MenuLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public MenuLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MenuLayout(final Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.menu, this, true);

        // One instance serves all four tabs; selectMenu tells them apart by view id.
        final MenuClickListener clickListener = new MenuClickListener(this);

        smoothButton = findViewById(R.id.menu_smooth);
        smoothButton.setOnClickListener(clickListener);

        filterButton = findViewById(R.id.menu_filter);
        filterButton.setOnClickListener(clickListener);

        colorButton = findViewById(R.id.menu_color);
        colorButton.setOnClickListener(clickListener);

        rotateButton = findViewById(R.id.menu_rotate);
        rotateButton.setOnClickListener(clickListener);

        indicator = findViewById(R.id.menu_indicator);

        smoothSeekBar = findViewById(R.id.smooth_seekbar);
        filterLayout = findViewById(R.id.filter_set);
        colorSetLayout = findViewById(R.id.color_set);
        rotationSetLayout = findViewById(R.id.rotation_set);

        // Opens the smooth tab at construction; no MenuActionListener can be set yet, so this
        // first selection is not reported.
        selectMenu(smoothButton);
    }

    public final void selectMenu(final View v) {
        final int id = v.getId();

        // The indicator is placed after the next layout pass, when the tab's position and width
        // are known. The listener removes itself after one run, and each selectMenu call adds a
        // new one.
        getViewTreeObserver().addOnGlobalLayoutListener(new MenuIndicatorLayoutListener(this, v));
        // Each of the four blocks tests a single id, so a tab id shows exactly one panel, while
        // any other id hides all four panels and turns every icon off.
        try
        {
            if (id == R.id.menu_smooth) {
                smoothButton.setImageResource(R.drawable.icon_smooth_on);
                smoothSeekBar.setVisibility(View.VISIBLE);
            } else {
                smoothButton.setImageResource(R.drawable.icon_smooth_off);
                smoothSeekBar.setVisibility(View.GONE);
            }
    
    
            if (id == R.id.menu_filter) {
                filterButton.setImageResource(R.drawable.icon_filter_selected);
                filterLayout.setVisibility(View.VISIBLE);
            } else {
                filterButton.setImageResource(R.drawable.icon_filter);
                filterLayout.setVisibility(View.GONE);
            }
    
            if (id == R.id.menu_color) {
                colorButton.setImageResource(R.drawable.icon_picadjust_on);
                colorSetLayout.setVisibility(View.VISIBLE);
            } else {
                colorButton.setImageResource(R.drawable.icon_picadjust_off);
                colorSetLayout.setVisibility(View.GONE);
            }
    
            if (id == R.id.menu_rotate) {
                rotateButton.setImageResource(R.drawable.icon_picrotate_on);
                rotationSetLayout.setVisibility(View.VISIBLE);
            } else {
                rotateButton.setImageResource(R.drawable.icon_picrotate_off);
                rotationSetLayout.setVisibility(View.GONE);
            }
        }
        catch(NullPointerException ex)
        {
        	// A NullPointerException from a child view is printed and swallowed, so the listener
        	// below is still notified.
        	ex.printStackTrace();
        }

        // Example: clicking the filter tab calls onFilterSelected once the panels are switched; an
        // unknown id falls to the default branch and calls nothing.
        if (listener != null) {
            switch (id) {
                case R.id.menu_smooth:
                    listener.onSmoothSelected();
                    break;
                case R.id.menu_filter:
                    listener.onFilterSelected();
                    break;
                case R.id.menu_color:
                    listener.onColorSelected();
                    break;
                case R.id.menu_rotate:
                    listener.onRotateSelected();
                    break;
                default:
                    break;
            }
        }
    }

    public final void setListener(final MenuActionListener listener) {
        this.listener = listener;
    }

    /**
     * Passes straight through to the inflated child, so it works as soon as the constructor has
     * run.
     */
    public final void setColorSetListener(final ColorSetListener colorSetListener) {
        colorSetLayout.setListener(colorSetListener);
    }

    public final void setRotationSetListener(final RotationSetListener rotationSetListener) {
        rotationSetLayout.setListener(rotationSetListener);
    }

    public final SeekBarWithTextView getSmoothSeekBar() {
        return smoothSeekBar;
    }

    public final FilterLayout getFilterLayout() {
        return filterLayout;
    }
}
