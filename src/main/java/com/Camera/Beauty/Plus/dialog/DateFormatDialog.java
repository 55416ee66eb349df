/*
 * Shows a titled, single-choice list of date format labels, with the current choice checked and
 * scrolled into view. A tap on a row goes through DateItemClickListener to the caller's
 * DialogInterface listener with the row position. The dialog itself neither moves the checkmark
 * nor dismisses.
 */
package com.Camera.Beauty.Plus.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.Camera.Beauty.Plus.R;

import java.util.ArrayList;

public final class DateFormatDialog extends BaseDialog
{

    /**
     * Copies the labels into a list, and a null array throws here. selectedIndex is the row shown
     * checked and scrolled to. The listener may be null.
     */
    public DateFormatDialog(Context context, String[] labels, int selectedIndex, android.content.DialogInterface.OnClickListener onclicklistener)
    {
        super(context);
        ArrayList<String> arraylist = new ArrayList<String>();
        int j = 0;
        while(j < labels.length)
        {
            arraylist.add(labels[j]);
            j++;
        }
        items = arraylist;
        this.selectedIndex = selectedIndex;
        listener = onclicklistener;
    }

    protected final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.date_format_dialog);
        ((TextView)findViewById(R.id.dialog_title)).setText(getTitle());
        listView = findViewById(R.id.date_fomat_list);
        listView.setAdapter(new DateFormatAdapter(this, items, getContext()));
        listView.setOnItemClickListener(new DateItemClickListener(this));
        // setSelection only scrolls the list; the checkmark comes from the adapter comparing each
        // row with selectedIndex.
        listView.setSelection(selectedIndex);
    }

    private ArrayList<String> items;
    android.content.DialogInterface.OnClickListener listener;
    private ListView listView;
    /**
     * Package-private so the adapter can compare each row with it.
     */
    int selectedIndex;
}
