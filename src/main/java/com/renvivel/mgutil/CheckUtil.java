package com.renvivel.mgutil;

/**
 * Argument checks.
 */
public final class CheckUtil {

    private CheckUtil() {
    }

    /**
     * Throws a NullPointerException for a null reference; otherwise hands it back.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
