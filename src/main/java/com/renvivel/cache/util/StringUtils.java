/*
 * Null-safe emptiness check; a whitespace-only string counts as not empty.
 */
package com.renvivel.cache.util;

public class StringUtils {
    public StringUtils() {
    }

    public static boolean isNotEmpty(String content) {
        return content != null && !content.isEmpty();
    }
}
