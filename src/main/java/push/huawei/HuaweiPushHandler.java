/*
 * Implements the Tracker lifecycle for HMS push: init fetches the HmsMessaging instance once,
 * turns on auto-init if it is off and turns push on, while logging and swallowing any Throwable.
 * getSessionId reads the stored registration token, start, stop, setDebugMode and report do
 * nothing, and isEnabled reports false.
 */
package push.huawei;

import android.content.Context;
import android.util.Log;

import app.tracking.lifecycle.Tracker;

import com.huawei.hms.push.HmsMessaging;

import java.util.Set;

import app.util7.PrefsKeys;

public class HuaweiPushHandler implements Tracker {
    public static final String TAG = "HWPushHandler";

    public HmsMessaging hmsMessaging;

    @Override
    public void init(Context context) {
        try {
            Log.i(TAG, "init");
            // The instance is cached in the field, so a repeated init reuses it and only
            // re-applies the auto-init and push settings.
            if (hmsMessaging == null) {
                hmsMessaging = HmsMessaging.getInstance(context);
            }

            if (!hmsMessaging.isAutoInitEnabled()) {
                hmsMessaging.setAutoInitEnabled(true);
            }

            hmsMessaging.turnOnPush();

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start(Context context) {

    }

    @Override
    public void stop(Context context) {

    }

    @Override
    public void setDebugMode(boolean enable) {

    }

    public static final String EMPTY = "";

    @Override
    public void report(Context context, Set<String> vids, int pushType) {

    }

    @Override
    public int getVersion() {
        return 13;
    }

    @Override
    public String getSessionId(Context context) {
        // EMPTY is passed as the fallback for when no token has been stored under this key.
        return PrefsKeys.getString("PUSH_REG_TOKEN_HUAWEI", EMPTY);
    }

    @Override
    public boolean isEnabled(Context context) {
        // Returns false whether or not init has run.
        return false;
    }
}
