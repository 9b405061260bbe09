package ek;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Helpers of the interaction templates, whose sizes and positions are percentages of the screen.
 * {@link #screenWidth} and {@link #screenHeight} are the screen's size in px.
 */
public final class BubbleUtils {

    public static int screenWidth;
    public static int screenHeight;

    static {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    private BubbleUtils() {
    }
}
