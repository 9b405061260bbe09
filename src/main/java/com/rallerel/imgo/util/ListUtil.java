package com.rallerel.imgo.util;

import java.util.Collection;

/**
 * Null-safe list checks.
 */
public final class ListUtil {

    private ListUtil() {
    }

    /** True for null or empty. */
    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }
}
