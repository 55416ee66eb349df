/*
 * Runs one export on a background thread. Under the activity's lock it refuses to start while a
 * load or another export is running, and otherwise claims the exporting flag. It then calls
 * exportImage and, unless the task was cancelled, posts the resulting Uri to the exporter's
 * handler as message 2.
 */
package com.Camera.Beauty.Plus;

import android.net.Uri;
import android.os.Message;
import android.util.Log;

final class ExportRunnable implements Runnable {
        final ImageExportTask exporter;

        ExportRunnable(ImageExportTask exporter) {
            this.exporter = exporter;
        }
        public final void run() {
            // The check and the set happen in one block on the same monitor that ImageLoadTask
            // uses, so a load and an export cannot both pass it.
            synchronized (exporter.activity) {
                if (exporter.activity.loading || exporter.activity.exporting) {
                    return;
                }
                exporter.activity.exporting = true;
            }
            // The flag is cleared however the export ends: cancelled, failed or thrown.
            try {
                double startTime = (double) System.currentTimeMillis();
                Uri uri = exporter.exportImage();
                if (exporter.active) {
                    Message msg = Message.obtain();
                    msg.what = 2;
                    msg.obj = uri;
                    exporter.handler.sendMessage(msg);
                    // Logs elapsed time in seconds; for example, 3500 ms logs as 3.5. Message 2 is
                    // sent even when uri is null.
                    Log.e("BC", "saveImageUsed:" + ((((double) System.currentTimeMillis()) - startTime) / 1000.0d));
                }
            } finally {
                synchronized (exporter.activity) {
                    exporter.activity.exporting = false;
                }
            }
        }
    }
