package com.Camera.Beauty.Plus.ui;

import com.Camera.Beauty.Plus.hlist.widget.HListSelectionListener;

/**
 * Turns a scrolled-to position in the filter list into a filter selection.
 */
final class FilterScrollListener implements HListSelectionListener {

    final FilterLayout filterLayout;

    FilterScrollListener(final FilterLayout layout) {this.filterLayout = layout;}

    @Override
    public final void onItemSelected(final int position) {
        // The selection is skipped when the listener intercepts it
        if (filterLayout.listener == null || !filterLayout.listener.interceptSelection()) {
            // Reselecting the current position neither redraws nor notifies.
            if (filterLayout.selectedPosition == position) {
                return;
            }

            filterLayout.selectedPosition = position;
            filterLayout.adapter.setSelected(filterLayout.selectedPosition);
            filterLayout.adapter.notifyDataSetChanged();

            // Scrolls to one item before the selection when it is the first or second visible item, and
            // one item after it otherwise.
            if ((filterLayout.listView.getFirstVisiblePosition() + 1 == filterLayout.selectedPosition) ||
                    (filterLayout.listView.getFirstVisiblePosition() == filterLayout.selectedPosition)) {
                filterLayout.listView.smoothScrollToPosition(filterLayout.selectedPosition - 1);
            } else {
                filterLayout.listView.smoothScrollToPosition(filterLayout.selectedPosition + 1);
            }

            // Notifies only after the adapter and the scroll position are updated.
            if (filterLayout.listener != null) {
                filterLayout.listener.onFilterSelected(filterLayout.selectedPosition);
            }
        }
    }
}
