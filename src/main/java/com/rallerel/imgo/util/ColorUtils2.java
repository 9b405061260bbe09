package com.rallerel.imgo.util;

/**
 * Same as {@link ColorUtils}, under the name the player item code uses.
 */
public final class ColorUtils2 {

    private ColorUtils2() {
    }

    public static int parseColor(String color, int defColor) {
        return ColorUtils.parseColor(color, defColor);
    }
}
