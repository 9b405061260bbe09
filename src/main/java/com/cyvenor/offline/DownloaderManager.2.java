/*
 * Loads saved download records, restores the download list and hands the unfinished ones to the
 * DownloadManager engine. It also keeps per-download notifications and applies VIP concurrency and
 * express settings to the engine. init() fills the list from the DownloadInfo table, then calls
 * initSDK, which configures the engine and, only on success, registers network and broadcast
 * listeners. Each public or private operation wraps a static xxxBody method through
 * LibTryCatchRuntimeAspect.excuteWithTryCatch. The static initResult gates later calls, and
 * release() undoes the registrations and resets that gate to -1.
 */
package com.cyvenor.offline;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.database.dao3.DatabaseManager;
import com.rallerel.imgo.database.dao3.DownloadInfo;
import com.rallerel.imgo.database.dao3.DownloadInfoDao;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.feed.FeedHelperHandle;
import com.rallerel.imgo.feed.FeedHelperRegistry;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.NetworkObserver;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.SettingUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.DownloadManager;
import com.cyvenor.downloader.config.DownloaderConfig;
import com.cyvenor.downloader.net.entity.DownloadTaskEntity;
import com.cyvenor.mgdownloader.dao3.DownloadRecord;
import com.cyvenor.notification.ApkNotification;
import com.cyvenor.notification.ui.NotificationTempActivity;
import com.rallerel.imgo.AppContext;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloaderManager {
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile DownloaderManager instance;

    /**
     * The first null check skips the lock once the instance exists; the second, under the class
     * lock, stops two racing threads from each creating one.
     */
    public static DownloaderManager getInstance() {
        if (instance == null) {
            synchronized (DownloaderManager.class) {
                if (instance == null) {
                    instance = new DownloaderManager();
                }
            }
        }
        return instance;
    }


    public static final String TAG = "DownloaderManager";
    /**
     * Read by initVipDownload as the upper bound ("MaxTask" in its log) for the VIP concurrent
     * task count.
     */
    public static int activeCount; //并发下载个数
    /**
     * When this equals 1, initVipDownload changes the concurrent task limit; it is logged there as
     * "ParallelSwitch".
     */
    public static int activeTaskCount;
    /**
     * Only logged, as "TrialTime", in initVipDownload; no shown code writes it.
     */
    public static int failedTaskCount; // 经典业务尝试时长
    /**
     * When this equals 1, initVipDownload calls setExpressDownload(1, 0) for VIP users.
     */
    public static int expressSwitch;
    public static final String PREF_KEY_EXPRESS_TRIAL_SECOND = "pref_key_server_express_trial_second";
    /**
     * Set to true only by setExpressDownloadBody when enable is 0 and trialTime is positive; no
     * shown code sets it back to false.
     */
    public static boolean expressEnabled; // 经典业务尝试时长是否生效

    /**
     * Starts at 1, and setCurrentMaxDownloadNum skips the engine call when the value is unchanged,
     * so requesting 1 before any other value never reaches the engine.
     */
    private int currentMaxDownloadNum = 1;// 当前最大下载数量
    private static final int MSG_ACTIVATE = 1;
    private static final int MSG_STATUS = 3;
    /**
     * Event name strings for download logging; OPERATION equals the "Download-Operation" literal
     * that this class passes to MLog.
     */
    public static final class EventNames {
        // 下载模块事件名称
        public static final String OPERATION = "Download-Operation";
        public static final String PROGRESS = "Download-Progress";
        public static final String ERROR = "Download-Error";
        public static final String FINISH = "Download-Finish";
        public static final String MD5_CHECK = "Download-MD5-Check";
        public static final String FREE = "Download-Free";
        public static final String SLOW = "Download-Slow";
        public static final String RESUME = "Download-Resume";
        public static final String REMOVE_CACHE = "Download-Remove-Cache";
        public static final String MEDIATYPE_CHANGED = "Download-MediaType-Changed";

        // 离线播放事件名称
        public static final String OFFLINE_PLAY = "Offline-Play";
        public static final String OFFLINE_PLAY_ERROR = "Offline-Play-Error";
        public static final String OFFLINE_PLAY_CHECK = "Offline-Play-Check";

    }

    /**
     * Mutable int holder, usable where a lambda or callback must update a count.
     */
    public static final class Counter {
        public int value;
    }

    /**
     * Non-static inner class, so every TaskState holds a reference to its DownloaderManager;
     * status starts at -1 and enabled at true.
     */
    class TaskState {
        public int count;
        public boolean enabled = true;
        public int status = -1;
        public String appName;
        public DownloadRecord task;
    }


    private Context context;
    private InnerHandler handler;
    private BroadcastReceiver receiver;
    private FeedHelperHandle networkListener;

    // 连接 WIFI 时是否自动恢复下载
    private boolean autoResume = !NetworkUtil.isWifi();
    /**
     * Caches one ApkNotification per download id; entries are added by getNotification and no
     * shown code removes them, not even release.
     */
    private Map<Integer, ApkNotification> notifications = new HashMap();
    /**
     * Also used as the lock for every read and rewrite of the list.
     */
    private final List<DownloadModel> downloadModels = new ArrayList();
    private List<DownloaderListener> downloaderListeners = new ArrayList();
    private List<DownloadCallback> downloadCallbacks = new ArrayList();
    /**
     * Added to UserManager in initBody and removed in releaseBody.
     */
    private UserManager.UserInfoListener globalListener = new DownloaderUserInfoListener(this);

    // 初始化结果，非负表示成功
    private static int initResult = -1;

    // 以下 xxxBody 方法为经 WithTryCatchRuntime 切面包裹后实际执行的方法体

    private static final JoinPoint.StaticPart initJoinPoint = null;

    @WithTryCatchRuntime
    public void init() {
        try {
            // Packs the receiver and a JoinPoint into the closure that excuteWithTryCatch runs,
            // and rethrows any Throwable through rethrowUnchecked.
            JoinPoint joinPoint = Factory.makeJP(initJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new InitClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Order matters: context must be set before initSDK, because the engine initialisation and the
     * receiver registration both use manager.context.
     */
    static final void initBody(DownloaderManager manager, JoinPoint joinPoint) {
        manager.context = AppContext.getContext();
        manager.handler = new InnerHandler(manager);
        // Registered on every init call; calling init twice without release would add the listener
        // twice.
        UserManager.getInstance().addListener(manager.globalListener);
        // Loads the list before the engine is initialised, so the unfinished records reach
        // updateDownloadingList before downloaderInitialize runs.
        manager.initDownloadList();
        manager.initSDK("");
        MLog.Logger.info(TAG, "init : ---NECESSARY INIT COMPLETED---");

    }

    private static final JoinPoint.StaticPart initSDKJoinPoint = null;

    /**
     * 需要先调用{@link #init()}方法完成必要的初始化，才能使用该SDK
     *
     * @param externStoragePath 外部存储路径
     * @return 初始化结果，负数表示失败
     */
    @WithTryCatchRuntime
    public int initSDK(String externStoragePath) {
        try {
            JoinPoint joinPoint = Factory.makeJP(initSDKJoinPoint, this, this, externStoragePath);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, externStoragePath, joinPoint};
            // The closure result comes back as an Object and is unboxed to int with
            // Conversions.intValue.
            return Conversions.intValue(aspect.excuteWithTryCatch(new InitSDKClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Returns the engine's initialisation code, where a negative value means failure; the code is
     * also stored in the static initResult.
     */
    static final int initSDKBody(DownloaderManager manager, String externStoragePath, JoinPoint joinPoint) {
            // A second call does nothing and returns the cached code, so the storage path of the
            // later call is ignored until release resets initResult.
            if (manager.isInitialized()) {
                LogUtil.info(TAG, "initSDK: has Initialized");
                return initResult;
            }
            DownloaderConfig config = new DownloaderConfig();
            // The mobile number is filled only when a user is logged in; otherwise the config
            // keeps its default.
            if (UserManager.getInstance().getUserInfo() != null) {
                config.mobile = UserManager.getInstance().getUserInfo().relate_mobile;
            }
            config.deviceId = DeviceUtil.getDeviceId();
            config.downloadUrlV10 = "http://mobile.api.media.example/v10/video/downloadUrl"; // 下载URL获取接口 1.0
            config.downloadUrlV11 = "http://mobile.api.media.example/v11/video/downloadUrl"; // 下载URL获取接口 1.1
            config.storagePath = externStoragePath; // 扩展存储路径
            // 初始化下载引擎
            initResult = DownloadManager.getInstance().downloaderInitialize(manager.context, config);
            // Listeners are registered only on success, so a failed init leaves networkListener
            // and receiver unregistered and release has nothing to unregister for them.
            if (initResult >= 0) {
                // 注册网络切换监听
                manager.initNetworkChangedListener();
                // 注册广播接收器
                manager.initReceiver();
            }
            // Logs SUCCESS or FAILED with the same >= 0 test that isInitialized uses.
            MLog.Logger.info(TAG, "init DownloadSDK: " + (initResult >= 0 ? "---SUCCESS---" : "---FAILED---"));
            return initResult;

    }

    /**
     * 是否初始化成功
     *
     * @return true 成功 false 失败
     */
    public boolean isInitialized() {
        // initResult is static and starts at -1, so this stays false until initSDK succeeds and
        // turns false again after release.
        return initResult >= 0;
    }

    private static final JoinPoint.StaticPart getNotificationJoinPoint = null;

    /**
     * Unboxes nothing; the closure result is cast straight to ApkNotification.
     */
    @WithTryCatchRuntime
    public ApkNotification getNotification(int downloadInfoId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(getNotificationJoinPoint, this, this, Conversions.intObject(downloadInfoId));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(downloadInfoId), joinPoint};
            return (ApkNotification) aspect.excuteWithTryCatch(new GetNotificationClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Returns the cached notification for an id, or builds, initialises and caches a new one; the
     * map is not synchronized, so callers on different threads can race.
     */
    static final ApkNotification getNotificationBody(DownloaderManager manager, int downloadInfoId, JoinPoint joinPoint) {
        if (manager.notifications.containsKey(downloadInfoId)) {
            return manager.notifications.get(downloadInfoId);
        }
        Intent intent = new Intent(AppContext.getContext(), NotificationTempActivity.class);
        intent.putExtra("notification_type", 2);
        // The download id is the PendingIntent request code, so each download gets its own
        // PendingIntent, and FLAG_UPDATE_CURRENT replaces the extras of an existing one with the
        // same id.
        PendingIntent pi = PendingIntent.getActivity(AppContext.getContext(), downloadInfoId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        ApkNotification notification = new ApkNotification(AppContext.getContext(), pi, downloadInfoId);
        notification.init();
        // Cached only after init() succeeds; if init throws, the next call tries again.
        manager.notifications.put(downloadInfoId, notification);
        return notification;
    }

    private static final JoinPoint.StaticPart existNotificationJoinPoint = null;

    /**
     * 检测是否有指定id的通知
     *
     * @param downloadInfoId 通知id
     * @return true 有。false 没有
     */
    @WithTryCatchRuntime
    public boolean existNotification(int downloadInfoId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(existNotificationJoinPoint, this, this, Conversions.intObject(downloadInfoId));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(downloadInfoId), joinPoint};
            return Conversions.booleanValue(aspect.excuteWithTryCatch(new ExistNotificationClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Checks only the cache, so a notification counts as existing only after getNotification has
     * created it for that id.
     */
    static final boolean existNotificationBody(DownloaderManager manager, int downloadInfoId, JoinPoint joinPoint) {
        return manager.notifications.containsKey(downloadInfoId);
    }

    private static final JoinPoint.StaticPart initDownloadListJoinPoint = null;

    @WithTryCatchRuntime
    private void initDownloadList() {
        try {
            JoinPoint joinPoint = Factory.makeJP(initDownloadListJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new InitDownloadListClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Runs only when the in-memory list is empty, so calling it again never adds duplicate models
     * for the same rows.
     */
    static final void initDownloadListBody(DownloaderManager manager, JoinPoint joinPoint) {
        List<DownloadInfo> list = null;
        // The database read happens while holding the list lock, so no other thread sees a partly
        // filled list.
        synchronized (manager.downloadModels) {
            if (manager.downloadModels.isEmpty()) {
                try {
                    // Rows come back in ascending ListOrder; on an exception the error is logged
                    // and the list stays empty.
                    list = DatabaseManager.get(AppContext.getContext()).getDownloadInfoDao().queryBuilder()
                            .orderAsc(DownloadInfoDao.Properties.ListOrder)
                            .list();
                    MLog.Logger.debug(TAG, "[Database] Read Count: " + (null == list ? "(NULL)" : String.valueOf(list.size())));
                } catch (Exception e) {
                    e.printStackTrace();
                    manager.logException(e);
                }
                if (list != null && !list.isEmpty()) {
                    for (DownloadInfo i : list) {
                        if (i != null) {
                            // A null status counts as 0, so it is neither reset nor treated as
                            // finished later.
                            int status = i.getStatus() == null ? 0 : i.getStatus();
                            // Records saved in status 1, 5 or 6 come back as 2; for example, a
                            // record saved with status 5 is loaded with status 2 and stays with
                            // the unfinished ones.
                            if (1 == status ||
                                    5 == status ||
                                    6 == status) {
                                // 状态 1、5、6 重置为 2
                                i.setStatus(2);
                            }
                            // Null rows are skipped, so the model count can be lower than the row
                            // count logged above.
                            DownloadModel downloadModel = new DownloadModel(i);
                            manager.downloadModels.add(downloadModel);
                        }
                    }
                }
            }
        }

        // Runs even when no rows were loaded; sortDownloadListBody then returns early on the empty
        // list.
        manager.sortDownloadList();

    }

    /**
     * Returns the value last accepted by setCurrentMaxDownloadNum, which starts at 1.
     */
    public int getMaxTaskNum() {
        return this.currentMaxDownloadNum;
    }

    private static final JoinPoint.StaticPart sortDownloadListJoinPoint = null;

    @WithTryCatchRuntime
    private void sortDownloadList() {
        try {
            JoinPoint joinPoint = Factory.makeJP(sortDownloadListJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new SortDownloadListClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    // 已完成的任务,放在最后面
    static final void sortDownloadListBody(DownloaderManager manager, JoinPoint joinPoint) {
        List<DownloadModel> finished = new ArrayList<>();
        List<DownloadModel> unfinished = new ArrayList<>();
        List<DownloadModel> allList = new ArrayList<>();
        synchronized (manager.downloadModels) {
            // Returns before sorting, registering or posting MSG_STATUS when the list is empty.
            if (ListUtil.isEmpty(manager.downloadModels)) { // 列表为空
                return;
            }
            // Works on a copy so that the sort and the engine calls below run without holding the
            // list lock.
            allList.addAll(manager.downloadModels);
        }
        // Models that are null or have no DownloadInfo go to neither group, so the rewrite below
        // drops them from the list.
        for (DownloadModel model : allList) {
            if (model == null) {
                continue;
            }
            DownloadInfo downloadInfo = model.getDownloadInfo();
            if (downloadInfo == null) {
                continue;
            }
            Integer status = downloadInfo.getStatus();
            // Only status 4 counts as finished; a null status is read as 0 and goes with the
            // unfinished ones.
            if (4 == (status == null ? 0 : status)) { // 已完成
                finished.add(model);
                continue;
            }
            unfinished.add(model);
        }

        // 排序
        DownloadModelTimeComparator sort = new DownloadModelTimeComparator(manager);
        // Both groups use the same comparator, each sorted on its own, so finished items never
        // move ahead of unfinished ones.
        Collections.sort(finished, sort);
        Collections.sort(unfinished, sort);
        // 重新加回到列表
        synchronized (manager.downloadModels) {
            // Clear and refill happen under one lock, so readers see either the old list or the
            // full new one.
            manager.downloadModels.clear();
            manager.downloadModels.addAll(unfinished);
            manager.downloadModels.addAll(finished);
        }

        // 更新SDK下载列表，恢复状态
        for (DownloadModel model : unfinished) {
            // Each unfinished model is passed to the engine with id -1 and type 10; the returned
            // id and the type are stored on the model, together with a listener bound to that
            // model.
            int taskID = DownloadManager.getInstance().
                    updateDownloadingList(-1, model.getDownloadDBInfo(),
                            10, "", manager.new InnerDownloaderMessageListener(model));
            model.setTaskID(taskID);
            model.setTaskType(10);
        }

        // Posted after the list rewrite, so whatever MSG_STATUS handles sees the new order.
        manager.sendEmptyMessage(MSG_STATUS);
        MLog.Logger.debug(TAG, "DownloadList: incomplete : " + unfinished.size() + " ,complete :" + finished.size());
    }

    private static final JoinPoint.StaticPart initNetworkChangedListenerJoinPoint = null;

    @WithTryCatchRuntime
    private void initNetworkChangedListener() {
        try {
            JoinPoint joinPoint = Factory.makeJP(initNetworkChangedListenerJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new InitNetworkChangedListenerClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Creates the network listener once and reuses it, then registers it with FeedHelperRegistry
     * on each call.
     */
    static final void initNetworkChangedListenerBody(DownloaderManager manager, JoinPoint joinPoint) {
        MLog.Logger.debug(TAG, "init network type :" + FeedHelperRegistry.getNetworkType());
        if (manager.networkListener == null) {
            manager.networkListener = new DownloaderNetworkHandle(manager);
        }
        FeedHelperRegistry.getInstance().register(manager.networkListener);
    }

    private static final JoinPoint.StaticPart handleNetworkChangedJoinPoint = null;

    @WithTryCatchRuntime
    final void handleNetworkChanged(int networkType) {
        try {
            JoinPoint joinPoint = Factory.makeJP(handleNetworkChangedJoinPoint, this, this, Conversions.intObject(networkType));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(networkType), joinPoint};
            aspect.excuteWithTryCatch(new HandleNetworkChangedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Reacts to network type changes reported by DownloaderNetworkHandle; types other than 0 and 1
     * are only logged.
     */
    static final void handleNetworkChangedBody(DownloaderManager manager, int networkType, JoinPoint joinPoint) {
        MLog.Logger.debug(TAG,
                String.format("[Download-Network-Changed] NetworkType(%1$s)", NetworkObserver.getNetworkName(networkType)));
        switch (networkType) {
            case 0:
                // The tip is shown only when the setting allows it and at least one download is
                // running.
                if (SettingUtil.isMobileTipEnabled() && manager.getRunningList().size() > 0) {
                    ToastUtils.show(R.string.download_mobile_network_tips);
                }
                break;
            case 1:
                // autoResume is set at construction to true when Wi-Fi is not connected; it is
                // cleared before resuming, so the automatic resume runs at most once per manager.
                if (manager.autoResume) {
                    manager.autoResume = false;
                    // activateDownload is called only on the first type-1 change; later type-1
                    // changes do nothing here.
                    manager.activateDownload();
                    MLog("Download-Operation", "Connect to Wifi And Auto Resume", (DownloadTaskEntity) null, "");
                }
                break;
            default:
                break;
        }
    }

    private static final JoinPoint.StaticPart initReceiverJoinPoint = null;

    @WithTryCatchRuntime
    private void initReceiver() {
        try {
            JoinPoint joinPoint = Factory.makeJP(initReceiverJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new InitReceiverClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Reuses one receiver instance and registers it through LocalBroadcastManager, so it receives
     * only broadcasts sent inside this app.
     */
    static final void initReceiverBody(DownloaderManager manager, JoinPoint joinPoint) {
        if (manager.receiver == null) {
            manager.receiver = new DownloaderBroadcastReceiver(manager);
        }
        IntentFilter filter = new IntentFilter();
        // The only action registered; DownloaderBroadcastReceiver gets no other broadcasts through
        // this filter.
        filter.addAction("com.cyvenor.broadcast.ORDER_FREE_SUCCESS");
        LocalBroadcastManager.getInstance(manager.context).registerReceiver(manager.receiver, filter);
    }

    private static final JoinPoint.StaticPart initVipDownloadJoinPoint = null;

    @WithTryCatchRuntime
    public void initVipDownload() {
        try {
            JoinPoint joinPoint = Factory.makeJP(initVipDownloadJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new InitVipDownloadClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Requires a successful initSDK and a logged-in VIP user; otherwise it returns after logging,
     * leaving the limit and express settings unchanged.
     */
    static final void initVipDownloadBody(DownloaderManager manager, JoinPoint joinPoint) {
        if (!manager.isInitialized()) {
            manager.logUninitialized("initVipDownload");
            return;
        }

        MLog.Logger.info(TAG, String.format("Init Vip Download." +
                        "ParallelSwitch(%1$s)," +
                        "MaxTask(%2$s)," +
                        "ExpressSwitch(%3$s)," +
                        "TrialTime(%4$s)," +
                        "isVIP(%5$s)",
                activeTaskCount,
                activeCount,
                expressSwitch,
                failedTaskCount,
                UserManager.isVip()));
        // Checked after the log, so the current switch values are logged for non-VIP users too.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo == null || !userInfo.isVIP())
            return;

        // The wanted count comes from preferences (default 3), capped at activeCount; for example,
        // with the preference at 3 and activeCount 2, the limit becomes 2.
        if (1 == activeTaskCount) {
            int expectedActiveCount = PrefUtils.getInt("pref_key_vip_max_task_num", 3);
            if (expectedActiveCount > activeCount) {
                // 不超过 activeCount
                expectedActiveCount = activeCount;
            }
            // Does nothing if the capped count equals the current limit.
            manager.setCurrentMaxDownloadNum(expectedActiveCount);
        }

        // With enable 1 and trialTime 0, setExpressDownloadBody does not set expressEnabled.
        if (1 == expressSwitch) {
            manager.setExpressDownload(1, 0);
        }

    }

    private static final JoinPoint.StaticPart releaseJoinPoint = null;

    @WithTryCatchRuntime
    public int release() {
        try {
            JoinPoint joinPoint = Factory.makeJP(releaseJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return Conversions.intValue(aspect.excuteWithTryCatch(new ReleaseClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Clears listeners and callbacks, unregisters the network listener and receiver, removes the
     * user listener, deinitialises the engine and returns the engine's result code.
     */
    static final int releaseBody(DownloaderManager manager, JoinPoint joinPoint) {
            // The lists are set to null after clearing, and initDownloadList does not recreate
            // them.
            if (manager.downloaderListeners != null) {
                manager.downloaderListeners.clear();
                manager.downloaderListeners = null;
            }
            if (manager.downloadCallbacks != null) {
                manager.downloadCallbacks.clear();
                manager.downloadCallbacks = null;
            }
            // Unregistered only when initSDK had registered them, since both stay null after a
            // failed initSDK.
            if (manager.networkListener != null) {
                FeedHelperRegistry.getInstance().unregister(manager.networkListener);
                manager.networkListener = null;
            }
            if (manager.receiver != null) {
                LocalBroadcastManager.getInstance(manager.context).unregisterReceiver(manager.receiver);
                manager.receiver = null;
            }
            // After release, init() must run again to re-add this listener and recreate the
            // handler; initSDK alone does neither.
            UserManager.getInstance().removeListener(manager.globalListener);
            // Deinitialised before the in-memory list is cleared; the stored records stay in the
            // database and are loaded again by initDownloadList.
            int ret = DownloadManager.getInstance().downloaderDeinitialize();
            manager.downloadModels.clear();
            manager.handler = null;
            // Reset so that isInitialized returns false and the next initSDK initialises the
            // engine again instead of returning the cached code.
            initResult = -1;
            LogUtil.info(TAG, "release: " + ret);
            return ret;
    }

    private static final JoinPoint.StaticPart setConfigJoinPoint = null;

    @WithTryCatchRuntime
    public void setConfig(String config) {
        try {
            JoinPoint joinPoint = Factory.makeJP(setConfigJoinPoint, this, this, config);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, config, joinPoint};
            aspect.excuteWithTryCatch(new SetConfigClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Forwards a server config string to the engine; null or empty strings are ignored.
     */
    static final void setConfigBody(DownloaderManager manager, String config, JoinPoint joinPoint) {
            if (TextUtils.isEmpty(config)) {
                return;
            }
            DownloadManager.getInstance().downloaderSetServerConfig(config);
    }

    private static final JoinPoint.StaticPart setCurrentMaxDownloadNumJoinPoint = null;

    @WithTryCatchRuntime
    public void setCurrentMaxDownloadNum(int maxDownloadingNum) {
        try {
            JoinPoint joinPoint = Factory.makeJP(setCurrentMaxDownloadNumJoinPoint, this, this, Conversions.intObject(maxDownloadingNum));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(maxDownloadingNum), joinPoint};
            aspect.excuteWithTryCatch(new SetCurrentMaxDownloadNumClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Skips the engine call and the log when the value is unchanged; for example, setting 3 twice
     * reaches the engine only once.
     */
    static final void setCurrentMaxDownloadNumBody(DownloaderManager manager, int maxDownloadingNum, JoinPoint joinPoint) {
        if (manager.currentMaxDownloadNum == maxDownloadingNum)
            return;
        manager.currentMaxDownloadNum = maxDownloadingNum;
        // The field is updated before the engine call, so getMaxTaskNum reports the new value even
        // if the engine call throws.
        DownloadManager.getInstance().setMaxDownloadTaskNum(maxDownloadingNum);

        MLog("Download-Operation", "SetMaxTaskNum", (DownloadTaskEntity) null, "Num:" + maxDownloadingNum);

    }

    private static final JoinPoint.StaticPart setExpressDownloadJoinPoint = null;

    @WithTryCatchRuntime
    public void setExpressDownload(int enable, int trialTime) {
        try {
            JoinPoint joinPoint = Factory.makeJP(setExpressDownloadJoinPoint, this, this, Conversions.intObject(enable), Conversions.intObject(trialTime));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(enable), Conversions.intObject(trialTime), joinPoint};
            aspect.excuteWithTryCatch(new SetExpressDownloadClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Both values go to the engine as user data under "express_download" and "trial_time"; a trial
     * is marked enabled only for enable 0 with a positive time, for example (0, 30) sets
     * expressEnabled while (1, 30) does not.
     */
    static final void setExpressDownloadBody(DownloaderManager manager, int enable, int trialTime, JoinPoint joinPoint) {
        Map<String, Object> params = new HashMap<>();
        params.put("express_download", enable);
        params.put("trial_time", trialTime);
        DownloadManager.getInstance().setUserData(params);
        if (0 == enable && trialTime > 0) {
            expressEnabled = true;
        }
        MLog("Download-Operation", "SetExpressDownload", (DownloadTaskEntity) null, String.format("expressDownload:%1$s, trialTime:%2$s, isVIP:%3$s", enable, trialTime, UserManager.isVip()));

    }

}
