/*
 * Stand-in for JPush's cn.jpush.android.service.WakedResultReceiver (the JPush push SDK, which
 * no registry serves).
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Told when the push SDK woke the app. The SDK that would wake it is not here, so nothing calls
 * {@link #onWake(int)}.
 */
public class WakedResultReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /** Called with the way the app was woken. */
    public void onWake(int wakeType) {
    }
}
