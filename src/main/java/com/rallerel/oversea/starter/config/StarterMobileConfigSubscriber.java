/*
 * Receives three config entries and applies each one only when its string is non-empty.
 * FirebaseSDK is stored in preferences under the firebase key, imageFormat sets the image loader's
 * format switches and white hosts, and httpMonitor starts the monitor with a clamped config.
 * @AutoService registers the class as a MobileConfigSubscriber provider, and codeList names the
 * keys it subscribes to.
 */
package com.rallerel.oversea.starter.config;

import android.text.TextUtils;
import android.util.Log;

import com.google.auto.service.AutoService;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.oversea.setting.mobile.MobileConfigManager;
import com.cyvenor.oversea.setting.mobile.MobileConfigSubscriber;
import com.cyvenor.oversea.setting.mobile.SubscriberNotifier;

import java.util.Arrays;
import java.util.List;

import app.core.AppContext;
import app.core.GlobalSettings;

import json.JsonUtils;

import monitor.apm.MonitorInitializer;

import app.util7.PrefsKeys;

@AutoService(MobileConfigSubscriber.class)
public class StarterMobileConfigSubscriber implements MobileConfigSubscriber {

    public static final String FIREBASE = "firebase";

    @Override
    public List<String> codeList() {
        return Arrays.asList(
                "FirebaseSDK"
                ,"imageFormat"
                ,"httpMonitor"
        );
    }

    @Override
    public void onError(Throwable throwable) {
        SubscriberNotifier.notifyError(this, throwable);
    }

    @Override
    public void onSubscribe(MobileConfigManager manager) {
        Log.w("mobile.config", "onSubscribe\u200b: FirebaseSDK=" + manager.getString("FirebaseSDK"));
        // An empty value leaves the previously stored preference in place rather than clearing it.
        if (! TextUtils.isEmpty(manager.getString("FirebaseSDK"))){
            PrefsKeys.putString(FIREBASE, manager.getString("FirebaseSDK"));
        }
        if (! TextUtils.isEmpty(manager.getString("imageFormat"))) {
            ImageFormatBean config = JsonUtils.fromJson(manager.getString("imageFormat"), ImageFormatBean.class);
            // Skipped when parsing yields null, when enable is not 1, or when the loader has no
            // formatConfig. refresh has to run before the switches are read, because they are only
            // derived there.
            if(config != null && config.enable == 1 && ImageLoader.formatConfig != null) {
                config.refresh();
                ImageLoader.formatConfig.setAvifEnabled(config.formatAVIF == 1);
                ImageLoader.formatConfig.setWebPEnabled(config.formatWebP == 1);
                ImageLoader.formatConfig.setGifToWebPEnabled(config.GifToWebP == 1);
                ImageLoader.formatConfig.setWhiteHosts(config.whiteHosts);
            }
        }
        if (! TextUtils.isEmpty(manager.getString("httpMonitor"))) {
            HttpMonitorBean config = JsonUtils.fromJson(manager.getString("httpMonitor"), HttpMonitorBean.class);
            if(config != null) {
                // refresh clamps the report limits and fills null host lists before the monitor
                // receives the bean.
                config.refresh();
                MonitorInitializer.getInstance().start(AppContext.getContext(), GlobalSettings.enabled, config);
            }
        }
    }
}
