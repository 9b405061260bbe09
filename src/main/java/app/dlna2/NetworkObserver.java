/*
 * Watches connectivity broadcasts and tells a listener when the network type changes between
 * mobile, wifi and none. registerReceiver records the current type and registers
 * ConnectivityReceiver, and each broadcast recomputes the type. When the new type differs from
 * lastNetworkType, a one-second delayed check is posted that passes currentNetworkType to the
 * listener. release unregisters the receiver and drops any pending check. The context is held
 * weakly, so once it is gone, registering and unregistering do nothing.
 */
package app.dlna2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import java.lang.ref.WeakReference;

import app.core.AppContext;
import app.log4.LogController;

public class NetworkObserver {
    public static final String TAG = "NetWorkObserver";
    public WeakReference<Context> contextRef;
    public ConnectivityReceiver receiver;
    public int currentNetworkType;
    /**
     * Defaults to wifi. registerReceiver replaces it with the real type, and unregisterReceiver
     * puts wifi back.
     */
    public int lastNetworkType = NetworkChangeListener.TYPE_WIFI;
    public NetworkObserver.NetworkChangeListener listener;
    /**
     * A Handler built with no looper argument uses the creating thread's looper, so the listener
     * is called on that thread and the object must be built on a thread that has one.
     */
    public Handler handler = new Handler();
    public Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onChange(currentNetworkType);
            }
        }
    };

    public NetworkObserver(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * The cases follow the NetworkChangeListener codes: 0 is mobile, 1 is wifi and 2 is no
     * network.
     */
    public static String networkTypeName(int networkType) {
        switch (networkType) {
            case 1:
                return "Wifi";
            case 0:
                return "Mobile";
            case 2:
                return "No Network";
            default:
                return "Unknown";
        }
    }

    public static String getCurrentNetworkName() {
        return networkTypeName(getNetworkType());
    }

    /**
     * Maps the active network to the listener codes. A network that is missing, not connected, or
     * of another type such as ethernet reports TYPE_NONE, and a failing lookup is logged and also
     * gives TYPE_NONE.
     */
    public static int getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        if(cm != null) {
            try {
                info = cm.getActiveNetworkInfo();
            } catch (Exception e) {
                LogController.logError("0", TAG, "[getCurrentNetworkType-error]" + e.getMessage());
            }
        }
        int currentNetworkType = NetworkChangeListener.TYPE_NONE;

        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                currentNetworkType = NetworkChangeListener.TYPE_WIFI;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                currentNetworkType = NetworkChangeListener.TYPE_MOBILE;
            }
        }

        return currentNetworkType;
    }

    public void release() {
        unregisterReceiver();

        if (handler != null) {
            handler.removeCallbacks(checkRunnable);
        }
    }

    public void registerReceiver() {
        final Context context = this.contextRef.get();
        if (context == null) {
            return;
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.setPriority(1000);

        receiver = new NetworkObserver.ConnectivityReceiver();

        // Recording the type before registering means only later changes away from this value
        // reach the listener.
        lastNetworkType = getNetworkType();

        // A failure to register is printed and swallowed, and receiver stays assigned even then.
        try {
            context.registerReceiver(receiver, filter);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Removing before posting restarts the one-second wait. For example, changes at 0 ms and 600
     * ms produce a single callback at about 1600 ms, carrying the latest type.
     */
    public final void postCheck() {
        handler.removeCallbacks(checkRunnable);
        handler.postDelayed(checkRunnable, 1000);
    }

    public void setListener(NetworkChangeListener listener) {
        this.listener = listener;
    }

    public void unregisterReceiver() {
        final Context context = this.contextRef.get();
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

        // This reset runs whenever the context still exists, even when no receiver was registered.
        lastNetworkType = NetworkChangeListener.TYPE_WIFI;
    }

    public interface NetworkChangeListener {
        int TYPE_MOBILE = 0;
        int TYPE_WIFI = 1;
        int TYPE_NONE = 2;

        void onChange(int networkType);
    }

    public class ConnectivityReceiver extends BroadcastReceiver {
        public ConnectivityReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The no-connectivity extra goes straight to TYPE_NONE without querying
            // ConnectivityManager.
            boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            if (noConnectivity) {
                currentNetworkType = NetworkChangeListener.TYPE_NONE;
                if (lastNetworkType != currentNetworkType) {
                    lastNetworkType = currentNetworkType;
                    postCheck();
                }

                return;
            }

            currentNetworkType = getNetworkType();
            // Only a real change posts a check, so repeated broadcasts reporting the same type are
            // ignored.
            if (lastNetworkType != currentNetworkType) {
                lastNetworkType = currentNetworkType;
                postCheck();
            }
        }
    }
}
