package dsl;

import android.text.TextUtils;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import app.core.AppContext;
import app.dsl.card.ColorResolver;
import app.util7.ColorUtils2;

/**
 * Reads the values of the dynamic-view DSL.
 */
public final class ValueParser {

    private ValueParser() {
    }

    /**
     * A number as written in the DSL ("1", "0.5", "12dp"): a unit after the number is ignored;
     * 0 when there is no number.
     */
    public static float parseFloat(String value) {
        if (value == null) {
            return 0f;
        }
        String s = value.trim();
        int end = 0;
        while (end < s.length() && "+-.0123456789".indexOf(s.charAt(end)) >= 0) {
            end++;
        }
        try {
            return end == 0 ? 0f : Float.parseFloat(s.substring(0, end));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * A color as written in the DSL ("#RRGGBB", "#AARRGGBB"). A color of the app's theme follows
     * the day/night skin when {@code themeColor} is set; an empty or unreadable value gives the
     * color resource {@code defaultColorRes}.
     */
    public static int parseColor(String value, int defaultColorRes, boolean themeColor) {
        if (themeColor) {
            return ColorResolver.parseColorOrDefault(value, defaultColorRes);
        }
        int defaultColor = AppContext.getContext().getResources().getColor(defaultColorRes);
        if (TextUtils.isEmpty(value)) {
            return defaultColor;
        }
        return ColorUtils2.parseColorOrDefault(value.trim(), defaultColor);
    }

    /** {@code color} with its alpha replaced by {@code alpha} (0-255). */
    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, Math.max(0, Math.min(255, alpha)));
    }

    /** Whether the app is laid out right to left. */
    public static boolean isRtl() {
        return AppContext.getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
