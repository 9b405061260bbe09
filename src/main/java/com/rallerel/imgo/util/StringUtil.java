package com.rallerel.imgo.util;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Null-safe string helpers.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * A copy of the string (null stays null), so a copied bean doesn't share the original's value
     * object.
     */
    public static String copy(String s) {
        return s == null ? null : new String(s);
    }

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    /** Not empty and not only blanks. */
    public static boolean isValid(String s) {
        return s != null && s.trim().length() > 0;
    }

    /** The parts joined without separator; null parts are left out. */
    public static String join(String[] parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (String part : parts) {
                if (part != null) {
                    sb.append(part);
                }
            }
        }
        return sb.toString();
    }

    /** A log line "[step] message". */
    public static String buildLog(String step, String message) {
        return "[" + step + "] " + message;
    }

    /** {@link String#format} that answers the pattern itself when the arguments don't fit it. */
    public static String formatString(String pattern, Object... args) {
        if (pattern == null) {
            return "";
        }
        try {
            return String.format(Locale.getDefault(), pattern, args);
        } catch (RuntimeException e) {
            return pattern;
        }
    }

    /**
     * The text with line breaks and tabs turned into blanks and trimmed; "" for null. Used for
     * titles that go into one line.
     */
    public static String sanitize(String s) {
        if (s == null) {
            return "";
        }
        return s.replaceAll("[\\r\\n\\t]+", " ").trim();
    }
}
