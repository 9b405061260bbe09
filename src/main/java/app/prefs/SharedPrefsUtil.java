package app.prefs;

import android.content.Context;

/**
 * Static string store over one private preferences file ({@link #PREFS_NAME}), written through a
 * {@link SharedPrefsProvider}. The Google Play pay flow keeps the body of each purchase notify
 * here under the user's uuid until the backend has accepted it.
 */
public final class SharedPrefsUtil {
    public static final String PREFS_NAME = "imgo_pay_prefs";

    private SharedPrefsUtil() {
    }

    private static SharedPrefsProvider provider(Context context) {
        return new SharedPrefsProvider(context, PREFS_NAME);
    }

    public static void putString(Context context, String key, String value) {
        SharedPrefsProvider prefs = provider(context);
        prefs.commit(prefs.edit().putString(key, value));
    }

    /**
     * The stored string of key, or defValue when none is stored.
     */
    public static String getString(Context context, String key, String defValue) {
        return provider(context).get().getString(key, defValue);
    }

    public static void removeKey(Context context, String key) {
        SharedPrefsProvider prefs = provider(context);
        prefs.commit(prefs.edit().remove(key));
    }
}
