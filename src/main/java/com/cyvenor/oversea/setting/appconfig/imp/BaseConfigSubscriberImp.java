/*
 * Applies a freshly fetched app config to process-wide settings when the config manager notifies
 * its subscribers. onSubscribe reads the ConfigData once and applies it step by step: session
 * storage, retry and host policies, network library choice, sniffer values, and the shield and
 * share JSON saved to storage. It then sets the WebP switch, and the WebView SDK settings with
 * optional page preloading. All steps share one try block, so an exception in any step skips every
 * later step. That exception is reported to the crash handler instead of propagating.
 */
package com.cyvenor.oversea.setting.appconfig.imp;

import android.text.TextUtils;

import com.google.auto.service.AutoService;
import com.google.gson.Gson;
import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.net.ApiUrls;
import com.rallerel.oversea.xweb.cache.WebResProvider;
import com.cyvenor.crashhandler.MgtvCrashHandler;
import com.cyvenor.oversea.setting.appconfig.AppConfigManager;
import com.cyvenor.oversea.setting.appconfig.AppConfigSubscriber;
import com.cyvenor.oversea.setting.appconfig.data.ConfigData;
import com.cyvenor.oversea.setting.appconfig.data.JsSdkConfig;
import com.cyvenor.oversea.setting.appconfig.data.NetSniffer;
import com.cyvenor.oversea.setting.appconfig.data.ShareConfig;
import com.cyvenor.oversea.setting.appconfig.data.ShieldConfig;
import com.cyvenor.oversea.setting.appconfig.data.WebpConfig;
import com.cyvenor.task.http.host.DefaultHostResolver;
import com.cyvenor.task.http.retry.RetryPolicy;

import app.core.AppContext;
import app.util7.MmkvUtil;
import app.util7.PrefsKeys;
import channel.AppSession;
import jsbridge.WebViewDomainWhitelist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import subscriber.SubscriberTagUtil;

@AutoService(AppConfigSubscriber.class)
public class BaseConfigSubscriberImp implements AppConfigSubscriber {

    private static final String TAG = "BaseConfigSubscriberImp";
    /**
     * Preference key for the selected network library, which the code below keeps at 1 or 2.
     */
    private static final String SP_KEY = "imgo_requester_netlib";

    @Override
    public int getTag() {
        return SubscriberTagUtil.tagOf(this);
    }

    @Override
    public void onSubscribe(AppConfigManager manager) {
        try {
            ConfigData configData = manager.getConfigData();
            // Stored on the session first, so other code sees the new config even if a later step
            // throws.
            AppSession.getInstance().config = configData;

            RetryPolicy.setPolicy(configData.netRetry);

            DefaultHostResolver.applyConfig(configData.n_netRetry);

            int netlib = configData.netlib;
            // Only 1 and 2 are stored as given; any other value, for example 0 or 3, is replaced
            // by 1.
            if (netlib == 1 || netlib == 2) {
                PrefsKeys.putInt(SP_KEY, netlib);
            } else {
                //增加一个预防机制
                PrefsKeys.putInt(SP_KEY, 1);
            }
            NetSniffer sniffer = configData.netSniffer;
            // A null sniffer leaves the previous global decode type, URL and match text as they
            // were.
            if (sniffer != null) {
                AppConstants.sDecodeType = sniffer.switcher;
                ApiUrls.BAIDU_MOBILE = sniffer.url;
                AppConstants.SNIFF_MATCH_TEXT = sniffer.keyword;
            }

            ShieldConfig shield = configData.shield;
            // Re-serializes only the shield block to JSON under the third-scheme key in MMKV's
            // default store; an absent or empty list keeps whatever was stored before.
            if (shield != null && shield.isLeagel()) {
                String json = new Gson().toJson(configData.shield);
                if (!TextUtils.isEmpty(json)) {
                    MmkvUtil.putStringToDefault("pref_key_third_scheme", json);
                }
            }

            WebpConfig wp = configData.webpConfig;
            if (wp != null) {
                // The status is copied into a global for immediate use and also persisted through
                // PrefsKeys.
                AppConstants.sSeekPosition = wp.status;
                PrefsKeys.putInt("webp_switch", AppConstants.sSeekPosition);
            }

            ShareConfig shareConfig = configData.share;
            // Share JSON is saved through PrefsKeys rather than MmkvUtil, unlike the shield block,
            // and only when the list has entries.
            if (shareConfig != null && shareConfig.isLeagel()) {
                String json = new Gson().toJson(configData.share);
                if (!TextUtils.isEmpty(json)) {
                    PrefsKeys.putString("pref_key_share_config", json);
                }
            }

            //WebView配置
            JsSdkConfig jssdk = configData.jssdk;

            if (jssdk != null) {
                //预热
                WebResProvider.isWebAcc = jssdk.webacc == 1;
                if (WebResProvider.isWebAcc) {
                    List<String> urls = new ArrayList<>();
                urls.add("https://web.example/article/3501.html?lastp=xsrj_h5channel&fpa=13550&fpid=60&isHideNavBar=1");
                    WebResProvider provider = new WebResProvider(AppContext.getContext());
                    provider.tryLoadWebURLs(AppContext.getContext(), urls);
                }

                // Copies the four fields into the jsbridge module's own JsSdkConfig, which shares
                // the simple name and so needs the full qualifier, then hands it to the domain
                // whitelist.
                com.rallerel.oversea.xweb.jsbridge.JsSdkConfig config = new com.rallerel.oversea.xweb.jsbridge.JsSdkConfig();
                config.jsswitch = jssdk.jsswitch;
                config.sdkv2 = jssdk.sdkv2;
                config.url = jssdk.url;
                config.webacc = jssdk.webacc;
                WebViewDomainWhitelist.applyConfig(config);
            }
        } catch (Exception e) {
            e.printStackTrace();
            MgtvCrashHandler.getInstance().sendCustomError(e);
        }
    }

    @Override
    public Map<String, String> params() {
        return new HashMap<>();
    }

    @Override
    public void onError(Throwable throwable) {

    }

}
