/*
 * Receives the tapped item's position, counted from 0 in adapter order.
 */
package com.Camera.Beauty.Plus.hlist.widget;

/**
 * Told which item of an HListView was tapped.
 */
public interface HListSelectionListener {
    void onItemSelected(int position);
}
