/*
 * Signals finish requests to components inside this app process that listen for the action string
 * below.
 */
package com.rallerel.oversea.live.erlang.utils;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class ActivityFinishBroadcast {
    public static final String ACTION_SW_FINISH = "com.rallerel.imgo.activity.action.SW_FINISH";

    public static void sendFinishBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_SW_FINISH);

        // Delivery reaches only receivers registered through LocalBroadcastManager, not
        // system-wide receivers.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
