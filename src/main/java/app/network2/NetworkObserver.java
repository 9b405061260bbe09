/*
 * Watches connectivity broadcasts and reports changes among three coarse states (mobile, Wi-Fi or
 * none) to one listener. start records the current type as the baseline and registers a receiver.
 * Each broadcast recomputes the type, and only when it differs from lastNetworkType does it
 * schedule a notification one second later, replacing any pending one, so a burst of changes
 * yields one callback. stop unregisters the receiver, cancels the pending notification and resets
 * the baseline. The context is held weakly; once it has been collected, start and
 * unregisterReceiver return early.
 */
package app.network2;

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

    /**
     * Baseline for change detection. start overwrites it with the current type, and
     * unregisterReceiver resets it to Wi-Fi.
     */
    public int lastNetworkType = OnChangeListener.TYPE_WIFI;
    /**
     * Written by the receiver and read by networkNotify when it fires, so the listener gets the
     * type current at firing time, not at scheduling time.
     */
    public int networkType;

    /**
     * A Handler built without a Looper binds to the constructing thread's looper, so
     * networkNotify, and with it listener.onChange, runs on that thread.
     */
    public Handler handler = new Handler();

    public Runnable networkNotify = new Runnable() {
        @Override
        public void run() {
            if (null != listener) {
                listener.onChange(networkType);
            }
        }
    };

    public OnChangeListener listener;

    ////////////////////////////////////////////////////////////////////////////////

    public interface OnChangeListener {
        int TYPE_MOBILE = 0;
        int TYPE_WIFI = 1;
        int TYPE_NONE = 2;

        void onChange(int networkType);
    }

    ////////////////////////////////////////////////////////////////////////////////

    public static int getCurrentNetworkType() {

        // A connected network that is neither Wi-Fi nor mobile falls through to TYPE_NONE, as do a
        // missing service, no active network, a disconnected one, or an exception from
        // getActiveNetworkInfo, which is only logged.
        ConnectivityManager cm = (ConnectivityManager) AppContext.getContext().
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (cm != null) {
            try {
                networkInfo = cm.getActiveNetworkInfo();
            } catch (Exception e) {
                LogController.logError("0", TAG, "[getCurrentNetworkType-error]" + e.getMessage());
            }
        }
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return OnChangeListener.TYPE_WIFI;
            }

            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return OnChangeListener.TYPE_MOBILE;
            }
        }
        return OnChangeListener.TYPE_NONE;
    }

    public static String getCurrentNetworkName() {
        return networkTypeName(getCurrentNetworkType());
    }

    /**
     * Maps the three listener constants to display names; any other value, such as 7, yields
     * "Unknown".
     */
    public static String networkTypeName(int type) {
        switch (type) {
            case OnChangeListener.TYPE_MOBILE:
                return "Mobile";
            case OnChangeListener.TYPE_WIFI:
                return "Wifi";
            case OnChangeListener.TYPE_NONE:
                return "No Network";
        }
        return "Unknown";
    }

    ////////////////////////////////////////////////////////////////////////////////

    public NetworkObserver(Context context) {
        this.contextRef = new WeakReference<Context>(context);
    }

    public void stop() {
        unregisterReceiver();

        if (null != handler) {
            handler.removeCallbacks(networkNotify);
        }
    }

    public void start() {
        Context context = contextRef.get();
        if (null == context) return;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.setPriority(1000);
        receiver = new ConnectivityReceiver();
        // The baseline is taken before registering, so the sticky connectivity broadcast delivered
        // at registration compares against the current type and normally schedules nothing.
        lastNetworkType = getCurrentNetworkType();
        try {
            // A failed registration is only printed. receiver stays assigned, so a later
            // unregister still tries, and any failure there is swallowed too.
            context.registerReceiver(receiver, intentFilter);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    /**
     * Debounce. For example, Wi-Fi→none at t=0 and none→mobile at t=0.4s cancels the first post
     * and produces a single onChange(TYPE_MOBILE) at about t=1.4s.
     */
    public final void scheduleNetworkCheck() {
        handler.removeCallbacks(networkNotify);
        handler.postDelayed(networkNotify, 1000);
    }

    public void setListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public void unregisterReceiver() {
        Context context = contextRef.get();
        if (null == context) return;


        if (null != receiver) {
            try {
                context.unregisterReceiver(receiver);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        receiver = null;
        // Resets to the Wi-Fi default; the next start replaces it with the real current type.
        lastNetworkType = OnChangeListener.TYPE_WIFI;
    }

    ////////////////////////////////////////////////////////////////////////////////

    public class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // When this extra is true, the type is set to TYPE_NONE without querying
            // ConnectivityManager; the early return keeps the full lookup below from running.
            boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);

            if (noConnectivity) {
                networkType = OnChangeListener.TYPE_NONE;

                if (lastNetworkType != networkType) {
                    lastNetworkType = networkType;
                    scheduleNetworkCheck();
                }
                return;
            }

            // The notification is scheduled only on an actual change, so repeated broadcasts for
            // the same network type are dropped here.
            networkType = getCurrentNetworkType();

            if (lastNetworkType != networkType) {
                lastNetworkType = networkType;
                scheduleNetworkCheck();
            }
        }

    }
}
