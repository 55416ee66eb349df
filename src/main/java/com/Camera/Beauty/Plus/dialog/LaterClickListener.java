/*
 * Closes the rate dialog and writes 0 to the ACCESS_COUNT integer in the preferences file named
 * after the package.
 */
package com.Camera.Beauty.Plus.dialog;

import android.content.SharedPreferences;
import android.view.View;

final class LaterClickListener
    implements android.view.View.OnClickListener
{

    LaterClickListener(RateDialog ratedialog)
    {
        super();
        dialog = ratedialog;
    }

    public final void onClick(View view)
    {
        dialog.dismiss();
        SharedPreferences sharedpreferences = dialog.getContext().getSharedPreferences(dialog.getContext().getPackageName(), 0);
        android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("ACCESS_COUNT", 0);
        // commit writes synchronously on the calling thread, unlike apply, which writes in the
        // background.
        editor.commit();
    }

    final RateDialog dialog;
}
