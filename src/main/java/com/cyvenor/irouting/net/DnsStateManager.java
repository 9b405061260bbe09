package com.cyvenor.irouting.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;

/**
 * The network the HTTP DNS resolver answers for: its type ("wifi", "mobile" or "none") and, on a
 * mobile network, the carrier (its MCC and MNC). NetworkStateReceiver has it re-read both on every
 * connectivity change.
 */
public final class DnsStateManager implements NetworkListener {

    private static final DnsStateManager INSTANCE = new DnsStateManager();
    @Nullable
    private static Context sContext;

    public volatile String networkType = "none";
    public volatile String carrier = "";

    private DnsStateManager() {
    }

    public static DnsStateManager getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the application context that {@link #init()} reads the network from.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    @Override
    public boolean init() {
        Context context = sContext;
        NetworkInfo info = NetworkStateReceiver.getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            networkType = "none";
            carrier = "";
            return false;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            networkType = "wifi";
            carrier = "";
        } else {
            networkType = "mobile";
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = tm == null ? null : tm.getNetworkOperator();
            carrier = operator == null ? "" : operator;
        }
        return true;
    }

    @Override
    public String toString() {
        return "DnsStateManager{networkType=" + networkType + ", carrier=" + carrier + "}";
    }
}
