/*
 * Gives schema handlers two URL helpers. One splits the part after the last question mark into
 * key-value pairs; the other removes that part. MobileUrlSchemaHandler calls both on the same path
 * segment to get an id and its query parameters.
 */
package com.cyvenor.ui.browser.schema;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public abstract class AbstractSchemaHandler implements SchemaHandler {
    /**
     * 检索URL中的参数
     *
     * @param url 若URL中不含参数，则返回空
     */
    @Nullable
    protected final Map<String, String> parseQueryParams(@Nullable String url) {
        // Returns null for an empty url, for one with no question mark, or for one ending in a
        // question mark; a non-null result can still be empty.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            int start = url.lastIndexOf("?");
            if (start < 0 || start >= url.length() - 1) {
                return null;
            }
            String paramStr = url.substring(start + 1);
            if (TextUtils.isEmpty(paramStr)) {
                return null;
            }
            Map<String, String> result = new HashMap<String, String>();
            // Pairs split on ampersands, and values are not URL-decoded. Entries with no equals
            // sign, an empty key or an empty value are skipped, and a later duplicate key
            // overwrites the earlier one: a=1&b&c==2&a=3 gives a mapped to 3 and c mapped to =2.
            StringTokenizer token = new StringTokenizer(paramStr, "&");
            while (token.hasMoreElements()) {
                Object obj = token.nextElement();
                if (obj == null || !(obj instanceof String)) {
                    continue;
                }
                String entry = (String) obj;
                if (TextUtils.isEmpty(entry)) {
                    continue;
                }
                int separate = entry.indexOf("=");
                if (separate <= 0 || separate >= entry.length() - 1) {
                    continue;
                }
                String key = entry.substring(0, separate);
                String value = entry.substring(separate + 1);
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                    continue;
                }
                result.put(key, value);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @NonNull
    protected final String stripQuery(@NonNull String url) {
        // Cuts at the last question mark, so s/10035000.html?start_time=5 becomes s/10035000.html;
        // a url without one is returned unchanged.
        int start = url.lastIndexOf("?");
        if (start >= 0 && start <= url.length()) {
            return url.substring(0, start);
        }
        return url;
    }
}
