/*
 * Fetches remote app configuration over HTTPS and pushes it into player, network, logging, crash,
 * P2P, APM, download and preference settings. refreshConfig is the entry point. It does nothing
 * while a global request is in flight or the network is down. Once the refresh interval has passed
 * since the last applied config, it starts the global request along with the share, login-icon and
 * (when no stream domain is cached) video-clips requests; before that, it only re-inits P2P from
 * the global flags. The global request retries once on a backup host and then falls back to cached
 * data. Whichever result is used goes through applyConfigData, which sets lastConfigTime and
 * configIntervalMs, and then configDownload hands the raw response JSON to the downloader.
 */
package com.cyvenor.config;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.GlobalConstants;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.h5.H5Config;
import com.rallerel.imgo.h5.H5Manager;
import com.rallerel.imgo.h5.cache.WebResProvider;
import com.rallerel.imgo.log.LogConfig;
import com.rallerel.imgo.log.LogManager;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.NetConfigManager;
import com.rallerel.imgo.net.NetConstants;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.media.config.NetPlayConfig;
import com.rallerel.media.config.NetPlayConfigHelper;
import com.rallerel.mpdt.report.StatisticsReporter;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataUploader;
import com.rallerel.mpdt.statistics.common.StatisticsManager;
import com.rallerel.mpdt.statistics.playerconfig.VideoPlayerConfigNew;
import com.rallerel.player.p2p.P2pDetails;
import com.rallerel.player.p2p.P2pManager;
import com.rallerel.player.p2p.P2pPlayerManager;
import com.rallerel.player.touping.dlna.CastManager;
import com.rallerel.player.utils.PlayerUtil;
import com.rallerel.player.widget.ImgoPlayer;
import com.cyvenor.aop.idleexcute.IdleExcuteAnnotation;
import com.cyvenor.apm.ApmCallback;
import com.cyvenor.apm.FrameDetector;
import com.cyvenor.apm.config.FrameDetectorConfig;
import com.cyvenor.crashhandler.MgtvCrashHandler;
import com.cyvenor.downloader.p2p.ImgoP2pMgr;
import json.JsonUtils;
import com.cyvenor.net.entity.HuaweiLoginIconEntity;
import com.cyvenor.net.entity.ShareToWxVideoEntity;
import com.cyvenor.net.entity.VideoClipsConfigData;
import com.cyvenor.offline.DownloaderManager;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.task.http.host.HostConfig;
import com.cyvenor.task.http.host.HostConfigManager;
import com.cyvenor.task.http.retry.RetryConfigManager;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.channel.selected.VideoPreviewManager;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;

import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * All members are static, so the refresh state below is shared by every caller in the process.
 */
public class AppConfigManager {

    protected static final String TAG = AppConfigManager.class.getSimpleName();
    /**
     * Set to true when requestGlobalConfig starts and cleared in onPostExecute. While it is true,
     * refreshConfig returns at once, so overlapping refreshes do not start a second global
     * request.
     */
    private static boolean requesting = false;

    /**
     * Used both as the request code sent to the config endpoint and as the preference key under
     * which the result is stored.
     */
    public static final String shareWxVideoKey = "share_wx_video";

    /**
     * Preference key that applyVideoClipsConfig writes the render type to.
     */
    public static final String KeyVideoClipsRenderType = "video_clips_render_type";

    /**
     * Preference key for the network library choice; applyConfigData only ever writes 1 or 2 here.
     */
    private static final String netlibKey = "imgo_requester_netlib";
    /**
     * 请求全局配置数据失败重试的次数
     */
    private static int retryCount = 0;

    /**
     * 最后更新配置时间，为避免过度的Config Request，仅在两次配置的间隔大于强制更新时间的时候才会重新拉取配置
     */
    private static long lastConfigTime;
    /**
     * 配置更新的间隔时间，超过这个间隔时间才会进行重新的Config拉取。
     */
    private static long configIntervalMs;

    /**
     * Guards reportUncompletedDownloads so it is attempted once per process, although
     * configDownload runs after every applied config. The flag is set even when the report itself
     * returns early.
     */
    private static boolean downloadReported = false;

    /**
     * Both lastConfigTime and configIntervalMs start at 0, so the first call always fetches. After
     * a config with interval 600 is applied, the next full fetch needs at least 600000 ms to have
     * passed; earlier calls take the P2P branch instead.
     */
    public static void refreshConfig() {
        if (requesting || !NetworkUtil.isNetworkAvailable()) {
            return;
        }
        if ((System.currentTimeMillis() - lastConfigTime) >= configIntervalMs) {
            // Reset so that the first attempt of this refresh goes to the primary host.
            retryCount = 0;
            requestGlobalConfig();
            requestShareWxConfig();
            requestHuaweiLoginIcon();
            // The video-clips request repeats on each refresh until a non-empty stream domain list
            // has been stored. An empty list from the server stores an empty string, so the
            // request is made again next time.
            if (TextUtils.isEmpty(PrefUtils.getString("video_clips_stream_domain", ""))) {
                requestVideoClipsConfig();
            }
        } else if (GlobalConstants.p2pProxyEnabled) {
            P2pDetails p2pDetails = new P2pDetails();
            p2pDetails.proxystatus = P2pManager.boolToInt(GlobalConstants.p2pProxyEnabled);
            p2pDetails.status = P2pManager.boolToInt(GlobalConstants.p2pEnabled);
            p2pDetails.uploadstatus = P2pManager.boolToInt(GlobalConstants.p2pUploadEnabled);
            P2pManager.getInstance().init(ImgoApplication.getContext(), p2pDetails);
        }
    }

    private static void requestGlobalConfig() {
        // Raised before the task is built, so a refreshConfig call made during this request,
        // including its retry, is skipped.
        requesting = true;
        HttpTask task = new HttpTask(ImgoApplication.getContext());
        ImgoHttpParams params = new ImgoHttpParams();
        PostData postData = new PostData();
        postData.osType = "android";
        postData.versionCode = DeviceUtil.getVersionCode();
        postData.device = DeviceUtil.getDevice();
        postData.osVersion = DeviceUtil.getOsVersion();
        postData.userId = DeviceUtil.getUserId();
        postData.ticket = DeviceUtil.getTicket();
        postData.channel = DeviceUtil.getChannel();
        postData.appVersion = DeviceUtil.getAppVersion();
        postData.did = DeviceUtil.getDeviceId();
        postData.cpuinfo = DeviceUtil.getCpuInfo();
        postData.imgoplayerVersion = ImgoPlayer.getVersion();
        postData.chipMf = DeviceUtil.getChipManufacturer();

        // The whole PostData is serialised to one JSON string and sent as the single body field
        // "args". Because "args" is listed in encryptParamsName, the task encrypts it.
        String argsStr = JsonUtils.toJson(postData);
        params.put("args", argsStr, HttpParams.Type.BODY);

        // With retryCount 0 the primary host is used. After one failure, failed bumps retryCount
        // to 1 and calls this method again, which then targets the backup host.
        String url = retryCount == 0 ? "https://mobile.api.streaming.example/mobile/getConfig"
                : "https://mobile1.api.streaming.example/mobile/getConfig";

        List<String> encryptParamsName = new ArrayList<>();
        encryptParamsName.add("args");

        //HTTPS请求
        task.prepare().setEncryptParams(encryptParamsName).request(url, params, new ImgoHttpCallBack<ConfigData>() {

            // response keeps the raw response text that configDownload needs. configCache keeps
            // cached parsed data that is applied only if both attempts fail.
            String response;
            ConfigData configCache;

            // The cached copy is only stored here, not applied, so a successful network result is
            // not first overwritten by stale data.
            @Override
            public void previewCache(ConfigData data) {
                configCache = data;
                if (getRequest() != null) {
                    response = getRequest().getResponse();
                }
            }


            // applyConfigData must run before configDownload; configDownload works on the raw JSON
            // in response. Both callers set response before calling this.
            private void applyAndDownload(ConfigData data) {
                applyConfigData(data);
                boolean autoResume = NetworkUtil.isAutoResumeAllowed();
                configDownload(response, autoResume);
            }

            @Override
            public void success(ConfigData data) {
                // n_netRetry is registered with NetConfigManager under HostConfig's canonical
                // class name. This is in addition to the HostConfigManager.setConfig call inside
                // applyConfigData.
                if (data.n_netRetry != null) {
                    NetConfigManager.getInstance().putConfig(HostConfig.class.getCanonicalName(), data.n_netRetry);
                }
                if (getRequest() != null) {
                    response = getRequest().getResponse();
                }
                applyAndDownload(data);
            }

            @Override
            public void failed(ConfigData data, int errorType, int httpStatusCode, @Nullable String message, @Nullable Throwable error) {
                String url = getRequest() != null ? getRequest().getUrl() : null;
                // For a handshake failure caused by a certificate or an unverified peer, APM is
                // disabled, the error is logged and reported, and the method returns. Neither the
                // retry nor the cache fallback happens in that case. Any other handshake failure
                // is reported and then falls through to the retry logic.
                if (error instanceof SSLHandshakeException) {
                    if (error.getCause() instanceof CertificateException) {
                        disableApm();
                        LogUtil.error("MainActivity", "CertificateException e:", error);
                        BigDataErrorReporter.getInstance().reportError("CertificateException:" + error.toString(), url, String.valueOf(httpStatusCode), String.valueOf(errorType));
                        return;
                    }

                    if (error.getCause() instanceof SSLPeerUnverifiedException) {
                        disableApm();
                        LogUtil.error("MainActivity", "SSLPeerUnverifiedException e:", error);
                        BigDataErrorReporter.getInstance().reportError("SSLPeerUnverifiedException:" + error.toString(), url, String.valueOf(httpStatusCode), String.valueOf(errorType));
                        return;
                    }

                    BigDataErrorReporter.getInstance().reportError("SSLHandshakeException:" + error.toString(), url, String.valueOf(httpStatusCode), String.valueOf(errorType));
                }
                // Example: the primary host fails (retryCount goes 0→1) and the request is
                // reissued to the backup host. If that also fails, configCache is applied when one
                // was previewed. Without a cache, APM is disabled because no config will enable
                // it.
                if (retryCount == 0) {
                    retryCount ++;
                    requestGlobalConfig();
                } else {
                    if (configCache != null) {
                        applyAndDownload(configCache);
                    } else {
                        disableApm();
                    }
                }

            }
            @Override
            public void onPostExecute(HttpResponseObject responseObject, Object handledObj, Throwable error) {
                // Clears the in-flight flag when the task completes, whatever the outcome, so the
                // next refreshConfig can run.
                requesting = false;
                super.onPostExecute(responseObject, handledObj, error);
            }
        });

    }

    /**
     * Used on every path where no config will be applied, since only applyConfigData turns frame
     * detection on.
     */
    private static void disableApm(){
        FrameDetector.getInstance().setEnabled(false);
    }

    /**
     * Independent of refreshConfig and its interval: each call sends a new request. userId is an
     * empty string when nobody is logged in, and terminal_code is always 10. Cached results are
     * ignored because previewCache is empty.
     */
    public static void requestPlayConfig() {
        HttpTask task = new HttpTask(ImgoApplication.getContext());
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("mf", DeviceUtil.getManufacturer());
        params.put("os", "android");
        params.put("sdk_version", Build.VERSION.SDK_INT + "");
        params.put("osVersion", DeviceUtil.getOsVersion());
        params.put("appVersion", DeviceUtil.getAppVersion());
        params.put("did", DeviceUtil.getDeviceId());
        params.put("osType", "android");
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            params.put("userId", userInfo.uid + "");
        } else {
            params.put("userId", "");
        }
        params.put("ticket", DeviceUtil.getTicket());
        params.put("channel", DeviceUtil.getChannel());
        params.put("terminal_code", 10);
        params.put("mod", NetPlayConfigHelper.getMod());
        params.put("apiVersion", NetPlayConfigHelper.getApiVersion());
        params.put("cputy", NetPlayConfigHelper.getCputy());
        params.put("omxcn", NetPlayConfigHelper.getOmxcn());


        //HTTPS请求
        task.request("https://mobile.api.streaming.example/config/play", params, new ImgoHttpCallBack<VideoPlayerConfigNew>() {

            @Override
            public void previewCache(VideoPlayerConfigNew vpcn) {
            }

            @Override
            public void success(VideoPlayerConfigNew vpcn) {
                // Player settings take effect through PlayerUtil, a NetPlayConfig snapshot is
                // installed globally, and the DNS family type is also reused as
                // P2pPlayerManager.appId.
                applyPlayerConfig(vpcn);
                saveNetPlayConfig(vpcn);
                P2pPlayerManager.appId = vpcn.getDns_family_type();
                MLog.d("0", TAG, StringUtil2.concat(new String[]{"Request https://mobile.api.streaming.example/config/play Success"}));
            }
        });

    }

    private static void applyPlayerConfig(VideoPlayerConfigNew vpcn) {
        // Only render_type 1 maps to decode mode 2; any other value, including 0, maps to decode
        // mode 1.
        if (vpcn.getRender_type() == 1) {
            PlayerUtil.setDecodeMode(2);
        } else {
            PlayerUtil.setDecodeMode(1);
        }
        PlayerUtil.setAccurateSeek(vpcn.getAccurate_seek());
        PlayerUtil.setOpenTimeout(vpcn.getOpen_timeout());
        PlayerUtil.setRwTimeout(vpcn.getRw_timeout());
        PlayerUtil.setAddrinfoType(vpcn.getAddrinfo_type());
        PlayerUtil.setAddrinfoTimeout(vpcn.getAddrinfo_timeout());
        PlayerUtil.setBufferTimeout(vpcn.getBuffer_timeout());
        PlayerUtil.setTsNotSkip(vpcn.getTs_not_skip());
        PlayerUtil.setLoadRetryTime(vpcn.getLoad_retry_time());
        PlayerUtil.setDatasourceAsync(vpcn.getDatasource_async());
        PlayerUtil.setWeakNetSpeed(vpcn.getWeak_net_speed());
        PlayerUtil.mpType = vpcn.getMp_type();

        // Preview decoding is enabled for decodetype 0 or 1 and disabled for 2 and above.
        VideoPreviewManager.getInstance().setDecodeEnabled(vpcn.getDecodetype() <= 1);
    }

    /**
     * If copying throws, the throwable is printed and swallowed before setGlobalNetPlayConfig
     * runs, so the previous global snapshot stays in place.
     */
    private static void saveNetPlayConfig(VideoPlayerConfigNew vpcn) {
        if (null == vpcn) {
            return;
        }
        try {
            NetPlayConfig netPlayConfig = new NetPlayConfig();
            netPlayConfig.setAccurate_seek(vpcn.getAccurate_seek());
            netPlayConfig.setAddrinfo_timeout(vpcn.getAddrinfo_timeout());
            netPlayConfig.setAddrinfo_type(vpcn.getAddrinfo_type());
            netPlayConfig.setBuffer_timeout(vpcn.getBuffer_timeout());
            netPlayConfig.setDatasource_async(vpcn.getDatasource_async());
            netPlayConfig.setDecodetype(vpcn.getDecodetype());
            netPlayConfig.setDns_family_type(vpcn.getDns_family_type());
            netPlayConfig.setHttp_multiple(vpcn.getHttp_multiple());
            netPlayConfig.setHttp_persistent(vpcn.getHttp_persistent());
            netPlayConfig.setIs_soft(vpcn.getIs_soft());
            netPlayConfig.setLoad_retry_time(vpcn.getLoad_retry_time());
            netPlayConfig.setM3u8_gzip(vpcn.getM3u8_gzip());
            netPlayConfig.setMp_type(vpcn.getMp_type());
            netPlayConfig.setOpen_timeout(vpcn.getOpen_timeout());
            netPlayConfig.setRender_type(vpcn.getRender_type());
            netPlayConfig.setRw_timeout(vpcn.getRw_timeout());
            netPlayConfig.setTs_not_skip(vpcn.getTs_not_skip());
            netPlayConfig.setWeak_net_speed(vpcn.getWeak_net_speed());
            NetPlayConfig.setGlobalNetPlayConfig(netPlayConfig);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * A null config is ignored entirely; in particular lastConfigTime is not updated, so the next
     * refreshConfig fetches again.
     */
    private static void applyConfigData(ConfigData data) {
        if (data == null) {
            return;
        }
        // The whole parsed object is kept in GlobalConfig3 for other readers.
        GlobalConfig3.getInstance().configData = data;

        RetryConfigManager.setConfig(data.netRetry);
        HostConfigManager.setConfig(data.n_netRetry);

        if (data.dlna != null) {
            CastManager.getInstance().setStatus(data.dlna.status);
        }
        // The native crash handler is on only when nativeCrash is exactly 1.
        boolean useNativeCrashHandler = data.nativeCrash == 1;
        MgtvCrashHandler.getInstance().setOpenNativeCrashHandler(useNativeCrashHandler);

        //选择网络库
        if (data.netlib == 1 || data.netlib == 2) {
            PrefUtils.put(netlibKey, data.netlib);
        } else {
            PrefUtils.put(netlibKey, 1);
        }

        // Passes the certification flag from userSign, or false when userSign is absent.
        if (data.userSign != null) {
            ImgoLoginDataProvider.a(data.userSign.isCertification());
        } else {
            ImgoLoginDataProvider.a(false);
        }
        // Together with configIntervalMs, set further down, this timestamp decides when
        // refreshConfig may fetch again.
        lastConfigTime = System.currentTimeMillis();

        // Failures in the feedback settings are caught so that the remaining settings below are
        // still applied.
        try {
            applyFeedbackConfig(data.feedback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // P2P is initialised only when proxystatus is 1. Otherwise a statistics report with fixed
        // values is sent instead.
        if (data.p2pDetails != null && data.p2pDetails.proxystatus == 1) {
            P2pManager.getInstance().init(ImgoApplication.getContext(), data.p2pDetails);
        } else {
            StatisticsManager.getInstance(ImgoApplication.getContext()).report("300", "1.0.0.66");
        }

        // The PCDN switch is only touched when p2pDetails exists and the global proxy flag is on.
        // It is enabled exactly when enablePCDN is 1.
        if (data.p2pDetails != null && GlobalConstants.p2pProxyEnabled) {
            ImgoP2pMgr.getInstance().setEnablePcdn(data.p2pDetails.enablePCDN == 1);
        }

        // The server interval is in seconds, e.g. 300 → 300000 ms. A missing or zero interval
        // gives 0, so every later refreshConfig call fetches again.
        configIntervalMs = data.interval * 1000;

        AdProxy adProxyConfig = data.adProxy;
        if (adProxyConfig != null) {
            // Left unchanged when the config has no adProxy block.
            GlobalConstants.adProxyStatus = adProxyConfig.status;
        }

        // net change 配置信息
        if (data.netSniffer != null) {
            // The switch, URL and keyword are copied together and only when netSniffer is present;
            // otherwise the previous values remain.
            GlobalConstants.netSnifferSwitch = data.netSniffer.switcher;
            NetConstants.netSnifferUrl = data.netSniffer.url;
            GlobalConstants.netSnifferKeyword = data.netSniffer.keyword;
        }

        if (data.statistics != null) {
            // The values are kept in GlobalConstants and also handed to the uploader, so both see
            // the same batch settings.
            GlobalConstants.statisticsBatch = data.statistics.batch;
            GlobalConstants.statisticsMaxRecordCount = data.statistics.maxRecordCount;
            BigDataUploader.getInstance(ImgoApplication.getContext()).setBatchConfig(GlobalConstants.statisticsBatch, GlobalConstants.statisticsMaxRecordCount);
        }

        // Frame detection is enabled only when status is 1 and the app is not the HD build. The
        // lag threshold is applied only when both the server block and the detector's own config
        // exist; every other case disables detection.
        if (data.apm != null && data.apm.status == 1 && !DeviceUtil.isHdVersion()) {
            FrameDetector.getInstance().setEnabled(true);
            if (data.apm.config != null){
                FrameDetectorConfig config = FrameDetector.getInstance().getConfig();
                if (config != null){
                    config.setLag(data.apm.config.lag);
                }
            }
        } else {
            FrameDetector.getInstance().setEnabled(false);
        }
        // Installed on every apply, whether or not detection was just enabled.
        FrameDetector.getInstance().setCallback(new ApmCallback() {
            @Override
            public void onReport(JsonArray list) {
                // Starts from the common request parameters of a click event and copies each into
                // the JSON. act and bid are added afterwards, so Gson's addProperty replaces any
                // common parameter with the same name. The reported frame list goes under "list".
                EventClickData click = new EventClickData();
                RequestParams params = click.createRequestParams();
                JsonObject json = new JsonObject();
                Map<String, String> map = params.getParamsMap();
                Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
                while(iterator.hasNext()){
                    Map.Entry<String, String> entry = iterator.next();
                    json.addProperty(entry.getKey(), entry.getValue());
                }
                json.addProperty("act", "apppmm");
                json.addProperty("bid", "2.10.10");
                json.add("list",list);

                // The endpoint depends on whether this is the HD build; no response callback is
                // passed.
                StatisticsReporter.getInstance().post( !DeviceUtil.isHdVersion() ? "https://aphone.v1.streaming.example/dispatcher.do" : "https://hd-mobile-v1.log.streaming.example/dispatcher.do"
                , json.toString(), null);
            }
        });

        // shield and share are persisted as Gson JSON only when isLeagel returns true and the
        // serialised string is non-empty; otherwise the stored value is kept.
        if (data.shield != null && data.shield.isLeagel()) {
            String thirdSchemeStr = new Gson().toJson(data.shield);
            if (!TextUtils.isEmpty(thirdSchemeStr)) {
                PrefUtils.put("pref_key_third_scheme", thirdSchemeStr);
            }
        }
        if (data.webpConfig != null) {
            // Written both to the in-memory global and to preferences, so the setting is available
            // before the next config arrives.
            GlobalConstants.webpStatus = data.webpConfig.status;
            PrefUtils.put("webp_switch", data.webpConfig.status);
        }
        if (data.share != null && data.share.isLeagel()) {
            String shareStr = new Gson().toJson(data.share);
            if (!TextUtils.isEmpty(shareStr)) {
                PrefUtils.put("pref_key_share_config", shareStr);
            }
        }

        // The JS SDK config is passed even when null. The sdkv2 and webacc switches are only
        // updated when it is present, each set when its value is 1.
        H5Manager.setJsSdkConfig(data.jssdk);
        if(data.jssdk != null) {
            H5Config.sdkV2Enabled = data.jssdk.sdkv2 == 1;
            WebResProvider.isWebAcc = data.jssdk.webacc == 1;
            // When web acceleration is on, a fixed page is preloaded through WebResProvider on
            // every apply.
            if (WebResProvider.isWebAcc) {
                List<String> tryLoadUrlList = new ArrayList<>();
                tryLoadUrlList.add("https://zl.streaming.example/article/3501.html?lastp=xsrj_h5channel&fpa=13550&fpid=60&isHideNavBar=1");
                WebResProvider webResProvider = new WebResProvider();
                webResProvider.tryLoadWebURLs(AppContext.getContext(), tryLoadUrlList);
            }
        }

        // Enforces a floor of 300: a missing channel block or a value of 300 or less stores 300.
        // For example, 200 stores 300 and 600 stores 600.
        if (data.channel != null && data.channel.cacheTime > 5 * 60) {
            PrefUtils.put("channel_cache_time", data.channel.cacheTime);
        } else {
            PrefUtils.put("channel_cache_time", 5 * 60);
        }

    }

    /**
     * Only switcher 1 enables logging, with the retry count, maximum log file size and minimum
     * retry interval from the server, and stores netCheck. Any other value disables LogManager; a
     * null config changes nothing.
     */
    private static void applyFeedbackConfig(FeedbackConfig feedbackConfig) {
        if (feedbackConfig == null) return;
        if (feedbackConfig.switcher == 1) {
            LogManager.enable();
            LogConfig logConfig = new LogConfig();
            logConfig.feedbackRetryTimes = feedbackConfig.maxFeedbackRetryTimes;
            logConfig.maxLogFileSize = feedbackConfig.maxLogFileSize;
            logConfig.minFeedbackRetryInteval = feedbackConfig.minFeedbackRetryInteval;
            LogManager.setConfig(logConfig);
            GlobalConfig3.getInstance().netCheck = feedbackConfig.netCheck;
        } else {
            LogManager.disable();
        }

    }


    // 通过切面在空闲时执行
    @IdleExcuteAnnotation
    private static void configDownload(String json, boolean autoResume) {
        // The first call initialises the downloader SDK with the raw config JSON; later calls,
        // from each applied config, only update its config.
        LogUtil.info("DownloaderManager", "configDownload: " + json + " ,autoResume:" + autoResume);
        if (DownloaderManager.getInstance().isInitialized()) {
            DownloaderManager.getInstance().setConfig(json);
        } else {
            DownloaderManager.getInstance().initSDK(json);
        }

        if (!downloadReported) {
            reportUncompletedDownloads();
            downloadReported = true;
        }

        // The raw JSON is parsed again to read cdnModule. hlsconfig 1 uses the server's
        // videoDownloadType and hlsconfig 0 uses type 0. Anything else, a missing cdnModule or
        // unparseable JSON falls through to type 1; for example, hlsconfig 2 gives type 1.
        ConfigData tempConfigData = JsonUtils.fromJson(json, ConfigData.class);
        if (tempConfigData != null && tempConfigData.cdnModule != null) {
            if (tempConfigData.cdnModule.hlsconfig == 1) {
                DownloaderManager.getInstance().changeMediaType(tempConfigData.cdnModule.videoDownloadType, autoResume);
                return;
            } else if (tempConfigData.cdnModule.hlsconfig == 0) {
                DownloaderManager.getInstance().changeMediaType(0, autoResume);
                return;
            }
        }
        DownloaderManager.getInstance().changeMediaType(1, autoResume);
    }

    /**
     * The report is sent only when the device check allows it and at least one download is
     * uncompleted. It is a silent request carrying the count and the device id as uid, with no
     * callback.
     */
    private static void reportUncompletedDownloads() {
        if (!DeviceUtil.shouldReportDownloads()) {
            return;
        }
        int count = DownloaderManager.getInstance().getUncompletedCount();
        if (count > 0) {
            HttpParams param = new HttpParams();
            param.put("down_count", count);
            param.put("uid", DeviceUtil.getDeviceId());
            HttpTask task = new HttpTask(ImgoApplication.getContext());
            task.setSilent(true).request("https://dflow.log.tvstation.example/download.php", param);
        }
    }

    /**
     * The login ticket is sent as token only for a logged-in user. The request is silent, and any
     * cached result is ignored.
     */
    private static void requestVideoClipsConfig(){
        Log.d("devtag", "getVideoClipsConfig");
        HttpTask httpTask = new HttpTask(ImgoApplication.getContext());
        ImgoHttpParams params = new ImgoHttpParams();
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null && userInfo.isLogined()){
            params.put("token", userInfo.ticket);
        }
        params.put("did", DeviceUtil.getDeviceId());
        params.put("sdkInt", Build.VERSION.SDK_INT);
        httpTask.setSilent(true).request("https://noah-st.api.streaming.example/noah/v4/global/config", params, new ImgoHttpCallBack<VideoClipsConfigData>() {
            @Override
            public void previewCache(VideoClipsConfigData data) {

            }

            @Override
            public void success(VideoClipsConfigData data) {
                applyVideoClipsConfig(data);
            }
        });
    }

    /**
     * Each list is joined with a trailing comma, e.g. ["a","b"] becomes "a,b,". The same builder
     * is cleared and reused for the stream domains. The destination domain is written only when
     * non-null, so an earlier value survives a config without one.
     */
    private static void applyVideoClipsConfig(VideoClipsConfigData configData){
        if (null == configData || null == configData.data) {
            return;
        }
        List<String> domainList = configData.data.shareList;
        StringBuilder strBuilder = new StringBuilder();
        for (String domin:domainList) {
            strBuilder.append(domin).append(",");
        }
        PrefUtils.put("video_clips_share_config", strBuilder.toString());
        if(null != configData.data.shareDestDomain) {
            PrefUtils.put("video_clips_share_dest_url", configData.data.shareDestDomain);
        }
        domainList = configData.data.streamDomain;
        strBuilder.delete(0, strBuilder.length());
        for (String domin:domainList) {
            strBuilder.append(domin).append(",");
        }
        PrefUtils.put("video_clips_stream_domain", strBuilder.toString());

        PrefUtils.put(KeyVideoClipsRenderType, configData.data.render_type);
    }

    /**
     * Both the cached and the fresh result are applied. A cached value is therefore written first
     * and replaced when the network result arrives.
     */
    private static void requestShareWxConfig() {
        HttpTask task = new HttpTask(ImgoApplication.getContext());
        HttpParams params = new ImgoHttpParams();
        params.put("code", shareWxVideoKey);
        task.prepare().setSilent(true).request("https://mobile.api.tvstation.example/mobile/config", params, new ImgoHttpCallBack<ShareToWxVideoEntity>() {
            @Override
            public void previewCache(ShareToWxVideoEntity data) {
                applyShareWxConfig(data);
            }

            @Override
            public void success(ShareToWxVideoEntity data) {
                applyShareWxConfig(data);
            }
        });
    }

    private static void requestHuaweiLoginIcon() {
        // On other manufacturers the flag is stored as false and no request is made. The
        // comparison ignores case.
        if (!DeviceUtil.getManufacturer().equalsIgnoreCase("huawei")) {
            PrefUtils.put("huawei_login_icon", false);
            return;
        }
        HttpTask task = new HttpTask(ImgoApplication.getContext());
        HttpParams params = new ImgoHttpParams();
        params.put("code", "huawei_login_icon");
        task.prepare().setSilent(true).request("https://mobile.api.tvstation.example/mobile/config", params, new ImgoHttpCallBack<HuaweiLoginIconEntity>() {
            @Override
            public void previewCache(HuaweiLoginIconEntity data) {

            }

            @Override
            public void success(HuaweiLoginIconEntity data) {
                // The flag becomes true only when the returned field is exactly "1"; anything
                // missing or different stores false.
                if (data != null && data.data != null && data.data.huawei_login_icon != null && data.data.huawei_login_icon.equals("1")){
                    PrefUtils.put("huawei_login_icon", true);
                }else{
                    PrefUtils.put("huawei_login_icon", false);
                }
            }

            @Override
            public void failed(@Nullable HuaweiLoginIconEntity data, int errorType, int httpStatusCode, @Nullable String message, @Nullable Throwable error) {
                // A failed request also resets the flag to false, so a stale true is not kept.
                super.failed(data, errorType, httpStatusCode, message, error);
                PrefUtils.put("huawei_login_icon", false);
            }
        });
    }

    /**
     * Copies the share_wx_video field into preferences under the same key that was sent as the
     * request code; a missing body leaves the stored value unchanged.
     */
    private static void applyShareWxConfig(ShareToWxVideoEntity data) {
        if (null == data || null == data.data) {
            return;
        }
        PrefUtils.put(shareWxVideoKey, data.data.share_wx_video);
    }
}
