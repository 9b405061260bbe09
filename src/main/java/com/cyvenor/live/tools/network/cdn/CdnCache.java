/*
 * Keeps a process-wide set of host names taken from request URLs, so later requests can be checked
 * for whether their host was registered as a CDN. A URL whose host cannot be extracted is ignored
 * on add and reported as non-CDN on lookup.
 */
package com.cyvenor.live.tools.network.cdn;

import android.text.TextUtils;

import com.cyvenor.live.tools.toolkit.utils.NetworkUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class CdnCache {

    /**
     * The synchronized wrapper lets add and contains run from different threads, and adding the
     * same host twice leaves one entry.
     */
    private static final Set<String> CACHECDN = Collections.synchronizedSet(new HashSet<>());

    /**
     * 添加一个CDN
     *
     * @param url 请求的域名url
     */
    public static void addCdn(String url) {
        String host = NetworkUtils.getHostAddressByUrl(url);
        if (TextUtils.isEmpty(host)) {
            return;
        }
        CACHECDN.add(host);
    }

    /**
     * 此网址的域名是否为CDN
     *
     * @param url 请求路径
     */
    public static boolean isCdn(String url) {
        String host = NetworkUtils.getHostAddressByUrl(url);
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        return CACHECDN.contains(host);
    }

}
