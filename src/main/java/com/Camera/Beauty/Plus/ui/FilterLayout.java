/*
 * Horizontal strip of filter thumbnails built over an HListView. Construction only inflates the
 * layout and finds the list. showThumbnails must then be called to build a FilterAdapter from the
 * given bitmap, cache and filter name, mark one index as selected and attach a
 * FilterScrollListener. That scroll listener shares selectedPosition, adapter, listView and
 * listener with this class through package-visible fields, and reports new choices to the
 * FilterSelectionListener given to setCallback.
 */
package com.Camera.Beauty.Plus.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.Camera.Beauty.Plus.R;
import com.Camera.Beauty.Plus.filter.FilterAdapter;
import com.Camera.Beauty.Plus.hlist.widget.HListView;
import com.Camera.util.BitmapLruCache;

public class FilterLayout extends LinearLayout {

    HListView listView;
    FilterAdapter adapter;
    FilterSelectionListener listener;
    /**
     * Index of the marked thumbnail; set by showThumbnails and changed by FilterScrollListener
     * when a different item is selected.
     */
    int selectedPosition;

    private Bitmap bitmap;
    private BitmapLruCache filterConfig;
    private String filterName;


    public FilterLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public FilterLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FilterLayout(final Context context) {
        super(context);
        initViews();
    }


    /**
     * Sets the state of the view
     */
    public final void showThumbnails(final int who, final Bitmap bitmap, final BitmapLruCache filterConfig, final String filterName) {
        selectedPosition = who;
        this.bitmap = bitmap;
        this.filterConfig = filterConfig;
        this.filterName = filterName;
        // Every call builds a fresh adapter and scroll listener, replacing the previous ones.
        adapter = new FilterAdapter(getContext(), this.bitmap, this.filterConfig, this.filterName);
        adapter.setSelected(who);
        listView.setAdapter(adapter);
        listView.setOnItemSelectedListener(new FilterScrollListener(this));
        listView.smoothScrollToPosition(who);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.ui_filter_sets, this, true);
        listView = findViewById(R.id.filter_list_view);
    }

    public final void setCallback(final FilterSelectionListener listener) {
        this.listener = listener;
    }
}
