/*
 * Receives tab changes from the editor menu for BeautyCameraActivity; only the smooth tab needs
 * work here.
 */
package com.Camera.Beauty.Plus;

/**
 * Going back to the smooth tab points the sliders at the smooth level again. The other tabs only
 * switch panels, which MenuLayout does itself.
 */
final class MenuListener implements com.Camera.Beauty.Plus.ui.MenuActionListener {
    final BeautyCameraActivity activity;

    MenuListener(BeautyCameraActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onSmoothSelected() {
        // This runs on every return to the smooth tab, not only the first time.
        activity.initSeekBar();
    }
    @Override
    public final void onFilterSelected() {
    }
    @Override
    public final void onRotateSelected() {
    }
    @Override
    public final void onColorSelected() {
    }
}
