package app.util;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * Colour strings from the server ("#RRGGBB", "#AARRGGBB" or a colour name) with a fallback.
 */
public final class ColorParser {

    private ColorParser() {
    }

    /** The colour in {@code value}, or {@code defaultColor} when it is empty or not a colour. */
    public static int parseColor(String value, int defaultColor) {
        if (TextUtils.isEmpty(value)) {
            return defaultColor;
        }
        try {
            return Color.parseColor(value.trim());
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }
}
