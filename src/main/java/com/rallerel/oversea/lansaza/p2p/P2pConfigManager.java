/*
 * A singleton that decides whether to start the P2P SDK from a server-supplied data-source JSON
 * string, stores that config in shared preferences, and sets the global AppConfig P2P flags. The
 * raw strings are saved by cacheP2pConfig. getCachedP2pConfig rebuilds a P2PConfig only when both
 * strings are non-empty, and checkConfigWithInit passes it to init when its rootSwitch is 1. init
 * loads the native library once, sets the flags, sizes the cache from free storage, starts the SDK
 * with port retries, then registers ids, the log level and this object as notify listener. Most
 * later calls check p2pAvailable, initialized or the SDK's hasInit before touching the SDK.
 */
package com.rallerel.oversea.lansaza.p2p;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.imgo.log.MLog;
import com.rallerel.media.player.helper.BuildHelper;
import com.rallerel.mpdt.statistics.flow.FlowReportManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.easydatasource.p2p.IP2pMgr;
import com.cyvenor.easydatasource.p2p.ImgoP2pManager;
import com.cyvenor.easydatasource.util.MGEasyDataLoader;

import app.core.AppContext;
import app.core.base.BuildFlags;
import app.core.base.config.AppConfig;
import app.util.DeviceInfo;
import app.util.FileSizeUtils;
import app.util.SharedPrefs;
import app.core.feature.play.R;
import app.player.playback.NetworkUtils;
import app.flowreport.FlowReportConfigFactory;
import app.report.aspect.Tracker;
import app.core.stats.event.load.LoadReporter;
import app.ext.json.JsonUtils2;

public class P2pConfigManager implements IP2pMgr.OnNotifyMsgListener {
    private static final String TAG = "p2p";

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static P2pConfigManager instance;
    /**
     * The retry loop checks count after incrementing it, so init can run up to 11 times: attempts
     * happen with count 0 through 10.
     */
    private static final int MAX_INIT_RETRIES = 10;

    public static final String DETAIL_CONFIG_KEY = "key_sp_p2p_manager_init_config_detail_str";

    public static final String DATA_SOURCE_CONFIG_KEY = "key_sp_p2p_manager_init_config_data_source_str";

    /**
     * Set to true only once the native library has loaded and the flow report config is installed.
     * No shown code resets it, so those steps run at most once.
     */
    private boolean initialized;
    private Context appContext;

    /**
     * Holds the config from the last init call, even one that init rejected. checkUpdateSo and
     * onAppVisibleChanged reuse it.
     */
    private P2PConfig config;
    private LoadReporter reporter;
    private DataSourceCallback dataSourceCallback;

    private P2pConfigManager(){
        dataSourceCallback = new DataSourceCallback(this);
        reporter = LoadReporter.getInstance(AppContext.getContext());
    }

    // ------------------流量统计定制代码开始-----------------------------
    private void reportFlow() {
        FlowReportManager.getInstance().setConfig(FlowReportConfigFactory.createFlowReportConfig());
    }
    // ------------------流量统计定制代码结束-----------------------------

    public static final class P2PConfig {
        private String dataSourceStr;
        private P2PDataSource dataSource;

        /**
         * A data-source string that fails to parse is caught and logged, and dataSource stays
         * null, which init treats as "do not start". The details string is only logged and is not
         * kept.
         */
        public P2PConfig(String p2pDetailsStr, String p2PDataSourceStr) {
            this.dataSourceStr = p2PDataSourceStr;

            try {
                if (!TextUtils.isEmpty(p2PDataSourceStr)) {
                    dataSource = JsonUtils2.fromJson(dataSourceStr, P2PDataSource.class);
                }
                MLog.Logger.trace(TAG, String.format("[P2P-Manager]:p2pDetailsStr(%1$s) p2PDataSourceStr(%2$s)",
                        p2pDetailsStr, p2PDataSourceStr));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        public String getDataSourceText(){
            return dataSourceStr;
        }

        public static P2PDataSource getDataSource(P2PConfig config) {
            return config.dataSource;
        }

        public static String getDataSourceStr(P2PConfig config) {
            return config.dataSourceStr;
        }
    }

    public static int boolToInt(boolean b){
        return (b ? 1 : 0);
    }

    /**
     * Only acts when P2P is available and its switch is on. Upload is then enabled only when
     * NetworkUtils reports network type 1 and disabled for any other type.
     */
    public static void syncP2pUpload(){
        if (!AppConfig.p2pAvailable){
            return;
        }

        if (AppConfig.p2pSwitchOn){
            ImgoP2pManager.getInstance().enableP2pUpload(NetworkUtils.getNetworkType() == 1);
        }
    }

    /**
     * Ignored unless P2P is available and its switch is on, so it cannot re-enable P2P after init
     * turned it off.
     */
    public static void setP2pSwitches(boolean enableUpload, boolean enableDownload){
        if (!AppConfig.p2pAvailable){
            return;
        }

        if (AppConfig.p2pSwitchOn){
            ImgoP2pManager.getInstance().enableP2pUpload(enableUpload);
            ImgoP2pManager.getInstance().enableP2pDownload(enableDownload);
        }
    }

    public static synchronized P2pConfigManager getInstance() {
        if (instance == null) {
            synchronized (P2pConfigManager.class) {
                if (instance == null) {
                    instance = new P2pConfigManager();
                }
            }
        }

        return instance;
    }

    @WithTryCatchRuntime
    public void cacheP2pConfig(String p2pDetailsStr, String p2PDataSourceStr) {
        // Nulls are stored as empty strings so the preference is always written.
        // getCachedP2pConfig then treats the empty value as missing.
        if (p2PDataSourceStr == null){
            p2PDataSourceStr = "";
        }
        if (p2pDetailsStr == null){
            p2pDetailsStr = "";
        }

        SharedPrefs.putString(DETAIL_CONFIG_KEY, p2pDetailsStr);
        SharedPrefs.putString(DATA_SOURCE_CONFIG_KEY, p2PDataSourceStr);
    }

    @WithTryCatchRuntime
    public P2PConfig getCachedP2pConfig(){
        String p2pDetailsStr = SharedPrefs.getString(DETAIL_CONFIG_KEY, "");
        String p2PDataSourceStr = SharedPrefs.getString(DATA_SOURCE_CONFIG_KEY, "");

        // Both strings must be present. Otherwise it returns null, which checkConfigWithInit
        // ignores without reporting.
        if (TextUtils.isEmpty(p2PDataSourceStr) || TextUtils.isEmpty(p2pDetailsStr)){
            return null;
        }

        return new P2PConfig(p2pDetailsStr, p2PDataSourceStr);
    }

    /**
     * Returns the cache budget in MB from free space on whichever storage is in use: capped at
     * 700, or half the free space when less than 700 is free. For example, 300 MB free gives 150,
     * and 90 MB free gives 45, which init then rejects.
     */
    private int computeMaxCacheSize() {
        long bytes = 0;
        boolean isExternalStorage = FileSizeUtils.isExternalStorage();
        if (isExternalStorage)
            bytes = FileSizeUtils.getExternalFreeSpace();
        else
            bytes = FileSizeUtils.getInternalFreeSpace();

        long mb = 1024 * 1024;
        // Integer division truncates, so 1.9 MB of free space counts as 1.
        bytes = (long) (bytes / mb);

        int maxSize = 700; // 700M

        // 不足700M时直接取一半
        if (bytes < maxSize) {
            maxSize = (int) (bytes / 2);
        }
        return maxSize;
    }

    @WithTryCatchRuntime
    public void checkConfigWithInit(Context context, P2PConfig p2PConfig){
        if (p2PConfig == null){
            return;
        }

        // Reports code 300 when the data source is missing or rootSwitch is not 1. init repeats
        // the same check, so it also covers the checkUpdateSo path.
        if (P2PConfig.getDataSource(p2PConfig) != null && P2PConfig.getDataSource(p2PConfig).rootSwitch == 1){
            getInstance().init(context, p2PConfig);
        } else {
            LoadReporter.getInstance(context).report("300", "1.0.0.66");
        }

        // The tracker gets the rootSwitch whenever the data source parsed, including the case
        // where init was not called.
        if (P2PConfig.getDataSource(p2PConfig) != null){
            Tracker.Params.Player.setP2pRootSwitch(P2PConfig.getDataSource(p2PConfig).rootSwitch);
        }
    }

    @WithTryCatchRuntime
    public void checkUpdateSo(Context context){
        // Reruns init with the stored config. It does nothing more than report 300 if no valid
        // config was stored, and it returns early if the SDK is already initialized.
        init(context, config);
    }

    private int initWithRetry(IP2pMgr.Config config){
        int ret = 0;
        int count = 0;

        // The callback is registered before the first attempt so native logs from a failed attempt
        // are also traced.
        ImgoP2pManager.getInstance().setP2pCallBack(dataSourceCallback);
        do {
            ret = ImgoP2pManager.getInstance().init(config, this.appContext);
            // The port moves up by 10 after every attempt, the successful one included. Starting
            // from 30107, the attempts use 30107, 30117 and so on up to 30207, so the port left in
            // the config afterwards is not the one that succeeded.
            config.mHttpport = config.mHttpport + 10;
            ++count;
        } while (0 != ret && count <= MAX_INIT_RETRIES);

        return ret;
    }

    @WithTryCatchRuntime
    private void init(Context context, P2PConfig p2PConfig){
        // Stored before validation, so a rejected config still replaces the previous one.
        this.config = p2PConfig;
        if (this.config == null || P2PConfig.getDataSource(this.config) == null || P2PConfig.getDataSource(this.config).rootSwitch != 1){
                reporter.report("300", "1.0.0.66");
                return;
        }

        P2PDataSource dataSource = P2PConfig.getDataSource(this.config);
        // This return comes before appContext is set, so a second call on an initialized SDK
        // changes nothing.
        if(ImgoP2pManager.getInstance().hasInit() || BuildHelper.supportX86()) {
            return;
        }

        this.appContext = context;

        if(!initialized){
            // On failure, initialized stays false, so the next init call tries to load the library
            // again.
            if (!MGEasyDataLoader.loadLibrary()) {// 如果加载库失败了，则不进行相关配置
                reporter.report("301", "1.0.0.66");
                return;
            }
            reportFlow();

            initialized = true;
        }

        // The flags are set before the storage check and SDK init. Those later failures turn
        // p2pAvailable back off but leave the switch flags as set here.
        AppConfig.p2pAvailable = true;
        AppConfig.p2pRootSwitchOn = dataSource.rootSwitch == 1 ? true : false;
        AppConfig.p2pSwitchOn = dataSource.p2pSwitch == 1;

        // Upload needs both switches to be 1. Download needs only the root switch, which is
        // already known to be 1 at this point.
        ImgoP2pManager.getInstance().enableP2pUpload(dataSource.rootSwitch == 1 && dataSource.p2pSwitch == 1);
        ImgoP2pManager.getInstance().enableP2pDownload(dataSource.rootSwitch == 1);
        // Code 0 is reported before the storage check and SDK start, so it does not mean the SDK
        // initialized.
        reporter.report("0", "1.0.0.66");

        int maxusespace = computeMaxCacheSize();

        if (maxusespace < 50) {
            // 剩余空间不到50M，强制关闭P2P功能
            AppConfig.p2pAvailable = false;
            return;
        }

        IP2pMgr.Config p2pConfig = new IP2pMgr.Config();

        // The config folder is a sibling of the storage directory, and the cache sits inside it.
        String rootPath = FileSizeUtils.getStorageDir(context).getParent() + "/config/";// 配置文件夹路径
        String cachePath = FileSizeUtils.getStorageDir(context).getAbsolutePath() + "/p2p/cache/";// 保存缓存文件的路径
        p2pConfig.mConfigPath = rootPath;
        p2pConfig.mCachePath = cachePath;
        p2pConfig.mHttpport = 30107;
        p2pConfig.mMaxusespace = maxusespace;

        // The SDK receives the raw data-source JSON, not the parsed object.
        p2pConfig.mConfig = P2PConfig.getDataSourceStr(this.config);

        int res = initWithRetry(p2pConfig); // 初始化失败时换端口重试
        // A nonzero result left after every retry is mapped to an error code and posted, and P2P
        // is marked unavailable.
        if (res != 0) {
            String errMessage = AppContext.getContext().getResources().getString(R.string.p2p_init_error);

            P2pStaticsReporter.postError(P2pStaticsReporter.ErrorCodes.mapErrorCode(res), errMessage);
            AppConfig.p2pAvailable = false;
            return;
        }

        ImgoP2pManager.getInstance().setLogLevel(BuildFlags.debug ? 2 : 3);// 2为debug，3为输出工程日志
        ImgoP2pManager.getInstance().setDid(DeviceInfo.getDid()); // 设置did
        ImgoP2pManager.getInstance().setUuid(DeviceInfo.getUuid());// 设置uuid
        ImgoP2pManager.getInstance().setApkType(0);
        // Registered only after a successful init, so onNotify receives nothing before then.
        ImgoP2pManager.getInstance().setNotifyListener(this);

        // When the P2P switch is on, this replaces the upload setting made above with the
        // network-type rule.
        syncP2pUpload();
    }

    /**
     * Both checks are needed: initialized only means the library loaded, and the SDK may still
     * have failed to start.
     */
    public boolean isReady(){
        return getInstance().isInitialized() && ImgoP2pManager.getInstance().hasInit();
    }

    @WithTryCatchRuntime
    public void onAppVisibleChanged(boolean isForeground){
        // Returns when no data source has been parsed; hasInit is checked separately.
        if (config == null || P2PConfig.getDataSource(config) == null){
            return;
        }

        if(ImgoP2pManager.getInstance().hasInit()){
            ImgoP2pManager.getInstance().setAppScene(isForeground ? 1 : 2);// 在前台，后台切换的时候，通知p2p sdk
        }
    }

    @WithTryCatchRuntime
    public void setUUID(String uuid){
        ImgoP2pManager.getInstance().setUuid(uuid);
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Skipped once P2P is marked unavailable. It does not clear the flags or initialized, and it
     * prints any exception from unInit instead of rethrowing it.
     */
    public void release() {
        if (!AppConfig.p2pAvailable) {
            return;
        }

        try {
            ImgoP2pManager.getInstance().unInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cleanCache(){
        // Needs only the library load, not a successful SDK init.
        if(!initialized) {
            return;
        }

        ImgoP2pManager.getInstance().CleanCache();
    }

    @Override
    public void onNotify(int msgtype, int msgResult, String msg) {
        // Other message types are dropped without logging.
        switch (msgtype) {
            case 18116: // 结果通知
                MLog.Logger.print("p2p", String.format("[P2P-CallBack]:Result(%1$s) Message(%2$s)", msgResult, msg));
                break;
            default:
                break;
        }
    }
}
