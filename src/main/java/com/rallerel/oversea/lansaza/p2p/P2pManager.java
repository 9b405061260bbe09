/*
 * Manages a peer-to-peer playback engine. It holds a parsed configuration, loads the native
 * library once, copies the upload and download flags into the shared AppConstants, and initializes
 * the P2pManager2 singleton with task options built from cache directories. startP2p stores the
 * config it receives, and later queries such as isImgoP2p, onAppVisibleChanged and
 * isImmersiveBusinessEnabled read that stored config. Raw config strings can be saved with
 * cacheP2pConfig and rebuilt with getCachedP2pConfig. The inited flag makes the native load happen
 * only once, while engine initialization runs again on each successful startP2p call.
 */
package com.rallerel.oversea.lansaza.p2p;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.log.MLog;
import com.rallerel.media.player.helper.BuildHelper;
import com.rallerel.mpdt.statistics.flow.FlowReportManager;
import com.rallerel.oversea.lansaza.R;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.rallerel.oversea.report.ReportEvents;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.easydatasource.jni.OnEasyDataSourceCallBack;
import app.core.AppContext;
import json.JsonUtils;
import app.network2.NetworkObserver;
import app.p2p.P2pEngine;
import app.p2p.P2pLoader;
import app.p2p.P2pManager2;
import stats.click.ClickStatistics;
import app.util7.DeviceInfo;
import app.util7.PrefsKeys;
import app.util7.StorageUtils;

/**
 * P2P管理类
 */
public class P2pManager implements P2pEngine.NotifyListener {
    /**
     * Limits the loop in initWithRetry. The check runs after the increment with <=, so init can be
     * attempted up to 11 times.
     */
    public static final int MAX_RETRY_COUNT = 10;
    public static final String TAG = "p2p";
    /**
     * Preference key for the raw details JSON, written by cacheP2pConfig and read by
     * getCachedP2pConfig; the next key does the same for the data source JSON.
     */
    public static final String KEY_INIT_DETAIL_STR = "key_sp_p2p_manager_init_config_detail_str";
    public static final String KEY_INIT_DATA_SOURCE_STR = "key_sp_p2p_manager_init_config_data_source_str";
    /**
     * Created on first use by getInstance2. The constructor is public, so other instances can also
     * exist.
     */
    public static P2pManager instance;
    /**
     * Assigned in startP2p only after the config checks pass on a non-x86 build. initWithRetry
     * passes it to engine init.
     */
    public Context context;
    /**
     * Only read and written through its accessors. startP2p does not consult it.
     */
    public boolean enabledByUser;

    /**
     * Set once the native library has loaded and flow reporting has started. It is never reset
     * here, so those steps run at most once per instance.
     */
    public boolean inited;
    public ClickStatistics reporter;// 上报

    /**
     * Holds the last value passed to startP2p, even a null or invalid one, because it is assigned
     * before validation.
     */
    public P2PConfig config;

    public P2pManager() {
        reporter = ClickStatistics.getInstance(AppContext.getContext());
    }

    /**
     * 单例
     */
    public synchronized static P2pManager getInstance2() {
        // Creates the instance on the first call; later calls return the same object.
        if (null == instance) {
            synchronized (P2pManager.class) {
                if (null == instance) {
                    instance = new P2pManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化P2P
     */
    @WithTryCatchRuntime
    public void checkConfigWithInit(Context context, P2PConfig p2pConfig) throws Throwable {
        // A null config returns without sending any load report.
        if (p2pConfig == null) {
            return;
        }
        // Only proxystatus 1 starts the engine. Any other value, or missing details, reports load
        // code "300".
        if (P2PConfig.getDetails(p2pConfig) != null && P2PConfig.getDetails(p2pConfig).proxystatus == 1) {
            // Runs on the singleton, not on this, so the singleton's stored config is the one
            // updated.
            getInstance2().startP2p(context, p2pConfig);
        } else {
            ClickStatistics.getInstance(context).reportSdkLoad("300", "2.0.5");
        }
        // Records proxystatus for reporting whether or not the engine was started.
        if (null != P2PConfig.getDetails(p2pConfig)) {
            ReportEvents.P2pReport.P2pValue.setValueB(P2PConfig.getDetails(p2pConfig).proxystatus);
        }
    }

    @WithTryCatchRuntime
    public void checkUpdateSo(Context context) throws Throwable {
        // Re-runs startP2p with the stored config. If none is stored, startP2p reports "300" and
        // returns.
        startP2p(context, config);
    }

    public static int toInt(boolean b) {
        return b ? 1 : 0;
    }

    @WithTryCatchRuntime
    public void cacheP2pConfig(String p2pDetailsStr, String p2PDataSourceStr) throws Throwable {
        // Null becomes an empty string, and getCachedP2pConfig treats an empty string as not
        // cached.
        if (null == p2pDetailsStr) {
            p2pDetailsStr = "";
        }
        if (null == p2PDataSourceStr) {
            p2PDataSourceStr = "";
        }
        PrefsKeys.putString(KEY_INIT_DETAIL_STR, p2pDetailsStr);
        PrefsKeys.putString(KEY_INIT_DATA_SOURCE_STR, p2PDataSourceStr);
    }

    @WithTryCatchRuntime
    public P2PConfig getCachedP2pConfig() throws Throwable {
        String cachedDetailStr = PrefsKeys.getString(KEY_INIT_DETAIL_STR, "");
        String cachedDataSourceStr = PrefsKeys.getString(KEY_INIT_DATA_SOURCE_STR, "");
        // Both strings must be non-empty. For example, a stored details string with an empty data
        // source string yields null.
        if (!TextUtils.isEmpty(cachedDetailStr) && !TextUtils.isEmpty(cachedDataSourceStr)) {
            return new P2PConfig(cachedDetailStr, cachedDataSourceStr);
        }
        return null;
    }

    /**
     * 清空P2P缓存
     */
    public void cleanP2pCache() {
        // Clears the cache only after startP2p has loaded the native library.
        if (!inited) return;
        P2pManager2.getInstance().CleanCache();
    }

    @WithTryCatchRuntime
    public void initP2pForQingLang(Context context) {
        // When SDK init is allowed and the engine switch is not already on, the engine is
        // initialized through setNewP2pConfig. That path skips the native load, the flag updates
        // and the retry loop of startP2p.
        if (PlayerUtil.isP2pSdkInitEnabled()) {
            if (P2pManager2.getInstance().isP2pSwitchedOn()) {
                MLog.Logger.debug(TAG, "initP2pForQingLang getInstance().isV3Inited()");
                return;
            }
            MLog.Logger.debug(TAG, "initP2pForQingLang P2pManager.setNewP2pConfig(context)");
            setNewP2pConfig(context);
        }
    }

    @WithTryCatchRuntime
    public boolean isImgoP2p() {
        // Requires a stored config whose data source has rootSwitch equal to 1.
        if (config == null || P2PConfig.getDataSource(config) == null
                || P2PConfig.getDataSource(config).rootSwitch != 1) return false;
        return true;
    }

    public void setP2pUploadDownload(boolean isImmersion, boolean isNetChange) {
        // Download is only toggled when upload is also enabled globally; otherwise this call
        // changes nothing.
        if (!AppConstants.isP2pEnabled) {
            return;
        }
        if (AppConstants.isP2pUploadEnabled) {
            P2pManager2.getInstance().enableP2pUpload(isImmersion);
            P2pManager2.getInstance().enableP2pDownload(isNetChange);
        }
    }

    public boolean isP2pRunning() {
        // Requires both the local native-load flag and the engine's own init state.
        return isInited() && P2pManager2.getInstance().hasInit();
    }

    @WithTryCatchRuntime
    private boolean loadP2pSo(Context context, P2PDataSource p2PDataSource) throws Throwable {
        // Builds the "lib" directory beside the app's files directory, under the app data root.
        String targetPath = context.getFilesDir().getParentFile().getAbsolutePath() + "/lib";
        // 如果为空直接返回
        if (p2PDataSource == null) {
            return false;
        }
        // The switch is handed to the engine before loading, so it is set even if the load fails.
        P2pManager2.getInstance().setP2pSwitch(p2PDataSource.rootSwitch);
        // The loader's boolean decides whether startP2p continues or reports "301".
        return P2pLoader.loadNativeLibrary(p2PDataSource.rootSwitch, targetPath);
    }

    @WithTryCatchRuntime
    public static void setNewP2pConfig(Context context) {
        // Uses the same paths and state value as startP2p, but sets no fileName and ignores the
        // init result.
        P2pEngine.TaskOptions taskOptions = new P2pEngine.TaskOptions();
        taskOptions.url = StorageUtils.getCacheDir(context).getParent() + "/config/";
        taskOptions.filePath = StorageUtils.getCacheDir(context).getAbsolutePath() + "/p2p/cache/";
        taskOptions.state = 30107;
        // The errorCode field receives the cache size in MB.
        taskOptions.errorCode = getCacheSizeMb();
        taskOptions.enabled = true;
        P2pManager2.getInstance().init(taskOptions, context);
    }

    /**
     * Registered by initWithRetry before the init attempts. Every handler only logs, except
     * onPreTaskCallBack, which does nothing.
     */
    public OnEasyDataSourceCallBack dataSourceCallback = new OnEasyDataSourceCallBack() {

        @WithTryCatchRuntime
        @Override
        public void onLogCallback(int level, String log) {
            MLog.Logger.info(TAG, String.format("[P2P-onLogCallback]:level(%1$s) log(%2$s)", level, log));
        }

        @WithTryCatchRuntime
        @Override
        public void onBufferPoolInfo(String taskHash, String jsonInfo) {
            MLog.Logger.info(TAG, String.format("[P2P-onLogCallback]:taskHash(%1$s) jsonInfo(%2$s)", taskHash, jsonInfo));
        }

        @Override
        public void onPreTaskCallBack(String taskHash, int typeCode) {
        }

        @WithTryCatchRuntime
        @Override
        public void onSegmentDownloadResult(String taskHash, String uri, int resultCode, int resultType) {
            MLog.Logger.info(TAG, String.format("[P2P-onLogCallback]:taskHash(%1$s) uri(%2$s) code(%3$s) type(%4$s)",
                    taskHash, uri, resultCode, resultType));
        }
    };

    public final void reportFlow() throws Throwable {
        // Called once from startP2p before inited is set. If it throws, inited stays false.
        FlowReportManager.getInstance().init(FlowReportConfigProvider.createFlowReportConfig());
    }

    public final void startP2p(Context context, P2PConfig p2PConfig) throws Throwable {
        // Stored before validation, so later queries see even a rejected config.
        this.config = p2PConfig;
        if (p2PConfig == null || P2PConfig.getDetails(p2PConfig) == null || P2PConfig.getDataSource(p2PConfig) == null || P2PConfig.getDetails(p2PConfig).proxystatus != 1) {
            reporter.reportSdkLoad("300", "2.0.5");
            return;
        }
        final P2pDetails details = P2PConfig.getDetails(p2PConfig);
        final P2PDataSource dataSource = P2PConfig.getDataSource(p2PConfig);
        // x86 builds stop silently, after config is stored but before context is set and before
        // any load report.
        if (BuildHelper.supportX86()) return;
        this.context = context;
        if (!inited) {
            // A failed load reports "301" and leaves inited false, so the next call tries loading
            // again.
            if (!loadP2pSo(context, dataSource)) {
                reporter.reportSdkLoad("301", "2.0.5");
                return;
            }
            reportFlow();
            inited = true;
        }

        // The flags and the "0" report are set before the disk check, so a low-disk abort later in
        // this method still leaves upload and download flags set and "0" already sent.
        AppConstants.isP2pEnabled = true;
        AppConstants.isP2pDownloadEnabled = (details.status == 1);
        AppConstants.isP2pUploadEnabled = (details.uploadstatus == 1);
        // Engine upload needs both status and uploadstatus to be 1. With status 0 and uploadstatus
        // 1, isP2pUploadEnabled is true but engine upload is off.
        P2pManager2.getInstance().enableP2pUpload((details.status == 1) && (details.uploadstatus == 1));
        P2pManager2.getInstance().enableP2pDownload(AppConstants.isP2pDownloadEnabled);
        reporter.reportSdkLoad("0", "2.0.5");
        // 是否开启上报
        P2pManager2.getInstance().enableHttpsReport(PrefsKeys.getBoolean("allow_p2p_report", true));
        int sizeMb = getCacheSizeMb();
        // For example, 90 MB free gives a cache size of 45, which is below 50, so P2P is disabled
        // and init is skipped.
        if (sizeMb < 50) {
            //磁盘容量过低不初始化P2P
            AppConstants.isP2pEnabled = false;
            return;
        }

        P2pEngine.TaskOptions taskOptions = new P2pEngine.TaskOptions();
        taskOptions.url = StorageUtils.getCacheDir(context).getParent() + "/config/";
        taskOptions.filePath = StorageUtils.getCacheDir(context).getAbsolutePath() + "/p2p/cache/";
        taskOptions.state = 30107;
        taskOptions.errorCode = sizeMb;
        // 1：开通根配置，0：不开通根配置
        if (1 == dataSource.rootSwitch) {
            taskOptions.fileName = P2PConfig.getDataSourceStr(this.config);
        } else {
            taskOptions.fileName = "";
        }
        int initCode = initWithRetry(taskOptions);
        // Both 0 and -2 count as success, matching the stop condition in initWithRetry.
        if (initCode != 0 && initCode != -2) {
            // Any other code is mapped to an error code and posted with the localized init-error
            // message.
            P2pStaticsReporter.postError(P2pStaticsReporter.ErrorCode.toErrorCode(initCode),
                    AppContext.getContext().getResources().getString(R.string.p2p_init_error));
            AppConstants.isP2pEnabled = false;
            return;
        }
        // The log level is 2 while playing and 3 otherwise, chosen once at init time.
        P2pManager2.getInstance().setLogLevel(AppConstants.sIsPlaying ? 2 : 3);
        P2pManager2.getInstance().setDid(DeviceInfo.getDid());
        P2pManager2.getInstance().setUuid(DeviceInfo.getUuid());
        P2pManager2.getInstance().setApkType(0);
        // Registers this so that onNotify receives engine messages.
        P2pManager2.getInstance().addListener(this);
        // May override the upload setting from above. Upload stays on only when the current
        // network type is 1.
        applyUploadSetting();
        if (AppConstants.isP2pEnabled) {
            P2pManager2.getInstance().setEnablePcdn(details.enablePCDN == 1);
        }
    }

    public static void applyUploadSetting() {
        if (!AppConstants.isP2pEnabled) {
            return;
        }
        if (AppConstants.isP2pUploadEnabled) {
            P2pManager2.getInstance().enableP2pUpload(NetworkObserver.getCurrentNetworkType() == 1);
        }
    }

    // 缓存上限700MB，可用空间不足时取可用空间的一半
    public static int getCacheSizeMb() {
        // Caps the cache at 700 MB and otherwise uses half the free space. For example, 1000 MB
        // free gives 700, 300 MB gives 150, and 80 MB gives 40.
        int cacheSize = 700;
        // Measures external storage when it is mounted, otherwise the data partition. Integer
        // division truncates bytes to whole MB.
        if (StorageUtils.isExternalMounted()) {
            long availExternal = StorageUtils.getExternalAvailableSize() / (1024 * 1024);
            if (availExternal >= cacheSize) {
                return cacheSize;
            }
            cacheSize = (int) (availExternal / 2);
        } else {
            long availInstall = StorageUtils.getDataAvailableSize() / (1024 * 1024);
            if (availInstall >= cacheSize) {
                return cacheSize;
            }
            cacheSize = (int) (availInstall / 2);
        }
        return cacheSize;
    }

    // 初始化失败时 state 加10后重试
    public final int initWithRetry(P2pEngine.TaskOptions taskOptions) {
        // Set once before the loop so that every attempt reports through the same callback.
        P2pManager2.getInstance().setEasyDataSourceCallback(dataSourceCallback);
        int retry = 0;
        int initCode;
        do {
            initCode = P2pManager2.getInstance().init(taskOptions, this.context);
            // Advances by 10 after every attempt, including a successful one. Attempts use 30107,
            // 30117 and so on, up to 30207.
            taskOptions.state = taskOptions.state + 10;
            retry++;
        } while (initCode != 0 && initCode != -2 && retry <= MAX_RETRY_COUNT);
        return initCode;
    }

    @WithTryCatchRuntime
    public void setUUID(String uuid) throws Throwable {
        P2pManager2.getInstance().setUuid(uuid);
    }

    @WithTryCatchRuntime
    public void onAppVisibleChanged(boolean isForeground) {
        // Only applies when the root switch is on and the engine has initialized. Scene 1 means
        // foreground and 2 means background.
        if (config != null
                && P2PConfig.getDataSource(config) != null
                && P2PConfig.getDataSource(config).rootSwitch == 1
                && P2pManager2.getInstance().hasInit()) {
            P2pManager2.getInstance().setAppScene(isForeground ? 1 : 2);
        }
    }

    @WithTryCatchRuntime
    public void enableP2PbilityByUser(boolean isOpen) throws Throwable {
        // Ignored unless startP2p left P2P globally enabled.
        if (!AppConstants.isP2pEnabled) {
            return;
        }
        P2pManager2.getInstance().enableP2pbilityByUser(isOpen);
    }

    public boolean isEnabledByUser() {
        return enabledByUser;
    }

    public boolean isInited() {
        return inited;
    }

    public void setEnabledByUser(boolean enabledByUser) {
        this.enabledByUser = enabledByUser;
    }

    @WithTryCatchRuntime
    public void release() {
        // Nothing to release when both the global flag and the engine switch are off.
        if (!AppConstants.isP2pEnabled && !P2pManager2.getInstance().isP2pSwitchedOn()) {
            return;
        }
        try {
            // Exceptions are printed and swallowed, and inited is left unchanged.
            P2pManager2.getInstance().unInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isImmersiveBusinessEnabled() {
        // Bitmask test against value 4. For example, businessSwitch 6 (VOD and immersion bits)
        // returns true, and 2 returns false.
        if (config == null
                || P2PConfig.getDataSource(config) == null
                || (P2PConfig.getDataSource(config).businessSwitch & BusinessType.BUSINESS_IMERSION.getValue()) != BusinessType.BUSINESS_IMERSION.getValue()) {
            return false;
        }
        return true;
    }

    @Override
    public void onNotify(int wParam, int lParam, String msg) {
        // Only code 18116 is logged; every other code is ignored.
        switch (wParam) {
            case 18116: {
                MLog.Logger.debug(TAG, String.format("[P2P-CallBack]:Result(%1$s) Message(%2$s)", lParam, msg));
                break;
            }
        }
    }

    /**
     * Keeps the raw JSON strings next to their parsed objects. A parsed field stays null when its
     * string is empty or parsing throws, so callers check those fields for null.
     */
    public static final class P2PConfig {

        public String detailsStr;
        public String dataSourceStr;
        public P2pDetails details;
        public P2PDataSource dataSource;

        public P2PConfig(String p2pDetailsStr, String p2PDataSourceStr) {
            this.detailsStr = p2pDetailsStr;
            this.dataSourceStr = p2PDataSourceStr;
            // Parse errors are printed and swallowed. The object still keeps both raw strings.
            try {
                if (!TextUtils.isEmpty(p2pDetailsStr)) {
                    this.details = JsonUtils.fromJson(detailsStr, P2pDetails.class);
                }
                if (!TextUtils.isEmpty(dataSourceStr)) {
                    this.dataSource = JsonUtils.fromJson(dataSourceStr, P2PDataSource.class);
                }
                MLog.Logger.info(TAG, String.format("[P2P-Manager]:p2pDetailsStr(%1$s) p2PDataSourceStr(%2$s)",
                        p2pDetailsStr, p2PDataSourceStr));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        /**
         * These static getters read the field directly, so the config argument must be non-null.
         */
        public static P2pDetails getDetails(P2PConfig config) {
            return config.details;
        }

        public static P2PDataSource getDataSource(P2PConfig config) {
            return config.dataSource;
        }

        public static String getDataSourceStr(P2PConfig config) {
            return config.dataSourceStr;
        }

        public String getDataSourceStr() {
            return dataSourceStr;
        }

        public String getDetailsStr() {
            return detailsStr;
        }
    }

    /**
     * Single-bit flags tested against the data source's businessSwitch; the values are 1, 2, 4, 8
     * and 16.
     */
    public enum BusinessType{
        BUSINESS_UNKNOWN(1),
        BUSINESS_VOD(1 << 1),
        BUSINESS_IMERSION(1 << 2),
        BUSINESS_OFFLINE(1 << 3),
        BUSINESS_LIVE(1 << 4);
        private int value;
        BusinessType(int v) {
            value = v;
        }
        public int getValue() {
            return value;
        }
    }
}
