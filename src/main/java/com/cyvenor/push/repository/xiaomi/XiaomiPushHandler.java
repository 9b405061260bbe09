/*
 * Registers with Xiaomi MiPush under channel 12, using an app id and key read from manifest
 * meta-data. stop and refresh disable and re-enable push while flipping a paused flag that
 * isRegistered returns. setPushEnabled can route the SDK's log output to Logcat.
 */
package com.cyvenor.push.repository.xiaomi;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.rallerel.imgo.AppContextHolder;
import com.cyvenor.push.domain.api.PushFirm;
import com.cyvenor.push.repository.PushDeviceUtils;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Set;

public class XiaomiPushHandler implements PushFirm {

    public static final String APP_ID_META_NAME = "MIPUSH_APPID";

    public static final String APP_KEY_META_NAME = "MIPUSH_APPKEY";
	
	public static final String APP_ID_PREFIX = "XM_";
	
    private static final String LOG_TAG = "XMPushHandler";

    private boolean paused = false;

    @Override
    public void init(Context context) {
        try {
            String appId = PushDeviceUtils.getMetaDataString(context, APP_ID_META_NAME);
            // The isEmpty guard keeps replaceFirst off a null value. replaceFirst removes the
            // first "XM_" wherever it appears, so "XM_12345" becomes "12345".
            if (!TextUtils.isEmpty(appId)) {
                appId = appId.replaceFirst(APP_ID_PREFIX,"");
            }
            String appKey = PushDeviceUtils.getMetaDataString(context, APP_KEY_META_NAME);
            if (!TextUtils.isEmpty(appKey)) {
                appKey = appKey.replaceFirst(APP_ID_PREFIX,"");
            }
            // A null or empty id or key is still passed on. Any exception here is caught below and
            // leaves paused unchanged.
            MiPushClient.registerPush(context, appId, appKey);
            paused = false;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getRegId2(Context context) {
        return MiPushClient.getRegId(context);
    }

    @Override
    public void stop(Context context) {
        MiPushClient.disablePush(context);
        paused = true;
    }

    @Override
    public void refresh(Context context) {
        MiPushClient.enablePush(context);
        paused = false;
    }

    @Override
    public boolean isRegistered(Context context) {
        return paused;
    }

    @Override
    public int getChannel() {
        return 12;
    }

    @Override
    public void register(Context context, Set<String> alias, int from) {
    }

    @Override
    public void setPushEnabled(boolean enable) {
        // Only true makes a call. false does nothing, so it does not undo an earlier true.
        if (enable) {
            LoggerInterface newLogger = new LoggerInterface() {
                @Override
                public void setTag(String tag) {
                }

                @Override
                public void log(String content, Throwable t) {
                    // Both log overloads write at debug level under the XMPushHandler tag, and
                    // setTag ignores the tag it is given.
                    Log.d(LOG_TAG,content,t);
                }

                @Override
                public void log(String content) {
                    Log.d(LOG_TAG,content);
                }
            };
            Logger.setLogger(AppContextHolder.getContext(), newLogger);
        }
    }
}
