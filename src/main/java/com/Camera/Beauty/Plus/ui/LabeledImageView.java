/*
 * Reads a colour and a word from the XML attributes once at construction, keeps them in a Paint
 * and a final label, and paints the word centred over the normal image on every draw.
 */
package com.Camera.Beauty.Plus.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * ImageView that writes the word given as android:text across its middle, in android:textColor,
 * so a button whose image is a plain placeholder still says what it does. The word shows and
 * hides with the button.
 */
public class LabeledImageView extends ImageView {

    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final CharSequence label;

    public LabeledImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // obtainStyledAttributes wants the attributes in ascending id order: textColor, then text.
        TypedArray values = context.obtainStyledAttributes(attrs,
                new int[] {android.R.attr.textColor, android.R.attr.text});
        // With no textColor given, the label is drawn white.
        labelPaint.setColor(values.getColor(0, Color.WHITE));
        // Null when android:text is absent; onDraw then draws only the image.
        label = values.getText(1);
        values.recycle();
        labelPaint.setTextAlign(Paint.Align.CENTER);
        // 10sp goes through the display metrics, so the size follows both screen density and the
        // user's font scale.
        labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // The image is drawn first so that the label lands on top of it.
        super.onDraw(canvas);
        if (label != null) {
            // Ascent is negative, so this centres the glyph box vertically: at height 100, ascent
            // -9 and descent 3, the baseline is (100 + 9 - 3) / 2 = 53.
            float baseline = (getHeight() - labelPaint.ascent() - labelPaint.descent()) / 2;
            canvas.drawText(label, 0, label.length(), getWidth() / 2f, baseline, labelPaint);
        }
    }
}
