/*
 * Wraps a dynamically registered connectivity receiver around one listener. The constructor
 * fetches the ConnectivityManager from the given context, register() subscribes that same context
 * to CONNECTIVITY_ACTION, and unregister() removes it, so the two must be called as a pair on one
 * instance. On each broadcast, onReceive reads the active network from the stored manager rather
 * than from the intent and passes one NetworkUtil constant to the listener.
 */
package com.rallerel.imgo.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

/**
 * Turns connectivity broadcasts into NetworkUtil states and reports them to the listener: the
 * no-connection state, and otherwise only mobile and wifi networks.
 */
public class NetworkReceiver extends BroadcastReceiver {
    private static final String TAG = NetworkReceiver.class.getSimpleName();
    /**
     * Kept so that register and unregister act on the same context.
     */
    private Context context;
    private ConnectivityManager connectivityManager;
    private NetworkListener listener;

    public NetworkReceiver(@android.support.annotation.NonNull Context context, @android.support.annotation.NonNull NetworkListener listener) {
        this.context = context;
        this.listener = listener;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
            Logger.debug(TAG,"network state changed");
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A broadcast flagged as no-connection is reported as such. Otherwise, with no active
            // network the listener is not called at all.
            if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                Logger.info(TAG,"noConnection:true");
                listener.onNetworkChanged(NetworkUtil.NETWORK_NO_CONNECTION);
            } else if (networkInfo == null) {
                Logger.debug(TAG,"networkInfo is null");
            } else {
                // This branch is only reached when the extra was false, so noConnection is false
                // here and the state starts at NETWORK_UNKNOWN.
                boolean noConnection = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                Logger.info(TAG,"noConnection:" + noConnection);
                int nowNetWorkState = NetworkUtil.NETWORK_UNKNOWN;
                if(noConnection)
                {
                	nowNetWorkState = NetworkUtil.NETWORK_NO_CONNECTION;
                }
                int type = networkInfo.getType();
                // Other network types, such as ethernet or bluetooth, fail this check and produce
                // no callback. Example: an active wifi network gives TYPE_WIFI, so the listener
                // receives NETWORK_WIFI.
                if (type == ConnectivityManager.TYPE_MOBILE || type == ConnectivityManager.TYPE_WIFI)
                {
                	switch (type) {
                	case ConnectivityManager.TYPE_MOBILE:
    					nowNetWorkState = NetworkUtil.NETWORK_MOBILE;
    					break;
    				case ConnectivityManager.TYPE_WIFI:
    					nowNetWorkState = NetworkUtil.NETWORK_WIFI;
    					break;
    				default:
    					break;
    				}
                	listener.onNetworkChanged(nowNetWorkState);
                }
            }
        }
    }

    public void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // 1000 is the top of the usual range for filter priorities; it only affects the order
        // among receivers of ordered broadcasts.
        filter.setPriority(1000);
        context.registerReceiver(this, filter);
    }

    public void unregister() {
        // Android throws IllegalArgumentException if this receiver was never registered on this
        // context, so call it only after register.
        context.unregisterReceiver(this);
    }

    /**
     * From this receiver it only ever gets NETWORK_NO_CONNECTION, NETWORK_MOBILE or NETWORK_WIFI.
     */
    public interface NetworkListener {
        void onNetworkChanged( int networkLevel);
    }
}
