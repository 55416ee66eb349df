/*
 * LinearLayout subclass that adds no behavior and offers only the two constructors taking an
 * AttributeSet, so it is built from a layout file rather than from a bare Context.
 */
package com.Camera.Beauty.Plus.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HistoryStackLayout extends LinearLayout {
    public HistoryStackLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public HistoryStackLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
