/*
 * Base for URL handlers, with two string helpers: one splits the query after the last '?' into a
 * key-value map, and the other cuts that query off.
 */
package app.urlhandler;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * 所有{@link app.urlhandler.UrlHandler}的具体实现类的抽象基类
 */
public abstract class AbstractUrlHandler implements UrlHandler {

    /**
     * 解析查询参数。
     */
    @Nullable
    public final Map<String, String> parseQueryParams(@Nullable String originUrl) {
        if (TextUtils.isEmpty(originUrl)) return null;
        try {
            int position = originUrl.lastIndexOf("?");
            // No '?', or a '?' as the final character, means there is no query and gives null
            // rather than an empty map.
            if (position < 0 || position >= originUrl.length() - 1) {
                return null;
            }

            String queryParams = originUrl.substring(position + 1);
            if (TextUtils.isEmpty(queryParams)) return null;

            Map<String, String> result = new HashMap<>();
            StringTokenizer tokenizer = new StringTokenizer(queryParams, "&");
            while (tokenizer.hasMoreElements()) {
                Object element = tokenizer.nextElement();
                if (element == null || element instanceof String == false) continue;
                String item = (String) element;
                if (TextUtils.isEmpty(item)) continue;

                position = item.indexOf("=");
                // Pairs with no '=', an empty key or an empty value are dropped, so "a=1&b&=2&c="
                // yields only a=1; a repeated key keeps its last value.
                if (position <= 0 || position >= item.length() - 1) continue;
                String key = item.substring(0, position);
                String value = item.substring(position + 1);
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) continue;
                result.put(key, value);
            }
            return result;
        } catch (Exception e) {
            // Any runtime failure is printed and becomes null, the same result as having no query.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 去掉查询参数部分。
     */
    @NonNull
    public final String stripQuery(@NonNull String text) {
        // Only the text before the last '?' is kept, so "12?t=3" becomes "12"; input without '?'
        // comes back unchanged.
        int position = text.lastIndexOf("?");
        if (position < 0 || position > text.length()) return text;
        return text.substring(0, position);
    }
}
