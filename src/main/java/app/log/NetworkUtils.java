package app.log;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.AppContext;

/**
 * Network facts for the network diagnosis written into the log upload: connection, addresses,
 * DNS servers, gateway and name resolution of a host.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isNetworkConnected(Context context) {
        return app.util7.NetworkUtils.isNetworkConnected();
    }

    /** The network's name: "WIFI", "4G" ... */
    public static String getNetworkType(Context context) {
        return app.util7.NetworkUtils.getNetworkTypeName();
    }

    /** The first IPv4 address of an active, non-loopback interface; "" when there is none. */
    public static String getLocalIp(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no interfaces readable
        }
        return "";
    }

    /** The system's first ("dns1") or second ("dns2") DNS server; "" when unknown. */
    public static String getSystemDns(String name) {
        int index = "dns2".equals(name) ? 1 : 0;
        Context context = AppContext.getContext();
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = cm.getActiveNetwork();
            LinkProperties lp = network == null ? null : cm.getLinkProperties(network);
            List<InetAddress> servers = lp == null ? null : lp.getDnsServers();
            if (servers != null && servers.size() > index) {
                return servers.get(index).getHostAddress();
            }
        } catch (Exception e) {
            // unknown
        }
        return "";
    }

    /** The Wi-Fi gateway as "a.b.c.d"; "" when not on Wi-Fi. */
    @SuppressWarnings("deprecation")
    public static String getWifiGateway(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            int gateway = wm.getDhcpInfo().gateway;
            return gateway == 0 ? "" : app.util7.DeviceInfo.formatIpAddress(gateway);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Resolves {@code host}: "parseDomainOk" (Boolean), "domainIpList" (List of address texts),
     * "useTime" (Long, milliseconds) and "inetAddressList" (InetAddress[], null on failure).
     */
    public static Map<String, Object> parseDomain(String host) {
        Map<String, Object> result = new HashMap<>();
        List<String> ips = new ArrayList<>();
        InetAddress[] addresses = null;
        long start = System.currentTimeMillis();
        try {
            addresses = InetAddress.getAllByName(host);
            for (InetAddress address : addresses) {
                ips.add(address.getHostAddress());
            }
        } catch (Exception e) {
            addresses = null;
        }
        result.put("parseDomainOk", addresses != null && addresses.length > 0);
        result.put("domainIpList", ips);
        result.put("useTime", System.currentTimeMillis() - start);
        result.put("inetAddressList", addresses);
        return result;
    }

    /** The addresses separated by commas; "" for none. */
    public static String formatIpList(List<String> ips) {
        if (ips == null || ips.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String ip : ips) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(ip);
        }
        return sb.toString();
    }
}
