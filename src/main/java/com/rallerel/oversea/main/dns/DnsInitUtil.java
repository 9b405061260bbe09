/*
 * Switches the app's HTTP stack to the resolver SDK for a given domain list. init first sets up
 * DNSResolver with the app credentials and warms its cache for the domains. It then rebuilds the
 * shared HTTP client so that its Dns is a fresh MGDns holding the same list. Each step skips
 * itself on a null or empty list.
 */
package com.rallerel.oversea.main.dns;

import com.alibaba.pdns.DNSResolver;
import com.rallerel.oversea.starter.ImgoApplication;
import com.rallerel.oversea.starter.startup.task.NetworkStartUp;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpManager;

import java.util.List;

import app.dns.aop.DnsTestLogger;

public class DnsInitUtil {

    public static final String appKey = "YOUR_ACCESS_KEY_ID";
    public static final String appId = "YOUR_ACCOUNT_ID";
    public static final String appSecret = "YOUR_ACCESS_KEY_SECRET";

    @WithTryCatchRuntime
    public static void init(List<String> domains) {
        initSDK(domains);
        rebuildConfigOkhttp(domains);
    }

    @WithTryCatchRuntime
    private static void initSDK(List<String> domains) {
        DnsTestLogger.log("DnsInitUtil  initSDK");
        if (domains != null && !domains.isEmpty()) {
            // Copies the list into an array in the same order, because the resolver calls take
            // String arrays.
            final String[] domainsRe = new String[domains.size()];
            for (int i = 0; i < domains.size(); i++) {
                domainsRe[i] = domains.get(i);
            }
            DNSResolver.Init(ImgoApplication.getApplication(), appId, appKey, appSecret);
            DNSResolver.setKeepAliveDomains(domainsRe);
            DNSResolver.getInstance().preLoadDomains(domainsRe);
        }
    }


    @WithTryCatchRuntime
    private static void rebuildConfigOkhttp(List<String> domains) {
        DnsTestLogger.log("DnsInitUtil  rebuildConfigOkhttp");
        if (domains != null && !domains.isEmpty()) {
            MGDns mgDns = new MGDns();
            mgDns.setDomains(domains);

            HttpManager.HttpClientConfig config = NetworkStartUp.getHttpBuilder();
            // Without the network start-up builder there is no client to rebuild, so the SDK stays
            // set up but requests keep their old Dns.
            if (null == config) return;
            config.setDns(mgDns);

            HttpManager.createClient(config);
        }
    }

}
