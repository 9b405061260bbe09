/*
 * Applies the global DLNA switch from the shared app config data and supplies the player version
 * as its only parameter. onError ignores failures, while onSubscribe reports its own exceptions to
 * the crash handler.
 */
package com.rallerel.oversea.playlib.config;

import com.google.auto.service.AutoService;
import com.rallerel.media.widget.MgtvVideoView;
import com.cyvenor.crashhandler.MgtvCrashHandler;
import com.cyvenor.oversea.setting.appconfig.AppConfigManager;
import com.cyvenor.oversea.setting.appconfig.AppConfigSubscriber;
import com.cyvenor.oversea.setting.appconfig.data.ConfigData;

import app.cast.dlna.DlnaState;

import java.util.HashMap;
import java.util.Map;

@AutoService(AppConfigSubscriber.class)
public class ZenbeNexConfigSubscriber implements AppConfigSubscriber {
    private static final String TAG = "ZenbeNexConfigSubscriber";

    @Override
    public void onSubscribe(AppConfigManager manager) {
        try {
            ConfigData data = manager.getConfigData();
            // A missing dlna section leaves the current DLNA state untouched. A null ConfigData
            // throws inside the try and is reported, not propagated.
            if (data.dlna != null) {
                DlnaState.getInstance().setDlnaGlobal(data.dlna.status);
            }
        } catch (Exception e) {
            e.printStackTrace();
            MgtvCrashHandler.getInstance().sendCustomError(e);
        }
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public Map<String, String> params() {
        Map<String, String> map = new HashMap<>();
        map.put("imgoplayerVersion", MgtvVideoView.getVersion());
        return map;
    }
}
