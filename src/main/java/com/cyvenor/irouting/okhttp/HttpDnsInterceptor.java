/*
 * Resolves request hosts through the native HTTPDNS query instead of the system resolver. The host
 * is registered with HttpDnsManager, and the best IP for the current network type and carrier is
 * fetched. When that result matches the IPv4 pattern, the URL's host is replaced with it, while
 * the Host header keeps the original name. The timing and the returned IP go into the shared
 * ConnectionStats.
 */
package com.cyvenor.irouting.okhttp;

import com.cyvenor.httpdns.okhttp.HttpDnsException;
import app.httpdns.DnsLog;
import httpdns.HttpDnsManager;

import com.cyvenor.irouting.net.DnsStateManager;
import com.cyvenor.irouting.utils.JniHttpdns;

import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

public class HttpDnsInterceptor extends  DefaultInterceptor {
    /**
     * Same pattern and the same find() behaviour as the parent's ipPattern, so any host containing
     * three digit-dot runs counts as a literal.
     */
    public static String ipRegex2 = "(\\d*\\.){3}\\d*";
    public static Pattern ipPattern2 = Pattern.compile(ipRegex2);
    /**
     * Static, so it holds the last rewritten URL from any instance.
     */
    public static String replacedUrl;

    public HttpDnsInterceptor(HttpDnsConnection.ConnectionStats stats) {
        super(stats);
    }

    public static String replaceHost(String url, String host, String ipAddr) throws HttpDnsException {
        String ipUrl;
        if(url == null) {
            DnsLog.logError("[httpdns-v1.0.7]", "URL NULL");
            throw new HttpDnsException("url is null");
        } else if(host == null) {
            DnsLog.logError("[httpdns-v1.0.7]", "host NULL");
            throw new HttpDnsException("host is null");
        } else if(ipAddr == null) {
            DnsLog.logError("[httpdns-v1.0.7]", "ip NULL");
            throw new HttpDnsException("ip is null");
        } else {
            ipUrl = url.replaceFirst(host, ipAddr);
            DnsLog.logVerbose("[httpdns-v1.0.7]", "ipUrl : " + ipUrl);
            return ipUrl;
        }
    }

    @Override
    public Response intercept(Chain chain) {
        long tStart = System.currentTimeMillis();

        if(stats != null) {
            stats.startTime = tStart;
        }

        Request request = chain.request();
        String originUrl = request.url().toString();
        String originHost = request.url().host();

        HttpDnsManager.addDomain(originHost);

        DnsLog.logVerbose("[httpdns-v1.0.7]", "origin url:" + originUrl + ", origin host:" + originHost);

        Request.Builder builder = request.newBuilder();

        // Hosts that already look like literal addresses skip the query and are sent unchanged.
        if(!ipPattern2.matcher(originHost).find()) {
            String hostIp = new String(JniHttpdns.getInstance().http_query_bestip(originHost, DnsStateManager.getInstance().networkType, DnsStateManager.getInstance().carrier));
            if (stats != null) {
                // Records whatever the query returned, even when it fails the IP check below.
                stats.ip = hostIp;
            }
            DnsLog.logVerbose("[httpdns-v1.0.7]", "use hostIp:" + hostIp);
            if(ipPattern2.matcher(hostIp).find()) {
                try {
                    String newUrl = replaceHost(originUrl, originHost, hostIp);
                    replacedUrl = newUrl;
                    builder.url(newUrl);
                    // The Host header keeps the original name after the URL host becomes an IP.
                    builder.header("Host", originHost);
                    DnsLog.logVerbose("[httpdns-v1.0.7]", "the host has replaced with ip " + hostIp);
                } catch(Exception e) {
                    e.printStackTrace();
                }
            } else {
                DnsLog.logError("[httpdns-v1.0.7]", "can't get the ip , can't replace the host");
            }
        }

        Request newRequest = builder.build();
        DnsLog.logVerbose("[httpdns-v1.0.7]", "newUrl:" + newRequest.url());

        Response response = null;
        // An exception from proceed is printed and not rethrown, and response stays null.
        try {
            response = chain.proceed(newRequest);
        } catch(Exception e) {
            e.printStackTrace();
        }

        // endTime is set after the network call, so getDnsCost covers both the query and the
        // request.
        if(stats != null) {
            stats.endTime = System.currentTimeMillis();
            DnsLog.logVerbose("[httpdns-v1.0.7]", "[HttpDNSInterceptor]cost time : " + stats.getDnsCost() + "ms");
        }
        return response;
    }
}
