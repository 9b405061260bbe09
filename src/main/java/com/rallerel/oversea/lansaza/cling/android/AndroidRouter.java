package com.rallerel.oversea.lansaza.cling.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.jupnp.UpnpServiceConfiguration;
import org.jupnp.protocol.ProtocolFactory;
import org.jupnp.transport.RouterException;
import org.jupnp.transport.RouterImpl;

/**
 * The UPnP router on Android: it runs only while the device is on a local network (Wi-Fi or
 * Ethernet), and follows connectivity changes, turning the transports off and on again when the
 * network changes.
 */
public class AndroidRouter extends RouterImpl {

    private final Context context;
    private BroadcastReceiver broadcastReceiver;

    public AndroidRouter(UpnpServiceConfiguration configuration, ProtocolFactory protocolFactory, Context context) {
        super(configuration, protocolFactory);
        this.context = context;
        broadcastReceiver = new ConnectivityBroadcastReceiver();
        context.registerReceiver(broadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Starts the transports when on a local network.
     */
    public boolean enableWiFi() throws RouterException {
        return isOnLocalNetwork() && enable();
    }

    public void unregisterBroadcastReceiver() {
        if (broadcastReceiver != null) {
            context.unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
    }

    @Override
    public void shutdown() throws RouterException {
        unregisterBroadcastReceiver();
        super.shutdown();
    }

    /**
     * The active network, or null when there is none.
     */
    public NetworkInfo getNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public boolean isWifi() {
        NetworkInfo info = getNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public boolean isEthernet() {
        NetworkInfo info = getNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_ETHERNET;
    }

    public boolean isMobile() {
        NetworkInfo info = getNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * True on Wi-Fi or Ethernet.
     */
    protected boolean isOnLocalNetwork() {
        return isWifi() || isEthernet();
    }

    /**
     * Restarts the transports after a connectivity change; a failure is left to
     * handleRouterExceptionOnNetworkTypeChange.
     */
    protected void onNetworkTypeChange() {
        try {
            disable();
            if (isOnLocalNetwork()) {
                enable();
            }
        } catch (RouterException e) {
            handleRouterExceptionOnNetworkTypeChange(e);
        }
    }

    protected void handleRouterExceptionOnNetworkTypeChange(RouterException ex) {
        ex.printStackTrace();
    }

    private class ConnectivityBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                onNetworkTypeChange();
            }
        }
    }
}
