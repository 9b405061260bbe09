/*
 * Turns colour text into an ARGB int. Whitespace is removed first. A case-insensitive name is then
 * looked up in COLOR_NAMES; failing that, a hex code with an optional "#" or "0x" prefix and 3, 4,
 * 6 or 8 digits is validated, expanded to full length and handed to Color.parseColor. Input that
 * fails these checks yields the caller's default colour.
 */
package app.util7;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串色号识别与转换
 *
 */
public class ColorUtils2 {

    public static final String WHITESPACE_REGEX = "\\s";
    public static final String PREFIX_REGEX = "^(#|0[xX])";
    public static final String HEX_REGEX = "^[0-9A-Fa-f]*$";
    public static final String HEX_PREFIX = "#";

    public static final Pattern PREFIX_PATTERN = Pattern.compile(PREFIX_REGEX);
    public static final Pattern HEX_PATTERN = Pattern.compile(HEX_REGEX);
    /**
     * Maps lowercase names to opaque ARGB values; "gray" and "grey" spellings share the same
     * constants, and "lime" shares Color.GREEN.
     */
    public static final HashMap<String, Integer> COLOR_NAMES;

    static {
        COLOR_NAMES = new HashMap<String, Integer>();
        COLOR_NAMES.put("black", Color.BLACK);
        COLOR_NAMES.put("darkgray", Color.DKGRAY);
        COLOR_NAMES.put("gray", Color.GRAY);
        COLOR_NAMES.put("lightgray", Color.LTGRAY);
        COLOR_NAMES.put("white", Color.WHITE);
        COLOR_NAMES.put("red", Color.RED);
        COLOR_NAMES.put("green", Color.GREEN);
        COLOR_NAMES.put("blue", Color.BLUE);
        COLOR_NAMES.put("yellow", Color.YELLOW);
        COLOR_NAMES.put("cyan", Color.CYAN);
        COLOR_NAMES.put("magenta", Color.MAGENTA);
        COLOR_NAMES.put("darkgrey", Color.DKGRAY);
        COLOR_NAMES.put("grey", Color.GRAY);
        COLOR_NAMES.put("lightgrey", Color.LTGRAY);

        COLOR_NAMES.put("lime", Color.GREEN);
        COLOR_NAMES.put("maroon", 0xFF800000);
        COLOR_NAMES.put("navy", 0xFF000080);
        COLOR_NAMES.put("olive", 0xFF808000);
        COLOR_NAMES.put("purple", 0xFF800080);
        COLOR_NAMES.put("silver", 0xFFC0C0C0);
        COLOR_NAMES.put("teal", 0xFF008080);
        COLOR_NAMES.put("aqua", 0xFF00FFFF);
        COLOR_NAMES.put("fuchsia", 0xFFFF00FF);
    }

    public static boolean isNamedColor(@NonNull String string) {
        // Lowercasing with Locale.US keeps the match independent of the device locale, so "RED"
        // and "Red" both find "red".
        return null != COLOR_NAMES.get(string.toLowerCase(Locale.US));
    }

    public static String expandShortHex(String string) {
        StringBuilder sb = new StringBuilder(string);
        if (isShortHex(string)) {
            int len = string.length();
            for (int i = 0; i < string.length(); i++) {
                // idx points just past the original copy of character i, which shifts right as
                // earlier copies are inserted: for "abc" the indexes are 1, 3 and 5, giving
                // "aabbcc"; "fabc" becomes "ffaabbcc".
                int idx = sb.length() + i - len + 1;
                sb.insert(idx, string.charAt(i));
            }
        }
        // Input that is not 3 or 4 hex digits comes back unchanged.
        return sb.toString();
    }

    public static boolean isColorString(@Nullable String string) {
        if (TextUtils.isEmpty(string)) {
            return false;
        }

        String stripped = string.replaceAll(WHITESPACE_REGEX, "");

        Matcher matcher = PREFIX_PATTERN.matcher(stripped);
        if (matcher.find()) {
            String prefix = matcher.group();
            // A bare prefix such as "#" or "0x" with no digits after it is rejected.
            if (TextUtils.isEmpty(prefix) || prefix.length() == stripped.length()) {
                return false;
            }

            stripped = stripped.substring(prefix.length());
        }

        // "0x1A2B3C" and "#fff" pass; "#12345" fails both length checks.
        return isArgbHex(stripped) || isShortHex(stripped);
    }

    public static boolean isArgbHex(@Nullable String string) {
        // Six digits are later read by Color.parseColor as RRGGBB and eight as AARRGGBB.
        return !TextUtils.isEmpty(string) && (string.length() == 6 || string.length() == 8) && HEX_PATTERN.matcher(string).matches();
    }

    public static boolean isShortHex(String string) {
        return !TextUtils.isEmpty(string) && (string.length() == 3 || string.length() == 4) && HEX_PATTERN.matcher(string).matches();
    }

    @ColorInt
    public static int parseColorOrDefault(@Nullable String string, @ColorInt int defaultColor) {
        if (TextUtils.isEmpty(string)) {
            return defaultColor;
        }

        String colorString = string.replaceAll(WHITESPACE_REGEX, "");

        if (isNamedColor(colorString)) {
            // The lookup lowercases again, so "Navy" returns 0xFF000080 without reaching the hex
            // checks.
            Integer result = COLOR_NAMES.get(colorString.toLowerCase(Locale.US));
            return (result == null) ? defaultColor : result;
        }

        if (!isColorString(colorString)) {
            return defaultColor;
        }

        // Strip the prefix and expand short hex forms
        String colorToParse = colorString.replaceAll(PREFIX_REGEX, "");
        colorToParse = expandShortHex(colorToParse);
        // Color.parseColor needs the leading "#"; e.g. " #F F F " becomes "#FFF", then "FFF",
        // "FFFFFF" and "#FFFFFF", parsed as 0xFFFFFFFF.
        colorToParse = HEX_PREFIX + colorToParse;
        try {
            return Color.parseColor(colorToParse);

        } catch (Exception ex) {
            // A parse exception is printed and swallowed, so callers always get a colour back.
            ex.printStackTrace();
            return defaultColor;
        }
    }
}
