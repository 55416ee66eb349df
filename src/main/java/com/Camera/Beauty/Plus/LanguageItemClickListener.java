/*
 * Handles taps on the language settings list by row position. Row 0 opens the language dialog, row
 * 1 starts the help-translate flow through languageHelper, and row 2 opens the thanks page. Each
 * of these first logs an analytics event under "Settings"; other positions do nothing.
 */
package com.Camera.Beauty.Plus;

import android.view.View;
import android.widget.AdapterView;

import com.Camera.util.analytics.Analytics;

final class LanguageItemClickListener implements AdapterView.OnItemClickListener {
    final LanguageSettingActivity activity;

    LanguageItemClickListener(LanguageSettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Actions are tied to fixed positions, so reordering the list's rows also requires
        // changing these cases.
        switch (position) {
            case 0:
                Analytics.sendEvent(activity, "Settings", "Change Language", "Touch", 0L);
                activity.showLanguageDialog();
                break;
            case 1:
                Analytics.sendEvent(activity, "Settings", "Help translate", "Touch", 0L);
                activity.languageHelper.helpTranslate();
                break;
            case 2:
                Analytics.sendEvent(activity, "Settings", "Thanks", "Touch", 0L);
                activity.openThanks();
                break;
        }
    }
}
