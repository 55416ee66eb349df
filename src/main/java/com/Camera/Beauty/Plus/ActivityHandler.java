/*
 * Routes UI-thread messages from the background load, export and slider work to
 * BeautyCameraActivity. It holds the activity only through a weak reference, so a queued message
 * does not keep a closed screen alive. Each message code maps to one action: 100 and 106 show a
 * progress dialog, 101 ends a load, 102 and 103 close the screen with an error, 104 shows the text
 * in obj, 105 applies a slider value, 107 dismisses progress and 108 dismisses an indicator.
 */
package com.Camera.Beauty.Plus;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.Camera.util.ToastHelper;

import java.lang.ref.WeakReference;

final class ActivityHandler extends Handler {
    private WeakReference<BeautyCameraActivity> activityRef;

    public ActivityHandler(BeautyCameraActivity activity) {
        activityRef = new WeakReference<BeautyCameraActivity>(activity);
    }

    public final void handleMessage(Message message) {
        BeautyCameraActivity activity = this.activityRef.get();
        // Messages that arrive after the activity has been collected or has started finishing are
        // dropped, so no dialog or toast is shown on a dead window.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        switch (message.what) {
            default:
                return;
            case 100:
                activity.showProgress(activity.getResources().getString(R.string.loading));
                return;
            case 101:
                activity.dismissProgress();
                // After a load, a first load from the entry screen runs finishFirstLoad and
                // outputResultADShow; otherwise the loaded image is shown. A save requested during
                // the load runs here, once the bitmap is ready.
                if (activity.fromEntry) {
                    activity.finishFirstLoad();
                    activity.outputResultADShow();
                } else {
                    activity.showLoadedImage();
                }
                if (activity.pendingSave) {
                    activity.saveImage();
                }
                return;
            case 102:
                activity.finishActivityForImageError(R.string.error_text);
                return;
            case 103:
                activity.finishActivityForImageError(R.string.oom_text);
                return;
            case 104:
                ToastHelper.show(activity, (String) message.obj);
                return;
            case 105:
                // The slider value in arg1 is ignored, and a toast is shown, whenever the external
                // storage state is not "mounted".
                if (!Environment.getExternalStorageState().equals("mounted")) {
                    Toast.makeText(activity, R.string.sdcard_unmonut, Toast.LENGTH_SHORT).show();
                    return;
                }
                activity.applySliderValue(message.arg1);
                return;
            case 106:
                activity.showProgress(activity.getResources().getString(R.string.save_text));
                return;
            case 107:
                activity.dismissProgress();
                return;
            case 108:
                activity.dismissIndicator();
                return;
        }
    }
}
