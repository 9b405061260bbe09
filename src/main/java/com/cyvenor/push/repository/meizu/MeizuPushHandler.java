/*
 * A deprecated placeholder PushFirm for Meizu. Every method does nothing or returns false or null;
 * only getChannel gives a value, 14. The APP_ID_KEY, APP_KEY_KEY and PREFIX constants are declared
 * here, but this class reads none of them, and TAG is never logged.
 */
package com.cyvenor.push.repository.meizu;

import android.content.Context;

import com.cyvenor.push.domain.api.PushFirm;

import java.util.Set;

/**
 * desc   :魅族推送实现
 */

@Deprecated
public class MeizuPushHandler implements PushFirm {
    private static final String TAG = "MZPushHandler";

    public static final String APP_ID_KEY = "MEIZUPUSH_APPID";

    public static final String APP_KEY_KEY = "MEIZUPUSH_APPKEY";

    public static final String PREFIX = "MZ_";


    @Override
    public void init(Context context) {
    }

    @Override
    public boolean isRegistered(Context context) {
        return false;
    }


    @Override
    public String getRegId2(Context context) {
        return null;
    }

    @Override
    public void register(Context context, Set<String> tags, int sequence) {

    }

    @Override
    public void setPushEnabled(boolean isDebug) {

    }

    @Override
    public void stop(Context context) {

    }

    @Override
    public void refresh(Context context) {

    }


    @Override
    public int getChannel() {
        return 14;
    }
}
