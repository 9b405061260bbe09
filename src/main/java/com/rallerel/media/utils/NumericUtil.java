package com.rallerel.media.utils;

/**
 * Number parsing that never throws.
 */
public class NumericUtil {

    /**
     * The decimal value of the trimmed text, or 0 when it is not a number.
     */
    public static int parseInt(String value) {
        return parseInt(value, 0);
    }

    public static int parseInt(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
