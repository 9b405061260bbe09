/*
 * Stand-in for com.alibaba.pdns.DNSResolver (Alibaba Cloud's public HTTPDNS SDK, which no
 * registry this build reaches serves).
 */
package com.alibaba.pdns;

import android.content.Context;

/**
 * Resolves host names through Alibaba's HTTPDNS service and caches the answers. The service
 * can't be reached here, so the cache never fills and callers fall back to the system resolver.
 */
public class DNSResolver {

    private static final DNSResolver INSTANCE = new DNSResolver();

    private DNSResolver() {
    }

    /** Sets up the SDK with the account's credentials. */
    public static void Init(Context context, String accountId, String accessKeyId, String accessKeySecret) {
    }

    /** Names the domains whose answers the SDK refreshes before they expire. */
    public static void setKeepAliveDomains(String[] domains) {
    }

    public static DNSResolver getInstance() {
        return INSTANCE;
    }

    /** Resolves the domains ahead of use; the service can't be reached, so nothing is cached. */
    public void preLoadDomains(String[] domains) {
    }

    /**
     * The cached IPv4 addresses of a host, or null when none are cached, which is always the
     * case here.
     */
    public String[] getIpv4ByHostFromCache(String host, boolean allowExpired) {
        return null;
    }
}
