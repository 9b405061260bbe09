/*
 * Detects deep-link strings that start with the app-icon change scheme and opens AppIconActivity
 * for them. isEmptyValue counts an empty string and the literal text null as absent.
 */
package app.appicon;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.rallerel.oversea.main.appicon.AppIconActivity;

/**
 * app icon change check util
 *
 */
public class AppIconChanger {

    public static final String TAG = "e";
    public static final String SCHEME_PREFIX = "omgotv://appiconchange";

    public static boolean isAppIconScheme(String path) {
        return !isEmptyValue(path) && path.startsWith(SCHEME_PREFIX);
    }

    /**
     * Returns false on every path, including after a launch. A null context or a non-matching uri
     * skips the launch, and any Throwable from the launch is printed and swallowed.
     */
    public static boolean handleUri(Context context,String uri){
        Log.i(TAG, "handle : " + uri);
        if (context == null) {
            return false;
        }
        try {
            if (!isAppIconScheme(uri)) return false;
            AppIconActivity.launch(context, 0);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isEmptyValue(String str) {
        return TextUtils.isEmpty(str) || "null".equals(str);
    }
}
