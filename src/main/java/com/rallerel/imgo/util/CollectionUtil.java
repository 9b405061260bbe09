package com.rallerel.imgo.util;

import java.util.Collection;

/**
 * Null-safe collection checks (same as {@link CollectionUtils}).
 */
public final class CollectionUtil {

    private CollectionUtil() {
    }

    /** True for null or empty. */
    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }
}
