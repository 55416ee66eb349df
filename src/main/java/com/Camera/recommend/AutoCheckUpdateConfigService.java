/*
 * Fetches the house-ad config and caches it without blocking the main thread. onStartCommand
 * spawns a worker thread. The worker calls updateConfig, which downloads JSON from the URL in
 * RecommendStorage and writes all keys in one preferences commit. On success the same thread runs
 * CheckImageTask, which uses downloadImage to save each image. On failure the handler is messaged
 * so that the service stops. Every network read goes through download, which has a 10-second
 * timeout for connecting and another for reading.
 */
package com.Camera.recommend;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Started by AdActivity once update_interval days have passed since last_post_time. On a worker
 * thread it downloads the house-ad config from the config server, stores it in RecommendStorage
 * and runs CheckImageTask, which caches the images and stops the service. A config that can't be
 * had stores nothing and stops the service.
 */
public class AutoCheckUpdateConfigService extends Service {
    /**
     * Created with the service so that the worker thread can post the stop request back to it.
     */
    final ServiceStopHandler handler = new ServiceStopHandler(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Network access on the main thread throws NetworkOnMainThreadException, so all of the
        // work runs on a new thread, one per start command.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (updateConfig()) {
                    // The image task runs on this worker thread and is not queued elsewhere; the
                    // service stays alive until it finishes.
                    new CheckImageTask(AutoCheckUpdateConfigService.this, AutoCheckUpdateConfigService.this).run();
                } else {
                    // Message 0 is the stop request handled by ServiceStopHandler.
                    handler.sendEmptyMessage(0);
                }
            }
        }).start();
        // If the process is killed mid-download, the service is not restarted; the next scheduled
        // start retries.
        return START_NOT_STICKY;
    }

    // Stores every value of the config at once, so a failed download or parse changes nothing.
    private boolean updateConfig() {
        try {
            String url = RecommendStorage.getConfigUrl(this);
            // The body is decoded as UTF-8. Anything that is not a JSON object throws here, before
            // any preference is touched.
            JSONObject config = new JSONObject(new String(download(url), "UTF-8"));
            // Any absent key or wrong type throws inside the chain, before commit is reached.
            // last_post_time then keeps its old value, so the interval check still counts from the
            // last success. The commit runs synchronously, which is acceptable here because this
            // is the worker thread.
            RecommendStorage.getPreferences(this).edit()
                    .putInt("update_interval", config.getInt("update_interval"))
                    .putInt("ad_type", config.getInt("ad_type"))
                    .putString("app_ad", config.getJSONArray("app_ad").toString())
                    .putString("app_icon", config.getJSONArray("app_icon").toString())
                    .putString("textadCode", config.getJSONArray("textadCode").toString())
                    .putString("exit_promote", config.getJSONArray("exit_promote").toString())
                    .putLong("last_post_time", System.currentTimeMillis())
                    .commit();
            return true;
        } catch (Exception e) {
            Log.e("checkUpdate", "config not loaded: " + e);
            return false;
        }
    }

    private static byte[] download(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // With both timeouts at 10000 ms, a dead server fails in about 10 seconds per phase and
        // does not hang the worker.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // The body is read in 8 KB chunks until read returns -1, so the whole response is held
            // in memory before anything is returned.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } finally {
            // In the finally block, the connection is released even when reading throws.
            conn.disconnect();
        }
    }

    /**
     * Saves the image at url into file. Returns the file, or null when the image can't be had.
     */
    static File downloadImage(String url, File file) {
        try {
            byte[] data = download(url);
            // The cache directory is created on demand. Its mkdirs result is not checked, and a
            // failure surfaces as an exception from FileOutputStream.
            file.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(file);
            out.write(data);
            out.close();
            return file;
        } catch (Exception e) {
            Log.e("checkUpdate", "image not loaded: " + url + " " + e);
            return null;
        }
    }
}
