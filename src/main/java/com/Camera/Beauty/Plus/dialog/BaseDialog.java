/*
 * Base dialog with a transparent theme and no cancel on an outside tap, which keeps a title string
 * for subclasses to show themselves.
 */
package com.Camera.Beauty.Plus.dialog;

import android.app.Dialog;
import android.content.Context;

import com.Camera.Beauty.Plus.R;

public class BaseDialog extends Dialog
{

    public BaseDialog(Context context)
    {
        super(context, R.style.dialog_theme_transparent);
        setCanceledOnTouchOutside(false);
    }

    public final String getTitle()
    {
        return title;
    }

    /**
     * A String argument picks this overload, which only stores the value and never sets the window
     * title.
     */
    public final void setTitle(String title)
    {
        this.title = title;
    }

    private String title;
}
