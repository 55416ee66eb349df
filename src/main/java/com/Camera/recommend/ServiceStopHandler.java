/*
 * Stops the held service when it receives message 0 and ignores every other code.
 */
package com.Camera.recommend;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class ServiceStopHandler extends Handler {
    final AutoCheckUpdateConfigService service;

    ServiceStopHandler(AutoCheckUpdateConfigService service2) {
        this.service = service2;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Log.e("checkUpdate", "stop.....");
                // Each message 0 received calls stopSelf on the held service.
                this.service.stopSelf();
                break;
            default:
                break;
        }
    }
}
