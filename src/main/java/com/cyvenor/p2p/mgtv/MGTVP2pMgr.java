/*
 * Adapts a native streaming data-source SDK to the P2pEngine interface as a lazily created
 * process-wide singleton. init copies TaskOptions into fields, registers a network monitor, loads
 * the native library, pushes device and user key-value pairs, then calls initSDK. unInit shuts the
 * SDK down either inline or on a background thread, which the next init joins. Per-stream calls
 * take a StreamRequest: state -1 means it has no SDK task. The create methods get a tag string
 * from the SDK and store it, and every later task call hands that tag back. notifyCallback
 * delivers events to a single listener slot and then to a static listener list.
 */
package com.cyvenor.p2p.mgtv;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.easydatasource.EasyDataSourceManager;
import com.cyvenor.easydatasource.jni.EasyDataSourceJni;
import com.cyvenor.easydatasource.jni.EasyTaskInfo;
import com.cyvenor.easydatasource.jni.OnEasyDataSourceCallBack;
import com.cyvenor.easydatasource.log.LocalLog;
import com.cyvenor.easydatasource.util.MGEasyDataLoader;

import app.p2p.P2pEngine;
import app.p2p.P2pManager2;
import app.p2p.RecordInfo;
import app.p2p.StreamRequest;

import app.net.NetConfig;
import app.net.P2pLogger;
import app.net.UrlUtils;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import app.network.NetworkListener;
import app.network.NetworkMonitor;

import app.util7.DeviceFactory;
import app.util7.DeviceInfo;
import app.util7.NetworkUtils;

import login.LoginProvider;

public class MGTVP2pMgr implements P2pEngine {
    /**
     * Filled by init from TaskOptions and cleared to null or zero by reset, so these hold
     * init-time values only between a successful init and the next unInit.
     */
    public String savePath = "";
    public String appId = "";
    public int sdkType;
    public int bufferSize = -1;
    public int threadCount = 1;
    /**
     * Created on first getInstance call; later calls return the same object.
     */
    public static MGTVP2pMgr INSTANCE = null;
    public NetworkMonitor networkMonitor;
    /**
     * Second value of the last seek passed to the SDK; shared by all tasks and used by
     * setTaskPriority to drop a repeat.
     */
    public int lastSeekTime;
    /**
     * Static, so it is shared by every instance; the copy-on-write list lets notifyCallback
     * iterate while other threads add or remove listeners.
     */
    public static CopyOnWriteArrayList<P2pEngine.NotifyListener> listeners = new CopyOnWriteArrayList<>();
    public String serverAddr = "";
    public String extraConfig = "";
    public boolean initialized = false;
    /**
     * Single slot written by addListener, separate from the listeners list; notifyCallback calls
     * it before the list.
     */
    public P2pEngine.NotifyListener listener = null;
    /**
     * Captured when the object is built and updated by the network callback; a change event is
     * acted on only when its type differs from this value.
     */
    public int networkType = NetworkUtils.getCurrentNetworkType();
    public final String moduleName = "mgtv_p2p";
    /**
     * Shutdown thread started by unInit; init joins it before checking initialized, so the two
     * never overlap.
     */
    private Thread pendingUnInit = null;

    public static final int PRIORITY_LOW = 3;
    public static final int PRIORITY_NORMAL = 4;
    public static final int PRIORITY_HIGH = 5;
    public final String sdkHash = "62fe1121813abe476836cc8be57c7449d168e208";
    public static final int TASK_NONE = -1;
    public static final int RESULT_OK = 0;
    public static final int STATE_CREATED = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_STOPPED = 3;
    public static final int STATE_FINISHED = 4;
    public static final int STATE_FAILED = 5;
    public static final int LEVEL_NONE = 0;
    public static final int LEVEL_INFO = 1;
    public static final int LEVEL_DEBUG = 2;


    /**
     * Locked on the class and re-checks INSTANCE, so two threads that both saw null in getInstance
     * still create only one object.
     */
    private static synchronized void ensureInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MGTVP2pMgr();
        }
    }

    /**
     * The unlocked null check skips the class lock once the instance exists.
     */
    public static MGTVP2pMgr getInstance() {
        if (INSTANCE == null) {
            ensureInstance();
        }
        return INSTANCE;
    }

    /**
     * Passed to initSDK. The first three handlers only write to the Android log.
     */
    public OnEasyDataSourceCallBack callback = new OnEasyDataSourceCallBack() {
        @Override // com.cyvenor.easydatasource.jni.OnEasyDataSourceCallBack
        public void onSegmentDownloadResult(String str, String cdnUrl, int i, int j) {
            Log.d("mgtv_p2p", "onSegmentDownloadResult:" + str + "    " + cdnUrl + "    " + i + "    " + j);
        }

        @Override // com.cyvenor.easydatasource.jni.OnEasyDataSourceCallBack
        public void onBufferPoolInfo(String str, String str2) {
            Log.d("mgtv_p2p", "onBufferPoolInfo:" + str + "    " + str2);
        }

        @Override // com.cyvenor.easydatasource.jni.OnEasyDataSourceCallBack
        public void onPreTaskCallBack(String str, int i) {
            Log.d("mgtv_p2p", "onPreTaskCallBack:" + str + "    callBackReason:" + i);
        }

        @Override // com.cyvenor.easydatasource.jni.OnEasyDataSourceCallBack
        public void onLogCallback(int level, String message) {
            // The level is dropped; every native message goes to P2pLogger whatever its level.
            P2pLogger.logMessage(message);
        }
    };

    public final String buildProxyUrl(String url, String ip, String port, String strHash) {
        if (url == null || ip == null || port == null || strHash == null) {
            return url;
        }
        if (UrlUtils.isNullString(url)) {
            return url;
        }
        try {
            String orgUrl = "http://" + ip + ":" + port + "/yfhttpagent/" + strHash;
            if (UrlUtils.isM3u8Url(url)) {
                orgUrl = orgUrl + "/playlist.m3u8";
            }
            return orgUrl;
        } catch (Exception e) {
            e.printStackTrace();
            return url;
        }
    }

    @WithTryCatchRuntime
    private void networkRegister(Context context) {
        if (this.networkMonitor == null) {
            this.networkMonitor = NetworkMonitor.getInstance();
        }
        this.networkMonitor.init(context);
        this.networkMonitor.addListener(new NetworkListener() {
            @Override // app.network.NetworkListener
            public void onNetworkChanged(int networkType) {
                Log.d("mgtv_p2p", "onChange: networkType = " + networkType + "    NetworkUtil.getNetwork() = " + NetworkUtils.getCurrentNetworkType());
                // The SDK's netType is set from NetworkUtils at this moment, not from the callback
                // argument, and the switch update uses the argument.
                if (networkType != MGTVP2pMgr.this.networkType) {
                    MGTVP2pMgr.this.setGlobalConfigPair("netType", String.valueOf(NetworkUtils.getCurrentNetworkType()));
                    MGTVP2pMgr.this.networkType = networkType;
                    MGTVP2pMgr.this.updateP2pSwitch(networkType);
                }
            }
        });
    }

    @WithTryCatchRuntime
    private void networkUnRegister() {
        if (this.networkMonitor != null) {
            this.networkMonitor.release();
            this.networkMonitor = null;
        }
    }

    /**
     * Any failure, such as a missing package, gives "1.0" rather than an exception.
     */
    public final String getAppVersion(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384);
            return pi.versionName;
        } catch (Exception e) {
            return "1.0";
        }
    }


    /**
     * Three outcomes. With P2P_OPEN false, nothing changes. With downloads off, upload and
     * download are both disabled. With uploads on, upload is enabled only for network type 1 (type
     * 1 gives true, type 0 gives false). Download is never switched on here.
     */
    public final void updateP2pSwitch(int networkType) {
        if (!NetConfig.P2P_OPEN) {
            return;
        }
        if (!NetConfig.P2P_DOWNLOAD_OPEN) {
            enableP2pUpload(false);
            enableP2pDownload(false);
            return;
        }
        if (NetConfig.P2P_UPLOAD_OPEN) {
            enableP2pUpload(networkType == 1);
        }
    }

    /**
     * The single listener is called first, then each non-null entry of the static list, all on the
     * calling thread.
     */
    public final void notifyCallback(int cbEvent, int result, String cbParam) {
        Log.d("mgtv_p2p", String.format("[P2P-CallBack]0:Result(%1$s) Message(%2$s)", Integer.valueOf(result), cbParam));
        if (this.listener != null) {
            this.listener.onNotify(cbEvent, result, cbParam);
        }
        Log.d("mgtv_p2p", String.format("[P2P-CallBack1]1:Result(%1$s) Message(%2$s)", Integer.valueOf(result), cbParam));
        Iterator<P2pEngine.NotifyListener> it = listeners.iterator();
        while (it.hasNext()) {
            P2pEngine.NotifyListener l = it.next();
            if (l != null) {
                l.onNotify(cbEvent, result, cbParam);
            }
        }
    }

    /**
     * Sets fields to null or zero rather than their declared defaults; threadCount and extraConfig
     * are left as they were. It also drops the network monitor.
     */
    public final void reset() {
        this.savePath = null;
        this.appId = null;
        this.sdkType = 0;
        this.bufferSize = 0;
        this.serverAddr = null;
        networkUnRegister();
    }




    /**
     * Scene 0 is ignored and never reaches the SDK.
     */
    public void setAppScene(int eScene) {
        if (eScene == 0) {
            return;
        }
        EasyDataSourceManager.instance().setAppScene(eScene);
    }

    public int setGlobalConfig(String configJson) {
        return EasyDataSourceManager.instance().setGlobalConfig(configJson);
    }

    /**
     * Runs only once the native library reports it is loaded; otherwise it logs and returns. Pairs
     * are written directly through EasyDataSourceJni. Any Throwable stops the remaining writes and
     * is only logged.
     */
    public final void initGlobalConfigPairs() {
        if (!MGEasyDataLoader.isSoLoad()) {
            P2pLogger.logMessage("setGlobalConfigPair MGEasyDataLoader.isSoLoad()：" + MGEasyDataLoader.isSoLoad());
            return;
        }
        try {
            EasyDataSourceJni.instance().setGlobalConfigPair("verName", DeviceInfo.getVersionName());
            EasyDataSourceJni.instance().setGlobalConfigPair("uuid", DeviceInfo.getUuid());
            EasyDataSourceJni.instance().setGlobalConfigPair("termid", "9");
            EasyDataSourceJni.instance().setGlobalConfigPair("did", DeviceFactory.getInstance().getUniqueEncode());
            EasyDataSourceJni.instance().setGlobalConfigPair("aver", DeviceInfo.getAppVer());
            EasyDataSourceJni.instance().setGlobalConfigPair("appid", DeviceInfo.getAppId());
            EasyDataSourceJni.instance().setGlobalConfigPair("mf", DeviceInfo.getManufacturer());
            EasyDataSourceJni.instance().setGlobalConfigPair("model", DeviceInfo.getModel());
            EasyDataSourceJni.instance().setGlobalConfigPair("os", "android");
            EasyDataSourceJni.instance().setGlobalConfigPair("osver", DeviceInfo.getOsVersion());
            EasyDataSourceJni.instance().setGlobalConfigPair("channel", TextUtils.isEmpty(DeviceInfo.getChannel()) ? "" : DeviceInfo.getChannel());
            EasyDataSourceJni.instance().setGlobalConfigPair("netType", String.valueOf(NetworkUtils.getCurrentNetworkType()));
            // Three app-source values map to src "1", "2" or "3"; any other source leaves src
            // unset.
            if (DeviceInfo.getAppSource().equals("mgtv")) {
                EasyDataSourceJni.instance().setGlobalConfigPair("src", "1");
            } else if (DeviceInfo.getAppSource().equals("intelmgtv")) {
                EasyDataSourceJni.instance().setGlobalConfigPair("src", "2");
            } else if (DeviceInfo.getAppSource().equals("vnmgtv")) {
                EasyDataSourceJni.instance().setGlobalConfigPair("src", "3");
            }
            // The login provider is looked up by ARouter path. The VIP flag and ticket are sent
            // only when a user is found and isVIP is true.
            LoginProvider loginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
            if (loginProvider != null) {
                UserInfo userInfo = loginProvider.getUserInfo();
                if (userInfo != null && userInfo.isVIP()) {
                    EasyDataSourceJni.instance().setGlobalConfigPair("enableVIP", String.valueOf(1));
                    EasyDataSourceJni.instance().setGlobalConfigPair("ticket", DeviceInfo.getTicket());
                }
            } else {
                P2pLogger.logMessage("setGlobalConfigPair loginProvider is null");
            }
        } catch (Throwable tr) {
            P2pLogger.logMessage("setGlobalConfigPair error：" + tr.toString());
        }
    }

    public int setGlobalConfigPair(String strKey, String strValue) {
        return EasyDataSourceManager.instance().setGlobalConfigPair(strKey, strValue);
    }

    public int setIndexHash(String indexUrl, String indexHash) {
        return EasyDataSourceManager.instance().setIndexesFileHash(indexUrl, indexHash);
    }

    /**
     * Levels of zero or below are ignored, so this cannot turn SDK logging down to zero.
     */
    public void setLogLevel(int level) {
        if (level <= 0) {
            return;
        }
        EasyDataSourceManager.instance().setLogLevel(level);
    }


    public int setPlayerBuffer(String pattern, int bufferPercent) {
        return EasyDataSourceManager.instance().setPlayerBuffer(pattern, bufferPercent);
    }

    /**
     * An empty url or a negative percent returns -10001 without calling the SDK. The two trailing
     * zeros go to shiftCachePolicy as fixed arguments.
     */
    public int setCachePolicy(String url, int cachePercent) {
        if (!TextUtils.isEmpty(url) && cachePercent >= 0) {
            return EasyDataSourceManager.instance().shiftCachePolicy(url, cachePercent, 0, 0);
        }
        LocalLog.d("mgtv_p2p", "传入参数不可以为null");
        return -10001;
    }

    /**
     * Same -10001 guard as setCachePolicy for an empty url.
     */
    public int syncStopTask(String url) {
        if (TextUtils.isEmpty(url)) {
            LocalLog.d("mgtv_p2p", "传入参数不可以为null");
            return -10001;
        }
        return EasyDataSourceManager.instance().syncStopTask(url);
    }


    @Override // app.p2p.P2pEngine
    public int getDownloadState(StreamRequest task) {
        if (task == null) {
            P2pLogger.logMessage("mgtv_p2p[MGTVP2pMgr createLiveTask] task is null");
            return -1;
        }
        if (UrlUtils.isNullString(task.orgUrl)) {
            P2pLogger.logMessage("mgtv_p2p[MGTVP2pMgr createLiveTask] task.mOrgUrl is null");
            return -1;
        }
        // Stays 0 when the tag does not parse. isSuccess accepts 0, so a non-empty, non-numeric
        // tag still counts as created.
        int res = 0;
        if (task.getState() == -1) {
            // referer is rebuilt from key and value before it is passed to the SDK, overwriting
            // any earlier value.
            task.referer = UrlUtils.joinWithUnderscore(task.key, task.value);
            String strTaskKey = EasyDataSourceManager.instance().createLiveTask(task.referer, task.orgUrl, task.connType, task.flags);
            task.setTag(strTaskKey);
            try {
                res = UrlUtils.parseIntStrict(task.getTag());
            } catch (IllegalArgumentException tr) {
                P2pLogger.logMessage("mgtv_p2p[MGTVP2pMgr createLiveTask] IllegalArgumentException:" + tr.toString());
            }
            // A negative parsed tag, or a null or empty tag, fails with -1. The state stays -1 and
            // the tag keeps whatever the SDK returned.
            if (!isSuccess(res) || task.getTag() == null || task.getTag().isEmpty()) {
                P2pLogger.logMessage("mgtv_p2pcreateLiveTask failed. res" + res);
                return -1;
            } else {
                // Optional per-task settings. token sets the index hash, key sets the backup URL
                // JSON and value sets the business id. The business type is always set from
                // priority.
                if (!TextUtils.isEmpty(task.token)) {
                    P2pLogger.logMessage("mgtv_p2p[MGTVP2pMgr createLiveTask] setIndexesFileHash:" + task.token);
                    EasyDataSourceManager.instance().setIndexesFileHash(task.getTag(), task.token);
                }
                if (!TextUtils.isEmpty(task.key)) {
                    P2pLogger.logMessage("mgtv_p2p[MGTVP2pMgr createLiveTask] setBackupUrlJson:" + task.key);
                    EasyDataSourceManager.instance().setBackupUrlJson(task.getTag(), task.key);
                }
                if (!TextUtils.isEmpty(task.value)) {
                    P2pLogger.logMessage("mgtv_p2p[MGTVP2pMgr createLiveTask] setBusinessSuuid:" + task.value);
                    EasyDataSourceManager.instance().setBusinessSuuid(task.getTag(), task.value);
                }
                EasyDataSourceManager.instance().setBusinessType(task.getTag(), task.priority);
            }
        }
        P2pLogger.logMessage("mgtv_p2pmOrgUrl:" + task.orgUrl);
        P2pLogger.logMessage("mgtv_p2pmKeyUrl:" + task.referer);
        P2pLogger.logMessage("mgtv_p2pmReferer:" + task.host);
        P2pLogger.logMessage("mgtv_p2pdnsPro:" + task.connType);
        // Runs for new and existing tasks alike; state 1 is what the other task methods require
        // before they act.
        task.setState(1);
        P2pLogger.logMessage("mgtv_p2p[MGTVP2pMgr createLiveTask] CreateLiveTask succes hash:" + task.getTag());
        return res;
    }

    @Override // app.p2p.P2pEngine
    public void addListener(P2pEngine.NotifyListener notifyListener) {
        this.listener = notifyListener;
    }

    @Override // app.p2p.P2pEngine
    public void CleanCache() {
    }

    @Override // app.p2p.P2pEngine
    public void removeListener(P2pEngine.NotifyListener notifyListener) {
        if (notifyListener == null) {
            return;
        }
        listeners.remove(notifyListener);
    }

    @Override // app.p2p.P2pEngine
    public synchronized int init(P2pEngine.TaskOptions options, Context context) {
        if (options == null) {
            return -1;
        }
        // Waits for a background shutdown so initialized reflects its outcome. If the wait is
        // interrupted, the interrupt flag is restored, pendingUnInit stays set, and init
        // continues.
        if (this.pendingUnInit != null) {
            try {
                this.pendingUnInit.join();
                this.pendingUnInit = null;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A second init returns 0 without reading the new options.
        if (this.initialized) {
            return 0;
        }
        // TaskOptions fields are reused under other meanings: url becomes the save path, filePath
        // the app id, state the SDK type, errorCode the buffer size, priority the thread count,
        // fileName the server address and referer the extra config.
        this.savePath = options.url;
        this.appId = options.filePath;
        this.sdkType = options.state;
        this.bufferSize = options.errorCode;
        this.threadCount = options.priority;
        this.serverAddr = options.fileName;
        this.extraConfig = options.referer;
        networkRegister(context);
        // Config pairs are pushed only when the library load succeeds, but initSDK is called
        // either way.
        if (MGEasyDataLoader.loadLibrary()) {
            initGlobalConfigPairs();
        }
        int res = EasyDataSourceManager.instance().initSDK(this.appId, this.savePath, this.bufferSize, this.threadCount, this.serverAddr, this.callback);
        // On failure the network monitor is released so a later init can register again from
        // scratch.
        if (isSuccess(res)) {
            this.initialized = true;
        } else {
            networkUnRegister();
        }
        P2pLogger.logMessage("[MGTVP2pMgr init] res:" + res);
        return res;
    }

    public void setLogCallbackEnabled(boolean enable) {
        EasyDataSourceManager.instance().enableLogCallback(enable);
    }

    public void setTrickleIceEnabled(boolean enable) {
        EasyDataSourceManager.instance().enableTrickleICE(enable);
    }

    @Override // app.p2p.P2pEngine
    public int createTask(StreamRequest task) {
        if (task == null) {
            P2pLogger.logMessage("mgtv_p2p[MGTVP2pMgr createTask] task is null");
            return -1;
        }
        if (UrlUtils.isNullString(task.orgUrl)) {
            P2pLogger.logMessage("mgtv_p2p[MGTVP2pMgr createTask] task.mOrgUrl is null");
            return -1;
        }
        int res = 0;
        // Only a request without a task (state -1) gets a new one; the others keep their tag.
        if (task.getState() == -1) {
            task.referer = UrlUtils.joinWithUnderscore(task.key, task.value);
            String strTaskKey = EasyDataSourceManager.instance().createP2PPlayer(task.referer, task.orgUrl, task.connType);
            task.setTag(strTaskKey);
            try {
                res = UrlUtils.parseIntStrict(task.getTag());
            } catch (IllegalArgumentException tr) {
                P2pLogger.logMessage("mgtv_p2p[MGTVP2pMgr createTask] IllegalArgumentException:" + tr.toString());
            }
            // A negative tag value, or a null or empty tag, makes creation fail.
            if (!isSuccess(res) || task.getTag() == null || task.getTag().isEmpty()) {
                P2pLogger.logMessage("mgtv_p2pcreateTask failed. res" + res);
                return -1;
            } else {
                if (!TextUtils.isEmpty(task.token)) {
                    P2pLogger.logMessage("mgtv_p2p[MGTVP2pMgr createTask] setIndexesFileHash:" + task.token);
                    EasyDataSourceManager.instance().setIndexesFileHash(task.getTag(), task.token);
                }
                if (!TextUtils.isEmpty(task.key)) {
                    P2pLogger.logMessage("mgtv_p2p[MGTVP2pMgr createTask] setBackupUrlJson:" + task.key);
                    EasyDataSourceManager.instance().setBackupUrlJson(task.getTag(), task.key);
                }
                if (!TextUtils.isEmpty(task.value)) {
                    P2pLogger.logMessage("mgtv_p2p[MGTVP2pMgr createTask] setBusinessSuuid:" + task.value);
                    EasyDataSourceManager.instance().setBusinessSuuid(task.getTag(), task.value);
                }
                EasyDataSourceManager.instance().setBusinessType(task.getTag(), task.priority);
            }
        }
        P2pLogger.logMessage("mgtv_p2pmOrgUrl:" + task.orgUrl);
        P2pLogger.logMessage("mgtv_p2pmKeyUrl:" + task.referer);
        P2pLogger.logMessage("mgtv_p2pmReferer:" + task.host);
        P2pLogger.logMessage("mgtv_p2pdnsPro:" + task.connType);
        task.setState(1);
        P2pLogger.logMessage("mgtv_p2p[MGTVP2pMgr createTask] CreateTask succes hash:" + task.getTag());
        return res;
    }

    @Override // app.p2p.P2pEngine
    public void enableP2pDownload(boolean enable) {
        P2pLogger.logMessage("[MGTVP2pMgr enableP2pDownload] enable: " + enable);
        EasyDataSourceManager.instance().enableP2PDownload(enable);
    }

    @Override // app.p2p.P2pEngine
    public void enableP2pUpload(boolean enable) {
        P2pLogger.logMessage("[MGTVP2pMgr enableP2pUpload] enable: " + enable);
        EasyDataSourceManager.instance().enableP2PUpload(enable);
    }

    @Override // app.p2p.P2pEngine
    public int setApkType(int apkType) {
        return 0;
    }

    @Override // app.p2p.P2pEngine
    public int setEnablePcdn(boolean enabel) {
        return 0;
    }

    @Override // app.p2p.P2pEngine
    public String getTaskUrl(StreamRequest task) {
        if (task == null || task.getState() == -1 || task.getTag() == null) {
            return "";
        }
        return EasyDataSourceManager.instance().getLocalProxyPath(task.getTag(), getHttpport());
    }

    @Override // app.p2p.P2pEngine
    public void setTaskPriority(StreamRequest task, int timepoint, boolean seek) {
        if (task == null || task.getState() == -1 || task.getTag() == null) {
            return;
        }
        if (!seek) {
            return;
        }
        int time = timepoint / 1000;
        // A second seek to the same second is dropped and lastSeekTime is cleared to 0, so a third
        // identical seek goes through again.
        if (this.lastSeekTime == time) {
            P2pLogger.logMessage("[MGTVP2pMgr setPlayingTimepoint] return timepoint: " + timepoint + ", time: " + time + "，bSeek: " + seek);
            this.lastSeekTime = 0;
            return;
        }
        this.lastSeekTime = time;
        P2pLogger.logMessage("[MGTVP2pMgr setPlayingTimepoint] timepoint: " + timepoint + ", time: " + time + "，bSeek: " + seek);
        try {
            EasyDataSourceManager.instance().seekTask(task.getTag(), time);
        } catch (UnsatisfiedLinkError tr) {
            tr.printStackTrace();
        }
    }

    @Override // app.p2p.P2pEngine
    public int startLog() {
        return 0;
    }

    @Override // app.p2p.P2pEngine
    public int stopLog() {
        return 0;
    }

    @Override // app.p2p.P2pEngine
    public int getHttpport() {
        return EasyDataSourceManager.instance().getHttpport();
    }

    @Override // app.p2p.P2pEngine
    public String getVersion() {
        return EasyDataSourceManager.instance().getSdkVersion();
    }

    @Override // app.p2p.P2pEngine
    public void setNotifyListener(P2pEngine.NotifyListener notifyListener) {
        if (notifyListener != null && !listeners.contains(notifyListener)) {
            listeners.add(notifyListener);
        }
    }

    @Override // app.p2p.P2pEngine
    public boolean hasInit() {
        // Needs both a successful initSDK and a loaded native library.
        return this.initialized && MGEasyDataLoader.isSoLoad();
    }

    @Override // app.p2p.P2pEngine
    public void setTaskPaused(StreamRequest task, boolean isPlaying) {
        if (task == null || task.getState() == -1 || task.getTag() == null) {
            return;
        }
        P2pLogger.logMessage("[MGTVP2pMgr setTaskPlayingStatus] isPlaying: " + isPlaying);
        if (isPlaying) {
            EasyDataSourceManager.instance().resumeP2PPlayer(task.getTag());
            task.setState(0);
        }
    }

    @Override // app.p2p.P2pEngine
    public int getTaskProgress(StreamRequest task) {

        if (task == null){
            return -2;
        }

        return 0;
    }

    @Override // app.p2p.P2pEngine
    public long readTaskData(StreamRequest task, String filePath, byte[] buffer, long offset, long length, long[] totalSize, int[] isStartData) {

        if (task == null){
            return -2;
        }

        // The SDK reads into buffer at offset and reports total size and start flag through the
        // one-element arrays. When a mapping below fires, isStartData must have at least one slot.
        long readLen = EasyDataSourceManager.instance().readDataDirect(task.getTag(),filePath,buffer,offset, length, totalSize, isStartData);

        // Map the SDK's read results onto the codes the player expects.
        if (readLen == -31) {
            isStartData[0] = 0;
            readLen = -555;
        } else if (readLen == -32) {
            isStartData[0] = 0;
            readLen = -6;
        } else if (readLen == 0 && buffer != null) {
            isStartData[0] = 1;
            readLen = -1;
        }

        return readLen;
    }

    @Override // app.p2p.P2pEngine
    public void startTask(StreamRequest task) {
        if (task == null || task.getState() == -1 || task.getTag() == null || UrlUtils.isNullString(task.orgUrl)) {
            return;
        }
        P2pLogger.logMessage("[MGTVP2pMgr pauseTask] task.getStrHash():" + task.getTag());
        EasyDataSourceManager.instance().pauseP2PPlayer(task.getTag());
        task.setState(1);
    }

    @Override // app.p2p.P2pEngine
    public RecordInfo getTaskInfo(StreamRequest task) {

        if (task == null || task.getState() == -1 || task.getTag() == null || UrlUtils.isNullString(task.orgUrl)) {
            return null;
        }

        RecordInfo recordInfo = new RecordInfo();
        EasyTaskInfo taskInfo = new EasyTaskInfo();
        EasyDataSourceManager.instance().queryTaskInfo(task.getTag(), taskInfo);
        recordInfo.header = taskInfo.taskHash.getBytes();
        // The cast keeps only the low 8 bits, so states above 127 wrap to negative values.
        recordInfo.version = (byte) taskInfo.taskState;
        recordInfo.path = taskInfo.cdnIP;
        return recordInfo;
    }

    @Override // app.p2p.P2pEngine
    public int setTaskKey(StreamRequest task, String key) {
        if (task == null){
            return  -2;
        }

        if (TextUtils.isEmpty(key)){
            return  -2;
        }

        return EasyDataSourceManager.instance().setM3u8Content(task.getTag(),key);
    }

    @Override // app.p2p.P2pEngine
    public int setTaskRange(StreamRequest task, int tindex, int sindex) {

        if (task == null){
            return  -2;
        }

        return 0;
    }

    @Override // app.p2p.P2pEngine
    public  void setTaskType(StreamRequest task, int priority){
        if (task != null && task.getState() != -1) {
            task.getTag();
        }
    }

    @Override // app.p2p.P2pEngine
    public int getTaskError(StreamRequest task) {

        if(task == null || task.getState() == -1 || task.getTag() == null) {
            return  -1;
        }

        if (UrlUtils.isNullString(task.orgUrl)) {
            return 0;
        }

        int res = EasyDataSourceManager.instance().runP2PPlayer(task.getTag(), task.bitrate, task.startOffset, task.endOffset);

        // Only a result of exactly 0 applies the duration (from fps) and priority (from
        // resolution), each only when positive, and sets state 0.
        if (res == 0) {
            if (task.fps > 0) {
                EasyDataSourceManager.instance().setFileDuration(task.getTag(), task.fps);
            }
            if (task.resolution > 0) {
                EasyDataSourceManager.instance().setPriority(task.getTag(), task.resolution);
            }
            task.setState(0);
        }
        P2pLogger.logMessage("[MGTVP2pMgr runTask] RunTask hash:" + task.getTag());
        return res;
    }

    @Override // app.p2p.P2pEngine
    public void releaseTask(StreamRequest task) {
        if (task == null) {
            return ;
        }

        if (task.getState() == -1) {
            return ;
        }
        if (task.getTag() == null) {
            return ;
        }
        if (UrlUtils.isNullString(task.orgUrl)) {
            return ;
        }

        P2pLogger.logMessage("[MGTVP2pMgr deleteTask] task.getStrHash():" + task.getTag());
        EasyDataSourceManager.instance().destoryP2PPlayer(task.getTag());
        EasyDataSourceManager.instance().setTaskHash("");
        task.setState(-1);
        task.setTag(null);

    }

    @Override // app.p2p.P2pEngine
    public int setDid(String did) {
        try {
            EasyDataSourceManager.instance().setGlobalConfigPair("did", did);
        } catch (Throwable tr) {
            P2pLogger.logMessage("did error：" + tr.toString());
        }
        return 0;
    }

    @Override // app.p2p.P2pEngine
    public void setPlaySpeed(int playSpeed) {
        float speed = playSpeed / 100.0f;
        P2pLogger.logMessage("[MGTVP2pMgr setPlaySpeed] playSpeed: " + playSpeed + "  speed: " + speed);
        EasyDataSourceManager.instance().setPlaySpeed(EasyDataSourceManager.instance().getTaskHash(), speed);
    }

    @Override // app.p2p.P2pEngine
    public int setUuid(String uuid) {
        try {
            EasyDataSourceManager.instance().setGlobalConfigPair("uuid", uuid);
        } catch (Throwable tr) {
            P2pLogger.logMessage("uuid error：" + tr.toString());
        }
        return 0;
    }

    @Override // app.p2p.P2pEngine
    public synchronized void unInit() {
        // Does nothing unless hasInit is true. Media type 1 shuts down inline and clears the flag
        // at once.
        if (hasInit()) {
            if (P2pManager2.getInstance().getMediaType() == 1) {
                EasyDataSourceManager.instance().unInitSDK();
                this.initialized = false;
            } else {
                // Outside media type 1 the native shutdown runs on its own thread, so initialized
                // stays true until that thread ends. An init call made before then waits for
                // that thread to end.
                Thread unInitThread = new Thread("EasyData-unInit") {
                    @Override // java.lang.Thread, java.lang.Runnable
                    public void run() {
                        EasyDataSourceManager.instance().unInitSDK();
                        MGTVP2pMgr.this.initialized = false;
                    }
                };
                unInitThread.start();
                this.pendingUnInit = unInitThread;
            }
            // Runs right after the shutdown thread starts, so fields and the network monitor are
            // cleared while the native shutdown may still be running.
            reset();
        }
        P2pLogger.logMessage("[MGTVP2pMgr unInit] mHasInit:" + this.initialized + " mainTheadInit:" + P2pManager2.getInstance().getMediaType() + " ignoreUninit:" + P2pManager2.getInstance().getIgnoreUninit());
    }

    /**
     * Zero and positive results count as success; for example 0 and 3 pass and -1 fails.
     */
    public final boolean isSuccess(int res) {
        return res >= 0;
    }
}
