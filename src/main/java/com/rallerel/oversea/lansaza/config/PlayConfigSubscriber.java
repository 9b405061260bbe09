/*
 * Subscribes to the app-level play configuration. It parses the JSON payload from the manager into
 * VideoPlayerConfigNew, stores its DNS family type in a shared player flag, and logs success. An
 * empty payload, a payload that parses to null, or an onError callback each fall back to
 * initializing DRM with the application context. Exceptions during parsing are printed and
 * reported to the crash handler instead of propagating. params supplies device and player
 * identifiers for the config request.
 */
package com.rallerel.oversea.lansaza.config;

import android.text.TextUtils;

import com.google.auto.service.AutoService;
import com.rallerel.media.config.NetPlayConfigHelper;
import com.rallerel.mpdt.statistics.playerconfig.VideoPlayerConfigNew;
import com.rallerel.oversea.lansaza.drm.DrmHelper;
import com.rallerel.oversea.starter.ImgoApplication;
import com.cyvenor.crashhandler.MgtvCrashHandler;
import com.cyvenor.oversea.setting.appconfig.AppConfigManager;
import com.cyvenor.oversea.setting.appconfig.AppConfigSubscriber;

import app.brightness.PlayerConstants;
import app.log4.LogController;
import app.util7.StringUtils2;

import json.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 订阅播放器配置
 */
@AutoService(AppConfigSubscriber.class)
public class PlayConfigSubscriber implements AppConfigSubscriber {
    private static final String TAG = "PlayConfigSubscriber";
    @Override
    public int getTag() {
        // Returns the fixed tag 1 rather than deriving one through SubscriberTagUtil, as
        // ZenbeNexConfigSubscriber does.
        return 1;
    }

    @Override
    public void onSubscribe(AppConfigManager manager) {
            try {
                String playConfigStr = manager.getPlayConfig();
                if (!TextUtils.isEmpty(playConfigStr)) {
                    // If parsing yields null, the same fallback as an empty payload runs.
                    VideoPlayerConfigNew config = JsonUtils.fromJson(playConfigStr, VideoPlayerConfigNew.class);
                    if (config == null) {
                        errorProcess();
                        return;
                    }
                    setNetPlayConfig(config);
                    // Set only after a successful parse; both fallback paths leave pendingFlag
                    // unchanged.
                    PlayerConstants.pendingFlag = config.getDns_family_type();
                    LogController.logDebug("0", TAG, StringUtils2.normalize("Request https://config.example/config/play Success"));
                } else {
                    errorProcess();
                }
            } catch (Exception e) {
                // An exception caught here skips errorProcess, so this path does not run the DRM
                // initialization.
                e.printStackTrace();
                MgtvCrashHandler.getInstance().sendCustomError(e); // 上传解析异常
            }

    }

    @Override
    public void onError(Throwable e) {
        errorProcess();
    }

    @Override
    public Map<String, String> params() {
        Map<String, String> map = new HashMap<>();
        map.put("mod", NetPlayConfigHelper.getMod());
        map.put("apiVersion", NetPlayConfigHelper.getApiVersion());
        map.put("cputy", NetPlayConfigHelper.getCputy());
        map.put("omxcn", NetPlayConfigHelper.getOmxcn());
        // osType is a constant, while the other four values are read from NetPlayConfigHelper on
        // each call.
        map.put("osType", "android_oversea");
        return map;
    }

    private static void setNetPlayConfig(VideoPlayerConfigNew config) {
    }

    /**
     * Catches Throwable, not just Exception, so errors raised by DRM initialization are reported
     * instead of escaping the subscriber callback.
     */
    private void errorProcess() {
        try {
            DrmHelper.initDrm(ImgoApplication.getApplication());
        } catch (Throwable throwable) {
            MgtvCrashHandler.getInstance().sendCustomError(throwable);
        }
    }
}
