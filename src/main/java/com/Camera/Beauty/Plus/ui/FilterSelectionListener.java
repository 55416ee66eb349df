/*
 * Receives the index chosen in FilterLayout. If interceptSelection returns true, the layout skips
 * that selection entirely.
 */
package com.Camera.Beauty.Plus.ui;

public interface FilterSelectionListener {
    void onFilterSelected(int selectedIndex);
    boolean interceptSelection();
}
