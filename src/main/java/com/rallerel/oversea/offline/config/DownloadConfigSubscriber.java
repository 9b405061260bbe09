/*
 * App-config subscriber, registered through AutoService, that passes the downloaded configuration
 * to the DownloaderManager singleton. A successful config fetch and a failed one both run
 * configDownload. The error path passes nulls, so only the media-type update happens. params adds
 * the player version to the config request when a play provider can be found.
 */
package com.rallerel.oversea.offline.config;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.auto.service.AutoService;
import com.rallerel.oversea.offline.downloader.DownloaderManager;
import com.cyvenor.oversea.setting.appconfig.AppConfigManager;
import com.cyvenor.oversea.setting.appconfig.AppConfigSubscriber;
import com.cyvenor.oversea.setting.appconfig.data.ConfigData;

import app.log4.LogController;

import app.route2.PlayProvider;

import app.util7.NetworkUtils;

import subscriber.SubscriberTagUtil;

import java.util.HashMap;
import java.util.Map;

@AutoService(AppConfigSubscriber.class)
public class DownloadConfigSubscriber implements AppConfigSubscriber {

    private static final String TAG = "DownloadConfigSubscriber";

    @Override
    public int getTag() {
        // The tag comes from SubscriberTagUtil for this instance rather than a fixed constant.
        return SubscriberTagUtil.tagOf(this);
    }

    @Override
    public void onSubscribe(AppConfigManager configManager) {
        configDownload(configManager.getConfigResponse(), configManager.getConfigData());
    }

    @Override
    public void onError(Throwable e) {
        configDownload(null, null);
    }

    private static void configDownload(String config, ConfigData data) {
        // Read once per call, so auto-resume follows whether Wi-Fi is available at the moment the
        // config arrives.
        boolean canAutoResume = NetworkUtils.isWifiAvailable();
        LogController.log_d("20", "DownloaderManager","configDownload: " + config + " ,autoResume:" + canAutoResume);
        // Empty or null config leaves the downloader's configuration as it was. Otherwise the
        // first config initializes the SDK and later ones only update it.
        if(!TextUtils.isEmpty(config)) {
            if(DownloaderManager.getInstance().isInitialized()) {
                DownloaderManager.getInstance().setConfig(config);
            } else {
                DownloaderManager.getInstance().initSDK(config);
            }
        }
        // Runs on every path, including onError, with media type 1 and the Wi-Fi flag read above.
        DownloaderManager.getInstance().changeMediaType(1, canAutoResume);
    }

    @Override
    public Map<String, String> params() {
        Map<String, String> map = new HashMap<>();
        // The provider is looked up by route path at call time; if none resolves, the map is
        // returned empty.
        PlayProvider playProvider = (PlayProvider) ARouter.getInstance().build("/play/provider").navigation();
        if (playProvider != null) {
            map.put("imgoplayerVersion", playProvider.getPlayerVersion());
        }
        return map;
    }


}
