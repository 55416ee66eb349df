/*
 * Receives export messages on the thread that owns this handler: code 1 records a stats event, and
 * code 2 passes the saved image's Uri from obj to the exporter's onImageSaved. Other codes are
 * ignored.
 */
package com.Camera.Beauty.Plus;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.Camera.util.StatsTracker;

final class ExportHandler extends Handler {
    final ImageExportTask exporter;

    ExportHandler(ImageExportTask exporter) {
        this.exporter = exporter;
    }
    public final void handleMessage(Message msg) {
        switch(msg.what) {
            case 1:
                StatsTracker.track("ExportImage/Pre");
                return;
            case 2:
                exporter.onImageSaved((Uri)msg.obj);
                return;
            default:
                return;
        }
    }
}
