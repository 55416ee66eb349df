/*
 * Rotation panel that inflates four CenterTextView buttons (rotate left, rotate right, flip
 * horizontal, flip vertical) and gives each its own click-listener object built with this layout.
 * Those objects hold the layout and can reach the package-visible listener field when clicked. So
 * setListener can be called any time after construction, and each call replaces the earlier
 * listener.
 */
package com.Camera.Beauty.Plus.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.Camera.Beauty.Plus.R;

public class RotationSetLayout extends LinearLayout {

    private CenterTextView rotateLeftButton;
    private CenterTextView rotateRightButton;
    private CenterTextView flipHorizontalButton;
    private CenterTextView flipVerticalButton;

    /**
     * Package-visible so the per-button click listeners can reach it; a null here makes
     * RotationLeftClickListener ignore clicks.
     */
    RotationSetListener listener;

    public RotationSetLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public RotationSetLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RotationSetLayout(final Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.ui_rotation_sets, this, true);

        rotateLeftButton = findViewById(R.id.btn_rotate_left);
        rotateRightButton = findViewById(R.id.btn_rotate_right);
        flipHorizontalButton = findViewById(R.id.btn_flip_horizontal);
        flipVerticalButton = findViewById(R.id.btn_flip_vertical);

        rotateLeftButton.setOnClickListener(new RotationLeftClickListener(this));
        rotateRightButton.setOnClickListener(new RotationRightClickListener(this));
        flipHorizontalButton.setOnClickListener(new FlipHorizontalClickListener(this));
        flipVerticalButton.setOnClickListener(new FlipVerticalClickListener(this));
    }

    public final void setListener(final RotationSetListener listener) {
        this.listener = listener;
    }
}
