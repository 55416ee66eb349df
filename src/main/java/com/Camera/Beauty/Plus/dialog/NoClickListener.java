/*
 * Only closes the rate dialog; unlike the later button it leaves the ACCESS_COUNT preference as it
 * is.
 */
package com.Camera.Beauty.Plus.dialog;

import android.view.View;

final class NoClickListener
    implements android.view.View.OnClickListener
{

    NoClickListener(RateDialog ratedialog)
    {
        super();
        dialog = ratedialog;
    }

    public final void onClick(View view)
    {
        dialog.dismiss();
    }

    final RateDialog dialog;
}
