package com.cyvenor.live.tools.utils;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

/**
 * String helpers of the live module: empty checks, URL building and parsing, colour strings.
 */
public final class StringUtil {
    private StringUtil() {
    }

    /** Whether s is null or empty. */
    public static boolean isNullorEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** url with params appended as its query (the values URL-encoded); url itself without params. */
    public static String urlJoint(String url, Map<String, Object> params) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            builder.appendQueryParameter(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
        }
        return builder.build().toString();
    }

    /** The host of url, or "" when it has none. */
    public static String getUrlHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        return host == null ? "" : host;
    }

    /** The colour of a hex string ("#RRGGBB", "RRGGBB", with or without alpha); white when unreadable. */
    public static int HextoColor(String hex) {
        if (TextUtils.isEmpty(hex)) {
            return Color.WHITE;
        }
        String s = hex.startsWith("#") ? hex : "#" + hex;
        try {
            return Color.parseColor(s);
        } catch (IllegalArgumentException e) {
            return Color.WHITE;
        }
    }
}
