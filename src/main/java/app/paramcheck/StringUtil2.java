package app.paramcheck;

import android.text.TextUtils;

/**
 * Null-safe string helpers of the big-data parameter builders.
 */
public final class StringUtil2 {

    private StringUtil2() {
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isNull(Object o) {
        return o == null;
    }

    /** The value with surrounding whitespace removed; "" for null and for the text "null". */
    public static String normalize(String s) {
        if (s == null) {
            return "";
        }
        String t = s.trim();
        return "null".equals(t) ? "" : t;
    }
}
