/*
 * Rate prompt with four buttons, each wired to its own listener that gets this dialog: give five
 * stars, later (which also resets ACCESS_COUNT), feedback, and no.
 */
package com.Camera.Beauty.Plus.dialog;

import android.content.Context;
import android.os.Bundle;

import com.Camera.Beauty.Plus.R;

public final class RateDialog extends BaseDialog
{
    public RateDialog(Context context)
    {
        super(context);
    }

    protected final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.app_rate_dialog);
        findViewById(R.id.btn_give5star).setOnClickListener(new GiveFiveStarListener(this));
        findViewById(R.id.btn_later).setOnClickListener(new LaterClickListener(this));
        findViewById(R.id.btn_feedback).setOnClickListener(new FeedbackClickListener(this));
        findViewById(R.id.btn_no).setOnClickListener(new NoClickListener(this));
    }
}
