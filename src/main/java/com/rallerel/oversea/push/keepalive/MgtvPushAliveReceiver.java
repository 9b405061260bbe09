/*
 * Receives JPush wake results and logs the wake type, reusing the same log tag as MgtvDActivity.
 */
package com.rallerel.oversea.push.keepalive;

import cn.jpush.android.service.WakedResultReceiver;

import app.log4.LogController;

public class MgtvPushAliveReceiver extends WakedResultReceiver {

    public static final String TAG = "MgtvDActivity";

    @Override
    public void onWake(int wakeType) {
        super.onWake(wakeType);
        LogController.logDebug("0", TAG, "wakeType:" + wakeType);
    }
}
