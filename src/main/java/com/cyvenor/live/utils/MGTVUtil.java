/*
 * Holds a lazily created singleton that offers two screen launches by explicit component and reads
 * the non-Wi-Fi play warning setting from the "MGTVCommon" preferences.
 */
package com.cyvenor.live.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Starts screens by explicit component name in package com.rallerel.imgo.activity. A null context
 * is ignored, and a failure to start, such as the component being absent, is only logged.
 */
public class MGTVUtil {
    /**
     * volatile together with the double check in getInstance publishes one fully constructed
     * instance to every thread.
     */
    private static volatile MGTVUtil sInstance;

    public static MGTVUtil getInstance() {
        if (sInstance == null) {
            synchronized (MGTVUtil.class) {
                if (sInstance == null) {
                    sInstance = new MGTVUtil();
                }
            }
        }
        return sInstance;
    }

    private MGTVUtil() {
    }

    /**
     * 跳转点播
     */
    public void playVod(Context context, String vid, String plid, String clipId) {
        if (context == null) {
            return;
        }

        try {
            Intent intent = new Intent();
            ComponentName cn = new ComponentName("com.rallerel.imgo.activity", "com.cyvenor.ui.play.vod.VodPlayerPageActivity");
            // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a
            // non-Activity context such as the Application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The extras use the keys "videoid", "plid" and "clipid", the same keys MgCustomPlay
            // sends; null values are put as given.
            intent.putExtra("videoid", vid);
            intent.putExtra("plid", plid);
            intent.putExtra("clipid", clipId);
            intent.setComponent(cn);
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void toWeb(Context context, String url) {
        if (context == null) {
            return;
        }

        try{
            Intent intent = new Intent();
            ComponentName cn = new ComponentName("com.rallerel.imgo.activity" , "com.cyvenor.ui.browser.WebActivity");
            intent.putExtra("url",url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cn);
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 是否抛出流量提醒
     *
     * @return true - 是， false - 否
     */
    public boolean isPlayWarnNonWifi(Context context) {
        // Reads the private "MGTVCommon" file. A missing "me_setting_play_warn_non_wifi" key
        // yields true, so the warning stays on until it is turned off. context must be non-null.
        SharedPreferences preferences = context.getSharedPreferences("MGTVCommon", Context.MODE_PRIVATE);
        if (null == preferences) {
            return false;
        }
        return preferences.getBoolean("me_setting_play_warn_non_wifi", true);
    }
}
