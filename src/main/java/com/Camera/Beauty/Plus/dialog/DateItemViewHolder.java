package com.Camera.Beauty.Plus.dialog;

import android.widget.CheckBox;
import android.widget.TextView;

final class DateItemViewHolder
{

    private DateItemViewHolder(DateFormatAdapter dateformatadapter)
    {
        super();
        adapter = dateformatadapter;
    }


    /**
     * byte0 is unused. This constructor exists so the adapter can reach the private one.
     */
    DateItemViewHolder(DateFormatAdapter dateformatadapter, byte byte0)
    {
        this(dateformatadapter);
    }

    final DateFormatAdapter adapter;
    CheckBox checkBox;
    TextView title;
}
