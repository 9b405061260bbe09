/*
 * Keeps an in-memory list of DownloadModel objects that mirror download records stored through
 * DaoManager, and offers operations to delete, restart, play offline and list those downloads. It
 * also caches ApkNotification objects by string key and holds two listener lists. Each public
 * method packs its arguments with a JoinPoint and passes a closure to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch. The static methods that take the manager as their
 * first argument do the actual work. All access to downloadModels synchronizes on that list, while
 * the notification map and listener lists have no locking. The delete, restart and offline-play
 * helpers check isInitialized first and return 0, -1 or an empty string when the manager is not
 * ready.
 */
package com.cyvenor.offline;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.rallerel.imgo.database.dao3.DaoManager;
import com.rallerel.imgo.database.dao3.DownloadInfo;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.DownloadManager;
import com.cyvenor.downloader.download.OfflineCacheDeleteCallback;
import json.JsonUtils;
import com.cyvenor.mgdownloader.dao3.DownloadTaskRecord;
import com.cyvenor.notification.ApkNotification;
import com.cyvenor.notification.ui.NotificationTempActivity;
import com.rallerel.imgo.AppContext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 下载管理器
 */
public class DownloaderManager {
    /**
     * Used as the log tag in deletePlayTask; the other log calls in this class pass the same text
     * as a literal.
     */
    public static final String TAG = "DownloaderManager";

    /**
     * Each public wrapper passes its own StaticPart to Factory.makeJP as the static half of the
     * join point it builds.
     */
    private static final JoinPoint.StaticPart restartDownloadStaticPart = null;
    private static final JoinPoint.StaticPart addDownloaderListenerStaticPart = null;
    private static final JoinPoint.StaticPart removeDownloaderListenerStaticPart = null;
    private static final JoinPoint.StaticPart addTryExpressListenerStaticPart = null;
    private static final JoinPoint.StaticPart removeTryExpressListenerStaticPart = null;
    private static final JoinPoint.StaticPart getPlayUrlStaticPart = null;
    private static final JoinPoint.StaticPart deletePlayStaticPart = null;
    private static final JoinPoint.StaticPart getApkNotificationStaticPart = null;
    private static final JoinPoint.StaticPart getApkNotificationWithIdStaticPart = null;
    private static final JoinPoint.StaticPart deleteApkNotificationStaticPart = null;
    private static final JoinPoint.StaticPart getLocalDbListStaticPart = null;
    private static final JoinPoint.StaticPart getDownloadListStaticPart = null;
    private static final JoinPoint.StaticPart getRunningListStaticPart = null;
    private static final JoinPoint.StaticPart getCompletedListStaticPart = null;
    private static final JoinPoint.StaticPart getUncompletedListStaticPart = null;
    private static final JoinPoint.StaticPart restartDownloadClosureStaticPart = null;
    private static final JoinPoint.StaticPart addDownloaderListenerClosureStaticPart = null;
    private static final JoinPoint.StaticPart removeDownloaderListenerClosureStaticPart = null;
    private static final JoinPoint.StaticPart addTryExpressListenerClosureStaticPart = null;
    private static final JoinPoint.StaticPart removeTryExpressListenerClosureStaticPart = null;
    private static final JoinPoint.StaticPart getPlayUrlClosureStaticPart = null;
    private static final JoinPoint.StaticPart deletePlayClosureStaticPart = null;
    private static final JoinPoint.StaticPart getApkNotificationClosureStaticPart = null;
    private static final JoinPoint.StaticPart getApkNotificationWithIdClosureStaticPart = null;
    private static final JoinPoint.StaticPart deleteApkNotificationClosureStaticPart = null;
    private static final JoinPoint.StaticPart getLocalDbListClosureStaticPart = null;
    private static final JoinPoint.StaticPart getDownloadListClosureStaticPart = null;
    private static final JoinPoint.StaticPart getRunningListClosureStaticPart = null;
    private static final JoinPoint.StaticPart getCompletedListClosureStaticPart = null;
    private static final JoinPoint.StaticPart getUncompletedListClosureStaticPart = null;

    /**
     * Declared volatile so that a write from one thread is seen by other threads that read it.
     */
    private static volatile DownloaderManager instance;
    /**
     * Used to build the PendingIntent and ApkNotification in both notification helpers; the first
     * helper builds its Intent from AppContext.getContext() instead.
     */
    private Context context;

    //缓存通知
    private Map<String, ApkNotification> apkNotificationsByUrl = new HashMap<>();
    /**
     * Final because it doubles as the lock object: every helper that reads or changes it
     * synchronizes on it, and getters return new lists built under that lock.
     */
    private final List<DownloadModel> downloadModels = new ArrayList<>();
    /**
     * Can be recreated if null when a listener is added; duplicates are rejected by equals, so
     * each listener is stored once.
     */
    private List<DownloaderListener> downloaderListeners = new ArrayList<>();

    /**
     * Holds TryExpressListener instances, with the same null-recreation and no-duplicate rules as
     * downloaderListeners.
     */
    private List<TryExpressListener> downloadCallbacks = new ArrayList<>();

    public static final String PREF_KEY_EXPRESS_TRIAL_SECOND = "pref_key_server_express_trial_second";


    private static final int DEFAULT_MAX_CODE = 88;

    public static boolean expressEnabled;

    public static int globalCount;
    public static int globalState;
    public static int globalOption;


    /**
     * These strings match the literals passed to MLog below, for example "Download-Operation" on
     * delete and restart and "Offline-Play" on getPlayUrl.
     */
    public static final class EventNames {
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
        public static final String OFFLINE_PLAY = "Offline-Play";
        public static final String OFFLINE_PLAY_ERROR = "Offline-Play-Error";
        public static final String OFFLINE_PLAY_CHECK = "Offline-Play-Check";
    }

    /**
     * Mutable holder that restartTaskById serializes to JSON with value 1 and passes as the params
     * string to activateTask.
     */
    public static final class Counter {
        public int value;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to its enclosing manager;
     * status starts at -1 and enabled starts at true.
     */
    class TaskState {
        public DownloadTaskRecord task;
        public String appName;
        public int count;
        public boolean enabled = true;
        public int status = -1;
    }

    /**
     * 删除下载任务
     *
     * @param list 任务列表
     * @return 删除的任务个数
     */
    static final int deleteDownloadModels(DownloaderManager manager, List<DownloadModel> list, OfflineCacheDeleteCallback callback, JoinPoint joinPoint) {
        // An uninitialized manager deletes nothing and reports 0 tasks removed.
        if (!manager.isInitialized()) {
            manager.logUninitialized("deleteDownloadList");
            return 0;
        }
        int result = 0;
        // Records whether any deleted record had status 1, so the next download can be activated
        // after the lock is released.
        boolean activeNext = false;

        synchronized (manager.downloadModels) {
            // Returning here leaves the synchronized block, so the lock is released and nothing is
            // sent or activated.
            if (ListUtil.isEmpty(list) || ListUtil.isEmpty(manager.downloadModels)) {
                return 0;
            }

            for (DownloadModel model : list) {
                // Null models and models without DownloadInfo are not counted, but removeAll below
                // still drops them from downloadModels if present.
                if (model == null) {
                    continue;
                }
                DownloadInfo info = model.getDownloadInfo();
                if (info == null) {
                    continue;
                }
                Integer status = info.getStatus();
                // A null status is treated as 0, so such a record never triggers activateDownload.
                int statusValue = status == null ? 0 : status.intValue();
                if (statusValue == 1) {
                    activeNext = true;
                }
                MLog("Download-Operation", "Delete", info, "");
                // Steps for each model: stop the task, remove the offline cache through
                // DownloadManager with the caller's callback, then delete the database row.
                manager.deleteTask(model);
                DownloadManager.getInstance().downloaderDeleteOfflineCache(model.getDownloadDBInfo(), callback);
                try {
                    // A failed database delete is only logged; the model is still counted and
                    // still removed from memory.
                    DaoManager.getInstance(AppContext.getContext()).getDownloadInfoDao().delete(info);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    manager.logException(ex);
                }
                // The refresh flag is written once per deleted model, so a batch of deletes sets
                // it repeatedly to the same value.
                PrefUtils.putBoolean("download_need_refresh", true);
                // Example: a list of three models where one has null DownloadInfo returns 2.
                result += 1;
            }

            // Removal uses equals; entries in the argument that were never in downloadModels are
            // ignored.
            manager.downloadModels.removeAll(list);
        }

        // Message 3 is sent after the lock is released, so receivers can call back into the list
        // getters without waiting on this thread.
        manager.sendEmptyMessage(3);

        // Activation happens outside the lock and at most once per call, however many running
        // records were deleted.
        if (activeNext) {
            manager.activateDownload();
        }
        LogUtil.i("DownloaderManager", "deleteDownloadList: " + result);
        return result;
    }

    /**
     * Runs the restart inside the try-catch aspect: videoId is boxed with Conversions for the join
     * point and the closure's Object result is unboxed back to int.
     */
    @WithTryCatchRuntime
    public int restartDownload(int videoId) {
        // 通过切面在 try-catch 中执行方法体
        try {
            JoinPoint joinPoint = Factory.makeJP(restartDownloadStaticPart, this, this, Conversions.intObject(videoId));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(videoId), joinPoint};
            return Conversions.intValue(aspect.excuteWithTryCatch(new RestartDownloadClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable undeclared$) {
            // Any Throwable from the aspect call is passed to rethrow$, and the result is thrown,
            // so callers can see unchecked failures.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 重新下载任务
     *
     * @param videoId 视频Id
     * @return 是否执行成功
     */
    static final int restartTaskById(DownloaderManager manager, int videoId, JoinPoint joinPoint) {
        // Returns -1 when the manager is uninitialized or no model matches videoId, and 0 once a
        // match is restarted.
        if (!manager.isInitialized()) {
            manager.logUninitialized("restartDownload");
            return -1;
        }
        int result = -1;
        synchronized (manager.downloadModels) {
            for (DownloadModel model : manager.downloadModels) {
                if (model == null) {
                    continue;
                }
                DownloadInfo info = model.getDownloadInfo();
                // The null checks must come before the comparison below, because comparing with
                // the Integer unboxes it and would throw on null.
                if (info == null || info.getVideoId() == null) {
                    continue;
                }
                if (videoId != info.getVideoId()) {
                    continue;
                }
                MLog("Download-Operation", "Restart", info, "");
                // The old task and its offline cache are removed first, with no delete callback.
                // The record is then reset to status 2 with zero sizes and a fresh update time.
                manager.deleteTask(model);
                DownloadManager.getInstance().downloaderDeleteOfflineCache(model.getDownloadDBInfo(), null);
                info.setStatus(2);
                info.setDownloadedSize(0L);
                info.setTotalSize(0L);
                info.setUpdateTime(System.currentTimeMillis());
                try {
                    // A failed update is only logged; the restart continues with the in-memory
                    // values.
                    DaoManager.getInstance(AppContext.getContext()).getDownloadInfoDao().update(info);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    manager.logException(ex);
                }
                Counter counter = new Counter();
                counter.value = 1;
                // The params string is the JSON form of a Counter holding 1, passed to
                // activateTask along with true.
                String params = JsonUtils.toJson(counter, Counter.class);
                manager.activateTask(model, true, params);
                // Unlike delete, this message is sent while the lock on downloadModels is still
                // held.
                manager.sendMessage(3, model);
                result = 0;
                // Only the first matching model is restarted, even if several share the same
                // videoId.
                break;
            }
        }

        LogUtil.i("DownloaderManager", "restartDownload: " + result);
        return result;
    }

    /**
     * Register a listener with this manager.
     */
    @WithTryCatchRuntime
    public void addDownloaderListener(DownloaderListener downloaderListener) {
        // The try-catch aspect wrapper for addDownloaderListenerImpl; this method returns nothing
        // and any Throwable goes through rethrow$.
        try {
            JoinPoint joinPoint = Factory.makeJP(addDownloaderListenerStaticPart, this, this, downloaderListener);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, downloaderListener, joinPoint};
            aspect.excuteWithTryCatch(new AddDownloaderListenerClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void addDownloaderListenerImpl(DownloaderManager manager, DownloaderListener downloaderListener, JoinPoint joinPoint) {
        // Null listeners are ignored, and a null list is replaced with a new one before the
        // duplicate check.
        if (downloaderListener == null) {
            return;
        }

        if (manager.downloaderListeners == null) {
            manager.downloaderListeners = new ArrayList<>();
        }

        if (manager.downloaderListeners.contains(downloaderListener)) {
            return;
        }

        manager.downloaderListeners.add(downloaderListener);
    }

    static final void removeDownloaderListenerImpl(DownloaderManager manager, DownloaderListener downloaderListener, JoinPoint joinPoint) {
        // With a null or empty list there is nothing to remove; removing a listener that is not
        // present changes nothing.
        if (ListUtil.isEmpty(manager.downloaderListeners)) {
            return;
        }

        manager.downloaderListeners.remove(downloaderListener);
    }

    @WithTryCatchRuntime
    public void removeDownloaderListener(DownloaderListener downloaderListener) {
        // The aspect wrapper for removeDownloaderListenerImpl.
        try {
            JoinPoint joinPoint = Factory.makeJP(removeDownloaderListenerStaticPart, this, this, downloaderListener);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, downloaderListener, joinPoint};
            aspect.excuteWithTryCatch(new RemoveDownloaderListenerClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    public void addTryExpressListener(TryExpressListener listener) {
        // The aspect wrapper for addTryExpressListenerImpl.
        try {
            JoinPoint joinPoint = Factory.makeJP(addTryExpressListenerStaticPart, this, this, listener);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, listener, joinPoint};
            aspect.excuteWithTryCatch(new AddTryExpressListenerClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void addTryExpressListenerImpl(DownloaderManager manager, TryExpressListener listener, JoinPoint joinPoint) {
        // Same rules as addDownloaderListenerImpl: null is ignored, a null list is recreated, and
        // a listener already present is not added again.
        if (listener == null) {
            return;
        }

        if (manager.downloadCallbacks == null) {
            manager.downloadCallbacks = new ArrayList<>();
        }
        if (manager.downloadCallbacks.contains(listener)) {
            return;
        }
        manager.downloadCallbacks.add(listener);
    }

    static final void removeTryExpressListenerImpl(DownloaderManager manager, TryExpressListener listener, JoinPoint joinPoint) {
        // A null or empty list returns early; otherwise equals-based removal of the first match.
        if (ListUtil.isEmpty(manager.downloadCallbacks)) {
            return;
        }

        manager.downloadCallbacks.remove(listener);
    }

    @WithTryCatchRuntime
    public void removeTryExpressListener(TryExpressListener listener) {
        // The aspect wrapper for removeTryExpressListenerImpl.
        try {
            JoinPoint joinPoint = Factory.makeJP(removeTryExpressListenerStaticPart, this, this, listener);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, listener, joinPoint};
            aspect.excuteWithTryCatch(new RemoveTryExpressListenerClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    public String getPlayUrl(int videoId) {
        // The aspect wrapper for resolvePlayUrl; the Object result is cast to String.
        try {
            JoinPoint joinPoint = Factory.makeJP(getPlayUrlStaticPart, this, this, Conversions.intObject(videoId));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(videoId), joinPoint};
            return (String) aspect.excuteWithTryCatch(new GetPlayUrlClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 获取本地任务url
     */
    static final String resolvePlayUrl(DownloaderManager manager, int videoId, JoinPoint joinPoint) {
        // Returns an empty string, not null, when the manager is uninitialized, no model has this
        // videoId, or the model has no DownloadInfo.
        if (!manager.isInitialized()) {
            manager.logUninitialized("getPlayUrl");
            return "";
        }
        final DownloadModel model = manager.existDownload(videoId);
        if (model == null) {
            return "";
        }
        final DownloadInfo info = model.getDownloadInfo();
        if (info == null) {
            return "";
        }
        // Task type 11 is stored on the model and passed to downloaderStartTask. The returned task
        // id is saved on the model, and an InnerDownloaderMessageListener bound to this model
        // receives that task's messages.
        model.setTaskType(11);
        model.setTaskID(DownloadManager.getInstance().downloaderStartTask(model.getDownloadDBInfo(), 11, "",
                manager.new InnerDownloaderMessageListener(model)));

        String url;
        // The URL source depends on mediaType: 1 gets the offline M3U8 path for the new task id,
        // and any other value asks DownloadManager for the play URL.
        if (info.getMediaType().intValue() == 1) {
            url = DownloadManager.getInstance().getOfflineM3U8Path(model.getTaskID());
        } else {
            url = DownloadManager.getInstance().downloaderGetPlayUrl(model.getTaskID());
        }

        // The resolved URL is logged under the Offline-Play event before it is returned.
        MLog("Offline-Play", "getPlayUrl",
                model.getDownloadInfo(), "Url:" + url);

        return url;
    }

    @WithTryCatchRuntime
    public int deletePlay(int videoId) {
        try {
            // The aspect wrapper for deletePlayTask; the result is unboxed to int.
            JoinPoint joinPoint = Factory.makeJP(deletePlayStaticPart, this, this, Conversions.intObject(videoId));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(videoId), joinPoint};
            return Conversions.intValue(aspect.excuteWithTryCatch(new DeletePlayClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 删除离线任务
     */
    static final int deletePlayTask(DownloaderManager manager, int videoId, JoinPoint joinPoint) {
        // Returns -1 when uninitialized, when no model matches, or when the model has no offline
        // play task; otherwise it returns downloaderDeleteTask's result.
        if (!manager.isInitialized()) {
            manager.logUninitialized("deletePlay");
            return -1;
        }
        int result = -1;

        DownloadModel model = manager.existDownload(videoId);
        if (model != null && model.hasOfflinePlayTask()) {
            result = DownloadManager.getInstance().downloaderDeleteTask(model.getTaskID());
            // The model's task is reset after the delete, whatever result code
            // downloaderDeleteTask returned.
            model.resetTask();
        }
        LogUtil.d(TAG, "deletePlay: videoId :" + videoId + " ,result :" + result);
        return result;
    }


    /**
     * 获取对应的apk通知
     *
     * @return apk通知
     */
    static final ApkNotification getOrCreateApkNotification(DownloaderManager manager, String key, JoinPoint joinPoint) {
        // An empty or null key returns null and caches nothing.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // A cached notification is returned unchanged, with the request code and id it was created
        // with.
        if (manager.apkNotificationsByUrl.containsKey(key)) {
            return manager.apkNotificationsByUrl.get(key);
        }
        Intent intent = new Intent(AppContext.getContext(), NotificationTempActivity.class);
        intent.putExtra("notification_type", 5);
        // The request code is drawn from 0 to 9999; FLAG_CANCEL_CURRENT cancels any existing
        // matching PendingIntent before the new one is created.
        int requestCode = new Random().nextInt(10000);
        PendingIntent pi = PendingIntent.getActivity(manager.context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        // The notification id is a second, separate random draw from 0 to 9999, not the request
        // code.
        ApkNotification notification = new ApkNotification(manager.context, pi, new Random().nextInt(10000));
        notification.requestCode = requestCode;
        // init is called only after requestCode has been stored on the notification.
        notification.init();
        manager.apkNotificationsByUrl.put(key, notification);
        return notification;
    }

    /**
     * 获取对应的apk通知
     *
     * @return apk通知
     */
    @Nullable
    @WithTryCatchRuntime
    public ApkNotification getAPKNotification(String key) {
        try {
            // The aspect wrapper for getOrCreateApkNotification; may return null for an empty key.
            JoinPoint joinPoint = Factory.makeJP(getApkNotificationStaticPart, this, this, key);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, key, joinPoint};
            return (ApkNotification) aspect.excuteWithTryCatch(new GetApkNotificationClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 获取对应的apk通知
     *
     * @return apk通知
     */
    static final ApkNotification getOrCreateApkNotificationById(DownloaderManager manager, String key, int notificationId, JoinPoint joinPoint) {
        // Same flow as getOrCreateApkNotification, but the caller chooses the notification id. If
        // the key is already cached, the cached notification is returned and notificationId is
        // ignored.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (manager.apkNotificationsByUrl.containsKey(key)) {
            return manager.apkNotificationsByUrl.get(key);
        }
        Intent intent = new Intent(manager.context, NotificationTempActivity.class);
        intent.putExtra("notification_type", 5);
        int requestCode = new Random().nextInt(10000);
        PendingIntent pi = PendingIntent.getActivity(manager.context, requestCode, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        ApkNotification notification = new ApkNotification(manager.context, pi, notificationId);
        notification.requestCode = requestCode;
        notification.init();
        manager.apkNotificationsByUrl.put(key, notification);
        return notification;
    }

    /**
     * 获取对应的apk通知,携带通知id
     *
     * @return apk通知
     */
    @Nullable
    @WithTryCatchRuntime
    public ApkNotification getAPKNotification(@NonNull String key, int notificationId) {
        try {
            // The aspect wrapper for getOrCreateApkNotificationById; notificationId is boxed for
            // the join point and argument array.
            JoinPoint joinPoint = Factory.makeJP(getApkNotificationWithIdStaticPart, this, this, key, Conversions.intObject(notificationId));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, key, Conversions.intObject(notificationId), joinPoint};
            return (ApkNotification) aspect.excuteWithTryCatch(new GetApkNotificationWithIdClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void removeApkNotification(DownloaderManager manager, String key, JoinPoint joinPoint) {
        // An empty key is ignored; otherwise only the map entry is removed, and nothing else is
        // called on the notification here.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        manager.apkNotificationsByUrl.remove(key);
    }

    /**
     * apk通知
     */
    @WithTryCatchRuntime
    public void deleteAPKNotification(@Nullable String key) {
        try {
            // The aspect wrapper for removeApkNotification; a null key is accepted and ignored.
            JoinPoint joinPoint = Factory.makeJP(deleteApkNotificationStaticPart, this, this, key);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, key, joinPoint};
            aspect.excuteWithTryCatch(new DeleteApkNotificationClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final List queryLocalDbList(DownloaderManager manager, JoinPoint joinPoint) {
        // Reads every stored row through the DAO query builder, not through downloadModels, so it
        // can include records that have no model in memory.
        try {
            return DaoManager.getInstance(AppContext.getContext()).getDownloadInfoDao().queryBuilder().list();
        } catch (Exception ex) {
            ex.printStackTrace();
            manager.logException(ex);
            // On a DAO failure it returns null rather than an empty list, which is why
            // getLocalDbList is marked Nullable.
            return null;
        }
    }

    @Nullable
    @WithTryCatchRuntime
    public List<DownloadInfo> getLocalDbList() {
        try {
            JoinPoint joinPoint = Factory.makeJP(getLocalDbListStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return (List) aspect.excuteWithTryCatch(new GetLocalDbListClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final List copyDownloadList(DownloaderManager manager, JoinPoint joinPoint) {
        // Returns a copy made under the lock; later changes to downloadModels do not show up in
        // it, but the DownloadModel objects themselves are shared.
        synchronized (manager.downloadModels) {
            return new ArrayList<>(manager.downloadModels);
        }
    }

    /**
     * 获取所有的下载任务
     *
     * @return 下载任务列表
     */
    @NonNull
    @WithTryCatchRuntime
    public List<DownloadModel> getDownloadList() {
        try {
            // The aspect wrapper for copyDownloadList.
            JoinPoint joinPoint = Factory.makeJP(getDownloadListStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return (List) aspect.excuteWithTryCatch(new GetDownloadListClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final List collectRunningModels(DownloaderManager manager, JoinPoint joinPoint) {
        final List<DownloadModel> result = new ArrayList<>();
        synchronized (manager.downloadModels) {
            for (final DownloadModel model : manager.downloadModels) {
                // Selection is based on model.isDownloading, not on the stored status value used
                // by the completed and uncompleted filters.
                if (model == null || !model.isDownloading()) {
                    continue;
                }
                result.add(model);
            }
            return result;
        }
    }

    /**
     * 获取下载中的任务
     *
     * @return 下载任务列表
     */
    @NonNull
    @WithTryCatchRuntime
    public List<DownloadModel> getRunningList() {
        try {
            // The aspect wrapper for collectRunningModels.
            JoinPoint joinPoint = Factory.makeJP(getRunningListStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return (List) aspect.excuteWithTryCatch(new GetRunningListClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final List collectCompletedModels(DownloaderManager manager, JoinPoint joinPoint) {
        final List<DownloadModel> result = new ArrayList<>();
        synchronized (manager.downloadModels) {
            for (final DownloadModel model : manager.downloadModels) {
                if (model == null) {
                    continue;
                }
                DownloadInfo info = model.getDownloadInfo();
                if (info == null) {
                    continue;
                }
                Integer status = info.getStatus();
                // Status 4 counts as completed; a null status is read as 0 and so is not
                // completed.
                int statusValue = status == null ? 0 : status.intValue();
                if (4 == statusValue) {
                    result.add(model);
                }
            }
            return result;
        }
    }

    /**
     * 获取已下载的任务
     *
     * @return 下载任务列表
     */
    @NonNull
    @WithTryCatchRuntime
    public List<DownloadModel> getCompletedList() {
        try {
            // The aspect wrapper for collectCompletedModels.
            JoinPoint joinPoint = Factory.makeJP(getCompletedListStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return (List) aspect.excuteWithTryCatch(new GetCompletedListClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final List collectUncompletedModels(DownloaderManager manager, JoinPoint joinPoint) {
        final List<DownloadModel> result = new ArrayList<>();
        synchronized (manager.downloadModels) {
            for (final DownloadModel model : manager.downloadModels) {
                if (model == null) {
                    continue;
                }
                DownloadInfo info = model.getDownloadInfo();
                if (info == null) {
                    continue;
                }
                Integer status = info.getStatus();
                int statusValue = status == null ? 0 : status.intValue();
                // Complement of the completed filter, except that models with no DownloadInfo
                // appear in neither list. Example: statuses 4, null and 2 give two uncompleted
                // models.
                if (4 != statusValue) {
                    result.add(model);
                }
            }
            return result;
        }
    }

    /**
     * 获取未下载完成的任务
     *
     * @return 下载任务列表
     */
    @NonNull
    @WithTryCatchRuntime
    public List<DownloadModel> getUncompletedList() {
        try {
            // The aspect wrapper for collectUncompletedModels.
            JoinPoint joinPoint = Factory.makeJP(getUncompletedListStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return (List) aspect.excuteWithTryCatch(new GetUncompletedListClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 获取没有下载完成的任务数量
     *
     * @return 任务数量
     */
    static final int countUncompletedModels(DownloaderManager manager, JoinPoint joinPoint) {
        // Counts through the public getUncompletedList, so it passes through the aspect again and
        // builds the full filtered list just to take its size.
        return manager.getUncompletedList().size();
    }
}
