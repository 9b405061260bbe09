package com.cyvenor.task.http;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Appends query parameters to a URL.
 */
public class UrlBuilder {

    /**
     * Appends the pairs, already encoded, as key=value joined by '&', after '?' or after '&' when
     * the URL has a query already; a fragment stays at the end. A null value is sent as "key=".
     * For example "http://h/p?a=1" with {b=2} gives "http://h/p?a=1&b=2".
     */
    public static String buildUrl(String url, @Nullable Map<String, String> params) {
        if (params == null || params.isEmpty() || url == null) {
            return url;
        }
        String fragment = "";
        int hash = url.indexOf('#');
        if (hash >= 0) {
            fragment = url.substring(hash);
            url = url.substring(0, hash);
        }
        StringBuilder sb = new StringBuilder(url);
        char separator = url.indexOf('?') < 0 ? '?' : (url.endsWith("?") || url.endsWith("&") ? 0 : '&');
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (separator != 0) {
                sb.append(separator);
            }
            sb.append(entry.getKey()).append('=');
            if (!TextUtils.isEmpty(entry.getValue())) {
                sb.append(entry.getValue());
            }
            separator = '&';
        }
        return sb.append(fragment).toString();
    }
}
