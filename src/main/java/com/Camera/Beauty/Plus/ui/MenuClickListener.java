/*
 * Shared click handler for the four menu tabs; it passes the clicked view to
 * MenuLayout.selectMenu, which uses the view's id to decide which tab is active.
 */
package com.Camera.Beauty.Plus.ui;

import android.view.View;

final class MenuClickListener implements View.OnClickListener {

    final MenuLayout menuLayout;

    MenuClickListener(final MenuLayout menuLayout) {
        this.menuLayout = menuLayout;
    }

    @Override
    public final void onClick(final View v) {
        menuLayout.selectMenu(v);
    }
}
