/*
 * Registered as an AppConfigSubscriber service, it supplies the device parameters sent with the
 * config request and applies the config the manager delivers. The play-config JSON decides whether
 * the video preview manager uses its speed optimisation. The feedback section switches forced log
 * reporting on or off and sets its limits. Any exception in onSubscribe is printed and sent to the
 * crash handler rather than rethrown, and onError passes errors to SubscriberTagUtil.
 */
package com.rallerel.oversea.main.config.app;

import android.text.TextUtils;

import app.log.LogReporter;

import com.google.auto.service.AutoService;
import com.rallerel.imgo.log.LogConfig;
import com.rallerel.media.config.NetPlayConfigHelper;
import com.rallerel.mpdt.statistics.playerconfig.VideoPlayerConfigNew;
import com.rallerel.oversea.channel.dynamic.video.VideoPreviewManager;
import com.cyvenor.crashhandler.MgtvCrashHandler;
import com.cyvenor.oversea.setting.appconfig.AppConfigManager;
import com.cyvenor.oversea.setting.appconfig.AppConfigSubscriber;
import com.cyvenor.oversea.setting.appconfig.data.FeedbackConfig;

import java.util.HashMap;
import java.util.Map;

import app.log4.LogController;

import app.util7.StringUtils2;

import channel.AppSession;

import json.JsonUtils;

import subscriber.SubscriberTagUtil;

@AutoService(AppConfigSubscriber.class)
public class MainAppConfigSubscriber implements AppConfigSubscriber {
    private static final String TAG = "PlayConfigSubscriber";

    private static void handleLogConfig(FeedbackConfig config) {
        if (config == null) return;
        // Only switcher value 1 enables forced reporting; any other value, including 0, disables
        // it and leaves the previous LogConfig untouched.
        if (config.switcher == 1) {
            LogReporter.enableForce();
            LogConfig logConfig = new LogConfig();
            logConfig.feedbackRetryTimes = config.maxFeedbackRetryTimes;
            logConfig.maxLogFileSize = config.maxLogFileSize;
            logConfig.minFeedbackRetryInteval = config.minFeedbackRetryInteval;

            LogReporter.setConfig(logConfig);

            AppSession appSession = AppSession.getInstance();
            // The feedback config's netCheck value is stored in the session's pageCount field.
            appSession.pageCount = config.netCheck;
        } else {
            LogReporter.disableForce();
        }
    }

    @Override
    public void onError(Throwable e) {
        SubscriberTagUtil.handleError(this, e);
    }

    @Override
    public void onSubscribe(AppConfigManager configMgr) {
        try {
            String data = configMgr.getPlayConfig();
            // An empty or null play config skips the player settings but not the feedback handling
            // below, since the two checks are independent.
            if (!TextUtils.isEmpty(data)) {
                VideoPlayerConfigNew configNew = JsonUtils.fromJson(data, VideoPlayerConfigNew.class);
                setVideoPlayerConfig(configNew);
                LogController.logDebug("0", TAG, StringUtils2.format("Request https://config.example/config/play Success"));
            }
            if (configMgr.getConfigData() != null) {
                handleLogConfig(configMgr.getConfigData().feedback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            MgtvCrashHandler.getInstance().sendCustomError(e);
        }
    }

    private static void setVideoPlayerConfig(VideoPlayerConfigNew vpcn) {
        // Decode types of 1 or lower turn the optimisation on. For example, decodetype 1 gives
        // true, and decodetype 2 gives false.
        boolean isUseSpeedOpt = vpcn.getDecodetype() <= 1;
        VideoPreviewManager.getInstance().setUseSpeedOpt(isUseSpeedOpt);
    }

    /**
     * These four values come from NetPlayConfigHelper and describe the device's player
     * capabilities for the config request.
     */
    @Override
    public Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("mod", NetPlayConfigHelper.getMod());
        params.put("apiVersion", NetPlayConfigHelper.getApiVersion());
        params.put("cputy", NetPlayConfigHelper.getCputy());
        params.put("omxcn", NetPlayConfigHelper.getOmxcn());

        return params;
    }

    @Override
    public int getTag() {
        return 1;
    }
}
