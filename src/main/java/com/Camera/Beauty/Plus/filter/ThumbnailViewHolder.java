/*
 * Holds one filter row's thumbnail, selection cover and name views, kept in the row's tag for
 * reuse.
 */
package com.Camera.Beauty.Plus.filter;

import android.widget.ImageView;
import android.widget.TextView;

final class ThumbnailViewHolder
{

    ThumbnailViewHolder()
    {
    }

    public ImageView cover;
    public TextView name;
    public ImageView thumbnail;
}
