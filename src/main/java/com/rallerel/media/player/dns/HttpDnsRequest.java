/*
 * Runs one host lookup on a new background thread and relays its progress to a DnsListener. start
 * clears the previous result and builds a fresh DnsResolver configured with the retry flag and the
 * current mode. It then wires the resolver's callback: success stores the IPs (cut to maxIpCount),
 * failure clears them, and finish clears running. Each callback then notifies the listener, if one
 * is set.
 */
package com.rallerel.media.player.dns;

import java.util.Arrays;

/**
 * 一次HTTPDNS请求
 */
public class HttpDnsRequest {


    public DnsType dnsType;

    public DnsQuery dnsResolver;

    public DnsListener listener;

    public String[] ips; // IP列表结果

    /**
     * Set true by start and false only by the finish callback; isRunning may read it from another
     * thread.
     */
    public volatile boolean running = false; // 是否正在运行

    public long startTime = 0;// 请求开始时间

    public volatile int status = 0; // DNS请求状态

    public int mode = 0;

    /**
     * Caps how many IPs from a success are kept; by default larger results are cut to the first
     * 20.
     */
    public int maxIpCount = 20;

    public interface DnsListener {
        void onDnsStart(HttpDnsRequest request);

        void onDnsFinish(HttpDnsRequest request);

        void onDnsFail(HttpDnsRequest request);

        void onDnsSuc(HttpDnsRequest request, String[] ips);
    }

    public long getElapsed() {
        // Before start, startTime is 0 and the elapsed time is reported as 0.
        if (startTime > 0) {
            return System.currentTimeMillis() - startTime;
        }
        return 0;
    }

    /**
     * Stored so start can apply it to the next resolver, and pushed at once to the current
     * resolver if there is one.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (dnsResolver != null) {
            dnsResolver.setMode(mode);
        }
    }

    /**
     * Without a resolver, the last stored status is returned, initially 0.
     */
    public int refreshStatus() {
        if (dnsResolver != null) {
            status = dnsResolver.getStatus();
        }
        return status;
    }

    public int getPortFor(int key) {
        if (dnsResolver != null) {
            // Uses the resolver's base code plus the key; without a resolver, e.g. key 5 gives
            // 201005.
            return dnsResolver.getBaseCode() + key;
        }
        return key + 201000;
    }

    public void start(String hostname, DnsType dnsType, boolean retryFlag) {
        startTime = System.currentTimeMillis();
        running = true;
        ips = null;
        this.dnsType = dnsType;
        // Each start creates a new resolver, so cancel and refreshStatus act only on the most
        // recent one.
        dnsResolver = new DnsResolver();
        dnsResolver.setRetry(retryFlag);
        dnsResolver.setMode(mode);

        dnsResolver.setHostname(hostname).setCallback(new DnsQuery.DnsQueryCallback() {
            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onDnsStart(HttpDnsRequest.this);
                }
            }

            @Override
            public void onFail() {
                ips = null;
                if (listener != null) {
                    listener.onDnsFail(HttpDnsRequest.this);
                }
            }

            @Override
            public void onFinish() {
                running = false;
                if (listener != null) {
                    listener.onDnsFinish(HttpDnsRequest.this);
                }
            }

            @Override
            public void onSuccess(String[] ips) {
                try {
                    // E.g. 25 IPs with the default cap keep the first 20. A null or shorter array
                    // is stored as given, and the listener receives the stored array.
                    if (ips != null && ips.length > maxIpCount) {
                        HttpDnsRequest.this.ips = Arrays.copyOf(ips, maxIpCount);
                    } else {
                        HttpDnsRequest.this.ips = ips;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (listener != null) {
                    listener.onDnsSuc(HttpDnsRequest.this, HttpDnsRequest.this.ips);
                }
            }
        });
        // The resolver runs as a Runnable on its own named thread, so start returns without
        // waiting for the lookup.
        Thread t = new Thread(dnsResolver);
        t.setName("mgtvmp_jADns");
        t.start();
    }

    public void setListener(DnsListener listener) {
        this.listener = listener;
    }

    public String[] getIps() {
        return ips;
    }

    /**
     * @return HttpDnsRequest 是否运行中.
     */
    public boolean isRunning() {
        return running;
    }

    public void cancel() {
        if (dnsResolver != null) {
            dnsResolver.cancel();
        }
    }

    public DnsType getDnsType() {
        return dnsType;
    }

    public enum DnsType {
        NORMAL, FREE_HTTP_DNS;

        /**
         * Returns a new array on each call, listing the types in declaration order.
         */
        public static DnsType[] allTypes() {
            return new DnsType[]{NORMAL, FREE_HTTP_DNS};
        }
    }
}
