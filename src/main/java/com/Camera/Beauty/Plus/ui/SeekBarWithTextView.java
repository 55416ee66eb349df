/*
 * Seek bar with a text label that shows the current progress and is moved sideways to sit over the
 * thumb. updateText writes the value, through the ValueFormatter when one is set, and then calls
 * updateTextPosition, which sets the label's left margin from the thumb bounds. The inner SeekBar
 * reports changes to a SeekBarProgressListener built with this view, and a ThumbPositionListener
 * is added for global layouts. A caller's change listener is kept in the package-visible
 * seekBarListener field rather than being set on the SeekBar.
 */
package com.Camera.Beauty.Plus.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Camera.Beauty.Plus.R;
import com.Camera.util.DensityUtil;

import java.lang.reflect.Field;

public class SeekBarWithTextView extends RelativeLayout {

    private SeekBar seekBar;
    private TextView valueText;

    private ValueFormatter formatter;
    SeekBar.OnSeekBarChangeListener seekBarListener;

    public SeekBarWithTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public SeekBarWithTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SeekBarWithTextView(final Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.seekbar_textview, this, true);

        seekBar = findViewById(R.id.seekbar);
        valueText = findViewById(R.id.seekbar_textview);

        seekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this));
        getViewTreeObserver().addOnGlobalLayoutListener(new ThumbPositionListener(this));
    }

    final void updateText() {
        if (formatter == null) {
            // Without a formatter, the raw progress is shown as a decimal number.
            valueText.setText("" + seekBar.getProgress());
        } else {
            valueText.setText(formatter.format(seekBar.getProgress()));
        }
        updateTextPosition();
    }

    public final void setOnSeekBarChangeListener(final SeekBar.OnSeekBarChangeListener listener) {
        seekBarListener = listener;
    }

    public final void setValueFormatter(final ValueFormatter formatter) {
        this.formatter = formatter;
    }

    public final void setMax(final int max) {
        seekBar.setMax(max);
    }

    public final void setProgress(final int progress) {
        seekBar.setProgress(progress);
        // The label is refreshed here directly; setMax does not refresh it.
        updateText();
    }

    // Reads the SeekBar's private thumb drawable by reflection, for API levels without getThumb()
    private Drawable findThumbDrawable() {
        // Walks from the SeekBar's runtime class up through its superclasses, stopping before
        // Object, and returns the first field named mThumb whose declared type is exactly
        // Drawable. Access errors print and yield null, and no match also yields null.
        for (Class c = seekBar.getClass(); !Object.class.equals(c) && c != null; c = c.getSuperclass()) {
            final Field[] fields = c.getDeclaredFields();
            for (Field field : fields) {
                if ("mThumb".equals(field.getName()) && Drawable.class.equals(field.getType())) {
                    field.setAccessible(true);
                    try {
                        return (Drawable) field.get(seekBar);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        return null;
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            }
        }

        return null;
    }

    final void updateTextPosition() {
        final RelativeLayout.LayoutParams layoutParams = (LayoutParams) valueText.getLayoutParams();
        // Default is the label centered over the bar; it is kept only on the pre-16 path when no
        // thumb is found.
        int left = seekBar.getWidth() / 2 - valueText.getWidth() / 2;
        // getThumb exists from API 16, so older versions fall back to reflection.
        if (Build.VERSION.SDK_INT >= 16) {
            left = seekBar.getThumb().getBounds().centerX() - valueText.getWidth() / 2;
            // Keeps the label's centre at least half a thumb width from either end of the bar.
            // Example: bar 500, thumb 40 wide centred at 100, label 60: left = 70 against bounds
            // -10 and 450, so it stays 70. A thumb centred at 10 gives -20, which is raised to
            // -10.
            if (left < (seekBar.getThumb().getBounds().width() / 2 - valueText.getWidth() / 2))
                left = seekBar.getThumb().getBounds().width() / 2 - valueText.getWidth() / 2;
            else if(left > (seekBar.getWidth() - seekBar.getThumb().getBounds().width() / 2 - valueText.getMeasuredWidth()/2))
                left = seekBar.getWidth() - seekBar.getThumb().getBounds().width() / 2 - valueText.getMeasuredWidth()/2;
        } else {
            final Drawable thumb = findThumbDrawable();
            if (thumb != null) {
                left = thumb.getBounds().centerX() - valueText.getWidth() / 2;
                if (left < (thumb.getBounds().width() / 2 - valueText.getWidth() / 2))
                    left = thumb.getBounds().width() / 2 - valueText.getWidth() / 2;
                else if(left > (seekBar.getWidth() - thumb.getBounds().width() / 2 - valueText.getMeasuredWidth()/2))
                    left = seekBar.getWidth() - thumb.getBounds().width() / 2 - valueText.getMeasuredWidth()/2;
            }
            // Added on this path whether or not the thumb was found; the API 16 path adds no such
            // offset.
            left +=  DensityUtil.dipToPx(getContext(), 8.0F);
        }

        // The margin goes through the layout params, so the move shows after the next layout.
        layoutParams.leftMargin = left;
        valueText.setLayoutParams(layoutParams);
    }
}
