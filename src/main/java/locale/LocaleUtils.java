/*
 * Reads the country and the locale string from a Context's configuration, caches them in static
 * fields, and tests them against fixed lists. init fills both caches. If init has not run, each
 * isSoutheastAsia check fills its own cache on first use. A cached value stays until init is
 * called again. getLocale does not use the caches and reads live through AppContext.
 */
package locale;

import android.content.Context;

import app.core.AppContext;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LocaleUtils {
    /**
     * Cached country code such as SG; null until init or isSoutheastAsia fills it.
     */
    public static String countryCode;

    /**
     * Cached Locale.toString() value such as en_SG; null until init or isSoutheastAsiaLocale fills
     * it.
     */
    public static String localeString;

    public static final List<String> SOUTHEAST_ASIA_COUNTRIES = Arrays.asList("BN", "KH", "CA", "HK", "ID",
            "KR", "LA", "MY", "NG", "PH", "SG", "TH", "VN");

    /**
     * Entries are in Locale.toString() form, including the script form zh_HK_#Hant, and are
     * matched whole, so a bare language like en never matches.
     */
    public static final List<String> SOUTHEAST_ASIA_LOCALES = Arrays.asList("ms_BN", "km_KH", "cr_CA", "en_CA", "oj_CA", "fr_CA", "iu_CA",
            "en_HK", "zh_HK", "zh_HK_#Hant", "in_ID", "su_ID", "jv_ID", "ko_KR", "lo_LA", "ta_MY", "ms_MY", "en_MY",
            "ig_NG", "ha_NG", "kr_NG", "yo_NG", "en_NG", "tl_PH", "es_PH", "en_PH", "fil_PH", "zh_SG", "ta_SG", "ms_SG",
            "en_SG", "th_TH", "vi_VN");

    public static String getCountry(Context context) {
        // Reads only the primary locale; getCountry returns an empty string when that locale has
        // no country.
        return context.getResources().getConfiguration().locale.getCountry();
    }

    public static String getLocaleString(Context context) {
        return context.getResources().getConfiguration().locale.toString();
    }

    /**
     * The locale the app's resources are shown in; the JVM default before the app has a context.
     */
    public static Locale getLocale() {
        Context context = AppContext.getContext();
        return context != null ? context.getResources().getConfiguration().locale : Locale.getDefault();
    }

    public static void init(Context context) {
        countryCode = getCountry(context);
        localeString = getLocaleString(context);
    }

    /**
     * @deprecated 改用{@link LocaleUtils#isSoutheastAsiaLocale }
     * 根据国家判断是否在列表中
     */
    @Deprecated
    public static boolean isSoutheastAsia(Context context) {
        if (countryCode == null) {
            countryCode = getCountry(context);
        }
        // Upper-cases the code before lookup so a lower-case country still matches; an empty code
        // matches nothing.
        return SOUTHEAST_ASIA_COUNTRIES.contains(countryCode.toUpperCase());
    }

    /**
     * 根据语言环境判断是否在列表中
     */
    public static boolean isSoutheastAsiaLocale(Context context) {
        if (localeString == null) {
            localeString = getLocaleString(context);
        }
        // Exact, case-sensitive match of the whole string: for example en_SG matches, but en does
        // not.
        return SOUTHEAST_ASIA_LOCALES.contains(localeString);
    }
}
