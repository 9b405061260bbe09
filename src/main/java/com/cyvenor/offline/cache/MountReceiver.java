/*
 * Re-initializes DownloadDirManager when storage is removed, unmounted or mounted, so its
 * directory list follows the current volumes. Other actions and an empty action are ignored. The
 * action and data string are logged at error level before dispatch.
 */
package com.cyvenor.offline.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

// sdCard 变更 intent
public class MountReceiver extends BroadcastReceiver {
    private static final String TAG = "MountReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }

        Log.e(TAG, intent.getAction());
        Log.e(TAG, intent.getDataString());
        // All three actions trigger the same full re-enumeration, which also resolves the current
        // directory again.
        if (TextUtils.equals(Intent.ACTION_MEDIA_REMOVED, action)) {

            DownloadDirManager.getInstance().initialize();
        } else if (TextUtils.equals(Intent.ACTION_MEDIA_UNMOUNTED, action)) {

            DownloadDirManager.getInstance().initialize();

        } else if (TextUtils.equals(Intent.ACTION_MEDIA_MOUNTED, action)) {

            DownloadDirManager.getInstance().initialize();
        }
    }
}
