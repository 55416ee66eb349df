/*
 * TextView that moves its canvas before the normal text drawing, so the text and one compound
 * drawable sit centered as a single block. A left or right drawable gives a horizontal shift and
 * takes precedence over top or bottom. A top or bottom drawable gives a vertical shift, and with
 * no compound drawable nothing moves.
 */
package com.Camera.Beauty.Plus.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 
 指定textview中文字居中显示
 */

public class CenterTextView extends TextView {
    public CenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterTextView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textWidth;
        float textHeight;
        float drawableWidth;
        float drawableHeight;
        int drawablePadding;
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            // Left is checked before right, so when both are present only the left drawable's
            // width is counted below.
            if (drawables[0] != null || drawables[2] != null) {
                textWidth = getPaint().measureText(getText().toString());
                drawablePadding = getCompoundDrawablePadding();
                drawableWidth = 0;
                if (drawables[0] != null) {
                    drawableWidth = drawables[0].getIntrinsicWidth();
                } else if (drawables[2] != null) {
                    drawableWidth = drawables[2].getIntrinsicWidth();
                }
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                // Example: a view width of 300 with text 100, drawable 40 and padding 10 gives a
                // body of 150 and a shift of (300 - 150) / 2 = 75.
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            } else if (drawables[1] != null || drawables[3] != null) {
                Paint.FontMetrics font = getPaint().getFontMetrics();
                // Text height is the font's ascent-to-descent span, rounded up.
                textHeight = (float) Math.ceil(font.descent - font.ascent);
                drawablePadding = getCompoundDrawablePadding();
                drawableHeight = 0;
                if (drawables[1] != null) {
                    drawableHeight = drawables[1].getIntrinsicHeight();
                } else if (drawables[3] != null) {
                    drawableHeight = drawables[3].getIntrinsicHeight();
                }
                float bodyHeight = textHeight + drawableHeight + drawablePadding;
                // Example: a view height of 200 with text 20, drawable 48 and padding 8 gives a
                // body of 76 and a shift of 62.
                canvas.translate(0, (getHeight() - bodyHeight) / 2);
            }
        }
        // The superclass draws into the already shifted canvas.
        super.onDraw(canvas);
    }


}
