/*
 * Handles a pick in the language dialog by saving the choice, applying it and restarting
 * LanguageSettingActivity so its strings load in the new language.
 */
package com.Camera.Beauty.Plus;

import android.content.DialogInterface;
import android.content.Intent;

import com.Camera.Beauty.Plus.data.PrefsHelper;
import com.Camera.util.LanguageManager;

final class LanguageSelectListener implements DialogInterface.OnClickListener {
    final LanguageSettingActivity activity;

    LanguageSelectListener(LanguageSettingActivity activity) {
        this.activity = activity;
    }
    /**
     * Stores the chosen index under "Language", applies it and reopens the screen in it.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the dialog's row index, and it is stored as is.
        PrefsHelper.putInt(activity, "Language", which);
        LanguageManager.applyLanguage(activity, which);
        dialog.dismiss();
        // A fresh instance is started instead of updating the views, so every string is read again
        // in the chosen language.
        activity.startActivity(new Intent(activity, LanguageSettingActivity.class));
        // Finishing the old copy keeps back from returning to the screen in the previous language.
        activity.finish();
    }
}
