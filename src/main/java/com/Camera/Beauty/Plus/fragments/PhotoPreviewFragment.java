/*
 * Shows the photo just taken. onActivityCreated hands confirmListener to the confirm bar, sizes
 * the ImageView to the same 3:4 area and bottom bar as the camera preview, and starts a DecodeTask
 * on a new thread. decodePhoto loads the file at AppState.imagePath, applies ExifRotator and
 * mirrors the image when AppState.lastFacing, written by CameraCallback, is the front camera. It
 * returns null on failure.
 */
package com.Camera.Beauty.Plus.fragments;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Camera.Beauty.Plus.R;
import com.Camera.Beauty.Plus.camera.CameraFacing;
import com.Camera.Beauty.Plus.data.AppState;
import com.Camera.Beauty.Plus.image.BitmapLoader;
import com.Camera.Beauty.Plus.image.ExifRotator;
import com.Camera.Beauty.Plus.ui.CameraConfirmLayout;
import com.Camera.Beauty.Plus.ui.CameraConfirmListener;
import com.Camera.util.DensityUtil;
import com.Camera.util.ToastHelper;
import com.Camera.util.analytics.Analytics;

import java.io.File;

public class PhotoPreviewFragment extends BaseFragment {
    /**
     * 确认事件监听器
     */
    private CameraConfirmListener confirmListener;

    // 布局
    private CameraConfirmLayout confirmLayout;
    ImageView photoView;

    // 位图
    Bitmap photoBitmap;

    Handler handler = new PhotoHandler(this);

    @Override
    protected final int getLayoutId() {
        return R.layout.photo_preview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 确认拍照区域
        confirmLayout = (CameraConfirmLayout) getView().findViewById(R.id.camera_confirm);
        // The listener is read only here, so setConfirmListener must be called before
        // onActivityCreated for the bar to receive it.
        confirmLayout.setListener(confirmListener);

        // 自适应图片预览尺寸(要缩放到相机预览尺寸)
        photoView = (ImageView) getView().findViewById(R.id.photo_preview);
        int photoWidth = DensityUtil.getScreenWidth(activity);
        int photoHeight = photoWidth * 4 / 3;
        int photoTopMargin = 0;

        int bottomHeight = DensityUtil.getScreenHeight(activity) - photoHeight;
        // Unlike the camera preview, the image is placed by its top edge. For example, a 1920 px
        // screen, a 1440 px image and dipToPx(100) of 300 give a margin of 1920 - 300 - 1440 =
        // 180. Otherwise the image sits at the top and the bar is at least dipToPx(80) tall.
        if (bottomHeight > DensityUtil.dipToPx(activity, 100.0F)) {
            bottomHeight = DensityUtil.dipToPx(activity, 100.0F);
            photoTopMargin = DensityUtil.getScreenHeight(activity) - bottomHeight - photoHeight;
        } else {
            photoTopMargin = 0;

            if (bottomHeight < DensityUtil.dipToPx(activity, 80.0F)) {
                bottomHeight = DensityUtil.dipToPx(activity, 80.0F);
            }
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) photoView
                .getLayoutParams();
        layoutParams.topMargin = photoTopMargin;
        layoutParams.width = photoWidth;
        layoutParams.height = photoHeight;
        photoView.setLayoutParams(layoutParams);

        RelativeLayout bottomLayout = (RelativeLayout) getView().findViewById(R.id.bottom_layout);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomLayout
                .getLayoutParams();
        params.height = bottomHeight;
        bottomLayout.setLayoutParams(params);

        // 启动后台线程
        new Thread(new DecodeTask(this)).start();
    }

    @Override
    public void onStart() {
        super.onStart();

        // 记录界面流量
        Analytics.trackScreen(activity, "PhotoPreview");
    }

    /**
     * 解码并调整拍摄的照片
     */
    final Bitmap decodePhoto() {
        // tempImage holds the mirrored copy only until that copy replaces bitmap, so the finally
        // block recycles only what tempImage still holds.
        Bitmap tempImage = null, bitmap = null;

        try {
            // The screen width is passed to loadBitmap. A null result shows the error toast and
            // returns null, and the finally block still runs.
            bitmap = BitmapLoader.loadBitmap(activity, Uri.fromFile(new File(AppState.imagePath)), DensityUtil.getScreenWidth(activity), false);
            if (bitmap == null) {
                ToastHelper.show(activity, getString(R.string.error_text));
                return null;
            }

            bitmap = ExifRotator.rotate(bitmap, AppState.imagePath);

            // 前置摄像头产生了镜像
            if (AppState.lastFacing == CameraFacing.FRONT_CAMERA) {
                tempImage = BitmapLoader.mirrorBitmap(bitmap);
                // The original is recycled only when the flip produced a different bitmap.
                // tempImage is nulled either way so the finally block does not recycle the
                // returned bitmap.
                if (tempImage != null && tempImage != bitmap) {
                    bitmap.recycle();
                    bitmap = tempImage;
                }
                tempImage = null;
            }
        } catch (OutOfMemoryError e) {// 关闭并清理每个可能的大内存(防止内存不足)
            e.printStackTrace();

            // Out of memory or any other exception recycles both bitmaps and returns null, so the
            // caller gets either a decoded bitmap or null.
            BitmapLoader.recycle(bitmap);
            BitmapLoader.recycle(tempImage);

            tempImage = null;
            bitmap = null;
        } catch (Exception e) {
            e.printStackTrace();

            BitmapLoader.recycle(bitmap);
            BitmapLoader.recycle(tempImage);

            tempImage = null;
            bitmap = null;
        } finally {// 保证即使出错也回收临时位图
            BitmapLoader.recycle(tempImage);

            // System.gc runs on every exit, including the early null return and both error paths.
            System.gc();
        }

        return bitmap;
    }

    /**
     * 设置确认事件监听器
     */
    public final void setConfirmListener(CameraConfirmListener confirmListener) {
        // Stores the listener that onActivityCreated later passes to the confirm bar.
        this.confirmListener = confirmListener;
    }
}
