package xiaomipush;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Set;

import app.core.AppContext;
import app.tracking.lifecycle.Tracker;
import push2.PushEnvUtils;

/**
 * The Xiaomi push channel (type 12): registers with the app id and key from the manifest's
 * meta-data (written with an "XM_" prefix that is dropped), and pauses or resumes push.
 */
public class XiaomiPushChannel implements Tracker {

    public static final String APP_ID_META_NAME = "MIPUSH_APPID";
    public static final String APP_KEY_META_NAME = "MIPUSH_APPKEY";
    public static final String APP_ID_PREFIX = "XM_";

    private static final String TAG = "XMPushChannel";

    /** Whether push runs: true after init or start, false after stop. */
    public boolean enabled;

    @Override
    public void init(Context context) {
        try {
            String appId = PushEnvUtils.getMetaDataString(context, APP_ID_META_NAME);
            if (!TextUtils.isEmpty(appId)) {
                appId = appId.replaceFirst(APP_ID_PREFIX, "");
            }
            String appKey = PushEnvUtils.getMetaDataString(context, APP_KEY_META_NAME);
            if (!TextUtils.isEmpty(appKey)) {
                appKey = appKey.replaceFirst(APP_ID_PREFIX, "");
            }
            MiPushClient.registerPush(context, appId, appKey);
            enabled = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isEnabled(Context context) {
        return enabled;
    }

    @Override
    public void report(Context context, Set<String> entries, int value) {
    }

    /** Sends the push client's log lines to logcat when enabled. */
    @Override
    public void setDebugMode(boolean debug) {
        if (!debug) {
            return;
        }
        Logger.setLogger(AppContext.getContext(), new LoggerInterface() {
            @Override
            public void setTag(String tag) {
            }

            @Override
            public void log(String content, Throwable t) {
                Log.d(TAG, content, t);
            }

            @Override
            public void log(String content) {
                Log.d(TAG, content);
            }
        });
    }

    @Override
    public void start(Context context) {
        MiPushClient.enablePush(context);
        enabled = true;
    }

    @Override
    public void stop(Context context) {
        MiPushClient.disablePush(context);
        enabled = false;
    }

    @Override
    public int getVersion() {
        return 12;
    }

    @Override
    public String getSessionId(Context context) {
        return MiPushClient.getRegId(context);
    }
}
