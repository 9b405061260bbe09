package com.rallerel.imgo.util;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Map;

/**
 * Helpers for building URLs and log texts.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    /** Same as {@link StringUtil#join}. */
    public static String join(String[] parts) {
        return StringUtil.join(parts);
    }

    /** "[a, b, ...]". */
    public static String toArrayString(String[] parts) {
        return Arrays.toString(parts);
    }

    /**
     * The URL with each entry added as a query parameter (URL-encoded); null values are left out.
     */
    public static String appendParams(String url, Map<String, ?> params) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, ?> e : params.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                builder.appendQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return builder.build().toString();
    }
}
