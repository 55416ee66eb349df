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
     * Copies the labels into a list, and a null array throws here. i is the row shown checked and
     * scrolled to. The listener may be null.
     */
    public DateFormatDialog(Context context, String as[], int i, android.content.DialogInterface.OnClickListener onclicklistener)
    {
        super(context);
        ArrayList<String> arraylist = new ArrayList<String>();
        int j = 0;
        while(j < as.length) 
        {
            arraylist.add(as[j]);
            j++;
        }
        items = arraylist;
        selectedIndex = i;
        listener = onclicklistener;
    }

    protected final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // onCreate runs on first show, so setTitle must be called before that for the title to
        // appear.
        setContentView(R.layout.date_format_dialog);
        ((TextView)findViewById(R.id.dialog_title)).setText(getTitle());
        listView = (ListView)findViewById(R.id.date_fomat_list);
        DateFormatAdapter dateformatadapter = new DateFormatAdapter(this, items, getContext());
        listView.setAdapter(dateformatadapter);
        listView.setOnItemClickListener(new DateItemClickListener(this));
        // Scrolls to the preselected row. An index outside the list leaves no row checked.
        listView.setSelection(selectedIndex);
    }

    private ArrayList<String> items;
    android.content.DialogInterface.OnClickListener listener;
    private ListView listView;
    int selectedIndex;
}
