/*
 * Click handler for the rate dialog's five-star button. It closes the dialog and sends the user to
 * this app's listing through a market URI.
 */
package com.Camera.Beauty.Plus.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class GiveFiveStarListener
    implements android.view.View.OnClickListener
{

    /**
     * Keeps the dialog so it can be dismissed and used as the context.
     */
    GiveFiveStarListener(RateDialog ratedialog)
    {
        dialog = ratedialog;
    }

    /**
     * Dismisses, then opens this app's page in the store. A device without a store app opens
     * nothing.
     */
    public final void onClick(View view)
    {
        // The context is taken from the dialog, so it is read after dismiss.
        dialog.dismiss();
        Context context = dialog.getContext();
        try
        {
            // The package name makes the URI point at this app's own listing.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        }
        catch(Exception exception)
        {
        }
    }

    final RateDialog dialog;
}
