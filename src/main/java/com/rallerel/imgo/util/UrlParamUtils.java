package com.rallerel.imgo.util;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

/**
 * Reading and adding URL query parameters.
 */
public final class UrlParamUtils {

    private UrlParamUtils() {
    }

    /** Same as {@link UrlUtils#appendParams}. */
    public static String appendParams(String url, Map<String, ?> params) {
        return UrlUtils.appendParams(url, params);
    }

    /**
     * The decoded value of the query parameter, or null when the URL has none.
     */
    public static String getParam(String url, String name) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            return Uri.parse(url).getQueryParameter(name);
        } catch (UnsupportedOperationException e) {
            // Not a hierarchical URI (e.g. "mailto:"): it has no query.
            return null;
        }
    }
}
