package com.Camera.Beauty.Plus.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Camera.Beauty.Plus.R;

import java.util.ArrayList;

/**
 * Renders each label with a checkbox that is ticked only at the dialog's selectedIndex.
 */
final class DateFormatAdapter extends BaseAdapter
{

    public DateFormatAdapter(DateFormatDialog dateformatdialog, ArrayList<String> arraylist, Context context)
    {
        super();
        dialog = dateformatdialog;
        items = arraylist;
        this.context = context;
    }

    /**
     * A null list shows as empty, so no rows are requested.
     */
    public final int getCount()
    {
        int i;
        if(items != null)
            i = items.size();
        else
            i = 0;
        return i;
    }

    public final Object getItem(int i)
    {
        Object obj;
        if(items != null)
            obj = items.get(i);
        else
            obj = null;
        return obj;
    }

    public final long getItemId(int i)
    {
        return (long)i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        DateItemViewHolder dateitemviewholder;
        String s;
        if(view == null)
        {
            // With a null parent the item's root layout params are ignored. The root must be a
            // RelativeLayout or the cast throws.
            View view1 = (RelativeLayout)LayoutInflater.from(context).inflate(R.layout.date_format_list_item, null);
            TextView textview = (TextView)view1.findViewById(R.id.list_item_title);
            CheckBox checkbox = (CheckBox)view1.findViewById(R.id.list_item_checkbox);
            // The byte argument is ignored; it only selects the non-private constructor.
            dateitemviewholder = new DateItemViewHolder(this, (byte)0);
            dateitemviewholder.title = textview;
            dateitemviewholder.checkBox = checkbox;
            view1.setTag(dateitemviewholder);
            view = view1;
        } else
        {
            // Recycled rows reuse their holder, so text and check state are reset below for every
            // position.
            dateitemviewholder = (DateItemViewHolder)view.getTag();
        }
        s = (String)items.get(i);
        dateitemviewholder.title.setText(s);
        dateitemviewholder.checkBox.setChecked(i == dialog.selectedIndex);
        return view;
    }

    private ArrayList<String> items;
    final DateFormatDialog dialog;
    private Context context;
}
