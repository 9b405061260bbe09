/*
 * Counts frame-rate samples below 30 fps for one page between start and stop. On stop it logs page
 * name, page id, the slow-sample count and elapsed seconds with app and device properties through
 * LogService, then resets. The expected order is start, then callBack repeatedly, then stop.
 */
package com.cyvenor.live.tools.common.ui.fps;

import android.content.Context;
import android.text.TextUtils;

import com.cyvenor.live.tools.common.AppInfoManager;
import com.cyvenor.live.tools.config.GlobalConfig;
import com.cyvenor.live.tools.data.config.ConfigModel;
import com.cyvenor.live.tools.statistics.log.LogService;
import com.cyvenor.live.tools.statistics.log.params.DefaultParams;
import com.cyvenor.live.tools.storage.MaxPreference;
import com.cyvenor.live.tools.toolkit.utils.AppUtils;
import com.cyvenor.live.tools.user.UserInfoManager;
import com.cyvenor.live.tools.utils.DeviceInfoUtil;

import java.util.HashMap;

public class FrameCallBack implements CatchFrameCallback {

    /**
     * 最小帧率
     */
    private static final int MINIMUMFRAMES = 30;

    /**
     * Seconds since the epoch; 0 means no page is being timed.
     */
    private long mStartTime;
    private String mPageId;
    /**
     * Counts slow samples, not lost frames: samples 60, 25, 29, 30 give 2.
     */
    private int mCarltonCount = 0;

    private String mPageName;

    @Override
    public void callBack(final int currFps) {
        if (currFps < MINIMUMFRAMES) {
            // Counts even when no page is started; start sets it back to zero.
            mCarltonCount++;
        }
    }

    void start(String pageName, String pageId) {
        // Ignored while a page is active, so the first start holds until stop or reset.
        if (!TextUtils.isEmpty(mPageName)) {
            return;
        }
        mPageName = pageName;
        mPageId = pageId;
        mCarltonCount = 0;
        mStartTime = System.currentTimeMillis() / 1000;
    }

    void stop(final Context context) {
        // A stop without a started page sends nothing.
        if ((mStartTime == 0) || TextUtils.isEmpty(mPageName)) {
            return;
        }
        params(context);
        reset();
    }

    void reset() {
        mStartTime = 0;
        mPageId = null;
        mPageName = null;
        mCarltonCount = 0;
    }

    private void params(final Context context) {
        long currTime = System.currentTimeMillis() / 1000;
        HashMap<String, Object> detail = new HashMap<>();
        detail.put("page_name", mPageName);
        detail.put("page_id", mPageId);
        detail.put("framelost_count", mCarltonCount);
        // Whole-second difference: start at 100.9 s and stop at 101.1 s gives 101 − 100 = 1.
        detail.put("time_cost", currTime - mStartTime);

        HashMap<String, Object> properties = new HashMap<>();
        properties.put("appKey", AppUtils.getApplicationMetaData(AppInfoManager.getInstance().getApp(), "APP_KEY"));
        properties.put("appVersion", AppUtils.getAppVersionName(context));
        properties.put("osVersion", DeviceInfoUtil.getOSVersion());
        properties.put("device", DeviceInfoUtil.getDevice());
        properties.put("deviceId", DeviceInfoUtil.getDeviceId(context));
        properties.put("client_ip", MaxPreference.App.getUserLocalIp());
        properties.put("osType", "1");
        properties.put("uuid", UserInfoManager.getInstance().getUid());
        ConfigModel configModel = GlobalConfig.getInstance().getConfigModel();
        if (configModel != null) {
            // Added only when a config model has been loaded.
            properties.put("_support", configModel.get_support());
        }
        properties.put("build", AppUtils.getApplicationMetaData(context, "SDK_VERSION"));

        HashMap fields = new HashMap<>();
        // Both maps are sent as their toString text, such as "{page_name=..., page_id=...}", in
        // HashMap's unspecified order.
        fields.put("detail", detail.toString());
        fields.put("properties", properties.toString());
        // Milliseconds here, while the times in detail are in seconds.
        fields.put("time", System.currentTimeMillis() + "");
        fields.put("event", "ui");
        LogService.startPageViewActionService(context, new DefaultParams(fields));
    }
}
