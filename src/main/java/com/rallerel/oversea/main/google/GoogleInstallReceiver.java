/*
 * Handles a broadcast carrying a referrer extra, extracts the utm_source value from the
 * URL-decoded, ampersand-separated referrer and commits it to preferences under
 * google_install_from_source. Nothing is stored when there are no extras or the referrer is empty
 * or lacks utm_source.
 */
package com.rallerel.oversea.main.google;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Log;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.net.URLDecoder;

import app.util7.PrefsKeys;

public class GoogleInstallReceiver extends BroadcastReceiver {
    public String TAG = "GoogleInstallReceiver";

    @Override
    @WithTryCatchRuntime
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "onReceive intent=" + intent);
        BaseBundle bundle = intent.getExtras();
        if (bundle != null) {
            String referrer = bundle.getString("referrer");
            Log.i(TAG, "谷歌的Referer is: " + referrer);
            if (!TextUtils.isEmpty(referrer) && referrer.contains("utm_source")) {
                referrer = URLDecoder.decode(referrer);
                String[] strings = referrer.split("&");
                String utm_source = null;
                // Only the first segment containing utm_source= is taken; any later ones are
                // ignored.
                for (int i = 0; i < strings.length; i++) {
                    if (strings[i].contains("utm_source=")) {
                        utm_source = strings[i];
                        break;
                    }
                }
                Log.i(TAG, "111  " + utm_source);
                if (utm_source != null) {
                    // The 11 skipped characters are the length of utm_source=, so the segment
                    // utm_source=abc yields abc.
                    utm_source = utm_source.substring(11, utm_source.length());
                }
                // If no segment matched, null is committed.
                PrefsKeys.putStringCommit("google_install_from_source", utm_source);

                Log.i(TAG, "222 " + utm_source);
            }
        }
    }
}
