/*
 * Hosts the camera flow in one activity by swapping fragments into the content area. First comes
 * the preview, then a photo preview after a shot, then either back to the same preview or on to
 * the editor. AppState carries the photo's path and facing into BeautyCameraActivity.
 */
package com.Camera.Beauty.Plus.camera;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.Camera.Beauty.Plus.BeautyCameraActivity;
import com.Camera.Beauty.Plus.EntryActivity;
import com.Camera.Beauty.Plus.data.AppState;
import com.Camera.Beauty.Plus.fragments.CameraPreviewFragment;
import com.Camera.Beauty.Plus.fragments.PhotoPreviewFragment;
import com.Camera.Beauty.Plus.fragments.PreviewListener;
import com.Camera.Beauty.Plus.ui.CameraConfirmListener;

import java.io.File;

/**
 * The in-app camera: the preview, then the photo just taken with its confirm bar.
 */
public class CameraActivity extends FragmentActivity implements PreviewListener, CameraConfirmListener {
    /**
     * Kept across reshots, so the preview comes back on the camera last used.
     */
    private CameraPreviewFragment previewFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The preview fragment is created once per activity instance and reported back to through
        // PreviewListener.
        previewFragment = new CameraPreviewFragment();
        previewFragment.setCallback(this);
        showFragment(previewFragment);
    }

    private void showFragment(Fragment fragment) {
        // replace drops whichever fragment is showing, so only one of the two screens is attached
        // at a time.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    public void onPictureTaken() {
        // A new photo fragment each shot. Its confirm and cancel buttons come back here as
        // onConfirm and onCancel.
        PhotoPreviewFragment photoFragment = new PhotoPreviewFragment();
        photoFragment.setConfirmListener(this);
        showFragment(photoFragment);
    }

    @Override
    public void onReshot() {
        // Reuses the same preview fragment instance rather than building a new one.
        showFragment(previewFragment);
    }

    @Override
    public void onConfirm() {
        // The editor mirrors the photo when the front camera took it.
        AppState.cameraFacing = AppState.lastFacing;
        // The editor receives the photo as a file URI built from the path the camera saved.
        Intent intent = new Intent(this, BeautyCameraActivity.class);
        intent.putExtra("uri", Uri.fromFile(new File(AppState.imagePath)));
        startActivity(intent);
        // Finished so Back from the editor does not return to the camera.
        finish();
    }

    @Override
    public void onCancel() {
        // Cancelling returns to the entry screen and closes this one.
        startActivity(new Intent(this, EntryActivity.class));
        finish();
    }
}
