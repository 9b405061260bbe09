/*
 * A deprecated Tracker whose methods do nothing. isEnabled returns false, getVersion returns 14,
 * and getSessionId returns a fixed blank value. init, setDebugMode, start, stop and report ignore
 * their arguments. The key-name and prefix constants are declared as public fields.
 */
package push.meizu;

import android.content.Context;

import app.tracking.lifecycle.Tracker;

import java.util.Set;

@Deprecated
public class MeizuPushHandler implements Tracker {

    public static final String TAG = "MZPushHandler";

    public static final String APP_ID_KEY = "MEIZUPUSH_APPID";
    public static final String APP_KEY_KEY = "MEIZUPUSH_APPKEY";

    public static final String PREFIX = "MZ_";

    @Override
    public void init(Context appContext) {

    }

    @Override
    public boolean isEnabled(Context appContext) {
        return false;
    }

    @Override
    public void setDebugMode(boolean enableDebug) {

    }

    @Override
    public int getVersion() {
        return 14;
    }

    @Override
    public void start(Context context) {

    }

    @Override
    public void stop(Context context) {

    }

    @Override
    public String getSessionId(Context context) {
        return "";
    }

    @Override
    public void report(Context context, Set<String> options, int extra) {

    }
}
