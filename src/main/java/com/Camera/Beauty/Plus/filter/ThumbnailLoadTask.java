/*
 * Renders one filter thumbnail for a row. doInBackground calls loadBitmap, which holds the
 * adapter's static lock while it applies this task's filter to the adapter's source bitmap with
 * GPUImage. It then center-crops the result into a small rounded bitmap. onPostExecute caches that
 * bitmap under the task's key. It paints the bitmap only if the ImageView is still alive and still
 * tagged with this task, so a recycled row does not show a stale thumbnail.
 */
package com.Camera.Beauty.Plus.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.Log;
import android.widget.ImageView;

import com.Camera.Beauty.Plus.R;
import com.Camera.Beauty.Plus.image.BitmapLoader;
import com.Camera.util.BackgroundTask;
import com.Camera.util.BitmapLruCache;
import com.Camera.util.DensityUtil;

import java.lang.ref.WeakReference;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageException;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

final class ThumbnailLoadTask extends BackgroundTask
{

    /**
     * Supplies the context, source bitmap and FilterFactory that loadBitmap reads.
     */
    final FilterAdapter adapter;
    /**
     * FilterAdapter compares this with a new bind's key to decide whether this task keeps running.
     */
    final String key;

    @Override
    protected final Object doInBackground()
    {
        return loadBitmap();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        // Null means the source was unusable or rendering threw GPUImageException.
        Bitmap bitmap = (Bitmap) result;
        Log.e("", "onPostExecute:" + key);
        // A cancelled task neither caches nor paints its result.
        if (!isCancelled() && bitmap != null)
        {
            cache.putBitmap(key, bitmap);
            ImageView imageView = imageViewRef.get();
            // The row's view may be gone by now; the bitmap is still cached, so the next bind
            // finds it.
            if (imageView != null)
            {
                ThumbnailLoadTask currentTask = (ThumbnailLoadTask)imageView.getTag();
                if (currentTask != null && currentTask == this)
                    imageView.setImageBitmap(bitmap);
            }
        }
    }

    public ThumbnailLoadTask(FilterAdapter adapter, ImageView imageView, String key, int position, BitmapLruCache cache)
    {
        this.adapter = adapter;
        Log.e("", "LoadFilteredThumbnailTask:" + key);
        // Held weakly so a pending task does not keep the row's view alive.
        imageViewRef = new WeakReference<ImageView>(imageView);
        this.key = key;
        this.position = position;
        this.cache = cache;
    }

    private Bitmap loadBitmap()
    {
        Log.e("", "doInBackground start:" + key);
        // Held for the whole render, so only one task renders at a time; released even when
        // rendering throws something other than GPUImageException.
        FilterAdapter.lock.lock();
        Bitmap bitmap = null;
        try
        {
            if(BitmapLoader.isUsable(adapter.sourceBitmap))
            {
                try
                {
                    Context context = adapter.context;
                    Bitmap source = adapter.sourceBitmap;
                    // The row position is the filter index, and the factory sizes textures from
                    // the source's shorter side.
                    GPUImageFilter filter = adapter.factory.createFilter((byte)position, adapter.sourceBitmap.getWidth(), adapter.sourceBitmap.getHeight());
                    GPUImage gpuimage = new GPUImage(context);
                    gpuimage.setImage(source);
                    gpuimage.setFilter(filter);
                    Bitmap filtered = gpuimage.getBitmapWithFilterApplied();
                    // Center-crop the filtered image into a rounded thumbnail
                    int thumbWidth = DensityUtil.dipToPx(adapter.context, 82F);
                    int thumbHeight = DensityUtil.dipToPx(adapter.context, 53F);
                    float radius = DensityUtil.dipToPx(adapter.context, 2F);
                    int color = adapter.context.getResources().getColor(R.color.gray_7f);
                    int width = filtered.getWidth();
                    int height = filtered.getHeight();
                    Log.e("BitmapUtil", "RoundRectangleBitmap:(" + width + "," + height + ")");
                    bitmap = Bitmap.createBitmap(thumbWidth, thumbHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    Paint paint = new Paint();
                    paint.setColor(color);
                    paint.setAntiAlias(true);
                    canvas.drawRoundRect(new RectF(0.0F, 0.0F, thumbWidth, thumbHeight), radius, radius, paint);
                    // With SRC_IN the photo replaces the gray only where the rounded rectangle was
                    // drawn, so it takes on the rounded shape.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    canvas.drawBitmap(filtered, -(width - thumbWidth) / 2, -(height - thumbHeight) / 2, paint);
                    if(bitmap != null)
                        BitmapLoader.recycle(filtered);
                    else
                        bitmap = filtered;
                }
                catch(GPUImageException e)
                {
                    // bitmap stays null here, so onPostExecute skips caching and painting.
                    e.printStackTrace();
                }
            } else
            {
                Log.e("", "Bitmap is recycled:" + key);
            }
        } finally
        {
            FilterAdapter.lock.unlock();
        }
        Log.e("", "doInBackground end:" + key);
        return bitmap;
    }

    private final WeakReference<ImageView> imageViewRef;
    private final BitmapLruCache cache;
    /**
     * Also the filter index, which is cast to a byte for FilterFactory.
     */
    private final int position;
}
