package com.rallerel.imgo.util;

/**
 * Null-safe array checks.
 */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    /** True for null or empty. */
    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
