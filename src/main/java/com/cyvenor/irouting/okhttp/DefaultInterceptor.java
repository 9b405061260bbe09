/*
 * Passes each request through unchanged and, after the response arrives, looks up the request host
 * with the system resolver to record its address. The timing and the address go into the
 * ConnectionStats object that it shares with the HttpDnsConnection that created it.
 * HttpDnsInterceptor extends this class and replaces intercept with a version that rewrites the
 * host.
 */
package com.cyvenor.irouting.okhttp;

import app.httpdns.DnsLog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.regex.Pattern;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DefaultInterceptor implements Interceptor {
    public static String ipRegex = "(\\d*\\.){3}\\d*";
    public static Pattern ipPattern = Pattern.compile(ipRegex);

    /**
     * May be null, and every write below checks for that. The owning connection's reportStats
     * reads ip, startTime and endTime from it.
     */
    public HttpDnsConnection.ConnectionStats stats;

    public DefaultInterceptor(HttpDnsConnection.ConnectionStats stats) {
        this.stats = stats;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        long tStart = System.currentTimeMillis();

        if(stats != null) {
            stats.startTime = tStart;
        }

        Request request = chain.request();
        String originUrl = request.url().toString();
        String originHost = request.url().host();

        DnsLog.logVerbose("[httpdns-v1.0.7]", "[DefaultInterceptor]origin url:" + originUrl + ", host:" + originHost);

        Request newRequest = request.newBuilder().build();

        DnsLog.logVerbose("[httpdns-v1.0.7]", "[DefaultInterceptor]newUrl:" + newRequest.url());

        // If proceed throws, the exception leaves the method before ip or endTime are written. On
        // fresh stats endTime then stays 0, and getDnsCost clamps the negative span to 0.
        Response response = chain.proceed(newRequest);

        // only host names are resolved here, literal IPs are skipped
        if(!ipPattern.matcher(originHost).find()) {
            // An UnknownHostException from this lookup is logged and leaves stats.ip unset; the
            // response already received is still returned.
            try {
                String inetAddress = InetAddress.getByName(originHost).getHostAddress();
                DnsLog.logVerbose("[httpdns-v1.0.7]", "[DefaultInterceptor]InetAddress:" + originHost + "," + inetAddress);
                if(stats != null) {
                    stats.ip = inetAddress;
                }
            } catch (UnknownHostException e) {
                DnsLog.logVerbose("[httpdns-v1.0.7]", "[DefaultInterceptor]InetAddress lookup failed:" + originHost);
            }
        }

        // The measured span covers the network call as well as the lookup, so getDnsCost on the
        // stats includes both.
        DnsLog.logVerbose("[httpdns-v1.0.7]", "[DefaultInterceptor]cost time : " + (System.currentTimeMillis() - tStart) + "ms");

        if(stats != null) {
            stats.endTime = System.currentTimeMillis();
        }

        return response;
    }
}
