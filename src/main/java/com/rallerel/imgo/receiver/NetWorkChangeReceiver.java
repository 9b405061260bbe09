/*
 * Broadcast receiver with an empty constructor and an onReceive that ignores every intent.
 */
package com.rallerel.imgo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetWorkChangeReceiver extends BroadcastReceiver {

    public NetWorkChangeReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
