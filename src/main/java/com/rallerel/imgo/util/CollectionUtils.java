package com.rallerel.imgo.util;

import java.util.Collection;

/**
 * Null-safe collection checks.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** True for null or empty. */
    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }
}
