/*
 * Caches a date format row's title and checkbox views; it is stored in the row's tag for reuse.
 */
package com.Camera.Beauty.Plus.dialog;

import android.widget.CheckBox;
import android.widget.TextView;

final class DateItemViewHolder
{

    DateItemViewHolder(DateFormatAdapter dateformatadapter)
    {
        adapter = dateformatadapter;
    }

    final DateFormatAdapter adapter;
    CheckBox checkBox;
    TextView title;
}
