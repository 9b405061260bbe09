/*
 * Keeps one session cookie per tracked host in memory: saveCookies takes the name=value part of a
 * response's first set-cookie header, and getCookie returns it for later requests. The hosts are
 * registered in the constructor, and responses from any other host are ignored. Cookies from the
 * LP and FYT hosts are stored under the comment host. loadCookies works apart from this map: it
 * reads a JSON list of okhttp Cookie objects from preferences under "cookie_" plus the host.
 */
package com.rallerel.imgo.net;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.Headers;

import json.JsonUtils;
import app.util7.PrefsKeys;

/**
 * 二级请求域名 Cookie 管理器
 */
public class HostCookieManager {

    /**
     * Created eagerly; the host constants are declared further down, but they are compile-time
     * constants, so the constructor already sees their values.
     */
    public static HostCookieManager instance = new HostCookieManager();
    public static final String COOKIE_PREFIX = "cookie_";

    public ConcurrentHashMap<String, String> cookies;
    /**
     * Allow-list that both getCookie and saveCookies check before touching the map.
     */
    public HashSet<String> hosts;

    public HostCookieManager() {
        cookies = new ConcurrentHashMap<>();
        hosts = new HashSet<>();

        addHost(FANTUAN_HOST);
        addHost(COMMENT_HOST);
        addHost(LP_HOST);
        addHost(FYT_HOST);
    }

    public static HostCookieManager getInstance() {
        return instance;
    }

    public void addHost(String host) {
        hosts.add(host);
    }

    public String getCookie(String host) {
        // 存在此域名
        if (hosts.contains(host)) {
            return cookies.get(host);
        }
        return null;
    }

    public final List<Cookie> loadCookies(String host) {
        String str = PrefsKeys.getString(COOKIE_PREFIX + host);
        if (str != null) {
            return JsonUtils.fromJson(str, new TypeToken<List<Cookie>>() {
            }.getType());
        }
        // With no stored entry, an empty list is returned rather than null.
        return Collections.emptyList();
    }

    public void saveCookies(String host, Headers headers) {
        if (hosts.contains(host) && headers != null) {
            List<String> set_cookieList = headers.values("set-cookie");
            if (set_cookieList != null && set_cookieList.size() != 0) {
                // 只保留第一个 set-cookie 中分号前的 name=value 部分
                String[] items = set_cookieList.get(0).split(";");
                String cookieString = items[0];
                // An empty first segment, as in "; Path=/", leaves the earlier cookie in place.
                if (cookieString.length() == 0) {
                    return;
                }
                // Only the comment host's entry changes here, so this method never gives getCookie
                // a value for LP_HOST or FYT_HOST themselves.
                if (LP_HOST.equals(host)) {
                    cookies.put(COMMENT_HOST, cookieString);
                } else if (FYT_HOST.equals(host)) {
                    cookies.put(COMMENT_HOST, cookieString);
                } else {
                    cookies.put(host, cookieString);
                }
            }
        }
    }


    public static final String FANTUAN_HOST = "node32.example";
    public static final String COMMENT_HOST = "node85.example";
    public static final String LP_HOST = "node22.example";

    public static final String FYT_HOST = "node90.example";
}
