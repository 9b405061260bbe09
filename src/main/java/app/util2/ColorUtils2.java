/*
 * Converts color strings to ARGB ints. An empty string, or one that Color.parseColor rejects,
 * falls back to a default. parseColorWithFallback tries a second string, then -1, which is opaque
 * white.
 */
package app.util2;

import android.graphics.Color;
import android.text.TextUtils;

public class ColorUtils2 {
    public ColorUtils2() {
    }

    public static int parseColorOr(String colorString, int def) {
        int result = def;

        try {
            if (!TextUtils.isEmpty(colorString)) {
                result = Color.parseColor(colorString);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return result;
    }

    public static int parseColorWithFallback(String colorString, String fallbackString) {
        try {
            if (!TextUtils.isEmpty(colorString)) {
                return Color.parseColor(colorString);
            }
        } catch (Throwable e) {
            // The exception from the first parse is printed, then the fallback string is parsed
            // the same forgiving way.
            e.printStackTrace();
        }

        return parseColorOr(fallbackString, -1);
    }
}
