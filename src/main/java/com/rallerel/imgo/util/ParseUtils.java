package com.rallerel.imgo.util;

/**
 * Number parsing that answers a default instead of throwing.
 */
public final class ParseUtils {

    private ParseUtils() {
    }

    /** The int in the (trimmed) text, or 0. */
    public static int parseInt(String s) {
        return parseInt(s, 0);
    }

    /** The int in the (trimmed) text, or {@code def}. */
    public static int parseInt(String s, int def) {
        if (s == null) {
            return def;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Same as {@link #parseInt(String)}. */
    public static int toInt(String s) {
        return parseInt(s, 0);
    }

    /** Same as {@link #parseInt(String, int)}. */
    public static int toIntOrDefault(String s, int def) {
        return parseInt(s, def);
    }
}
