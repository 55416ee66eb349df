/*
 * Fills a strip of filter thumbnails with one row per entry in the filter_names array: the name,
 * the source bitmap drawn with that position's filter, and a cover on the selected row. Thumbnails
 * are looked up in a shared BitmapLruCache under prefix plus position. On a miss a
 * ThumbnailLoadTask renders one, and the task is kept in the ImageView's tag. Later binds can then
 * keep or replace the task, and the task can tell whether it still owns the view.
 */
package com.Camera.Beauty.Plus.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.Camera.Beauty.Plus.R;
import com.Camera.Beauty.Plus.image.BitmapLoader;
import com.Camera.util.BitmapLruCache;
import com.Camera.util.TypefaceCache;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class FilterAdapter extends BaseAdapter
{

    public FilterAdapter(Context context, Bitmap bitmap, BitmapLruCache cache, String prefix)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        sourceBitmap = bitmap;
        // The row count and positions follow this array, and each position is also the filter
        // index given to FilterFactory.
        filterNames = context.getResources().getStringArray(R.array.filter_names);
        factory = new FilterFactory(context);
        this.cache = cache;
        this.prefix = prefix;
    }

    public final int getCount()
    {
        return filterNames.length;
    }

    public final Object getItem(int position)
    {
        // Rows have no item objects or stable ids; everything works by position.
        return null;
    }

    public final long getItemId(int position)
    {
        return 0L;
    }

    public final View getView(int position, View view, ViewGroup parent)
    {
        ThumbnailViewHolder holder;
        if(view == null)
            view = inflater.inflate(R.layout.filter_thumb_item, null);
        // Checking the tag rather than a null view means each inflated row gets its holder and
        // typeface set up once.
        if(view.getTag() != null)
        {
            holder = (ThumbnailViewHolder)view.getTag();
        } else
        {
            holder = new ThumbnailViewHolder();
            holder.thumbnail = view.findViewById(R.id.filter_thumb);
            holder.cover = view.findViewById(R.id.filter_thumb_cover);
            holder.name = view.findViewById(R.id.filter_name);
            holder.name.setTypeface(TypefaceCache.getInstance().getTypeface(context, "Roboto-Bold.ttf"));
            view.setTag(holder);
        }
        holder.name.setText(filterNames[position]);
        // Example: prefix "f" at position 3 gives the key "f3".
        String key = prefix + position;
        Bitmap cached = cache.getBitmap(key);
        if(cached == null && BitmapLoader.isUsable(sourceBitmap))
        {
            ImageView thumbnail = holder.thumbnail;
            Log.e("", "cancelTask:" + key);
            // A task already loading this key is left running; a task for another key is cancelled
            ThumbnailLoadTask runningTask = (ThumbnailLoadTask)thumbnail.getTag();
            boolean startTask;
            if(runningTask == null)
            {
                startTask = true;
            } else if(runningTask.key.endsWith(key))
            {
                startTask = false;
            } else
            {
                runningTask.cancel();
                startTask = true;
            }
            if(startTask)
            {
                ThumbnailLoadTask loadTask = new ThumbnailLoadTask(this, holder.thumbnail, key, position, cache);
                // Replacing the tag also keeps any earlier task from painting, because a task
                // paints only while the tag is still itself.
                holder.thumbnail.setTag(loadTask);
                loadTask.execute();
            }
        }
        // A cached thumbnail drops the row's task for its previous position, so that task cannot
        // paint over it; on a miss the previous row's image is cleared until the task paints.
        if(BitmapLoader.isUsable(cached))
        {
            holder.thumbnail.setTag(null);
            holder.thumbnail.setImageBitmap(cached);
        } else
        {
            holder.thumbnail.setImageBitmap(null);
        }
        // Only the selected position shows its cover; selected starts at 0.
        holder.cover.setVisibility(selected == position ? View.VISIBLE : View.GONE);
        return view;
    }

    /**
     * Only stores the position; covers change at the next bind, so the caller must have the list
     * redrawn.
     */
    public final void setSelected(int position)
    {
        selected = position;
    }

    /**
     * Static, so thumbnail renders from every adapter instance run one at a time.
     */
    static final Lock lock = new ReentrantLock();
    private BitmapLruCache cache;
    Context context;
    private String[] filterNames;
    FilterFactory factory;
    private LayoutInflater inflater;
    private String prefix;
    private int selected;
    /**
     * context, factory and sourceBitmap are package-private because ThumbnailLoadTask reads them
     * while rendering.
     */
    Bitmap sourceBitmap;

}
