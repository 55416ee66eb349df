/*
 * A horizontal scroller holding one LinearLayout row that mirrors a ListAdapter. setAdapter
 * registers an observer, and each data change runs fillRow again. fillRow passes each existing
 * child back to the adapter for reuse, swaps in a new view when a different one comes back, and
 * trims extra children. Positions in click reports, scrolling and getFirstVisiblePosition are all
 * child indexes in that row.
 */
package com.Camera.Beauty.Plus.hlist.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A horizontal list: one row of the adapter's views, rebuilt (reusing each view) when the data
 * changes. A tap on an item reports its position to the selection listener.
 */
public class HListView extends HorizontalScrollView {

    /**
     * The scroll view's only child; every item view lives here.
     */
    private final LinearLayout row;
    private ListAdapter adapter;
    private HListSelectionListener listener;

    /**
     * Refills on every adapter change; kept as one instance so it can be unregistered.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillRow();
        }
    };

    public HListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Wrap-content width lets the row grow past the view and be scrolled.
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The adapter must not be null.
     */
    public final void setAdapter(final ListAdapter adapter) {
        if (this.adapter != null) {
            // Stops the old adapter from triggering refills of the new row.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // Cleared so the old adapter's views are not passed to the new one for reuse.
        row.removeAllViews();
        adapter.registerDataSetObserver(observer);
        fillRow();
    }

    /** Sets the listener told of taps. */
    public final void setOnItemSelectedListener(final HListSelectionListener listener) {
        this.listener = listener;
    }

    /** Scrolls just enough to show the item at position (clamped to the list). */
    public final void smoothScrollToPosition(final int position) {
        // Deferred onto the UI thread's queue; child positions are read when it runs.
        post(new Runnable() {
            @Override
            public void run() {
                if (row.getChildCount() == 0) {
                    return;
                }
                // Example: width 300, scrollX 0, child spanning 400..500 scrolls to 200. A child
                // at 50 while scrollX is 100 scrolls to 50. A fully shown child causes no scroll.
                View child = row.getChildAt(Math.max(0, Math.min(position, row.getChildCount() - 1)));
                if (child.getLeft() < getScrollX()) {
                    smoothScrollTo(child.getLeft(), 0);
                } else if (child.getRight() > getScrollX() + getWidth()) {
                    smoothScrollTo(child.getRight() - getWidth(), 0);
                }
            }
        });
    }

    /** The position of the first item at least partly shown. */
    public final int getFirstVisiblePosition() {
        // Returns the first child whose right edge passes the scroll offset. With 100-wide
        // children and scrollX 150, that is index 1. An empty row gives 0.
        for (int index = 0; index < row.getChildCount(); index++) {
            if (row.getChildAt(index).getRight() > getScrollX()) {
                return index;
            }
        }
        return 0;
    }

    /**
     * Keeps child index equal to adapter position.
     */
    private void fillRow() {
        int count = adapter.getCount();
        for (int index = 0; index < count; index++) {
            View old = index < row.getChildCount() ? row.getChildAt(index) : null;
            // The old child at this index is offered for reuse.
            View view = adapter.getView(index, old, row);
            if (view != old) {
                if (old != null) {
                    // Removed before adding, so the new view takes the same index.
                    row.removeViewAt(index);
                }
                row.addView(view, index, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            final int position = index;
            // Replaced on every fill, so each click reports the position currently at that index.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (listener != null) {
                        listener.onItemSelected(position);
                    }
                }
            });
        }
        // Drops leftover children when the adapter now has fewer items.
        while (row.getChildCount() > count) {
            row.removeViewAt(count);
        }
    }
}
