/*
 * Broadcast receiver whose onReceive ignores every intent it is given.
 */
package com.rallerel.imgo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ImgoDownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
