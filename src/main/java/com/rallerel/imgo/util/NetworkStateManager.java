package com.rallerel.imgo.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;

import com.rallerel.imgo.AppContextHolder;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the device's network: which addresses it has and which DNS servers it uses, for error
 * reports. Listeners hear about each change of the default network.
 */
public final class NetworkStateManager {

    /**
     * What is known of the current network.
     */
    public static class NetWorkLocationInfo {
        public Data data = new Data();

        public static class Data {
            /** This device's address on the network. */
            public String ip;
        }
    }

    public interface NetworkStateListener {
        void onStateChanged(NetWorkLocationInfo info);
    }

    private static volatile NetworkStateManager instance;

    private final List<NetworkStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile NetWorkLocationInfo locationInfo;
    private boolean registered;

    private NetworkStateManager() {
    }

    public static NetworkStateManager getInstance() {
        if (instance == null) {
            synchronized (NetworkStateManager.class) {
                if (instance == null) {
                    instance = new NetworkStateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Adds a listener for network changes; null is ignored.
     */
    public void addListener(NetworkStateListener listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
        register();
    }

    /**
     * The current network's info (read now if nothing has been seen yet).
     */
    public NetWorkLocationInfo getLocationInfo() {
        NetWorkLocationInfo info = locationInfo;
        if (info == null) {
            info = readInfo();
            locationInfo = info;
        }
        return info;
    }

    /**
     * The DNS servers of the default network, comma separated; "" when unknown.
     */
    public String getDns() {
        Context context = AppContextHolder.getContext();
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return "";
        }
        try {
            Network network = cm.getActiveNetwork();
            LinkProperties link = network == null ? null : cm.getLinkProperties(network);
            if (link == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (InetAddress dns : link.getDnsServers()) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(dns.getHostAddress());
            }
            return sb.toString();
        } catch (SecurityException e) {
            return "";
        }
    }

    /** Same as {@link #getDns()}. */
    public String getDnsInfo() {
        return getDns();
    }

    private synchronized void register() {
        if (registered) {
            return;
        }
        Context context = AppContextHolder.getContext();
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return;
        }
        try {
            cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    changed();
                }

                @Override
                public void onLost(Network network) {
                    changed();
                }
            });
            registered = true;
        } catch (SecurityException e) {
            // No ACCESS_NETWORK_STATE permission: no change callbacks.
        }
    }

    private void changed() {
        NetWorkLocationInfo info = readInfo();
        locationInfo = info;
        for (NetworkStateListener listener : listeners) {
            listener.onStateChanged(info);
        }
    }

    private static NetWorkLocationInfo readInfo() {
        NetWorkLocationInfo info = new NetWorkLocationInfo();
        info.data.ip = DeviceInfo.getClientIp();
        return info;
    }
}
