/*
 * Forwards filter-panel events to BeautyCameraActivity: a selection calls selectFilter, and
 * interceptSelection answers with the activity's filterLocked flag.
 */
package com.Camera.Beauty.Plus;

final class BeautyPanelCallback implements com.Camera.Beauty.Plus.ui.FilterSelectionListener {
    final BeautyCameraActivity activity;

    BeautyPanelCallback(BeautyCameraActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onFilterSelected(int filterType) {
        activity.selectFilter(filterType);
    }
    @Override
    public final boolean interceptSelection() {
        return activity.filterLocked;
    }
}
