/*
 * Keeps one process-wide choice of an app ad and a text ad to recommend. The first getInstance
 * call parses the stored app-ad JSON into AppAdItem objects and the preference text-ad JSON into
 * TextAdItem objects. It then picks one of each at random among those whose package is not
 * installed. Later calls return the same instance without rereading storage, so the picks stay
 * fixed until the process ends. Either pick is null when its list is empty or every package in it
 * is installed.
 */
package com.Camera.recommend;

import android.content.Context;

import com.Camera.util.AppUtils;
import com.Camera.recommend.model.AppAdItem;
import com.Camera.recommend.model.TextAdItem;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RecommendManager {
    private static RecommendManager instance;
    private AppAdItem appAd;
    private TextAdItem textAd;

    public final TextAdItem getTextAd() {
        return this.textAd;
    }

    private RecommendManager() {
    }

    public static synchronized RecommendManager getInstance(Context c) {
        RecommendManager recommendManager;
        synchronized (RecommendManager.class) {
            if (instance == null) {
                instance = new RecommendManager();
                String json = RecommendStorage.getAppAdJson(c);
                // Both an empty string and an empty array skip parsing and leave appAd null.
                if (!(json.equals("") || json.equals("[]"))) {
                    try {
                        JSONObject obj;
                        AppAdItem ad;
                        JSONArray jsonArray = new JSONArray(json);
                        ArrayList<AppAdItem> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            obj = jsonArray.getJSONObject(i);
                            ad = new AppAdItem();
                            ad.marketUrl = obj.getString("marketurl");
                            ad.packageName = obj.getString("package");
                            ad.imgUrl = obj.getString("imgurl");
                            list.add(ad);
                        }
                        // A JSONException on any entry skips the pick, so appAd stays null, but
                        // the text ad is still loaded below.
                        instance.appAd = RecommendManager.pickAppAd(c, list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                instance.loadTextAd(c);
            }
            recommendManager = instance;
        }
        return recommendManager;
    }

    // Picks a random ad whose app is not installed yet, dropping installed ones from the list.
    private static AppAdItem pickAppAd(Context c, ArrayList<AppAdItem> list) {
        // The list shrinks on each miss, so the loop ends after at most size rounds. For example,
        // with three ads where the first draw is installed, that ad is removed and the next draw
        // is among two. The caller's list is changed.
        while (true) {
            int sizeOfList = list.size();
            if (sizeOfList <= 0) {
                return null;
            }
            int index = new Random().nextInt(sizeOfList);
            AppAdItem ad = list.get(index);
            if (!AppUtils.isInstalled(c, ad.packageName)) {
                return ad;
            }
            list.remove(index);
        }
    }

    private void loadTextAd(Context c) {
        // A missing key reads as an empty string and loads nothing.
        String json = RecommendStorage.getPreferences(c).getString("textadCode", "");
        if (!json.equals("") && !json.equals("[]")) {
            try {
                JSONArray obj = new JSONArray(json);
                ArrayList<TextAdItem> list = new ArrayList<>();
                for (int i = 0; i < obj.length(); i++) {
                    JSONObject lo_obj = obj.getJSONObject(i);
                    TextAdItem ad = new TextAdItem();
                    ad.marketUrl = lo_obj.getString("marketurl");
                    ad.packageName = lo_obj.getString("package");
                    ad.adName = lo_obj.getString("ad_name");
                    list.add(ad);
                }
                // A parse error on any entry skips this line, so textAd keeps its value, which is
                // null on the first load.
                this.textAd = RecommendManager.pickTextAd(c, list);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // Picks a random text ad whose app is not installed yet, dropping installed ones from the list.
    private static TextAdItem pickTextAd(Context c, ArrayList<TextAdItem> list) {
        // Same draw-and-drop loop as pickAppAd, ending with null once every entry has been
        // dropped.
        while (true) {
            int sizeOfList = list.size();
            if (sizeOfList <= 0) {
                return null;
            }
            int index = new Random().nextInt(sizeOfList);
            TextAdItem ad = list.get(index);
            if (!AppUtils.isInstalled(c, ad.packageName)) {
                return ad;
            }
            list.remove(index);
        }
    }
}
