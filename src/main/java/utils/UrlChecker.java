package utils;

import android.text.TextUtils;

import app.util7.StringUtils2;

/**
 * Sorts the links a web page opens: the app's own scheme, which the app routes itself, and other
 * apps' schemes, which are handed to the system.
 */
public class UrlChecker {

    /** True for a link in one of the app's own schemes, imgotv:// or omgotv://. */
    public static boolean isAppScheme(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("imgotv://") || url.startsWith("omgotv://"));
    }

    /** True for a link in another app's scheme: neither web, file nor the app's own. */
    public static boolean isExternalScheme(String url) {
        return StringUtils2.isAppScheme(url) && !isAppScheme(url);
    }

    public static boolean isBlank(String s) {
        return StringUtils2.isBlank(s);
    }
}
