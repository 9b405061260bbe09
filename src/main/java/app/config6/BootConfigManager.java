package app.config6;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.net.bean.BootStrategyBean;
import com.teltenix.net.bean.SdkConfigData;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import ad.bidding.AdConstants;
import ad.bidding.UserProvider;
import ad.landing.AdContext;
import ad.vast.JsonHttpRequester;
import ads.sdk.ConfigCallback;
import app.report9.ResponseHandler;
import app.util6.HttpUrls;
import app.util6.PreferenceStore;

/**
 * The ad SDK's server config ({@link SdkConfigData}): where ads are requested, the retry and
 * backup hosts, the boot-ad timings and the feature switches. It is fetched from the ad server's
 * {@link AdConstants#SDK_CONFIG_PATH} at start-up, kept in the SDK's preferences and read back on
 * the next start before the fetch returns.
 * <p>
 * The ad server's address is a setting: the {@link #AD_HOST_KEY} preference of the SDK's
 * preference file. When set it is used for every ad and live request; otherwise the host of the
 * config, and before any config the SDK's default host.
 */
public class BootConfigManager {
    public static final String TAG = "BootConfigManager";

    /**
     * Preference (in {@link PreferenceStore#PREF_NAME}) holding the ad server's base URL, e.g.
     * "http://127.0.0.1:8080".
     */
    public static final String AD_HOST_KEY = "mgmi_ad_host";
    /**
     * Preference holding the last fetched config as JSON.
     */
    public static final String CONFIG_KEY = "mgmi_sdk_config";

    public static final int MIN_BOOT_TIMEOUT = 3;
    public static final int MAX_BOOT_TIMEOUT = 10;

    private static volatile BootConfigManager instance;

    private volatile SdkConfigData config = new SdkConfigData();
    private static boolean userLoggedIn;

    public static BootConfigManager getInstance() {
        if (instance == null) {
            synchronized (BootConfigManager.class) {
                if (instance == null) {
                    instance = new BootConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Base URL of the report ("info") endpoint of the ad server.
     */
    public static String getInfoUrl() {
        return getInstance().getAdHost() + "/info";
    }

    /**
     * Reads the login state kept from the last run.
     */
    public static void loadUserLoginCache(Context context) {
        userLoggedIn = PreferenceStore.getBoolean(context, PreferenceStore.USER_LOGIN_CACHE_KEY, false);
    }

    /**
     * Takes the current login state and keeps it for the next run.
     */
    public void syncUserLogin() {
        userLoggedIn = UserProvider.isLoggedIn();
        PreferenceStore.putBoolean(AdContext.getContext(), PreferenceStore.USER_LOGIN_CACHE_KEY, userLoggedIn);
    }

    /**
     * Reads the config kept from the last fetch; the defaults stay when there is none.
     */
    public void loadSwitches(Context context) {
        String json = PreferenceStore.getString(context, CONFIG_KEY, null);
        if (!TextUtils.isEmpty(json)) {
            apply(json);
        }
    }

    /**
     * Fetches the config from the ad server; on success it replaces the current one and is kept.
     * The callback is told in either case, as the SDK then goes on with what it has.
     */
    public void requestConfig(final Context context, final ConfigCallback callback) {
        final String url = getAdHost() + AdConstants.SDK_CONFIG_PATH;
        new JsonHttpRequester(context).fireRequest(url, new HashMap<String, String>(), 5000, 5000, null,
                "mgmiSdkConfig", 1, false, new ResponseHandler<String>() {
                    @Override
                    public void onSuccess(String json) {
                        if (apply(json)) {
                            PreferenceStore.putString(context, CONFIG_KEY, json);
                        }
                        if (callback != null) {
                            callback.onConfigReady();
                        }
                    }

                    @Override
                    public void onFailed(int code, String message, Throwable cause, String failedUrl, String detail) {
                        SourceKitLogger.debug(TAG, "requestConfig failed " + code + " " + message);
                        if (callback != null) {
                            callback.onConfigReady();
                        }
                    }
                }, false);
    }

    /**
     * Parses and installs a config; false when the text is not one.
     */
    public final boolean apply(String json) {
        try {
            SdkConfigData data = JSON.parseObject(json, SdkConfigData.class);
            if (data == null) {
                return false;
            }
            config = data;
            return true;
        } catch (Exception e) {
            SourceKitLogger.debug(TAG, "bad config " + e.getMessage());
            return false;
        }
    }

    private static String setting() {
        String host = PreferenceStore.getString(AdContext.getContext(), AD_HOST_KEY, null);
        return TextUtils.isEmpty(host) ? null : trimSlash(host);
    }

    private static String trimSlash(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /**
     * Base URL of ad requests: the setting, else the config's host, else the default host.
     */
    public String getAdHost() {
        String host = setting();
        if (host != null) {
            return host;
        }
        if (!TextUtils.isEmpty(config.host)) {
            return trimSlash(HttpUrls.ensureScheme(config.host));
        }
        return AdConstants.API_HOST_GLOBAL;
    }

    /**
     * Base URL of live-room ad requests: the setting, else the config's live host, else the
     * default live host.
     */
    public String getLiveHost() {
        String host = setting();
        if (host != null) {
            return host;
        }
        if (!TextUtils.isEmpty(config.live_host)) {
            return trimSlash(HttpUrls.ensureScheme(config.live_host));
        }
        return AdConstants.ADLIVE_HOST;
    }

    /**
     * The host name of {@link #getAdHost()}, as request retries match it.
     */
    public String getHost() {
        String host = Uri.parse(getAdHost()).getHost();
        return host == null ? "" : host;
    }

    public List<String> getBackupHosts() {
        return config.backups == null ? Collections.<String>emptyList() : config.backups;
    }

    public List<String> getBackupSchemas() {
        return config.backup_schemas == null ? Collections.<String>emptyList() : config.backup_schemas;
    }

    /**
     * 1 turns on retrying on the backup hosts.
     */
    public int getRetryStatus() {
        return config.retry_status;
    }

    public int getMainHostTimeout() {
        return config.main_host_timeout;
    }

    public int getBackupHostTimeout() {
        return config.backup_host_timeout;
    }

    /**
     * Boot-ad timeout in seconds, kept within 3 to 10 (3 when the config gives none).
     */
    public int getClampedBootTimeout() {
        return Math.max(MIN_BOOT_TIMEOUT, Math.min(MAX_BOOT_TIMEOUT, config.load_time));
    }

    public String getSkipBootUrl() {
        return config.skip_boot_url;
    }

    public int getDeepLinkWakeupTime() {
        return config.deeplink_wakeup_time;
    }

    public LinkedList<BootStrategyBean> getBootStrategies() {
        return config.boot_strategy;
    }

    public List<String> getRefreshMonitorUrls() {
        return config.refresh_monitor_url;
    }

    public String getTraceConfig() {
        return config.trace;
    }

    /**
     * Whether boot ads may be preloaded for the next start (c2s preload).
     */
    public int getC2sPreload() {
        return config.c2s_preload;
    }

    public String getRefocusImp() {
        return config.refocus_imp;
    }

    public boolean isWarmBootEnabled() {
        return config.warm_boot_interval > 0;
    }

    /**
     * Least time in the background, in milliseconds, before a warm-boot ad shows.
     */
    public long getWarmBootIntervalMs() {
        return config.warm_boot_interval * 1000L;
    }

    /**
     * How long, in milliseconds, a fetched warm-boot ad stays valid.
     */
    public long getWarmBootValidTimeoutMs() {
        return config.warm_boot_valid_time;
    }

    /**
     * Interval in seconds of a corner ad's progress reports.
     */
    public int getProgressInterval() {
        return config.float_ca_interval;
    }

    public String getLegacyValue() {
        return config.schema;
    }

    public boolean isAdmobEnabled() {
        return config.admob_sdk == 1;
    }

    public boolean isImaEnabled() {
        return config.ima_sdk == 1;
    }

    public boolean isGSdkEnabled() {
        return config.z_sdk == 1;
    }

    public boolean isNewFeatureEnabled() {
        return config.is_new_feature == 1;
    }

    public boolean isIpdxEnabled() {
        return config.is_use_ipdx == 1;
    }

    public boolean isRprainChannel() {
        return config.rprain_channel == 1;
    }

    public boolean isRollbackReportEnabled() {
        return config.rollback_report == 1;
    }

    public boolean isWebSslEnabled() {
        return config.web_ssl == 1;
    }

    /**
     * Whether ad media may be preloaded and played through the cache.
     */
    public boolean isPreloadEnabled() {
        return config.is_use_ad_cache == 1;
    }

    /**
     * Whether interaction (ins) creatives may run.
     */
    public boolean isEnabled() {
        return config.ins_switch == 1;
    }

    /**
     * Whether ad media may be played through the free-flow service (a free-flow configuration is
     * present).
     */
    public boolean isAllowed() {
        return !TextUtils.isEmpty(config.uc);
    }

    /**
     * Whether third-party (MMA) monitoring is on.
     */
    public boolean isStaging() {
        return config.mma_trace_switch == 1;
    }
}
