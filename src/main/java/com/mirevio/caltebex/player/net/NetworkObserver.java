/*
 * Tracks the connected network type as Mobile, Wifi or None and reports changes to one
 * NetChangeListener. register installs a ConnectivityReceiver on the held context, and each
 * broadcast recomputes the type. A change is stored in previousType and debounced through a
 * one-second delayed post on a Handler before onChange runs. unregister and destroy remove the
 * receiver and the pending post, and NetStatusMonitor also calls the static getNetworkType.
 */
package com.mirevio.caltebex.player.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import java.lang.ref.WeakReference;

import app.core.AppContext;
import app.player2.PlayerLogger;

/**
 * 监听网络状态
 */

// 监听网络变化
public class NetworkObserver {
    public static final String TAG = "NetWorkObserver";

    public interface NetChangeListener {
        int TYPE_MOBILE = 0;
        int TYPE_WIFI = 1;
        int TYPE_NONE = 2;

        void onChange(int currentType);
    }

    /**
     * Weak, so an observer that outlives its context stops registering or unregistering instead of
     * keeping the context alive.
     */
    public WeakReference<Context> contextRef;

    public ConnectivityReceiver receiver;
    /**
     * Starts at 1 (TYPE_WIFI), and unregister resets it to that value; register overwrites it with
     * the live type.
     */
    public int previousType = 1;
    public int currentType;
    public NetChangeListener listener;

    /**
     * Bound to the Looper of the thread that constructs the observer, and onChange is delivered
     * there.
     */
    public Handler handler = new Handler();
    public Runnable notifyRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onChange(currentType);
            }
        }
    };

    public NetworkObserver(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public void destroy() {
        unregister();
        if (handler != null) {
            handler.removeCallbacks(notifyRunnable);
        }
    }

    public void register() {
        Context context = this.contextRef.get();
        if (context != null) {
            IntentFilter inFilter = new IntentFilter();
            inFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            inFilter.setPriority(1000);
            this.receiver = new ConnectivityReceiver();
            // Snapshot taken before registering, so a broadcast that only reports the current
            // state does not notify.
            previousType = getNetworkType();
            try {
                context.registerReceiver(this.receiver, inFilter);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Debounce: changes within one second collapse into a single onChange with the latest type.
     * For example, Wifi to None at 0 ms and None to Mobile at 400 ms give one onChange(0) at 1400
     * ms.
     */
    public final void postNotifyDelayed() {
        handler.removeCallbacks(notifyRunnable);
        handler.postDelayed(notifyRunnable, 1000);
    }

    public static String getCurrentNetworkTypeName() {
        return typeName(getNetworkType());
    }

    public static String typeName(int type) {
        switch (type) {
            case NetChangeListener.TYPE_NONE:
                return "No Network";
            case NetChangeListener.TYPE_MOBILE:
                return "Mobile";
            case NetChangeListener.TYPE_WIFI:
                return "Wifi";
            default:
                return "Unknown";
        }
    }

    public static int getNetworkType() {
        NetworkInfo networkInfo = null;
        // Reads the system service from AppContext rather than from an observer's context, so it
        // works without an instance.
        ConnectivityManager conn = ((ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE));
        if (null != conn) {
            try {
                networkInfo = conn.getActiveNetworkInfo();
            } catch (Exception e) {
                PlayerLogger.logWarn(TAG, "[getCurrentNetworkType-error]" + e.getMessage());
            }
        }
        // Connected Wifi gives 1 and connected Mobile gives 0. Any other transport, no active
        // network, or a failed query gives 2, so typeName never reaches Unknown from this value.
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return NetChangeListener.TYPE_WIFI;
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return NetChangeListener.TYPE_MOBILE;
            }
        }
        return NetChangeListener.TYPE_NONE;
    }

    public void setListener(NetChangeListener listener) {
        this.listener = listener;
    }

    public void unregister() {
        Context context = this.contextRef.get();
        // If the context has been collected, cleanup is skipped entirely, leaving receiver and
        // previousType as they were.
        if (context == null) {
            return;
        }
        if (this.receiver != null) {

            try {
                context.unregisterReceiver(this.receiver);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            this.receiver = null;
        }
        previousType = 1;
    }

    public class ConnectivityReceiver extends BroadcastReceiver {
        public ConnectivityReceiver() {
        }

        @Override
        public void onReceive(Context ctx, Intent intent) {
            // When the noConnectivity extra is set there is no network, so the type becomes None
            // without a query.
            if (intent.getBooleanExtra("noConnectivity", false)) {
                currentType = NetChangeListener.TYPE_NONE;
                if (previousType != currentType) {
                    previousType = currentType;
                    postNotifyDelayed();
                }
            } else {
                currentType = getNetworkType();
                if (previousType != currentType) {
                    previousType = currentType;
                    postNotifyDelayed();
                }
            }
        }
    }
}
