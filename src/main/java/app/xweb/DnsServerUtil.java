/*
 * Switches the API endpoints when the current network resolves through a specific test DNS server.
 * applyTestDnsIfNeeded drives the chain: it checks GlobalSettings.enabled, calls findDnsServers to
 * fill the shared static dnsServers string, and on a match calls useTestApiHost, which rewrites
 * the URLs in XWebConstants.
 */
package app.xweb;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.net.InetAddress;

import app.core.AppContext;
import app.core.GlobalSettings;

public class DnsServerUtil {

    public static final String TEST_DNS_SERVER = "10.200.8.202";

    /**
     * Comma-separated DNS addresses from the last findDnsServers run; empty when nothing was
     * found, null before the first run.
     */
    public static String dnsServers;

    /**
     * 如果当前网络使用了指定的DNS，则重新设置接口地址
     */
    public static void applyTestDnsIfNeeded() {
        // 未开启时直接返回
        if (!GlobalSettings.enabled) {
            return;
        }
        // 查询当前网络使用的DNS
        findDnsServers();
        // Relies on findDnsServers having just refreshed the static field; with no active network
        // it stays empty and the method ends here.
        if (TextUtils.isEmpty(dnsServers)) {
            return;
        }
        // 检查DNS列表是否包含了测试DNS
        String[] split = dnsServers.split(",");
        for (String dns : split) {
            // Exact string match per entry, so the address must appear exactly as getHostAddress
            // formats it.
            if (TextUtils.equals(TEST_DNS_SERVER, dns)) {
                useTestApiHost();
                break;
            }
        }
    }

    /**
     * 查询当前网络使用了哪些DNS
     */
    public static void findDnsServers() {
        final ConnectivityManager cm = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return;
        }
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        final StringBuilder sb = new StringBuilder();
        for (final Network net : cm.getAllNetworks()) {
            final NetworkInfo ni = cm.getNetworkInfo(net);
            // Only networks of the same type as the active one contribute, so two networks of that
            // type can both add their servers to the list.
            if (ni != null && activeNetworkInfo != null && ni.getType() == activeNetworkInfo.getType()) {
                final LinkProperties lp = cm.getLinkProperties(net);
                if (lp == null || lp.getDnsServers() == null || lp.getDnsServers().size() <= 0) {
                    continue;
                }
                for (final InetAddress address : lp.getDnsServers()) {
                    if (sb.length() != 0) {
                        sb.append(",");
                    }
                    sb.append(address.getHostAddress());
                }
            }
        }
        dnsServers = sb.toString();
        WebLogger.errorWithTag("XWebDNSUtil", "findDnsServer() dnsServer = " + dnsServers);
    }

    /**
     * 重新设置接口地址
     */
    public static void useTestApiHost() {
        XWebConstants.baseUrl = "https://webapp.service.example/";

        // These two are built from baseUrl only once at class load, so they have to be rebuilt
        // here after baseUrl is reassigned.
        XWebConstants.appListUrl = XWebConstants.baseUrl + "app/getAppList";
        XWebConstants.appByIdUrl = XWebConstants.baseUrl + "app/getAppById";
    }

}
