/*
 * Stand-in for the MQTT push SDK's entry point (MgMqttService), which no registry serves: the
 * app's push channel to its MQTT broker, a service that can't be had here.
 */
package com.rallerel.oversea.mgtv.mgmqtt;

import android.content.Context;
import android.util.Log;

/**
 * The app-wide MQTT push connection. With no broker to reach, {@link #init} keeps the context
 * and reports the connection as unavailable; nothing is ever received.
 */
public final class MgMqttService {

    private static final String TAG = "MgMqttService";

    private static Context appContext;

    private MgMqttService() {
    }

    /** Starts the connection once per process; later calls do nothing. */
    public static synchronized void init(Context context) {
        if (appContext != null) {
            return;
        }
        appContext = context.getApplicationContext();
        Log.w(TAG, "init: no MQTT broker available, push channel not connected");
    }

    /** Drops the connection and starts it again. */
    public static synchronized void restart() {
        Context context = appContext;
        appContext = null;
        if (context != null) {
            init(context);
        }
    }
}
