package com.rallerel.imgo.util;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * Color strings from servers, parsed without throwing.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * The color of "#RRGGBB" / "#AARRGGBB" (the "#" may be missing), or {@code defColor}.
     */
    public static int parseColor(String color, int defColor) {
        if (TextUtils.isEmpty(color)) {
            return defColor;
        }
        String c = color.trim();
        if (!c.startsWith("#")) {
            c = "#" + c;
        }
        try {
            return Color.parseColor(c);
        } catch (IllegalArgumentException e) {
            return defColor;
        }
    }

    /**
     * Whether a label's text has something to show: not empty and not only blanks.
     */
    public static boolean isValidText(String text) {
        return !TextUtils.isEmpty(text) && text.trim().length() > 0;
    }
}
