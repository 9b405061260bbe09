/*
 * Tracks whether the device is on wifi, mobile data or no network, and tells registered listeners
 * when that changes. init stores the context weakly and registers a connectivity broadcast
 * receiver. The receiver compares each broadcast against the cached networkType and, only on a
 * change, notifies every listener and then records the IP and MAC address into DeviceInfo. release
 * unregisters the receiver and drops the context and listeners, so it must come after init. All of
 * this state lives on one lazily created shared instance.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import app.core.AppContext;
import app.util7.DeviceInfo;
import app.util7.NetworkUtils;

public class NetworkMonitor {
    /**
     * Double-checked locking: volatile makes a thread that sees a non-null monitor also see a
     * fully built object, and the inner check stops two threads from creating two instances.
     */
    public static volatile NetworkMonitor monitor;
    /**
     * Held weakly so the monitor does not keep the context alive; once the context is collected,
     * register and unregister return without doing anything.
     */
    public WeakReference<Context> contextRef;
    /**
     * Not synchronized; listeners are added, removed and iterated without any locking.
     */
    public List<NetworkListener> listeners = new ArrayList<>();

    public ConnectivityReceiver receiver;
    // 网络类型：0 移动网络，1 wifi网络，2 无网络
    public int networkType = 1;

    public static NetworkMonitor getInstance() {
        if (monitor == null) {
            synchronized (NetworkMonitor.class) {
                if (monitor == null) {
                    monitor = new NetworkMonitor();
                }
            }
        }
        return monitor;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        // init must run before registerReceiver, which reads contextRef without a null check.
        // Calling init again replaces the context and re-registers.
        this.contextRef = new WeakReference<>(context);
        registerReceiver();
    }

    /**
     * 添加网络监听事件
     */
    public void addListener(NetworkListener listener) {
        // Duplicates are ignored, so a listener added twice is still notified once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 回收资源、需在调用{@link #init(Context)}之后执行
     */
    public void release() {
        // Runs before contextRef is cleared because unregistering needs the context. Before init,
        // or on a second call, there is no receiver to drop.
        unregisterReceiver();
        contextRef = null;
        if (listeners != null) {
            listeners.clear();
        }
    }

    //注册广播接收器
    public final void registerReceiver() {
        Context context = contextRef.get();
        if (context == null) return;

        // Any earlier receiver is dropped first, so repeated registration never leaves two
        // receivers reporting the same change.
        unregisterReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);

        receiver = new ConnectivityReceiver();
        // The baseline is read before registering, so a broadcast only notifies listeners if the
        // type differs from the type current at registration.
        networkType = getCurrentNetworkType();
        context.registerReceiver(receiver, filter);
    }

    //注销
    public final void unregisterReceiver() {
        Context context = contextRef == null ? null : contextRef.get();
        // If the context has already been collected, the receiver is not unregistered and
        // networkType keeps its value.
        if (context == null) return;

        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        networkType = 1;
    }

    /**
     * 网络状态监听接收器
     */
    public class ConnectivityReceiver extends BroadcastReceiver {

        @Override public void onReceive(Context context, Intent intent) {
            // 当前网络是否断开
            boolean isDisconnected = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            // Disconnection is decided from the extra alone. Repeated disconnect broadcasts notify
            // only once, because networkType is already 2.
            if (isDisconnected) {
                if (networkType != 2) {
                    networkType = 2;
                    for (NetworkListener listener : listeners) {
                        if (listener != null) {
                            listener.onNetworkChanged(networkType);
                        }
                    }
                    // With type 2, collectIpAddress matches neither branch, so the stored IP stays
                    // as it was and only the MAC address is refreshed.
                    collectNetworkInfo(context, networkType);
                }
            } else {
                String action = intent.getAction();
                if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {//判断是否是网络发生了变化
                    // The type is re-read from NetworkUtils rather than taken from the intent.
                    int type = getCurrentNetworkType();
                    // 若当前网络变化，则重新收集网络信息
                    if (networkType != type) {
                        networkType = type;
                        for (NetworkListener listener : listeners) {
                            if (listener != null) {
                                listener.onNetworkChanged(type);
                            }
                        }
                        // Listeners run before the addresses are collected, so while they run
                        // DeviceInfo may still hold the previous IP.
                        collectNetworkInfo(context, type);
                    }
                }
            }
        }
    }

    public void removeListener(NetworkListener listener) {
        listeners.remove(listener);
    }

    public final void collectNetworkInfo(Context context, int type) {
        // 获取ip地址
        collectIpAddress(context, type);
        // 获取mac地址
        collectMacAddress();
    }

    public final void collectIpAddress(Context context, int type) {
        // The manager is only checked for null; the address lookups below use NetworkInterface and
        // WifiManager instead.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return;

        try {
            if (type == 0) {// 移动网络
                InetAddress inetAddress;
                try {
                    Enumeration<NetworkInterface> interfaceEnumeration = NetworkInterface.getNetworkInterfaces();
                    while (interfaceEnumeration.hasMoreElements()) {
                        Enumeration<InetAddress> inetAddressEnumeration = interfaceEnumeration.nextElement().getInetAddresses();
                        while (inetAddressEnumeration.hasMoreElements()) {
                            inetAddress = inetAddressEnumeration.nextElement();
                            // Every non-loopback IPv4 address overwrites the previous one. With
                            // several interfaces up, the last one enumerated is the address that
                            // is stored.
                            if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                DeviceInfo.setIpAddress(inetAddress.getHostAddress());
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            } else if (type == 1) {// wifi网络
                WifiManager manager1 = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (manager1 == null) return;

                WifiInfo info = manager1.getConnectionInfo();
                // WifiInfo gives the address as an int, and DeviceInfo.formatIpAddress turns it
                // into the stored text.
                String ipStr = DeviceInfo.formatIpAddress(info.getIpAddress());
                DeviceInfo.setIpAddress(ipStr);
            }
        } catch (Exception ex) {
            // Any failure here is printed and leaves the previously stored IP in place.
            ex.printStackTrace();
        }
    }

    public final void collectMacAddress() {
        try {
            // Uses the global AppContext rather than a passed-in context, so this method needs no
            // argument.
            WifiManager manager1 = (WifiManager) AppContext.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (manager1 == null) return;

            WifiInfo info = manager1.getConnectionInfo();
            String macStr = info.getMacAddress();
            // A null or empty MAC falls back to DeviceInfo.getDefaultMacAddress, so some value is
            // written whenever no exception occurs first.
            if (!TextUtils.isEmpty(macStr)) {
                DeviceInfo.setMacAddress(macStr);
            } else {
                DeviceInfo.setMacAddress(DeviceInfo.getDefaultMacAddress());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static String getCurrentNetworkName() {
        // Names the live type from getCurrentNetworkType, not the cached networkType.
        return NetworkTypeNames.getName(getCurrentNetworkType());
    }

    public static int getCurrentNetworkType() {
        // Wifi is checked first, so when both wifi and mobile are available the result is 1.
        if (NetworkUtils.isWifiAvailable()) {
            return 1;
        } else if (NetworkUtils.isMobileAvailable()) {
            return 0;
        } else {
            return 2;
        }
    }
}
