/*
 * Forwards a tap on a date format row to the dialog's listener with the dialog and the tapped
 * position; with a null listener a tap does nothing.
 */
package com.Camera.Beauty.Plus.dialog;

import android.view.View;
import android.widget.AdapterView;

final class DateItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    DateItemClickListener(DateFormatDialog dateformatdialog)
    {
        dialog = dateformatdialog;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if(dialog.listener != null)
            dialog.listener.onClick(dialog, position);
    }

    final DateFormatDialog dialog;
}
