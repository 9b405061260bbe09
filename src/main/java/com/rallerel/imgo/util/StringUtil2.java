package com.rallerel.imgo.util;

import android.text.TextUtils;

/**
 * String helpers under the names the web and splash code use.
 */
public final class StringUtil2 {

    private StringUtil2() {
    }

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    /** Same as {@link StringUtil#join}. */
    public static String concat(String[] parts) {
        return StringUtil.join(parts);
    }

    /** The number in the text, or 0. */
    public static int toInt(String s) {
        return ParseUtils.parseInt(s, 0);
    }

    /** Same as {@link #toInt}. */
    public static int parseInt(String s) {
        return ParseUtils.parseInt(s, 0);
    }
}
