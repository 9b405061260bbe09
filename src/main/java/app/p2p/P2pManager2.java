/*
 * Exposes one app-wide P2P entry point that implements P2pEngine by forwarding to a lazily created
 * engine in mP2pMgr, and it also makes per-task calls straight to the EasyDataSourceManager
 * singleton. Initialisation reads two remote config strings into a DataSourceConfig and writes its
 * flags into the static NetConfig fields and into local switches. It then builds the engine when
 * the root switch is 1, initialises it, and applies upload and download enabling from the network
 * type. init either starts an asynchronous config fetch through a ConfigManager callback (the
 * new-version path) or initialises synchronously. mP2pMgr, mIsNewVersion and mP2pSwitchOpen are
 * shared by init, unInit, the fetch callback and ConfigInitThread, and only some of these methods
 * are synchronized. Most engine-backed calls return -1, "", null or nothing while no engine
 * exists, and most direct library calls do nothing unless getP2pSwitch() is 1.
 */
package app.p2p;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.config.ConfigManager;
import com.rallerel.config.callback.ConfigResultCallBack;
import com.rallerel.media.player.helper.BuildHelper;
import com.cyvenor.easydatasource.EasyDataSourceManager;
import com.cyvenor.easydatasource.jni.EasyPreTaskInfo;
import com.cyvenor.easydatasource.jni.OnEasyDataSourceCallBack;
import com.cyvenor.p2p.config.P2PDataSource;
import com.cyvenor.p2p.config.P2PDetails;
import com.cyvenor.p2p.mgtv.MGTVP2pMgr;

import java.util.ArrayList;
import java.util.List;

import app.net.NetConfig;
import app.net.P2pLogger;
import app.p2p.datasource.DataSourceConfig;
import app.util7.NetworkUtils;

public class P2pManager2 implements P2pEngine {
    /**
     * Volatile so that the unsynchronized null check in getInstance sees an instance that
     * ensureInstance has fully published.
     */
    public static volatile P2pManager2 sInstance;

    public static final int RESULT_0 = 0;
    public static final int RESULT_NEG_1 = -1;
    public static final int RESULT_1 = 1;

    public static final int ERROR_CODE_0 = 0;
    public static final int ERROR_CODE_1 = -1;
    public static final int ERROR_CODE_2 = -2;
    public static final int ERROR_CODE_3 = -3;
    public static final int ERROR_CODE_4 = -4;
    public static final int ERROR_CODE_5 = -5;
    public static final int ERROR_CODE_6 = -6;
    public static final int ERROR_CODE_7 = -7;
    public static final int ERROR_CODE_8 = -8;
    public static final int ERROR_CODE_9 = -9;
    public static final int ERROR_CODE_10 = -10;
    public static final int ERROR_CODE_11 = -11;
    public static final int ERROR_CODE_12 = -12;
    public static final int ERROR_CODE_13 = -13;
    public static final int ERROR_CODE_14 = -14;
    public static final int ERROR_CODE_15 = -15;
    public static final int ERROR_CODE_16 = -16;
    public static final int ERROR_CODE_17 = -17;
    public static final int ERROR_CODE_18 = -18;
    public static final int ERROR_CODE_19 = -19;
    public static final int ERROR_CODE_20 = -20;
    public static final int ERROR_CODE_21 = -21;
    public static final int ERROR_CODE_22 = -22;
    public static final int ERROR_CODE_555 = -555;

    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;

    public static final int EVENT_18116 = 18116;
    public static final int EVENT_18117 = 18117;
    public static final int EVENT_18118 = 18118;
    public static final int EVENT_18718 = 18718;
    public static final int EVENT_18731 = 18731;
    public static final int EVENT_18119 = 18119;
    public static final int EVENT_18120 = 18120;
    public static final int EVENT_19212 = 19212;
    public static final int EVENT_19304 = 19304;
    public static final int EVENT_91231 = 91231;
    public static final int EVENT_91230 = 91230;

    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_3 = 3;

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;

    /**
     * Replaced on each config load by ConfigInitThread or the init callback, and read only to
     * apply its flags.
     */
    public DataSourceConfig mDataSourceConfig;
    /**
     * The delegate engine: null until createP2pMgrByType is called with switch 1, and reset to
     * null by unInit. Every forwarding method checks it first.
     */
    public P2pEngine mP2pMgr;
    /**
     * Starts at 1, so before any config is applied createP2pMgrByType can build the engine and the
     * direct library calls are active. source.rootSwitch overwrites it unless setP2pSwitch is
     * locked.
     */
    public int mP2pSwitch = 1;
    public int mOfflineSwitch = 0;
    public int mMediaType = 0;
    /**
     * When this is 1 or more, unInit only logs and leaves the engine running.
     */
    public int mIgnoreUninit = 0;
    public int mChannelType;
    public int mOfflineFormatType = 0;
    public OnEasyDataSourceCallBack mEasyDataSourceCallback = null;
    public ConfigInitThread mConfigInitThread = null;
    public static final int OFFLINE_FORMAT_0 = 0;
    public static final int OFFLINE_FORMAT_1 = 1;
    public static final int OFFLINE_FORMAT_2 = 2;
    public static final int OFFLINE_FORMAT_3 = 3;
    public static final int OFFLINE_FORMAT_4 = 4;
    public static final int OFFLINE_FORMAT_5 = 5;

    public static final int CACHE_MODE_0 = 0;
    public static final int CACHE_MODE_1 = 1;

    /**
     * Set when init takes the asynchronous config path, and cleared by any failure on that path
     * and by unInit. While it is true, a synchronous init returns -2, and together with
     * mP2pSwitchOpen it freezes the switch setters.
     */
    public boolean mIsNewVersion = false;
    /**
     * Set after the engine initialises successfully and cleared by unInit. It gates setP2pSwitch
     * and setOfflineSwitch, and it decides how cancelled tasks are answered in createTask and
     * getDownloadState.
     */
    public boolean mP2pSwitchOpen = false;

    /**
     * Runs the load-config, build-engine, initialise-engine sequence on its own thread, using the
     * fields of the TaskOptions and the Context passed in.
     */
    public class ConfigInitThread extends Thread {
        public TaskOptions config;
        public Context context;

        public ConfigInitThread(TaskOptions taskOptions, Context context) {
            this.config = taskOptions;
            this.context = context;
        }

        @Override
        public void run() {
            // Config is loaded only when both strings are empty. If either one is preset, the
            // thread goes straight to engine creation and leaves mDataSourceConfig and the
            // switches unchanged.
            if (TextUtils.isEmpty(this.config.referer) && TextUtils.isEmpty(this.config.fileName)) {
                this.config.referer = ConfigManager.getIns(this.context).getUnionConfigWithKey("v3_dataSourceSDK");
                this.config.fileName = ConfigManager.getIns(this.context).getUnionConfigWithKey("v3_p2pDetails");
                P2pManager2.this.mDataSourceConfig = new DataSourceConfig(this.config.referer, this.config.fileName);
                // A return of 1 means the engine is already initialised. That is not negative, so
                // the thread continues to the engine init call below.
                if (P2pManager2.this.applyDataSourceConfig(P2pManager2.this.mDataSourceConfig) < 0) {
                    P2pLogger.logMessage("p2p getUnionConfigWithCallBack done fail ");
                    return;
                }
            }
            if (P2pManager2.this.mP2pMgr == null) {
                // Builds an engine only when the switch, possibly just updated from config, is 1.
                // Any other value leaves mP2pMgr null, and the next check ends the thread.
                P2pManager2.this.createP2pMgrByType(P2pManager2.this.getP2pSwitch());
            }
            if (P2pManager2.this.mP2pMgr == null) {
                P2pLogger.logMessage("p2p getUnionConfigWithCallBack done fail. mP2pMgr == null");
                return;
            }
            int success = P2pManager2.this.mP2pMgr.init(this.config, this.context);
            if (success >= 0) {
                // Here the open flag is set on any non-negative init result, without the
                // switch-equals-1 condition that the callback path in init applies.
                P2pManager2.this.setP2pSwitchOpen(true);
                P2pManager2.this.applyP2pUploadDownload();
            }
            P2pLogger.logMessage("p2p getUnionConfigWithCallBack done sucess = " + success);
        }
    }

    public boolean isP2pSwitchedOn() {
        return this.mP2pSwitchOpen;
    }

    public void setP2pSwitchOpen(boolean value) {
        this.mP2pSwitchOpen = value;
    }

    /**
     * Lazy singleton with a double check: the first check is unlocked, and ensureInstance repeats
     * it under the class lock so only one instance is created.
     */
    public static P2pManager2 getInstance() {
        if (sInstance == null) {
            ensureInstance();
        }
        return sInstance;
    }

    /**
     * Only switch value 1 produces an engine. Any other value leaves mP2pMgr as it was, whether
     * null or an engine built earlier. This method locks on the same monitor as init and unInit.
     */
    public final synchronized void createP2pMgrByType(int nSwitchP2p) {
        P2pLogger.logMessage("[ImgoP2pMgr ImgoP2P] switchP2p: " + nSwitchP2p);
        if (nSwitchP2p == 1) {
            this.mP2pMgr = MGTVP2pMgr.getInstance();
        }
    }

    public static synchronized void ensureInstance() {
        if (sInstance == null) {
            sInstance = new P2pManager2();
        }
    }

    /**
     * Always returns false, so releaseTask with switch 0 never releases a task.
     */
    public final boolean isP2pAllowed() {
        return false;
    }

    /**
     * Converts a library pre-task record into a StreamRequest that carries the record's policy,
     * priority, hash as the tag, and creation time. The other constructor and range arguments are
     * empty or zero. Null input gives null, which getPreTaskList skips.
     */
    public final StreamRequest toP2pTask(EasyPreTaskInfo info) {
        if (info == null) {
            return null;
        }
        StreamRequest reqTask = new StreamRequest("", 0, "").setRange(info.taskPolicy, info.taskPriority, 0, 0, 0);
        reqTask.setTag(info.taskHash);
        reqTask.startTime = info.taskCreateTime;
        return reqTask;
    }

    // Returns 1 when already initialized, 0 when the config was applied, negative on failure.
    public final int applyDataSourceConfig(DataSourceConfig c) {
        if (hasInit()) {
            return 1;
        }
        // These null checks guard every dereference below. Any proxystatus other than 1 is
        // rejected here with -1 before any global flag is touched.
        if (c == null || c.getP2pDetails() == null || c.getDataSource() == null || c.getP2pDetails().proxystatus != 1) {
            return -1;
        }
        P2PDetails details = c.getP2pDetails();
        P2PDataSource source = c.getDataSource();
        // Writes process-wide static flags in NetConfig, so a successful apply affects every
        // reader of those flags, not only this instance.
        NetConfig.P2P_OPEN = details.proxystatus == 1;
        if (!NetConfig.P2P_OPEN) {
            P2pLogger.logMessage("p2p init ImgoP2pConstants.P2P_OPEN = " + NetConfig.P2P_OPEN);
            return -2;
        }
        // The download and upload flags are each on only when their status field equals 1.
        // applyP2pUploadDownload reads both of them later.
        NetConfig.P2P_DOWNLOAD_OPEN = details.status == 1;
        NetConfig.P2P_UPLOAD_OPEN = details.uploadstatus == 1;
        // Each of these values is stored as given. The two switch setters ignore the value and
        // only log it while the switch is open on the new-version path.
        setP2pSwitch(source.rootSwitch);
        setOfflineSwitch(source.offlineSwitch);
        setIgnoreUninit(source.ignoreUninit);
        setOfflineFormatType(source.offlineFormatType);
        setChannelType(source.liveChannelType);
        return 0;
    }

    /**
     * Does nothing when P2P_OPEN is false. Upload also needs the network type to be 1. Example:
     * open, download on, upload on, network type 2 gives upload false and download true. With
     * download off, both are disabled. Both calls are skipped when mP2pMgr is null.
     */
    public final void applyP2pUploadDownload() {
        if (NetConfig.P2P_OPEN) {
            if (!NetConfig.P2P_DOWNLOAD_OPEN) {
                enableP2pUpload(false);
                enableP2pDownload(false);
            } else {
                boolean isWifi = true;
                if (1 != NetworkUtils.getCurrentNetworkType()) {
                    isWifi = false;
                }
                enableP2pUpload(isWifi && NetConfig.P2P_DOWNLOAD_OPEN && NetConfig.P2P_UPLOAD_OPEN);
                enableP2pDownload(NetConfig.P2P_DOWNLOAD_OPEN);
            }
        }
    }

    public void setIgnoreUninit(int ignore) {
        this.mIgnoreUninit = ignore;
    }

    public int getIgnoreUninit() {
        return this.mIgnoreUninit;
    }

    public void setChannelType(int type) {
        this.mChannelType = type;
    }

    public int getChannelType() {
        return this.mChannelType;
    }

    public void setMediaType(int type) {
        this.mMediaType = type;
    }

    public int getMediaType() {
        return this.mMediaType;
    }

    public void setOfflineFormatType(int type) {
        this.mOfflineFormatType = type;
    }

    public int getOfflineFormatType() {
        return this.mOfflineFormatType;
    }

    /**
     * Locked once the switch is open and init took the new-version path, so a later config cannot
     * change the engine type mid-session. unInit clears both conditions.
     */
    public void setP2pSwitch(int nSwitchP2p) {
        if (isP2pSwitchedOn() && this.mIsNewVersion) {
            P2pLogger.logMessage("[ImgoP2pMgr ImgoP2P] set switchP2p: " + nSwitchP2p);
            return;
        }
        this.mP2pSwitch = nSwitchP2p;
    }

    public void setOfflineSwitch(int nSwitchOffline) {
        if (isP2pSwitchedOn() && this.mIsNewVersion) {
            P2pLogger.logMessage("[ImgoP2pMgr ImgoP2P] set switchOffline: " + nSwitchOffline);
            return;
        }
        this.mOfflineSwitch = nSwitchOffline;
    }

    public int getP2pSwitch() {
        return this.mP2pSwitch;
    }

    public int getOfflineSwitch() {
        return this.mOfflineSwitch;
    }

    /**
     * This and the following toggles call the library singleton directly, not through mP2pMgr, so
     * they run even without an engine but are silently dropped unless the switch is 1.
     */
    public void enableLogCallback(boolean enable) {
        if (getP2pSwitch() == 1) {
            EasyDataSourceManager.instance().enableLogCallback(enable);
        }
    }

    public void enableTrickleIce(boolean enable) {
        if (getP2pSwitch() == 1) {
            EasyDataSourceManager.instance().enableTrickleICE(enable);
        }
    }

    public void enableHttpsReport(boolean enable) {
        if (getP2pSwitch() == 1) {
            EasyDataSourceManager.instance().enableHttpsReport(enable);
        }
    }

    public void enableP2pbilityByUser(boolean b) {
        if (getP2pSwitch() == 1) {
            EasyDataSourceManager.instance().enableP2PbilityByUser(b);
        }
    }

    /**
     * When the switch is not 1, returns the defaults false and 0 without contacting the library.
     */
    public boolean getPreheatTaskEnable() {
        if (getP2pSwitch() == 1) {
            return EasyDataSourceManager.instance().getPreheatTaskEnable();
        }
        return false;
    }

    public int getPreheatTaskLimitCount() {
        if (getP2pSwitch() == 1) {
            return EasyDataSourceManager.instance().getPreheatTaskLimitCount();
        }
        return 0;
    }

    public void setEasyDataSourceCallback(OnEasyDataSourceCallBack callback) {
        this.mEasyDataSourceCallback = callback;
    }

    public OnEasyDataSourceCallBack getEasyDataSourceCallback() {
        return this.mEasyDataSourceCallback;
    }

    /**
     * Unlike its neighbours, this query ignores the switch and always asks the library.
     */
    public boolean isLiveInited() {
        return EasyDataSourceManager.instance().isLiveInited();
    }

    @Override
    public void enableP2pDownload(boolean bEnable) {
        // This and the following engine-backed methods share one pattern: a null engine turns the
        // call into a no-op or a default return, and otherwise the call is passed through
        // unchanged.
        if (this.mP2pMgr == null) {
            return;
        }
        this.mP2pMgr.enableP2pDownload(bEnable);
    }

    @Override
    public void enableP2pUpload(boolean bEnable) {
        if (this.mP2pMgr == null) {
            return;
        }
        this.mP2pMgr.enableP2pUpload(bEnable);
    }

    @Override
    public void addListener(NotifyListener notifyListener) {
        if (this.mP2pMgr == null) {
            return;
        }
        // unInit calls this with null before it drops the engine, so the pass-through must still
        // see a non-null mP2pMgr at that point.
        this.mP2pMgr.addListener(notifyListener);
    }

    @Override
    public void removeListener(NotifyListener notifyListener) {
        if (this.mP2pMgr == null) {
            return;
        }
        this.mP2pMgr.removeListener(notifyListener);
    }

    @Override
    public synchronized int init(P2pEngine.TaskOptions config, Context context) {
        if (config == null || context == null) {
            return -1;
        }
        if (BuildHelper.supportX86()) {
            P2pLogger.logMessage("p2p init error supportx86");
            return -1;
        } else if (hasInit()) {
            P2pLogger.logMessage("p2p init already init isNewVersion = " + config.enabled);
            return 0;
        } else if (config.enabled && !this.mIsNewVersion) {
            // Set before the fetch is registered, so a second init arriving before the callback
            // completes falls to the else branch and gets -2 instead of starting another fetch.
            this.mIsNewVersion = config.enabled;
            P2pLogger.logMessage("if p2p isNewVersion = " + config.enabled);
            // The callback body does not take this object's monitor itself, and it writes the same
            // shared fields as the synchronous path.
            ConfigManager.getIns(context).getUnionConfigWithCallBack("v3_p2pDetails", new ConfigResultCallBack() {
                @Override
                public void onResultCb(String s, int i, String s1) {
                    // A nonzero status clears the new-version flag so that a later init call can
                    // try again.
                    if (i != 0) {
                        P2pLogger.logMessage("p2p getUnionConfigWithCallBack errno = " + i);
                        P2pManager2.this.mIsNewVersion = false;
                        return;
                    }

                    // Acts only when the key matches and the data is non-empty. Any other reply
                    // clears the flag in the else branch.
                    if (s.equals("v3_p2pDetails") && !TextUtils.isEmpty(s1)) {
                        config.referer = s1;
                        config.fileName = ConfigManager.getIns(context).getUnionConfigWithKey("v3_dataSourceSDK");
                        // This return leaves mIsNewVersion set, so later synchronous init calls
                        // keep receiving -2 until something clears it.
                        if (TextUtils.isEmpty(config.fileName) || TextUtils.isEmpty(config.referer)) {
                            return;
                        }
                        P2pManager2.this.mDataSourceConfig = new DataSourceConfig(config.referer, config.fileName);
                        // A negative result also clears the flag. A result of 1, meaning already
                        // initialised, continues to the engine init below.
                        if (P2pManager2.this.applyDataSourceConfig(P2pManager2.this.mDataSourceConfig) < 0) {
                            P2pLogger.logMessage("p2p getUnionConfigWithCallBack done fail");
                            P2pManager2.this.mIsNewVersion = false;
                            return;
                        }

                        if (P2pManager2.this.mP2pMgr == null) {
                            P2pManager2.this.createP2pMgrByType(P2pManager2.this.getP2pSwitch());
                        }

                        if (P2pManager2.this.mP2pMgr == null) {
                            P2pLogger.logMessage("p2p getUnionConfigWithCallBack done fail. mP2pMgr == null");
                            P2pManager2.this.mIsNewVersion = false;
                            return;
                        }

                        // On a negative result the flag is cleared so init can be retried. On a
                        // non-negative result upload and download are applied from the NetConfig
                        // flags just written.
                        int success = P2pManager2.this.mP2pMgr.init(config, context);

                        if (success >= 0) {
                            P2pManager2.this.applyP2pUploadDownload();
                        } else {
                            P2pManager2.this.mIsNewVersion = false;
                        }

                        // On this path the open flag also requires switch 1, so with any other
                        // switch value mP2pSwitchOpen stays false even after a successful engine
                        // init.
                        if (success >= 0 && P2pManager2.this.getP2pSwitch() == 1) {
                            P2pManager2.this.setP2pSwitchOpen(true);
                        }
                        P2pLogger.logMessage("p2p getUnionConfigWithCallBack done sucess = " + success);
                    } else {
                        P2pManager2.this.mIsNewVersion = false;
                        P2pLogger.logMessage("p2p getUnionConfigWithCallBack data = " + s1);
                    }
                }
            });
            return 0;
        } else {
            P2pLogger.logMessage("else p2p isNewVersion = " + config.enabled);
            if (this.mIsNewVersion) {
                return -2;
            }
            if (this.mP2pMgr == null) {
                createP2pMgrByType(getP2pSwitch());
            }
            if (this.mP2pMgr == null) {
                return -3;
            }
            return this.mP2pMgr.init(config, context);
        }
    }

    @Override
    public synchronized void unInit() {
        // With mIgnoreUninit set to 1 or more, teardown is skipped entirely. It is also skipped
        // when there is no engine or the engine reports it is not initialised.
        if (getIgnoreUninit() >= 1) {
            P2pLogger.logMessage("p2p unInit getIgnoreUninit = " + getIgnoreUninit());
        } else if (this.mP2pMgr == null) {
        } else {
            if (hasInit()) {
                this.mP2pMgr.unInit();
                // The listener is cleared before mP2pMgr is nulled because addListener forwards
                // only while the engine exists. Resetting the version and open flags lets the next
                // init take the asynchronous path again and unlocks the switch setters.
                addListener(null);
                setEasyDataSourceCallback(null);
                this.mIsNewVersion = false;
                setP2pSwitchOpen(false);
                this.mP2pMgr = null;
            }
        }
    }

    @Override
    public void CleanCache() {
        if (this.mP2pMgr == null) {
            return;
        }
        // UnsatisfiedLinkError, which the JVM throws when a native method has no loaded
        // implementation, is printed and swallowed. Other errors still propagate.
        try {
            this.mP2pMgr.CleanCache();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    @Override
    public int startLog() {
        if (this.mP2pMgr == null) {
            return -1;
        }
        return this.mP2pMgr.startLog();
    }

    @Override
    public int stopLog() {
        if (this.mP2pMgr == null) {
            return -1;
        }
        return this.mP2pMgr.stopLog();
    }

    @Override
    public void setNotifyListener(NotifyListener listener) {
        if (this.mP2pMgr == null) {
            return;
        }
        this.mP2pMgr.setNotifyListener(listener);
    }

    @Override
    public boolean hasInit() {
        if (this.mP2pMgr == null) {
            return false;
        }
        return this.mP2pMgr.hasInit();
    }

    @Override
    public int setUuid(String uuid) {
        if (this.mP2pMgr == null) {
            return -1;
        }
        return this.mP2pMgr.setUuid(uuid);
    }

    @Override
    public String getVersion() {
        if (this.mP2pMgr == null) {
            return "";
        }
        return this.mP2pMgr.getVersion();
    }

    @Override
    public int getHttpport() {
        if (this.mP2pMgr == null) {
            return -1;
        }
        return this.mP2pMgr.getHttpport();
    }

    @Override
    public int setApkType(int apkType) {
        if (this.mP2pMgr == null) {
            return -1;
        }
        return this.mP2pMgr.setApkType(apkType);
    }

    @Override
    public int setDid(String did) {
        if (this.mP2pMgr == null) {
            return -1;
        }
        return this.mP2pMgr.setDid(did);
    }

    @Override
    public void startTask(StreamRequest task) {
        if (this.mP2pMgr == null) {
            return;
        }
        this.mP2pMgr.startTask(task);
    }

    @Override
    public int setTaskKey(StreamRequest reqTask, String key) {
        // Argument validation comes before the engine check, so a null task or an empty key
        // returns -1 even when an engine exists.
        if (reqTask == null || TextUtils.isEmpty(key)) {
            return -1;
        }
        if (this.mP2pMgr == null) {
            return -1;
        }
        return this.mP2pMgr.setTaskKey(reqTask, key);
    }

    @Override
    public long readTaskData(StreamRequest reqTask, String reqUrl, byte[] senbuf, long offset, long size, long[] modifyReqList, int[] reqCnt) {
        if (this.mP2pMgr == null) {
            return -1;
        }
        return this.mP2pMgr.readTaskData(reqTask, reqUrl, senbuf, offset, size, modifyReqList, reqCnt);
    }

    @Override
    public int getTaskProgress(StreamRequest task) {
        if (this.mP2pMgr == null) {
            return -1;
        }
        return this.mP2pMgr.getTaskProgress(task);
    }

    @Override
    public int getTaskError(StreamRequest task) {
        if (this.mP2pMgr == null) {
            return -1;
        }
        return this.mP2pMgr.getTaskError(task);
    }

    @Override
    public synchronized int getDownloadState(StreamRequest reqTask) {
        if (this.mP2pMgr == null) {
            return -1;
        }
        if (!isLiveInited()) {
            return -20003;
        }
        if (reqTask.cancelled && !isP2pSwitchedOn()) {
            return -20002;
        }
        if (!reqTask.cancelled || !isP2pSwitchedOn() || getP2pSwitch() != 0) {
            return this.mP2pMgr.getDownloadState(reqTask);
        }
        return -20001;
    }

    @Override
    public RecordInfo getTaskInfo(StreamRequest reqTask) {
        if (this.mP2pMgr == null) {
            return null;
        }
        return this.mP2pMgr.getTaskInfo(reqTask);
    }

    @Override
    public synchronized int createTask(StreamRequest task) {
        if (this.mP2pMgr == null) {
            return -1;
        }
        if (task.cancelled && !isP2pSwitchedOn()) {
            return -20002;
        }
        if (!task.cancelled || !isP2pSwitchedOn() || getP2pSwitch() != 0) {
            return this.mP2pMgr.createTask(task);
        }
        return -20001;
    }

    @Override
    public void releaseTask(StreamRequest reqTask) {
        if (this.mP2pMgr == null) {
            return;
        }
        // Switch 1 or any value other than 0 releases the task. Switch 0 releases only if
        // isP2pAllowed, which returns false.
        if (getP2pSwitch() == 1) {
            this.mP2pMgr.releaseTask(reqTask);
        } else if (getP2pSwitch() == 0) {
            if (isP2pAllowed()) {
                this.mP2pMgr.releaseTask(reqTask);
            }
        } else {
            this.mP2pMgr.releaseTask(reqTask);
        }
    }

    @Override
    public String getTaskUrl(StreamRequest task) {
        if (this.mP2pMgr == null) {
            return "";
        }
        return this.mP2pMgr.getTaskUrl(task);
    }

    @Override
    public void setTaskType(StreamRequest task, int type) {
        if (this.mP2pMgr == null) {
            return;
        }
        this.mP2pMgr.setTaskType(task, type);
    }

    @Override
    public void setPlaySpeed(int playSpeed) {
        if (this.mP2pMgr == null) {
            return;
        }
        this.mP2pMgr.setPlaySpeed(playSpeed);
    }

    @Override
    public void setTaskPriority(StreamRequest task, int priority, boolean isHeadReq) {
        if (this.mP2pMgr == null) {
            return;
        }
        // A null task is ignored here, whereas the other task setters pass whatever they receive
        // to the engine.
        if (task != null) {
            this.mP2pMgr.setTaskPriority(task, priority, isHeadReq);
        }
    }

    @Override
    public int setTaskRange(StreamRequest task, int downloadSize, int downloadTime) {
        if (this.mP2pMgr == null) {
            return -1;
        }
        return this.mP2pMgr.setTaskRange(task, downloadSize, downloadTime);
    }

    @Override
    public void setTaskPaused(StreamRequest task, boolean paused) {
        if (this.mP2pMgr == null) {
            return;
        }
        this.mP2pMgr.setTaskPaused(task, paused);
    }

    public void setAppScene(int func) {
        if (getP2pSwitch() == 1) {
            // Scene value 0 is ignored and never reaches the library.
            if (func == 0) {
                return;
            }
            EasyDataSourceManager.instance().setAppScene(func);
        }
    }

    /**
     * Returns null, not an empty list, when the switch is not 1. Otherwise every record is
     * converted, and records that convert to null are dropped.
     */
    public List<StreamRequest> getPreTaskList() {
        int type = getP2pSwitch();
        if (type != 1) {
            return null;
        }
        List<StreamRequest> requestList = new ArrayList<>();
        EasyPreTaskInfo[] preTaskInfos = queryPreTaskInfos();
        P2pLogger.logMessage("[queryPreImgoP2pTask] preTaskInfos.length: " + preTaskInfos.length);
        for (int i = 0; i < preTaskInfos.length; i++) {
            StreamRequest request = toP2pTask(preTaskInfos[i]);
            if (request != null) {
                requestList.add(request);
            }
        }

        return requestList;
    }

    /**
     * This and the following task setters share one rule: a null task gives -1 whatever the
     * switch, switch 1 calls the library keyed by task.getTag(), and any other switch value
     * returns 0 without effect.
     */
    public int setM3u8Content(StreamRequest task, String m3u8Content) {
        int type = getP2pSwitch();
        if (task == null) {
            return -1;
        }
        if (type == 1) {
            return EasyDataSourceManager.instance().setM3u8Content(task.getTag(), m3u8Content);
        }
        return 0;
    }

    public int setFileDuration(StreamRequest task, int duration) {
        int type = getP2pSwitch();
        if (task == null) {
            return -1;
        }
        if (type == 1) {
            // On the library path the value is also copied into a StreamRequest field before the
            // call. Here the duration goes into fps.
            task.fps = duration;
            return EasyDataSourceManager.instance().setFileDuration(task.getTag(), duration);
        }
        return 0;
    }

    public int setGlobalConfig(String globalConfig) {
        int type = getP2pSwitch();
        if (type == 1) {
            return EasyDataSourceManager.instance().setGlobalConfig(globalConfig);
        }
        return 0;
    }

    public int setGlobalConfigPair(String globalConfigKey, String globalConfigValue) {
        int type = getP2pSwitch();
        if (type == 1) {
            return EasyDataSourceManager.instance().setGlobalConfigPair(globalConfigKey, globalConfigValue);
        }
        return 0;
    }

    public int setVtp(StreamRequest task, int vtp) {
        int type = getP2pSwitch();
        if (task == null) {
            return -1;
        }
        if (type == 1) {
            return EasyDataSourceManager.instance().setVtp(task.getTag(), vtp);
        }
        return 0;
    }

    public int shiftCachePolicy(StreamRequest task, int currVtp, int halfKeepSizeMb, int halfHitBackSecond) {
        int type = getP2pSwitch();
        if (task == null) {
            return -1;
        }
        if (type == 1) {
            // Keeps the three policy values on the task in bitrate, startOffset and endOffset, but
            // only when the library call is made.
            task.bitrate = currVtp;
            task.startOffset = halfKeepSizeMb;
            task.endOffset = halfHitBackSecond;
            return EasyDataSourceManager.instance().shiftCachePolicy(task.getTag(), currVtp, halfKeepSizeMb, halfHitBackSecond);
        }
        return 0;
    }

    public int setBackupUrlJson(StreamRequest task, String jsonArrayString) {
        int type = getP2pSwitch();
        // An empty JSON string is rejected with -1, just like a null task.
        if (task == null || TextUtils.isEmpty(jsonArrayString)) {
            return -1;
        }
        if (type == 1) {
            return EasyDataSourceManager.instance().setBackupUrlJson(task.getTag(), jsonArrayString);
        }
        return 0;
    }

    public int stopPreTasks(String periodHash) {
        int type = getP2pSwitch();
        if (type == 1) {
            // periodHash is passed to the library without any check.
            return EasyDataSourceManager.instance().syncStopTask(periodHash);
        }
        return 0;
    }

    public void logPreTasks(String header, List<String> taskHashList, boolean isStartTask) {
        if (!TextUtils.isEmpty(header) && taskHashList != null) {
            taskHashList.size();
        }
    }

    public int setBusinessSuuid(StreamRequest task, String businessSuuid) {
        int type = getP2pSwitch();
        if (task == null || TextUtils.isEmpty(businessSuuid)) {
            return -1;
        }
        if (type == 1) {
            // The suuid is also stored in the task's value field, and only on the switch-1 path.
            task.value = businessSuuid;
            return EasyDataSourceManager.instance().setBusinessSuuid(task.getTag(), businessSuuid);
        }
        return 0;
    }

    public int setBusinessType(StreamRequest task, int businessType) {
        int type = getP2pSwitch();
        if (task == null) {
            return -1;
        }
        if (type == 1) {
            // The business type is also stored in the task's priority field, and only on the
            // switch-1 path.
            task.priority = businessType;
            return EasyDataSourceManager.instance().setBusinessType(task.getTag(), businessType);
        }
        return 0;
    }

    public int setPlayerSuuid(StreamRequest task, String playerSuuid) {
        int type = getP2pSwitch();
        if (task == null || TextUtils.isEmpty(playerSuuid)) {
            return -1;
        }
        if (type == 1) {
            return EasyDataSourceManager.instance().setPlayerSuuid(task.getTag(), playerSuuid);
        }
        return 0;
    }

    public int setAbrTag(StreamRequest task, String abrTag) {
        int type = getP2pSwitch();
        if (task == null) {
            return -1;
        }
        if (type == 1) {
            return EasyDataSourceManager.instance().setAbrTag(task.getTag(), abrTag);
        }
        return 0;
    }

    public int setPriority(StreamRequest task, int priority) {
        int type = getP2pSwitch();
        if (task == null) {
            return -1;
        }
        if (type == 1) {
            // The priority is also stored in the task's resolution field, not in its priority
            // field.
            task.resolution = priority;
            return EasyDataSourceManager.instance().setPriority(task.getTag(), priority);
        }
        return 0;
    }

    public int setIndexesFileHash(StreamRequest task, String indexesFileHash) {
        int type = getP2pSwitch();
        if (task == null || TextUtils.isEmpty(indexesFileHash)) {
            return -1;
        }
        if (type == 1) {
            // The hash is also stored in the task's token field, and an empty hash is rejected
            // with -1 before the switch is checked.
            task.token = indexesFileHash;
            return EasyDataSourceManager.instance().setIndexesFileHash(task.getTag(), indexesFileHash);
        }
        return 0;
    }

    public int setAbrTaskHash(StreamRequest task, String newTaskHash) {
        int type = getP2pSwitch();
        if (task == null) {
            return -1;
        }
        if (type == 1) {
            return EasyDataSourceManager.instance().setAbrTaskHash(task.getTag(), newTaskHash);
        }
        return 0;
    }

    public EasyPreTaskInfo[] queryPreTaskInfos() {
        // Returns null when the switch is not 1. getPreTaskList calls this only after its own
        // switch-1 check.
        int type = getP2pSwitch();
        if (type == 1) {
            return EasyDataSourceManager.instance().queryPreTaskInfo();
        }
        return null;
    }

    public int setDefLevel(StreamRequest task, int defLevel) {
        int type = getP2pSwitch();
        if (task == null) {
            return -1;
        }
        if (type == 1) {
            return EasyDataSourceManager.instance().setDefLevel(task.getTag(), defLevel);
        }
        return 0;
    }

    public int setPlayerBuffer(StreamRequest task, int playerBuffer) {
        int type = getP2pSwitch();
        if (task == null) {
            return -1;
        }
        if (type == 1) {
            return EasyDataSourceManager.instance().setPlayerBuffer(task.getTag(), playerBuffer);
        }
        return 0;
    }

    @Override
    public int setEnablePcdn(boolean enablePcdn) {
        if (this.mP2pMgr == null) {
            return -1;
        }
        return this.mP2pMgr.setEnablePcdn(enablePcdn);
    }

    public int setMgHttpdnsSvrIps(String ips) {
        // The empty check comes first, so an empty value returns -1 even when the switch is not 1.
        if (TextUtils.isEmpty(ips)) {
            return -1;
        }
        int type = getP2pSwitch();
        if (type == 1) {
            return EasyDataSourceManager.instance().setMgHttpdnsSvrIps(ips);
        }
        return 0;
    }

    public void setLogLevel(int level) {
        int type = getP2pSwitch();
        if (type != 1) {
            return;
        }
        // Only positive levels are forwarded, so 0 and negative values leave the library's level
        // unchanged.
        if (level > 0) {
            EasyDataSourceManager.instance().setLogLevel(level);
        }
    }
}
