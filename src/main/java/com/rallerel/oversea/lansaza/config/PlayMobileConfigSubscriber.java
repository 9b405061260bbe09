/*
 * Copies mobile configuration values into static player flags, player constants and several
 * managers. onSubscribe reads each key by name, turning a string "1" or an integer 1 into a
 * boolean, and parses the retry count with 0 as the fallback. It also converts the picture retry
 * host JSON into a CdnConfig for the image loader. It passes the P2P and audio effect settings to
 * their managers and caches the P2P config. When the config request fails, onError reinitializes
 * P2P from that cached config instead.
 */
package com.rallerel.oversea.lansaza.config;

import android.text.TextUtils;

import com.google.auto.service.AutoService;
import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.global.PlayerFlags;
import com.rallerel.oversea.lansaza.barrage.manager.RenderManager;
import com.rallerel.oversea.lansaza.effect.AudioEffectManager;
import com.rallerel.oversea.lansaza.entity.MobileConfigEntity;
import com.rallerel.oversea.lansaza.p2p.P2pManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.oversea.setting.mobile.MobileConfigManager;
import com.cyvenor.oversea.setting.mobile.MobileConfigSubscriber;

import app.brightness.PlayerConstants;
import app.core.AppContext;
import device.DeviceUtils;
import app.http.trace.RetryAfterInterceptor;
import app.route2.PlayNavigator;
import app.dlna2.DlnaSourceManager;

import json.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cdn.CdnConfig;

/**
 * 订阅播放器移动配置
 */
@AutoService(MobileConfigSubscriber.class)
public class PlayMobileConfigSubscriber implements MobileConfigSubscriber {

    @Override
    public List<String> codeList() {
        // Config codes declared for this subscriber, returned as a fixed-size list built by
        // Arrays.asList on each call.
        return Arrays.asList("speedPlay",
                "unableRoot", "plPlayType","feed_auto_play","immersive_auto_play",
                "autoStop", "svPlayType",
                "dc_adConfig", "dc_moduleCount", "dc_channelConfig",
                "filter_gradient", "fullScreenStyle", "log_limit",
                "recommand_preview","svideoWel", "relative_ads",
                "play_speed_2", "live_dlna","retry_after","dataSourceSDK","p2pDetails","audioEffectConfig","topBarSwitch",
                "qualityEnhance","intelmgtv_live_page_upgrade","popup_play");
    }

    @Override
    public void onError(Throwable e) {

        // Falls back to the P2P config cached by the last completed onSubscribe; any Throwable is
        // printed and swallowed so the error callback itself cannot throw.
        try {
            P2pManager.P2PConfig p2pConfig = P2pManager.getInstance2().getCachedP2pConfig();
            P2pManager.getInstance2().checkConfigWithInit(AppContext.getContext(),p2pConfig);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onSubscribe(MobileConfigManager manager) {
        PlayerFlags.sQualityKey = manager.getString("unableRoot");
        PlayerFlags.sSubtitleId = manager.getString("feed_auto_play");
        // Each getInt result is compared with 1, so any other value, such as 0 or 2, leaves that
        // feature off.
        boolean seekImage = manager.getInt("seekImg") == 1;
        boolean autoStop = manager.getInt("autoStop") == 1;
        boolean popupPlay = manager.getInt("popup_play") == 1;
        // This key is read as a string and must equal exactly "1"; calling equals on the literal
        // makes a null value yield false rather than throw.
        boolean immersiveAutoPlay = "1".equals(manager.getString("immersive_auto_play"));

        // 未配置时默认为 "1"
        PlayerFlags.sPlayType = TextUtils.isEmpty(manager.getString("topBarSwitch")) ? "1" : manager.getString("topBarSwitch");
        PlayerConstants.setAutoStop(autoStop);
        PlayerConstants.setSeekThumbnail(seekImage);
        PlayerConstants.setImmersiveAutoPlay(immersiveAutoPlay);
        PlayerConstants.setPopupPlay(popupPlay);
        PlayerFlags.sAudioTrack = manager.getString("recommand_preview");
        PlayerFlags.sDefinition = manager.getString("svPlayType");
        // TextUtils.equals treats null as unequal to "1", so a missing relative_ads leaves
        // sIsMuted false.
        PlayerFlags.sIsMuted = TextUtils.equals(manager.getString("relative_ads"), "1");

        String retryCount = manager.getString("play_speed_2");
        // Example: "3" sets sRetryTimes to 3, while an empty string, null or a non-numeric "abc"
        // all set it to 0.
        if (!TextUtils.isEmpty(retryCount)) {
            try {
                PlayerFlags.sRetryTimes = Integer.parseInt(retryCount);
            } catch (NumberFormatException e) {
                PlayerFlags.sRetryTimes = 0;
            }
        } else {
            PlayerFlags.sRetryTimes = 0;
        }

        RetryAfterInterceptor.sEnabled = TextUtils.equals(manager.getString("retry_after"), "1");
        PlayerConstants.setQualityEnhance(manager.getInt("qualityEnhance") == 1);
        // On a low-end device while playback is active, the configured filter_gradient is ignored
        // and the fixed list "4.4|5.1.1" is passed instead.
        if (AppConstants.sIsPlaying && DeviceUtils.isLowEndDevice()) {
            RenderManager.getInstance().splitFilterOsVersion("4.4|5.1.1");
        } else {
            RenderManager.getInstance().splitFilterOsVersion(manager.getString("filter_gradient"));
        }

        // 图片重试域名
        if (!TextUtils.isEmpty(manager.getString("picRetryHosts"))) {
            // A null parse result skips the whole block, so ImageLoader.setCdnConfig is not called
            // at all.
            MobileConfigEntity.PicRetryHosts source =
                    JsonUtils.fromJson(manager.getString("picRetryHosts"), MobileConfigEntity.PicRetryHosts.class);

            if (null != source) {
                // The four scalar settings are copied field by field from the parsed entity into a
                // new CdnConfig.
                CdnConfig target = new CdnConfig();
                target.backupHostTimeout = source.picbackupHostTimeout;
                target.mainHostTimeout = source.picmainHostTimeout;
                target.retryOnOff = source.picretryonoff;
                target.retryInterval = source.picretryInterval;

                // retryHosts on the target is assigned only when the source list is non-null and
                // non-empty; null entries inside it are skipped.
                if (null != source.retryHosts && !source.retryHosts.isEmpty()) {
                    target.retryHosts = new ArrayList<>();

                    for (MobileConfigEntity.PicRetryHosts.Entry temp : source.retryHosts) {
                        if (null != temp) {
                            CdnConfig.HostEntry tempEntry = new CdnConfig.HostEntry();
                            tempEntry.host = temp.host;
                            tempEntry.master = temp.master;

                            // Null or empty backup host strings are dropped; a null backup list
                            // leaves tempEntry.backup unassigned rather than set to an empty list.
                            if (null != temp.backup) {
                                tempEntry.backup = new ArrayList<>();

                                for (String t : temp.backup) {
                                    if (!TextUtils.isEmpty(t)) {
                                        tempEntry.backup.add(t);
                                    }
                                }
                            }

                            target.retryHosts.add(tempEntry);
                        }
                    }
                }
                ImageLoader.setCdnConfig(target);
            }
        }

        // Wrapped separately so that a failure in audio effect or P2P setup is printed without
        // stopping the settings applied below.
        try {

            String p2pDetails = manager.getString("p2pDetails");
            String dataSourceSdk = manager.getString("dataSourceSDK");

            AudioEffectManager.getInstance().checkAndStartDownConfigText(manager.getString("audioEffectConfig"));
            P2pManager.getInstance2().checkConfigWithInit(AppContext.getContext(), new P2pManager.P2PConfig(p2pDetails,dataSourceSdk)); //P2P

            // Cached only when both calls above complete without throwing; onError later
            // reinitializes P2P from this cache.
            P2pManager.getInstance2().cacheP2pConfig(p2pDetails,dataSourceSdk);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        PlayerConstants.setSelectionStyle(manager.getInt("fullScreenStyle") == 1);
        // live_dlna must be exactly "1" to enable the override; null or any other value disables
        // it.
        DlnaSourceManager.getInstance().setDlnaOverride(TextUtils.equals(manager.getString("live_dlna"), "1"));
        PlayNavigator.enabled = !TextUtils.equals(manager.getString("intelmgtv_live_page_upgrade"), "0"); // 无此配置时默认开启
    }
}
