/*
 * Closes the rate dialog, then hands the dialog's context to a new FeedbackSender and sends
 * feedback.
 */
package com.Camera.Beauty.Plus.dialog;

import android.view.View;

import com.Camera.util.FeedbackSender;

final class FeedbackClickListener
    implements android.view.View.OnClickListener
{

    FeedbackClickListener(RateDialog ratedialog)
    {
        super();
        dialog = ratedialog;
    }

    public final void onClick(View view)
    {
        dialog.dismiss();
        new FeedbackSender(dialog.getContext()).send();
    }

    final RateDialog dialog;
}
