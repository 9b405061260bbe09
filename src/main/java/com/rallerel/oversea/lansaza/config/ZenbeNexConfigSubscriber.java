/*
 * Subscribes to the app configuration, applies the global DLNA status from the parsed ConfigData
 * to DlnaSourceManager, and supplies the player version as a request parameter. When the config
 * has no dlna block, the manager is left untouched. Exceptions, such as one from a null
 * ConfigData, are printed and reported to the crash handler. onError does nothing.
 */
package com.rallerel.oversea.lansaza.config;

import com.google.auto.service.AutoService;
import com.rallerel.media.widget.MgtvVideoView;
import com.cyvenor.crashhandler.MgtvCrashHandler;
import com.cyvenor.oversea.setting.appconfig.AppConfigManager;
import com.cyvenor.oversea.setting.appconfig.AppConfigSubscriber;
import com.cyvenor.oversea.setting.appconfig.data.ConfigData;

import app.dlna2.DlnaSourceManager;

import java.util.HashMap;
import java.util.Map;

import subscriber.SubscriberTagUtil;

@AutoService(AppConfigSubscriber.class)
public class ZenbeNexConfigSubscriber implements AppConfigSubscriber {
    private static final String TAG = "ZenbeNexConfigSubscriber";

    @Override
    public int getTag() {
        // The tag is derived from this instance by SubscriberTagUtil rather than hard-coded.
        return SubscriberTagUtil.tagOf(this);
    }

    @Override
    public void onSubscribe(AppConfigManager manager) {
        try {
            ConfigData data = manager.getConfigData();
            if (data.dlna != null) {
                DlnaSourceManager.getInstance().setGlobalDlna(data.dlna.status);
            }
        } catch (Exception e) {
            e.printStackTrace();
            MgtvCrashHandler.getInstance().sendCustomError(e); // 上传解析异常
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public Map<String, String> params() {
        Map<String, String> map = new HashMap<>();
        map.put("imgoplayerVersion", MgtvVideoView.getVersion());
        return map;
    }

}
