package com.Camera.Beauty.Plus.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Camera.Beauty.Plus.R;
import com.Camera.Beauty.Plus.image.BitmapLoader;
import com.Camera.util.BitmapLruCache;
import com.Camera.util.TypefaceCache;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One thumbnail per entry of R.array.filter_names, where position i selects filter i in
 * FilterFactory. Thumbnails are cached under prefix plus position and rendered on a cache miss.
 */
public final class FilterAdapter extends BaseAdapter
{

    public FilterAdapter(Context context1, Bitmap bitmap, BitmapLruCache bitmaplrucache, String s)
    {
        context = context1;
        inflater = LayoutInflater.from(context1);
        sourceBitmap = bitmap;
        filterNames = context1.getResources().getStringArray(R.array.filter_names);
        factory = new FilterFactory(context1);
        cache = bitmaplrucache;
        prefix = s;
    }

    public final int getCount()
    {
        return filterNames.length;
    }

    public final Object getItem(int i)
    {
        return null;
    }

    public final long getItemId(int i)
    {
        return 0L;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        ThumbnailViewHolder thumbnailviewholder;
        if(view == null)
            view = inflater.inflate(R.layout.filter_thumb_item, null);
        int k;
        if(view.getTag() != null)
        {
            thumbnailviewholder = (ThumbnailViewHolder)view.getTag();
        } else
        {
            thumbnailviewholder = new ThumbnailViewHolder();
            thumbnailviewholder.thumbnail = (ImageView)view.findViewById(R.id.filter_thumb);
            thumbnailviewholder.cover = (ImageView)view.findViewById(R.id.filter_thumb_cover);
            thumbnailviewholder.name = (TextView)view.findViewById(R.id.filter_name);
            thumbnailviewholder.name.setTypeface(TypefaceCache.getInstance().getTypeface(context, "Roboto-Bold.ttf"));
            view.setTag(thumbnailviewholder);
        }
        thumbnailviewholder.name.setText(filterNames[i]);
        // Prefix "thumb_" and position 3 give "thumb_3", and a null prefix gives "null3".
        String key = (new StringBuilder(String.valueOf(prefix))).append(i).toString();
        Bitmap bitmap1 = cache.getBitmap(key);
        // A cache hit needs no task, and without a usable source no task starts.
        if(bitmap1 == null && BitmapLoader.isUsable(sourceBitmap))
        {
            ImageView thumbnail = thumbnailviewholder.thumbnail;
            Log.e("", (new StringBuilder("cancelTask:")).append(key).toString());
            // A task already loading this key is left running; a task for another key is cancelled
            ThumbnailLoadTask runningtask = (ThumbnailLoadTask)thumbnail.getTag();
            boolean startTask;
            if(runningtask == null)
            {
                startTask = true;
            } else if(runningtask.key.endsWith(key))
            {
                startTask = false;
            } else
            {
                runningtask.cancel();
                startTask = true;
            }
            if(startTask)
            {
                ThumbnailLoadTask loadtask = new ThumbnailLoadTask(this, thumbnailviewholder.thumbnail, key, i, cache);
                // The thumbnail's tag tracks its current task, so a reused row can cancel or keep
                // it.
                thumbnailviewholder.thumbnail.setTag(loadtask);
                loadtask.execute(new Void[0]);
            }
        }
        // A cached thumbnail drops the row's task for its previous position, so that task cannot
        // paint over it; on a miss the previous row's image is cleared until the task paints.
        if(BitmapLoader.isUsable(bitmap1))
        {
            thumbnailviewholder.thumbnail.setTag(null);
            thumbnailviewholder.thumbnail.setImageBitmap(bitmap1);
        } else
        {
            thumbnailviewholder.thumbnail.setImageBitmap(null);
        }
        // 0 and 8 are View.VISIBLE and View.GONE, so only the selected position shows its cover.
        // selected starts at 0.
        if(selected == i)
        {
            k = 0;
        } else
        {
            k = 8;
        }
        thumbnailviewholder.cover.setVisibility(k);
        return view;
    }

    /**
     * Only stores the index, which takes effect on the next getView.
     */
    public final void setSelected(int i)
    {
        selected = i;
    }

    /**
     * Static, so it serialises thumbnail rendering across all adapters.
     */
    static final Lock lock = new ReentrantLock();
    private BitmapLruCache cache;
    Context context;
    private String filterNames[];
    FilterFactory factory;
    private LayoutInflater inflater;
    private String prefix;
    private int selected;
    Bitmap sourceBitmap;

}
