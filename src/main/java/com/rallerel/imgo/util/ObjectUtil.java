package com.rallerel.imgo.util;

/**
 * Null checks.
 */
public final class ObjectUtil {

    private ObjectUtil() {
    }

    public static boolean isNull(Object o) {
        return o == null;
    }
}
