package com.Camera.Beauty.Plus.dialog;

import android.view.View;
import android.widget.AdapterView;

final class DateItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    DateItemClickListener(DateFormatDialog dateformatdialog)
    {
        super();
        dialog = dateformatdialog;
    }

    /**
     * Forwards the clicked position with the dialog as the DialogInterface. It neither dismisses
     * nor moves the checkmark, and with no listener the click is ignored.
     */
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        if(dialog.listener != null)
            dialog.listener.onClick(dialog, i);
    }

    final DateFormatDialog dialog;
}
