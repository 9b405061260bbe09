/*
 * Watches connectivity broadcasts and tells a listener when the network type changes, coded 0 for
 * mobile, 1 for Wi-Fi and 2 for none. start registers ConnectivityReceiver and records the current
 * type. Each broadcast writes the new type into networkType and, only if it differs from
 * lastNetworkType, schedules notifyRunnable one second later. Rescheduling cancels the pending
 * run, so a burst of changes yields a single onChange call carrying the latest networkType. stop
 * unregisters the receiver, and dispose also drops any pending notification.
 */
package manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import app.core.AppContext;

import java.lang.ref.WeakReference;

/**
 * 网络监听
 */
public class NetworkObserver {
    public static final String TAG = "NetWorkObserver";
    public WeakReference<Context> contextRef;
    public ConnectivityReceiver receiver;
    /**
     * Bound to the looper of the thread that builds the observer, which must have one; onChange
     * runs on that thread.
     */
    public Handler handler = new Handler();
    public int networkType;
    /**
     * Starts at 1 (Wi-Fi) and stop resets it to 1, so changes are measured against Wi-Fi until
     * start records the real type.
     */
    public int lastNetworkType = 1;
    public NetworkListener listener;
    /**
     * Reads networkType when it runs rather than when it was posted, so it reports the latest
     * value.
     */
    public Runnable notifyRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onChange(networkType);
            }
        }
    };

    public interface NetworkListener {
        public static final int MOBILE = 0;
        public static final int NONE = 2;
        public static final int WIFI = 1;

        void onChange(int i);
    }

    public NetworkObserver(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Types 1 and 0 (ConnectivityManager's Wi-Fi and mobile) map to themselves; no manager, an
     * exception, a disconnected network or any other type such as Ethernet yields 2.
     */
    public static int getCurrentNetworkType() {
        NetworkInfo info = null;
        ConnectivityManager manager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            try {
                info = manager.getActiveNetworkInfo();
            } catch (Exception e) {
            }
        }
        if (info != null && info.isConnected()) {
            if (info.getType() == 1) {
                return 1;
            }
            if (info.getType() == 0) {
                return 0;
            }
        }
        return 2;
    }

    public final void scheduleNotify() {
        handler.removeCallbacks(notifyRunnable);
        handler.postDelayed(notifyRunnable, 1000L);
    }

    public static String networkTypeName(int networkType) {
        switch (networkType) {
            case 0:
                return "Mobile";
            case 1:
                return "Wifi";
            case 2:
                return "No Network";
            default:
                // Any code outside 0 to 2 is named Unknown.
                return "Unknown";
        }
    }

    public static String getNetworkTypeName() {
        return networkTypeName(getCurrentNetworkType());
    }

    public void dispose() {
        stop();
        if (this.handler != null) {
            this.handler.removeCallbacks(this.notifyRunnable);
        }
    }

    public void setListener(NetworkListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing if the context has been collected; the current type is recorded before
     * registering so the first broadcast is compared against it.
     */
    public void start() {
        Context context = this.contextRef.get();
        if (context != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            intentFilter.setPriority(1000);
            this.receiver = new ConnectivityReceiver();
            this.lastNetworkType = getCurrentNetworkType();
            context.registerReceiver(this.receiver, intentFilter);
        }
    }

    /**
     * lastNetworkType is reset only when the context is still reachable.
     */
    public void stop() {
        Context context = this.contextRef.get();
        if (context != null) {
            if (this.receiver != null) {
                context.unregisterReceiver(this.receiver);
                this.receiver = null;
            }
            this.lastNetworkType = 1;
        }
    }

    public class ConnectivityReceiver extends BroadcastReceiver {
        public ConnectivityReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // When the no-connectivity extra is set, the type becomes 2 without querying the
            // connectivity service.
            if (intent.getBooleanExtra("noConnectivity", false)) {
                networkType = 2;
                if (lastNetworkType != networkType) {
                    lastNetworkType = networkType;
                    scheduleNotify();
                    return;
                }
                return;
            }
            networkType = getCurrentNetworkType();
            if (lastNetworkType != networkType) {
                lastNetworkType = networkType;
                scheduleNotify();
            }
        }
    }
}
