package app.util7;

import android.net.Uri;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.Locale;

/**
 * String helpers: null-safe checks and conversions, log-line joining, URL kinds and small HTML
 * wrappers for Html.fromHtml.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    // region ---- null and empty ----

    public static boolean isEmptyText(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(CharSequence s) {
        return isEmptyText(s);
    }

    /** True for null, empty or whitespace only. */
    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    public static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static String toNonNullString(String s) {
        return s == null ? "" : s;
    }

    /** String.valueOf for objects, "" for null. */
    public static String toStringSafe(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    public static String format(String s) {
        return s == null ? "" : s;
    }

    public static String normalize(String s) {
        return s == null ? "" : s.trim();
    }

    // endregion

    // region ---- numbers ----

    /** The int in {@code s}, or 0 when it is not one. */
    public static int parseIntSafe(String s) {
        if (s == null) {
            return 0;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int toInt(String s) {
        return parseIntSafe(s);
    }

    /** The float in {@code s}, or 0 when it is not one. */
    public static float parseFloatSafe(String s) {
        if (s == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(s.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public static float toFloat(String s) {
        return parseFloatSafe(s);
    }

    // endregion

    // region ---- joining (log lines) ----

    private static String joinWith(String separator, Object... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }

    /** "a -> b -> c". */
    public static String joinWithArrow(Object... parts) {
        return joinWith(" -> ", parts);
    }

    /** "a | b | c". */
    public static String joinWithPipe(Object... parts) {
        return joinWith(" | ", parts);
    }

    /** "a b c". */
    public static String join(Object... parts) {
        return joinWith(" ", parts);
    }

    /** The parts one after another. */
    public static String concat(Object... parts) {
        return joinWith("", parts);
    }

    // endregion

    // region ---- urls ----

    /** True for a link with a scheme of its own (not http, https or file), such as an app link. */
    public static boolean isAppScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }
        scheme = scheme.toLowerCase(Locale.ROOT);
        return !scheme.equals("http") && !scheme.equals("https") && !scheme.equals("file");
    }

    public static boolean isCustomScheme(String url) {
        return isAppScheme(url);
    }

    /** True when the url's path names an .apk file. */
    public static boolean isApkUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = Uri.parse(url).getPath();
        return path != null && path.toLowerCase(Locale.ROOT).endsWith(".apk");
    }

    /** The host of the url, or "" when it has none. */
    public static String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        return host == null ? "" : host;
    }

    /** URL-encodes {@code s} (UTF-8) unless it is already encoded. */
    public static String urlEncodeIfNeeded(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        try {
            if (!s.equals(Uri.decode(s))) {
                return s;
            }
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    // endregion

    // region ---- display ----

    /** Html for {@code text} in {@code color} (e.g. "#FF0000"). */
    public static String wrapColorFont(String text, String color) {
        return "<font color='" + color + "'>" + emptyIfNull(text) + "</font>";
    }

    public static String underline(String text) {
        return "<u>" + emptyIfNull(text) + "</u>";
    }

    /** Masks the middle of a phone number: "13812345678" gives "138****5678". */
    public static String maskMiddle(String s) {
        if (s == null || s.length() < 7) {
            return emptyIfNull(s);
        }
        int keep = 3;
        int tail = 4;
        StringBuilder sb = new StringBuilder(s.substring(0, keep));
        for (int i = keep; i < s.length() - tail; i++) {
            sb.append('*');
        }
        return sb.append(s.substring(s.length() - tail)).toString();
    }

    // endregion
}
