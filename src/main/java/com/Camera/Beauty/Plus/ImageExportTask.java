/*
 * Exports the edited photo at full quality. exportImage frees the preview, decodes the original
 * from imageUri again, and re-applies the activity's current beauty settings, rotation and flips
 * through an offscreen GPUImage. It then hands the result to the activity's saveImage. The task
 * runs on a background thread through ExportRunnable and reports progress and errors through the
 * activity's handler (106 show, 104 error text, 107 dismiss); its own ExportHandler receives
 * message 2 and calls onImageSaved. cancel only clears the active flag, which is checked between
 * stages, so a cancel takes effect at the next checkpoint.
 */
package com.Camera.Beauty.Plus;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.Camera.Beauty.Plus.camera.CameraFacing;
import com.Camera.Beauty.Plus.data.AppState;
import com.Camera.Beauty.Plus.c.FaceBeautyGroup;
import com.Camera.Beauty.Plus.image.BitmapLoader;
import com.Camera.Beauty.Plus.image.ExifRotator;
import com.Camera.Beauty.Plus.image.ImageSize;
import com.Camera.util.DensityUtil;
import com.Camera.util.StatsTracker;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.Rotation;

final class ImageExportTask {
    final BeautyCameraActivity activity;
    /**
     * Cleared by cancel and checked between export stages and in onImageSaved, so once it is false
     * the later stages do nothing.
     */
    boolean active;
    /**
     * Bound to the Looper of the thread that constructs this task; ExportRunnable posts the saved
     * Uri here.
     */
    final Handler handler;
    /**
     * When true, onImageSaved opens a share chooser for the saved image.
     */
    private boolean shareAfterSave;

    public ImageExportTask(BeautyCameraActivity activity, boolean shareAfterSave) {
        this.activity = activity;
        this.active = true;
        this.handler = new ExportHandler(this);
        this.shareAfterSave = shareAfterSave;
    }

    public final void cancel() {
        this.active = false;
    }

    protected final Uri exportImage() {
        if (!this.active) {
            return null;
        }
        // Shows the saving progress, then releases the preview bitmap and GPU image before the
        // larger original is decoded, so both are never held at once.
        this.activity.handler.sendEmptyMessage(106);
        StatsTracker.track("ExportImage/RecyclePreview");
        this.activity.prepareRecycle();
        this.activity.imageView.getGPUImage().deleteImage();
        BitmapLoader.recycle(this.activity.sourceBitmap);
        this.activity.sourceBitmap = null;
        System.gc();
        if (!this.active) {
            return null;
        }
        StatsTracker.track("ExportImage/LoadOrigin");
        int[] resolutions = this.activity.getResources().getIntArray(R.array.export_resolution);
        ImageSize bitmapSize = BitmapLoader.decodeImageSize(this.activity, this.activity.imageUri);
        if (bitmapSize != null) {
            // Caps the longer side at 2048 and keeps the aspect ratio; for example, 4000x3000
            // scales by 0.512 to 2048x1536.
            if (Math.max(bitmapSize.getWidth(), bitmapSize.getHeight()) > 2048) {
                int maxDim = Math.max(bitmapSize.getWidth(), bitmapSize.getHeight());
                float scale = 2048.0f / ((float) maxDim);
                bitmapSize.setWidth((int) (((float) bitmapSize.getWidth()) * scale));
                bitmapSize.setHeight((int) (scale * ((float) bitmapSize.getHeight())));
            }

            // The shorter side is the first size tried. On screens under 153600 pixels, such as
            // 240x320 (76800), it is forced to 1024.
            int targetSize = Math.min(bitmapSize.getWidth(), bitmapSize.getHeight());
            int screenPixels = DensityUtil.getScreenWidth(this.activity) * DensityUtil.getScreenHeight(this.activity);
            if (screenPixels < 153600) {
                targetSize = 1024;
            }

            // Sizes from export_resolution that are smaller than the first size are appended in
            // array order as fallbacks. For example, if the array held 1280 and 960, a target of
            // 1536 would be tried as 1536, then 1280, then 960.
            List<Integer> sizes = new ArrayList<Integer>();
            sizes.add(targetSize);
            for (int i = 0; i < resolutions.length; i++) {
                if (targetSize > resolutions[i]) {
                    sizes.add(resolutions[i]);
                }
            }
            if (!this.active) {
                return null;
            }

            for (int i = 0; i < sizes.size(); i++) {
                Log.e("ExportImage", "Background before load image Free memory:" + ((((float) Runtime.getRuntime().freeMemory()) / 1024.0f) / 1024.0f) + "M");
                Bitmap bitmap = null;
                Bitmap spareBitmap = null;
                try {
                    Log.d("ExportImage", "begain export image,resolution is:" + sizes.get(i));
                    // Each attempt decodes for the current entry of sizes. A null decode ends the
                    // export at once instead of moving on to a smaller size.
                    bitmap = BitmapLoader.loadBitmap(this.activity, this.activity.imageUri, sizes.get(i), true);
                    if (bitmap == null) {
                        Log.d("ExportImage", "Export image failed");
                        return null;
                    }

                    Log.d("ExportImage", "min lenght = " + sizes.get(i) + ", width * height = " + bitmap.getWidth() + " * " + bitmap.getHeight());
                    bitmap = ExifRotator.rotate(bitmap, this.activity.imageUri.getPath());
                    Log.e("ExportImage", "Background after load image Free memory:" + ((((float) Runtime.getRuntime().freeMemory()) / 1024.0f) / 1024.0f) + "M");
                    // Front-camera photos are mirrored. The original is recycled only when
                    // mirrorBitmap returns a distinct bitmap; a null result or the same bitmap
                    // keeps the original.
                    if (AppState.cameraFacing == CameraFacing.FRONT_CAMERA) {
                        spareBitmap = BitmapLoader.mirrorBitmap(bitmap);
                        if (spareBitmap != null && spareBitmap != bitmap) {
                            bitmap.recycle();
                            bitmap = spareBitmap;
                            spareBitmap = null;
                        }
                    }

                    if (!this.active) {
                        return null;
                    }

                    StatsTracker.track("ExportImage/DoFilter");
                    Log.d("ExportImage", "init filter");
                    GPUImage gpuImage = new GPUImage(this.activity);
                    // The blur scale is multiplied by the export width over the preview width
                    // (bitmapWidth); for example, a 2048-wide export from a 1024-wide preview
                    // doubles getBlurScale.
                    FaceBeautyGroup filter = new FaceBeautyGroup(BeautyCameraActivity.calculateScale(bitmap.getWidth(), bitmap.getHeight()), this.activity.getBlurScale() * (((float) bitmap.getWidth()) * 1.0f / ((float) this.activity.bitmapWidth)), bitmap.getWidth(), bitmap.getHeight());
                    filter.setBrightness(this.activity.getBrightness());
                    filter.setWhitening(this.activity.getContrast());
                    filter.setSaturation(this.activity.getSaturation());
                    filter.setSharpness(this.activity.getSmoothDistance());
                    filter.setSmoothing(this.activity.getSmoothIntensity());
                    gpuImage.setFilter(filter);
                    gpuImage.setImage(bitmap);
                    this.activity.sourceBitmap = bitmap;
                    gpuImage.setOnBitmapRenderListener(new FilterCallback(this));
                    if (!this.active) {
                        return null;
                    }
                    // The loaded bitmap is now held by the activity and released by the filter callback.
                    bitmap = null;
                    // Rotation and flips are applied during offscreen filtering, using the same
                    // activity fields that the preview uses.
                    gpuImage.setRotation(Rotation.fromInt(this.activity.rotation), this.activity.flipHorizontal, this.activity.flipVertical);
                    bitmap = gpuImage.getBitmapWithFilterApplied();
                    // From here on only the filtered result is released on failure.
                    spareBitmap = bitmap;
                    if (bitmap != null) {
                        if (!this.active) {
                            return null;
                        }
                        // The Uri from the activity's saveImage becomes the return value, which
                        // ExportRunnable posts back as message 2.
                        return this.activity.saveImage(bitmap);
                    }

                    // When filtering returns null, message 104 toasts the error text and 107
                    // dismisses the saving progress; no smaller size is tried.
                    Log.d("ExportImage", "filter failed");
                    Message msg = Message.obtain();
                    msg.what = 104;
                    msg.obj = this.activity.getResources().getString(R.string.error_text);
                    this.activity.handler.sendMessage(msg);
                    this.activity.handler.sendEmptyMessage(107);
                    return null;
                } catch (OutOfMemoryError e) {
                    Log.d("ExportImage", "export image failed,auto change to lower resolution.");
                    BitmapLoader.recycle(bitmap);
                    BitmapLoader.recycle(spareBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    BitmapLoader.recycle(bitmap);
                    BitmapLoader.recycle(spareBitmap);
                }
            }
            // Reached when every size threw; the caller receives null.
            return null;
        } else {
            // The image size could not be read: the same error toast and progress dismissal are
            // used as for a failed filter.
            Message msg = Message.obtain();
            msg.what = 104;
            msg.obj = this.activity.getResources().getString(R.string.error_text);
            this.activity.handler.sendMessage(msg);
            this.activity.handler.sendEmptyMessage(107);
            return null;
        }
    }

    /**
     * Runs on the handler's thread after a save and does nothing once cancelled. It clears
     * needsRender, calls onExportFinished and refreshView, and, when sharing was requested and a
     * Uri exists, opens a chooser with the app name as subject, the share text, and the image as a
     * PNG stream.
     */
    protected final void onImageSaved(Uri uri) {
        if (this.active) {
            Log.d("ExportImage", "image save finished");
            this.activity.needsRender = false;
            this.activity.onExportFinished();
            this.activity.refreshView();
            if (this.shareAfterSave && uri != null) {
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.putExtra("android.intent.extra.SUBJECT", this.activity.getString(R.string.app_name));
                shareIntent.putExtra("android.intent.extra.TEXT", this.activity.getString(R.string.share_pic_msg));
                shareIntent.putExtra("android.intent.extra.STREAM", uri);
                shareIntent.setType("image/png");
                // Any exception from starting the chooser is ignored; the image has already been
                // saved by then.
                try {
                    this.activity.startActivity(Intent.createChooser(shareIntent, this.activity.getString(R.string.share_title)));
                } catch (Exception e) {
                }
            }
        }
    }
}
