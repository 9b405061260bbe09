/*
 * Tells whether a string is an http or https URL by parsing it with android.net.Uri and comparing
 * its scheme.
 */
package com.cyvenor.noah.extend.mgtvplayer.uri;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 判断URI 协议
 */

public class UrlUtils {
    public static final String HTTP_SCHEME = "http";
    public static final String HTTPS_SCHEME = "https";

    public static boolean isHttpUrl(String url) {
        if (url == null || TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Uri uri = Uri.parse(url);
            if (uri == null) {
                return false;
            } else {
                String scheme = uri.getScheme();
                if (scheme == null) return false;
                // String.equals makes the match case-sensitive, so a scheme written as HTTP gives
                // false; any exception while parsing also gives false.
                return scheme.equals(HTTP_SCHEME) || scheme.equals(HTTPS_SCHEME);
            }
        } catch (Exception e) {
            return false;
        }
    }
}
