/*
 * Confirm bar that inflates three image buttons and routes each click to one
 * CameraConfirmListener. Each button gets its own small click-listener object that holds this
 * layout and reads the listener field at the moment of the click. So setListener may be called any
 * time after construction, and a later call replaces the earlier target.
 */
package com.Camera.Beauty.Plus.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Camera.Beauty.Plus.R;

public class CameraConfirmLayout extends LinearLayout {

    private ImageView reshotButton;
    private ImageView cancelButton;
    private ImageView confirmButton;

    /**
     * Package-visible so the three click listeners can read it; while it is null, every button
     * click is dropped.
     */
    CameraConfirmListener listener;

    public CameraConfirmLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public CameraConfirmLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CameraConfirmLayout(final Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.ui_camera_confirm, this, true);

        reshotButton = findViewById(R.id.reshot);
        cancelButton = findViewById(R.id.cancel);
        confirmButton = findViewById(R.id.confirm);

        reshotButton.setOnClickListener(new ReshotClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    public final void setListener(final CameraConfirmListener listener) {
        this.listener = listener;
    }
}
