/*
 * ImageView that takes the width offered by its parent and sets its height to keep the drawable's
 * aspect ratio. It falls back to normal measuring when there is no drawable or its intrinsic width
 * is zero.
 */
package com.Camera.Beauty.Plus.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RatioScaleImageView extends ImageView {

    public RatioScaleImageView(Context context) {
        super(context);
    }

    public RatioScaleImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public RatioScaleImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (getDrawable() != null && getDrawable().getIntrinsicWidth() != 0)
        {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Integer math with the multiplication first: width 400 with an 800x600 drawable gives
            // 400 * 600 / 800 = 300.
            int scaledHeight = width * getDrawable().getIntrinsicHeight() / getDrawable().getIntrinsicWidth();
            setMeasuredDimension(width, scaledHeight);
        }
        else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
