/*
 * Broadcast receiver that pulls the utm_source value out of the "referrer" extra and stores it
 * with PreferenceHelper under "google_install_from_source". onReceive hands off to a static method
 * that uses the receiver only for its log tag.
 */
package com.rallerel.imgo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.rallerel.imgo.util.PreferenceHelper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.net.URLDecoder;

/**
 * @description:接收谷歌referrer
 */
public class GoogleInstallReceiver extends BroadcastReceiver {

    private String tag = "GoogleInstallReceiver";

    @WithTryCatchRuntime
    @Override
    public void onReceive(Context context, Intent intent) {
        processReceive(this, context, intent);
    }

    /**
     * 从referrer中取出utm_source并保存
     */
    private static final void processReceive(GoogleInstallReceiver receiver, Context context, Intent intent) {
        Log.i(receiver.tag, "onReceive intent=" + intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String referrer = bundle.getString("referrer");
            Log.i(receiver.tag, "谷歌的Referer is: " + referrer);
            // For example, "utm_source%3Dabc%26utm_medium%3Dx" decodes to
            // "utm_source=abc&utm_medium=x", splits into two pieces, and "abc" is stored.
            if (!TextUtils.isEmpty(referrer) && referrer.contains("utm_source")) {
                // Decoding comes before the split so that encoded separators become real "&" and
                // "=" characters.
                String string = URLDecoder.decode(referrer);
                String[] strings = string.split("&");
                String sourceStr = null;
                for (int i = 0; i < strings.length; i++) {
                    if (strings[i].contains("utm_source=")) {
                        sourceStr = strings[i];
                        break;
                    }
                }
                Log.i(receiver.tag, "111  " + sourceStr);
                // If no piece has "utm_source=", null is passed on to putStringCommit.
                if (sourceStr != null) {
                    sourceStr = sourceStr.substring("utm_source=".length(), sourceStr.length());
                }
                PreferenceHelper.putStringCommit("google_install_from_source", sourceStr);
                Log.i(receiver.tag, "222 " + sourceStr);
            }
        }
    }


}
