/*
 * Runs as an unbound background service whose only job is to listen for network connectivity
 * changes for as long as it lives. onCreate registers a NetStatusBroadcastReceiver and onDestroy
 * unregisters it. The netStatusReceiver field links the two steps: it is non-null only while a
 * receiver is registered. Start commands add nothing beyond the superclass call.
 */
package com.cyvenor.data.aphone.core.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

import app.paramcheck.BigDataLog;

import com.cyvenor.data.aphone.core.receiver.NetStatusBroadcastReceiver;

public class DataReporterService extends Service {

    public static final String TAG = "DataReporterService";

    /**
     * Null whenever no receiver is registered, which is what lets unregisterNetReceiver be called
     * any number of times.
     */
    public NetStatusBroadcastReceiver netStatusReceiver;

    public final void registerNetReceiver() {
        BigDataLog.debug("big_data_sdk", "注册监听器 regeisterReceiver() 方法 ");
        // Dropping any earlier receiver first means a repeated call leaves exactly one receiver
        // registered instead of stacking duplicates that would each get every broadcast.
        unregisterNetReceiver();
        netStatusReceiver = new NetStatusBroadcastReceiver();
        // Only connectivity-change broadcasts reach the receiver.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netStatusReceiver, intentFilter);
    }

    public final void unregisterNetReceiver() {
        BigDataLog.debug("big_data_sdk", "反注册 unregeisterReceiver() 方法体 " + netStatusReceiver);
        if (netStatusReceiver != null) {
            unregisterReceiver(netStatusReceiver);
            // Clearing the field makes a second call a no-op; unregisterReceiver throws
            // IllegalArgumentException for a receiver that is not registered.
            netStatusReceiver = null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BigDataLog.debug("big_data_sdk", " DataReporterService  onCreate()");
        registerNetReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BigDataLog.debug("big_data_sdk", "############## DataReporterService onDestroy() ");
        unregisterNetReceiver();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_NOT_STICKY tells the system not to recreate the service if its process is killed,
        // so the receiver stays off until something starts the service again.
        return START_NOT_STICKY;
    }
}
