package com.Camera.Beauty.Plus.ui;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * Centers the menu indicator horizontally under the anchor tab on the next global layout, then
 * stops listening: moving the indicator lays the menu out again, which would call it again.
 */
final class MenuIndicatorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View anchorView;
    final MenuLayout menuLayout;

    MenuIndicatorLayoutListener(final MenuLayout menuLayout, final View anchorView) {
        this.menuLayout = menuLayout;
        this.anchorView = anchorView;
    }

    @Override
    public final void onGlobalLayout() {
        menuLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) menuLayout.indicator.getLayoutParams();
        // Example: anchor left 200, anchor width 100, indicator width 40 gives margin 200+50-20 =
        // 230.
        layoutParams.leftMargin = anchorView.getLeft() + anchorView.getWidth()/2 - menuLayout.indicator.getWidth()/2;
        menuLayout.indicator.setLayoutParams(layoutParams);
    }
}
