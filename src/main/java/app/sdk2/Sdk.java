/*
 * Makes SDK setup run once. The first init call marks the SDK initialized and passes the context
 * and config to the monitoring holder, and later calls return at once.
 */
package app.sdk2;

import android.content.Context;

import app.monitor2.XapmHolder;

public class Sdk {

    public static boolean initialized;

    public static String getVersion() {
        return "1.0.7";
    }

    public static void init(Context context, Config config, boolean waitForDebugger) {
        if (initialized) {
            return;
        }
        // The flag is set before the holder call, so later init calls still return early even if
        // that call throws and its exception is only printed.
        initialized = true;
        try {
            XapmHolder.init(context, config);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
