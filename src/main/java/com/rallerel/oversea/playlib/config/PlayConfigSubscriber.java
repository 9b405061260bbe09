/*
 * Receives the play configuration from the app config manager and turns it into global player
 * settings. onSubscribe reads the config JSON, parses it into VideoPlayerConfigNew and passes it
 * to setNetPlayConfig. setNetPlayConfig copies the fields into a new NetPlayConfig, publishes that
 * globally, initializes DRM, starts flow reporting if needed and stores the buffer timeout.
 * Whenever no usable config arrives (empty JSON, a null parse result, or onError), errorProcess
 * still initializes DRM. params supplies the key-value pairs the manager asks for, and AutoService
 * registers the class as an AppConfigSubscriber.
 */
package com.rallerel.oversea.playlib.config;

import android.text.TextUtils;

import com.google.auto.service.AutoService;
import com.rallerel.media.config.NetPlayConfig;
import com.rallerel.media.config.NetPlayConfigHelper;
import com.rallerel.mpdt.statistics.playerconfig.VideoPlayerConfigNew;
import com.rallerel.oversea.playlib.drm.DrmHelper;
import com.rallerel.oversea.starter.ImgoApplication;
import com.cyvenor.crashhandler.MgtvCrashHandler;
import com.cyvenor.oversea.setting.appconfig.AppConfigManager;
import com.cyvenor.oversea.setting.appconfig.AppConfigSubscriber;

import app.flowreport.FlowReportHelper;
import app.log4.LogController;
import app.player.playback.PlayerSettings;
import app.util.SharedPrefs;
import app.util.StringUtils;
import app.common.json.JsonUtils2;

import java.util.HashMap;
import java.util.Map;

@AutoService(AppConfigSubscriber.class)
public class PlayConfigSubscriber implements AppConfigSubscriber {

    private static final String TAG = "PlayConfigSubscriber";

    /**
     * Fallback for every failure path: DRM is still initialized without a server config. Any error
     * from that is sent to the crash handler rather than thrown to the caller.
     */
    private void errorProcess() {
        try {
            DrmHelper.initDrm(ImgoApplication.getApplication());
        } catch (Throwable throwable) {
            MgtvCrashHandler.getInstance().sendCustomError(throwable);
        }
    }

    private static void setNetPlayConfig(VideoPlayerConfigNew videoPlayerConfigNew) {
        if (videoPlayerConfigNew == null) {
            return;
        }
        try {
            NetPlayConfig playConfig = new NetPlayConfig();
            // Normalizes the render type to 0 or 1. Only exactly 1 is kept; any other value, such
            // as 2 or -1, becomes 0.
            if (videoPlayerConfigNew.getRender_type() != 1) {
                playConfig.setRender_type(0);
            } else {
                playConfig.setRender_type(1);
            }
            playConfig.setAccurate_seek(videoPlayerConfigNew.getAccurate_seek());
            playConfig.setAddrinfo_timeout(videoPlayerConfigNew.getAddrinfo_timeout());
            playConfig.setAddrinfo_type(videoPlayerConfigNew.getAddrinfo_type());
            playConfig.setBuffer_timeout(videoPlayerConfigNew.getBuffer_timeout());
            playConfig.setDatasource_async(videoPlayerConfigNew.getDatasource_async());
            playConfig.setDecodetype(videoPlayerConfigNew.getDecodetype());
            playConfig.setDns_family_type(videoPlayerConfigNew.getDns_family_type());
            playConfig.setHttp_multiple(videoPlayerConfigNew.getHttp_multiple());
            playConfig.setHttp_persistent(videoPlayerConfigNew.getHttp_persistent());
            playConfig.setIs_soft(videoPlayerConfigNew.getIs_soft());
            playConfig.setLoad_retry_time(videoPlayerConfigNew.getLoad_retry_time());
            playConfig.setM3u8_gzip(videoPlayerConfigNew.getM3u8_gzip());
            playConfig.setMp_type(videoPlayerConfigNew.getMp_type());
            playConfig.setOpen_timeout(videoPlayerConfigNew.getOpen_timeout());
            playConfig.setRw_timeout(videoPlayerConfigNew.getRw_timeout());
            playConfig.setTs_not_skip(videoPlayerConfigNew.getTs_not_skip());
            playConfig.setWeak_net_speed(videoPlayerConfigNew.getWeak_net_speed());
            playConfig.setPlayer_support(videoPlayerConfigNew.getPlayer_support());
            // The new object replaces the global config as a whole, so fields not copied above
            // hold whatever a fresh NetPlayConfig holds rather than keeping earlier values.
            NetPlayConfig.setGlobalNetPlayConfig(playConfig);
            DrmHelper.initDrm(ImgoApplication.getApplication());
            // The guard keeps the flow reporter from being initialized and configured again when
            // the config is delivered more than once.
            if (!FlowReportHelper.isReporterInited()) {
                FlowReportHelper.initFlowReporter();
                FlowReportHelper.configureGlobal();
            }
            SharedPrefs.put(
                    "TAG_IMGO_PLAYER_BUFFER_TIMEOUT ", videoPlayerConfigNew.getBuffer_timeout());
        } catch (Throwable throwable) {
            // Unlike the other failure paths, errors here are only printed, not sent to the crash
            // handler, and no step after the failing one runs.
            throwable.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        errorProcess();
    }

    @Override
    public void onSubscribe(AppConfigManager manager) {
        try {
            String json = manager.getPlayConfigJson();
            if (!TextUtils.isEmpty(json)) {
                VideoPlayerConfigNew videoPlayerConfigNew = JsonUtils2.fromJson(
                        json, VideoPlayerConfigNew.class);
                // A parse that yields null is treated like an empty config and falls back to
                // DRM-only setup.
                if (videoPlayerConfigNew == null) {
                    errorProcess();
                    return;
                }
                setNetPlayConfig(videoPlayerConfigNew);
                // Runs even if setNetPlayConfig failed inside, because that method swallows its
                // own errors. The DNS family type is cached apart from the global config.
                PlayerSettings.cachedState = (videoPlayerConfigNew.getDns_family_type());
                LogController.logDebug("0", PlayConfigSubscriber.TAG, StringUtils.format("Request https://api.example/config/play Success"));
            } else {
                errorProcess();
            }
        } catch (Exception e) {
            e.printStackTrace();
            MgtvCrashHandler.getInstance().sendCustomError(e);
        }
    }

    @Override
    public int getTag() {
        return 1;
    }

    @Override
    public Map<String, String> params() {
        Map<String, String> map = new HashMap<>();
        map.put("mod", NetPlayConfigHelper.getMod());
        map.put("apiVersion", NetPlayConfigHelper.getApiVersion());
        map.put("cputy", NetPlayConfigHelper.getCputy());
        map.put("omxcn", NetPlayConfigHelper.getOmxcn());
        // Fixed value; the other four come from NetPlayConfigHelper at call time, and a new map is
        // built on each call.
        map.put("osType", "android_oversea");
        return map;
    }
}
