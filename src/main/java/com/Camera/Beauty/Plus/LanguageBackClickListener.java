/*
 * Click listener for the back control on the language settings screen; each click calls
 * backToSettings on the activity it was created with.
 */
package com.Camera.Beauty.Plus;

import android.view.View;

final class LanguageBackClickListener implements View.OnClickListener {
    final LanguageSettingActivity activity;

    LanguageBackClickListener(LanguageSettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        activity.backToSettings();
    }
}
