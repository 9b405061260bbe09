/*
 * Watches connectivity broadcasts and tells one listener about changes between mobile, wifi and no
 * network, one second after the last change. register records the current type as the baseline,
 * then registers a NetworkReceiver. On each broadcast the receiver computes currentNetworkType and
 * compares it with lastNetworkType; on a difference it reschedules notifyRunnable, so a burst of
 * changes yields one callback carrying the latest type. unregister removes the receiver and resets
 * the baseline, and destroy also drops a pending callback. The static helpers read the state
 * through the application context.
 */
package com.rallerel.imgo.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.log.MLog;

import java.lang.ref.WeakReference;

/**
 * 网络状态监听
 */
public class NetworkObserver {

    private static final String TAG = "NetWorkObserver";

    private OnNetworkChangeListener listener;
    /**
     * Baseline for change detection: register overwrites it with the actual type, and unregister
     * restores wifi.
     */
    private int lastNetworkType = OnNetworkChangeListener.NETWORK_WIFI;
    private int currentNetworkType;
    private NetworkReceiver receiver;

    /**
     * Bound to the looper of the thread that constructs the observer, so the listener runs on that
     * thread.
     */
    private Handler handler = new Handler();
    private Runnable notifyRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads currentNetworkType when it runs, not when it is scheduled: wifi to none to
            // mobile within one second gives a single onChange(NETWORK_MOBILE).
            if (listener != null) {
                listener.onChange(currentNetworkType);
            }
        }
    };

    private WeakReference<Context> contextRef;

    /**
     * 构造一个网络状态变化的监听器
     */
    public NetworkObserver(Context context) {
        // Held weakly, so once the context has been collected, register and unregister return
        // without doing anything.
        contextRef = new WeakReference<>(context);
    }

    public void setListener(OnNetworkChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 注册一个网络状态变化的监听器
     */
    public void register() {
        Context context = contextRef.get();
        if (context == null) return;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.setPriority(1000);
        receiver = new NetworkReceiver();
        // Set before registering, so the first broadcast notifies only if the type differs from
        // the state at registration.
        lastNetworkType = getNetworkType();
        context.registerReceiver(receiver, filter);
    }

    /**
     * 注销网络状态变化的监听器
     */
    public void unregister() {
        Context context = contextRef.get();
        if (context == null) return;
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        lastNetworkType = OnNetworkChangeListener.NETWORK_WIFI;
    }

    /**
     * 注销网络状态变化的监听器，并停止监听器的延迟执行
     */
    public void destroy() {
        unregister();
        if (handler != null) {
            // Stops a change queued within the last second from reaching the listener after
            // teardown.
            handler.removeCallbacks(notifyRunnable);
        }
    }

    /**
     * 网络状态变化的监听器
     */
    public interface OnNetworkChangeListener {

        //网络类型
        public static final int NETWORK_MOBILE = 0; // 流量
        public static final int NETWORK_WIFI = 1;   // wifi
        public static final int NETWORK_NONE = 2;   // 没有连接网络

        public void onChange(int netType);
    }

    public static String getNetworkName(int type) {
        // Any value other than the three listed constants maps to Unknown.
        String networkName = "Unknown";
        switch (type) {
            case OnNetworkChangeListener.NETWORK_MOBILE:
                networkName = "Mobile";
                break;
            case OnNetworkChangeListener.NETWORK_WIFI:
                networkName = "Wifi";
                break;
            case OnNetworkChangeListener.NETWORK_NONE:
                networkName = "No Network";
                break;
        }
        return networkName;
    }

    public static int getNetworkType() {
        int netType = OnNetworkChangeListener.NETWORK_NONE;
        NetworkInfo info = null;
        // Uses the application context from AppContextHolder, not the observer's context, so this
        // works without an instance.
        ConnectivityManager cm = (ConnectivityManager) AppContextHolder.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            try {
                info = cm.getActiveNetworkInfo();
            } catch (Exception e) {
                MLog.e("0", TAG, "[getCurrentNetworkType-error]" + e.getMessage());
            }
        }

        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = OnNetworkChangeListener.NETWORK_WIFI;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                netType = OnNetworkChangeListener.NETWORK_MOBILE;
            } else {
                // A connected network that is neither wifi nor mobile, such as ethernet, is
                // reported as NETWORK_NONE, the same as no connection or a failed lookup.
                netType = OnNetworkChangeListener.NETWORK_NONE;
            }
        } else {
            netType = OnNetworkChangeListener.NETWORK_NONE;
        }
        return netType;
    }

    public static String getNetworkTypeName() {
        return getNetworkName(getNetworkType());
    }

    private class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // When the broadcast reports no connectivity, NONE is taken directly without querying
            // ConnectivityManager.
            boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            if (noConnectivity) {
                currentNetworkType = OnNetworkChangeListener.NETWORK_NONE;
                if (lastNetworkType != currentNetworkType) {
                    lastNetworkType = currentNetworkType;
                    notifyDelayed();
                }
            } else {
                currentNetworkType = getNetworkType();
                if (lastNetworkType != currentNetworkType) {
                    lastNetworkType = currentNetworkType;
                    notifyDelayed();
                }
            }
        }
    }

    private void notifyDelayed() {
        // Removing the pending runnable first keeps at most one notification queued and restarts
        // the one-second wait on each change.
        handler.removeCallbacks(notifyRunnable);
        handler.postDelayed(notifyRunnable, 1000);
    }
}
