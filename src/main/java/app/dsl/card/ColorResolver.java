/*
 * Turns colour strings from card data into ARGB ints. A fixed set of hex strings maps to app
 * colour resources, so those colours follow the current theme; any other string goes to
 * ColorUtils2 with a fallback colour. Three static, process-wide maps hold the lookups: hex
 * strings to colour resources, keys to external resource IDs, and keys to string resources. The
 * add methods merge more entries in at any time, and a later entry replaces an earlier one with
 * the same key. The parse methods read their fallback colour from AppContext's resources on every
 * call.
 */
package app.dsl.card;

import android.text.TextUtils;

import androidx.annotation.ColorRes;

import java.util.HashMap;
import java.util.Locale;

import app.core.AppContext;
import app.dsl.R;
import app.util7.ColorUtils2;

public class ColorResolver {

    /**
     * Keys are upper-case hex strings, because the parse methods upper-case their input before the
     * lookup; values are colour resource IDs.
     */
    public static HashMap<String, Integer> hexColorNames = new HashMap<>();

    /**
     * Read by getExternalColor; DynamicRenderer passes its values to setImageResource for image
     * values that are not web URLs.
     */
    public static HashMap<String, Integer> externalColors = new HashMap<>();
    public static HashMap<String, Integer> stringResourceIds = new HashMap<>();

    static {
        hexColorNames.put("#FBFCFC", R.color.color_v60_player_bg);
        hexColorNames.put("#FFFFFF", R.color.color_dynamic_card);
        hexColorNames.put("#000000", R.color.color_v60_text_primary);
        hexColorNames.put("#333333", R.color.skin_color_text_primary);
        hexColorNames.put("#888888", R.color.color_dynamic_text_minor);
        hexColorNames.put("#F1F1F3", R.color.color_v60_edittext_bg);
        hexColorNames.put("#EAEAEA", R.color.color_v60_divider);
        hexColorNames.put("#EFEFEF", R.color.color_v60_bg_with_card);
        hexColorNames.put("#F5F7F9", R.color.color_v60_bg_card);
        hexColorNames.put("#FDFDFD", R.color.color_v60_msg_center_text);
        hexColorNames.put("#EEEFEF", R.color.color_dynamic_button);
        hexColorNames.put("#666666", R.color.color_v60_text_minor);
        hexColorNames.put("#FF4500", R.color.color_v60_mgtv);
        hexColorNames.put("#DDAF5A", R.color.color_dynamic_vip);
        hexColorNames.put("#DBB361", R.color.color_v60_vip);
        hexColorNames.put("#E84440", R.color.color_dynamic_red);
        hexColorNames.put("#FFF5F1", R.color.color_dynamic_bg);
        hexColorNames.put("#FFFFFF33", R.color.color_dynamic_FFFFFF_33);
    }

    /**
     * Exact, case-sensitive lookup with no upper-casing, unlike the parse methods; null means the
     * string has no resource mapping.
     */
    public static Integer findColorRes(String colorHex) {
        Integer composite = hexColorNames.get(colorHex);
        if (composite != null) {
            return composite;
        }
        return null;
    }

    public static Integer findColorResourceId(String hex) {
        Integer composite = hexColorNames.get(hex);
        if (composite != null) {
            return composite;
        }
        return null;
    }

    /**
     * Example: "#ffffff" becomes "#FFFFFF", which maps to color_dynamic_card and is read from
     * resources. An unmapped string goes to ColorUtils2 with color_dynamic_card's value as the
     * fallback, and a null or empty input returns that value at once.
     */
    public static int parseColor(String hex) {
        int defaultColor = AppContext.getContext().getResources().getColor(R.color.color_dynamic_card);
        if (TextUtils.isEmpty(hex)) {
            return defaultColor;
        }
        String color = hex.toUpperCase(Locale.US);
        if (hexColorNames.containsKey(color)) {
            return AppContext.getContext().getResources().getColor(hexColorNames.get(color));
        }
        return ColorUtils2.parseColorOrDefault(color, defaultColor);
    }

    /**
     * Same flow as parseColor, but the caller names the fallback colour resource, which is
     * resolved to an int before any check.
     */
    public static int parseColorOrDefault(String colorStr, @ColorRes int defaultColor) {
        int rgbDefaultColor = AppContext.getContext().getResources().getColor(defaultColor);
        if (TextUtils.isEmpty(colorStr)) {
            return rgbDefaultColor;
        }
        String color = colorStr.toUpperCase(Locale.US);
        if (hexColorNames.containsKey(color)) {
            return AppContext.getContext().getResources().getColor(hexColorNames.get(color));
        }
        return ColorUtils2.parseColorOrDefault(color, rgbDefaultColor);
    }

    /**
     * 0 serves as the not-found value, and DynamicRenderer checks for it before using the result.
     */
    public static int getExternalColor(String key) {
        if (externalColors != null) {
            Integer composite = externalColors.get(key);
            if (composite != null) {
                return composite;
            }
        }
        return 0;
    }

    public static int parseTextColor(String key) {
        int defaultColor = AppContext.getContext().getResources().getColor(R.color.color_v60_text_primary);
        if (TextUtils.isEmpty(key)) {
            return defaultColor;
        }
        String color = key.toUpperCase(Locale.US);

        if (hexColorNames.containsKey(color)) {
            return AppContext.getContext().getResources().getColor(hexColorNames.get(color));
        }
        return ColorUtils2.parseColorOrDefault(color, defaultColor);
    }

    /**
     * Returns the key itself when it is empty or unmapped, or when reading the string fails. Such
     * a failure, including one from unboxing a null mapped ID, is printed and swallowed.
     */
    public static String resolveStringResource(String key) {
        String value = key;
        if (TextUtils.isEmpty(value)) {
            return key;
        }
        if (stringResourceIds.containsKey(key)) {
            try {
                int res = stringResourceIds.get(key);
                value = AppContext.getContext().getResources().getString(res);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * A null map is ignored; an entry whose key already exists overwrites the built-in mapping.
     */
    public static void addColorNames(HashMap<String, Integer> colors) {
        if (colors != null) {
            hexColorNames.putAll(colors);
        }
    }

    public static void addExternalColors(HashMap<String, Integer> colors) {
        if (colors != null) {
            externalColors.putAll(colors);
        }
    }

    public static void addStringResources(HashMap<String, Integer> stringIds) {
        if (stringIds != null) {
            stringResourceIds.putAll(stringIds);
        }
    }
}
