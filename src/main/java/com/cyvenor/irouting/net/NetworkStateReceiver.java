/*
 * Re-runs init on a static list of listeners when the device's connectivity changes. The
 * constructor seeds the list with the DnsStateManager and HttpDnsManager singletons. register runs
 * only once: it sets a static flag, initialises DnsStateManager with the context, registers the
 * singleton receiver for CONNECTIVITY_ACTION and notifies the listeners right away. onReceive
 * drops broadcasts that come too close together and notifies only when a network is active. The
 * state is static, and register and notifyListeners share the class lock.
 */
package com.cyvenor.irouting.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import app.httpdns.DnsLog;

import httpdns.HttpDnsManager;

import java.util.ArrayList;

public class NetworkStateReceiver extends BroadcastReceiver {

    public static ArrayList<NetworkListener> listeners = new ArrayList<>();

    public static NetworkStateReceiver instance = null;
    public static boolean sRegisteReceiver = false;
    public static long sLastReceive = 0L;

    /**
     * The contains checks keep each manager singleton in the shared static list at most once,
     * however many receivers are built.
     */
    public NetworkStateReceiver() {
        if (!listeners.contains(DnsStateManager.getInstance())) {
            listeners.add(DnsStateManager.getInstance());
        }

        if(!listeners.contains(HttpDnsManager.getInstance())) {
            listeners.add(HttpDnsManager.getInstance());
        }
    }

    /**
     * Returns null for a null context, a missing ConnectivityManager or any exception, so callers
     * get the same result as when no network is active.
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }

        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return null;
            }
            return cm.getActiveNetworkInfo();
        } catch (Exception e) {
            DnsLog.logError("[httpdns.net-v1.0.7]", e.toString());
        }

        return null;
    }

    public static synchronized NetworkStateReceiver getInstance() {
        if (instance == null) {
            instance = new NetworkStateReceiver();
        }

        return instance;
    }

    public synchronized static void register(Context context) {
        DnsLog.logVerbose("[httpdns-v1.0.7]", "sRegisteReceiver : " + sRegisteReceiver);
        // The flag is set before the receiver is registered, so later calls only log. The first
        // call needs a non-null context.
        if (!sRegisteReceiver) {
            sRegisteReceiver = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            DnsStateManager.init(context);
            context.registerReceiver(NetworkStateReceiver.getInstance(), filter);

            // Listeners are initialised at once instead of waiting for the first broadcast.
            notifyListeners();
        }
    }

    public static synchronized void notifyListeners() {

        if (listeners.size() <= 0) {
            return;
        }

        // Iterates while holding the class lock. Null entries are logged and skipped.
        for (NetworkListener listener : listeners) {
            if (listener != null) {
                listener.init();
            } else {
                DnsLog.logError("[httpdns.net-v1.0.7]", "instance is null");
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // sLastReceive starts at 0, so the first broadcast passes. After one is accepted at 10000
        // ms, one at 14000 ms is dropped and one at 15000 ms is handled.
        long now = System.currentTimeMillis();
        // Ignore broadcasts arriving within 5 seconds of the previous one
        if (now - sLastReceive < 5 * 1000) {
            DnsLog.logVerbose("[httpdns.net-v1.0.7]", "NetworkState too fast, Time : " + now);
            return;
        }

        String action = intent.getAction();
        if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
            NetworkInfo info = getActiveNetworkInfo(context);
            // With no active network the listeners are not notified. Only a change that leaves
            // some network active triggers init() and starts the 5 second window, so a reconnect
            // right after a drop is not ignored.
            if (info != null) {
                sLastReceive = now;
                notifyListeners();
            }
        }
    }
}
