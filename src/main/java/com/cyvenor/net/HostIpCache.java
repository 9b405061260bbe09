/*
 * Keeps one process-wide map from host name to an address value taken from response headers.
 * Values are accepted only for hosts added through registerHost, and reads pass the same check, so
 * an unregistered host always gets null. The single instance is created eagerly, and its
 * constructor registers its hosts before any caller can reach it.
 */
package com.cyvenor.net;

import com.google.gson.reflect.TypeToken;
import com.rallerel.imgo.util.PreferenceHelper;
import json.JsonUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.Headers;

public class HostIpCache {
    public static final String PRIMARY_HOST = "";
    public static final String SECONDARY_HOST = "";
    public static final String TERTIARY_HOST = "";
    public static final String QUATERNARY_HOST = "";
    private static HostIpCache instance = new HostIpCache();
    /**
     * Written by cacheHostFromHeaders; nothing here ever removes an entry.
     */
    private ConcurrentHashMap<String, String> hostIpMap = new ConcurrentHashMap<>();
    private HashSet<String> registeredHosts = new HashSet<>();

    public static HostIpCache getInstance() {
        return instance;
    }

    private HostIpCache() {
        registerHost("");
        registerHost("");
        registerHost("");
    }

    public void registerHost(String host) {
        registeredHosts.add(host);
    }

    // Stores the part before the separator of the first header value, for registered hosts only.
    public void cacheHostFromHeaders(String host, Headers headers) {
        List<String> ipList;
        // Returns without storing anything when the host is unregistered, headers is null, or the
        // header has no values. The assignment inside the condition runs only after the earlier
        // checks pass.
        if (registeredHosts.contains(host) && headers != null && (ipList = headers.values("")) != null && ipList.size() != 0) {
            String fullIp = ipList.get(0).split("")[0];
            // An empty prefix is not stored, so an earlier value for the host is kept.
            if (fullIp.length() != 0) {
                if ("".equals(host)) {
                    hostIpMap.put("", fullIp);
                } else {
                    hostIpMap.put(host, fullIp);
                }
            }
        }
    }

    /**
     * Returns null both for an unregistered host and for a registered one with nothing cached yet.
     */
    public String getCachedIp(String host) {
        if (registeredHosts.contains(host)) {
            return hostIpMap.get(host);
        }
        return null;
    }

    private List<Cookie> loadCachedList(String host) {
        // The preference key is a fixed prefix followed by the host.
        String json = PreferenceHelper.getString("" + host);
        if (json != null) {
            return JsonUtils.fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        }
        // When nothing is stored for the host, callers get an empty, immutable list.
        return Collections.emptyList();
    }
}
