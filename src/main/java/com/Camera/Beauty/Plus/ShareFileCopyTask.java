/*
 * Copies an incoming image stream into a file named "share" in the app cache directory, then
 * points the activity at that copy. The activity that receives the result is held only weakly, so
 * a closed screen can be collected while the copy runs. The copy goes through buffered streams in
 * 4096-byte chunks, and every stream is closed in finally. On success the activity's imageUri
 * becomes the file's Uri and the result is shown and refreshed; on a copy error the activity is
 * finished.
 */
package com.Camera.Beauty.Plus;

import android.net.Uri;

import com.Camera.util.StorageHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

final class ShareFileCopyTask implements Runnable {
    /**
     * Strong reference used only to find the cache directory; the result is delivered through
     * activityRef.
     */
    final BeautyCameraActivity activity;
    private InputStream inputStream;
    /**
     * Checked before and after the copy, so the work is skipped, or its result dropped, once the
     * target activity is gone.
     */
    private WeakReference<BeautyCameraActivity> activityRef;

    public ShareFileCopyTask(BeautyCameraActivity activity, BeautyCameraActivity targetActivity, InputStream inputStream) {
        this.activity = activity;
        this.inputStream = inputStream;
        this.activityRef = new WeakReference<BeautyCameraActivity>(targetActivity);
    }

    public final void run() {
        // Skips the whole copy when the target activity has already been collected.
        if (this.activityRef.get() == null) {
            return;
        }
        File cacheDir = StorageHelper.getCacheDirectory(this.activity);
        // The fixed name means each copy overwrites the previous shared file.
        File shareFile = new File(cacheDir, "share");
        BufferedOutputStream outputStream = null;
        FileOutputStream fileOutputStream = null;
        BufferedInputStream bufferedInputStream = null;
        // Set to 1 only after the final flush; any IOException leaves it at 0.
        int success = 0;
        try {
            bufferedInputStream = new BufferedInputStream(this.inputStream);
            fileOutputStream = new FileOutputStream(shareFile);
            outputStream = new BufferedOutputStream(fileOutputStream);
            byte[] data = new byte[4096];
            while (true) {
                int count = bufferedInputStream.read(data);
                // read returns -1 at end of stream. Only count bytes are written, so a last chunk
                // of 1000 bytes in the 4096-byte buffer writes 1000.
                if (count == -1) {
                    break;
                }
                outputStream.write(data, 0, count);
            }
            outputStream.flush();
            success = 1;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedInputStream != null) {
                try {
                    // Closing the buffered wrapper also closes the stream passed to the
                    // constructor, so the caller cannot read from it afterwards.
                    bufferedInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The buffered stream's close has already closed this stream; closing it again here
            // has no further effect.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Read again after the copy, because the activity may have been collected while the file
        // was being written.
        BeautyCameraActivity activity = this.activityRef.get();
        if (activity != null) {
            if (success != 0) {
                activity.imageUri = Uri.fromFile(shareFile);
                activity.showResult();
                activity.refreshView();
                return;
            }
            // On a failed copy the activity is finished instead of being shown a partial file.
            activity.finish();
        }
    }
}
