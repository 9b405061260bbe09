/*
 * Starts Huawei push through HmsMessaging and reports itself as channel 13. The token is read from
 * the PUSH_REG_TOKEN_HUAWEI preference, not from the SDK. The tag, enable, stop and refresh
 * methods do nothing, and isRegistered always returns false.
 */
package com.cyvenor.push.repository.huawei;

import android.content.Context;
import android.util.Log;

import com.huawei.hms.push.HmsMessaging;
import com.rallerel.imgo.util.PreferenceHelper;
import com.cyvenor.push.domain.api.PushFirm;

import java.util.Set;

/**
 * desc   : 华为推送实现
 */
public class HuaweiPushHandler implements PushFirm {
    private static final String TAG = "HWPushHandler";

    public static final String APP_ID_KEY = "com.huawei.hms.client.appid";
    /**
     * Created on the first init call and reused by later calls.
     */
    private HmsMessaging messaging;


    /**
     * 初始化华为推送：必要时开启自动初始化，并打开推送
     */
    @Override
    public void init(Context context) {
        // Any error from the HMS calls is caught and printed, so init never throws to its caller.
        try {
            Log.i(TAG, "init");
            if (messaging == null) {
                messaging = HmsMessaging.getInstance(context);
            }
            // Auto-init is switched on only when it is off; turnOnPush runs on every init call.
            if (!messaging.isAutoInitEnabled()) {
                messaging.setAutoInitEnabled(true);
            }
            messaging.turnOnPush();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getRegId2(Context context) {
        // Returns an empty string, not null, when no token is stored.
        return PreferenceHelper.getString("PUSH_REG_TOKEN_HUAWEI", "");
    }

    /**
     * 注册别名，标签，本类此功能暂不提供
     */
    @Override
    public void register(Context context, Set<String> tags, int sequence) {

    }

    @Override
    public void setPushEnabled(boolean enabled) {

    }

    @Override
    public void stop(Context context) {

    }


    @Override
    public void refresh(Context context) {

    }

    @Override
    public boolean isRegistered(Context context) {
        return false;
    }

    @Override
    public int getChannel() {
        return 13;
    }


}
