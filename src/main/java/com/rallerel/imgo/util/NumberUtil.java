package com.rallerel.imgo.util;

/**
 * Number parsing that answers a default instead of throwing.
 */
public final class NumberUtil {

    private NumberUtil() {
    }

    /** The int in the text, or 0. */
    public static int parseInt(String s) {
        return ParseUtils.parseInt(s, 0);
    }

    /** The float in the (trimmed) text, or {@code def}. */
    public static float parseFloat(String s, float def) {
        if (s == null) {
            return def;
        }
        try {
            return Float.parseFloat(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
