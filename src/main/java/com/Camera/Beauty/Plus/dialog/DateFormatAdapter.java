/*
 * Supplies the rows of the date format list: each row shows one label and a checkbox that is
 * checked only for the dialog's selectedIndex. Rows are recycled through a view holder kept in the
 * view's tag, so findViewById runs only when a new row is inflated.
 */
package com.Camera.Beauty.Plus.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.Camera.Beauty.Plus.R;

import java.util.ArrayList;

final class DateFormatAdapter extends BaseAdapter
{

    public DateFormatAdapter(DateFormatDialog dateformatdialog, ArrayList<String> arraylist, Context context)
    {
        dialog = dateformatdialog;
        items = arraylist;
        this.context = context;
    }

    public final int getCount()
    {
        // A null list counts as empty, so getView is never asked for a row.
        return items != null ? items.size() : 0;
    }

    public final Object getItem(int i)
    {
        return items != null ? items.get(i) : null;
    }

    public final long getItemId(int i)
    {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        DateItemViewHolder dateitemviewholder;
        if(view == null)
        {
            // With a null parent the item's root layout params are ignored.
            view = LayoutInflater.from(context).inflate(R.layout.date_format_list_item, null);
            dateitemviewholder = new DateItemViewHolder(this);
            dateitemviewholder.title = view.findViewById(R.id.list_item_title);
            dateitemviewholder.checkBox = view.findViewById(R.id.list_item_checkbox);
            view.setTag(dateitemviewholder);
        } else
        {
            // A recycled row already carries the holder made in the branch above.
            dateitemviewholder = (DateItemViewHolder)view.getTag();
        }
        dateitemviewholder.title.setText(items.get(i));
        // The dialog's selectedIndex is read at every bind rather than cached here.
        dateitemviewholder.checkBox.setChecked(i == dialog.selectedIndex);
        return view;
    }

    private ArrayList<String> items;
    final DateFormatDialog dialog;
    private Context context;
}
