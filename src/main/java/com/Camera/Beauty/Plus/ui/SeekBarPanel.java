/*
 * Panel with a title, a cancel image, a submit image and a SeekBarWithTextView. Its setters pass
 * straight through to the title or the inner seek bar. The cancel and submit images get
 * click-listener objects built with this panel, and setListener stores the SeekBarPanelListener in
 * a package-visible field.
 */
package com.Camera.Beauty.Plus.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Camera.Beauty.Plus.R;

public class SeekBarPanel extends RelativeLayout {

    private TextView titleView;
    private SeekBarWithTextView seekBar;

    SeekBarPanelListener listener;

    public SeekBarPanel(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public SeekBarPanel(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SeekBarPanel(final Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.ui_seekbar_panel, this, true);

        final ImageView cancelView = findViewById(R.id.panel_cancel);
        final ImageView submitView = findViewById(R.id.panel_submit);
        titleView = findViewById(R.id.panel_title);
        seekBar = findViewById(R.id.panel_seekbar);

        cancelView.setOnClickListener(new PanelCancelClickListener(this));
        submitView.setOnClickListener(new PanelSubmitClickListener(this));
    }

    public final void setTitle(final int titleId) {
        // Takes a string resource id, not text.
        titleView.setText(getContext().getString(titleId));
    }

    public final void setSeekBarChangeListener(final SeekBar.OnSeekBarChangeListener listener) {
        // Forwarded to SeekBarWithTextView, which only stores it and does not put it on the inner
        // SeekBar.
        seekBar.setOnSeekBarChangeListener(listener);
    }

    public final void setValueFormatter(final ValueFormatter formatter) {
        seekBar.setValueFormatter(formatter);
    }

    public final void resetToDefault() {
         // Only sets the maximum to 50; the progress and the shown text are left as they are.
         seekBar.setMax(50);
    }

    public final void setProgress(final int progress) {
        // Also refreshes the shown value and its position, through
        // SeekBarWithTextView.setProgress.
        seekBar.setProgress(progress);
    }

    public final void setListener(final SeekBarPanelListener listener) {
        this.listener = listener;
    }


}
