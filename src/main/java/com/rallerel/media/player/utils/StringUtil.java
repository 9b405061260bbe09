package com.rallerel.media.player.utils;

import java.util.Locale;

/**
 * String helpers of the player SDK.
 */
public class StringUtil {

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * Trimmed text, or "" for null.
     */
    public static String trim(String value) {
        return value == null ? "" : value.trim();
    }

    /**
     * Lower case in the root locale; null stays null.
     */
    public static String safeToLowerCase(String value) {
        return value == null ? null : value.toLowerCase(Locale.ROOT);
    }

    /**
     * The text without any whitespace; null stays null.
     */
    public static String removeSpace(String value) {
        return value == null ? null : value.replaceAll("\\s", "");
    }
}
