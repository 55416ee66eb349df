/*
 * Makes the stored recommendation lists point at local image files, as a Runnable run away from
 * the caller. It walks the stored app-ad JSON array first, then the app-icon array. For each entry
 * it builds a file path under the storage path from the image URL and downloads the image only
 * when that file is missing. It keeps the entry only if the file already existed or the download
 * returned non-null. Each filtered list is saved over the old one, and in every case message 0 is
 * sent to the service's handler at the end.
 */
package com.Camera.recommend;

import android.content.Context;
import android.util.Log;

import com.Camera.util.StorageHelper;
import com.Camera.util.filterFactory;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

final class CheckImageTask implements Runnable {
    final AutoCheckUpdateConfigService service;
    private final Context context;

    CheckImageTask(AutoCheckUpdateConfigService service, Context context) {
        this.service = service;
        this.context = context;
    }

    @Override
    public final void run() {
        boolean isok;
        String appArry;
        JSONObject jsonObject;
        JSONArray tempArr;
        JSONArray pkArry;
        int i;
        File file;
        try {
            appArry = RecommendStorage.getAppAdJson(this.context);
            if (appArry != null) {
                // An empty stored string skips this pass and leaves the stored value untouched;
                // only non-empty content is parsed and rewritten.
                if (!appArry.equals("")) {
                    tempArr = new JSONArray(appArry);
                    pkArry = new JSONArray();
                    i = 0;
                    while (i < tempArr.length()) {
                        // This read sits outside the per-entry try. An element that is not an
                        // object jumps to the outer catch, which skips the rest of this list, the
                        // saving and the whole icon pass.
                        jsonObject = tempArr.getJSONObject(i);
                        try {
                            String pkg = jsonObject.optString("package");
                            String path = jsonObject.getString("imgurl");
                            filterFactory filterFactory = new filterFactory();
                            file = new File(StorageHelper.getStoragePath(this.context) + "/" + filterFactory.getFileName(path));
                            // the image is usable if it is cached already or could be downloaded now
                            isok = !file.exists() ? AutoCheckUpdateConfigService.downloadImage(path, file) == null ? false : true : true;
                            if (isok) {
                                // The rebuilt entry swaps the remote URL for the local path and
                                // resets showed to false. A missing marketurl throws here and
                                // drops only this entry.
                                JSONObject _tempObj = new JSONObject();
                                _tempObj.put("imgurl", file.getAbsolutePath());
                                _tempObj.put("marketurl", jsonObject.getString("marketurl"));
                                _tempObj.put("showed", false);
                                _tempObj.put("package", pkg);
                                pkArry.put(_tempObj);
                            } else {
                                Log.e("has install", pkg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        i++;
                    }
                    // Entries whose image could not be fetched are left out of the saved list, so
                    // a later run cannot retry them.
                    RecommendStorage.saveAppAdJson(this.context, pkArry.toString());
                }
            }
            appArry = RecommendStorage.getAppIconJson(this.context);
            if (appArry != null && !appArry.equals("")) {
                tempArr = new JSONArray(appArry);
                pkArry = new JSONArray();
                for (i = 0; i < tempArr.length(); i++) {
                    jsonObject = tempArr.getJSONObject(i);
                    try {
                        String imgUrl = jsonObject.getString("app_icon");
                        filterFactory filterFactory = new filterFactory();
                        file = new File(StorageHelper.getStoragePath(this.context) + "/" + filterFactory.getFileName(imgUrl));
                        isok = !file.exists() ? AutoCheckUpdateConfigService.downloadImage(imgUrl, file) == null ? false : true : true;
                        if (isok) {
                            // Unlike the ad pass, the original object keeps all its fields, and
                            // only app_icon is replaced by the local path.
                            jsonObject.put("app_icon", file.getAbsolutePath());
                            pkArry.put(jsonObject);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                RecommendStorage.saveAppIconJson(this.context, pkArry.toString());
            }
        } catch (Exception e) {
            com.Camera.util.ErrorReporter.report(this.context, "AutoCheckUpdateConfigService/checkImage/exception", e);
            e.printStackTrace();
        } finally {
            // Sent from finally so the message also goes out after an exception or an early skip.
            this.service.handler.sendEmptyMessage(0);
        }
    }
}
