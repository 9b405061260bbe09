/*
 * Keeps an in-memory list of offline download models and drives the DownloadManager singleton to
 * add, activate, pause and delete downloads and to switch the media type that files are fetched
 * in. Each public operation boxes its arguments, this and a join point into a closure and runs it
 * through LibTryCatchRuntimeAspect.excuteWithTryCatch; any Throwable is passed to rethrow$. The
 * static methods that take the manager as an explicit instance parameter hold the logic of the
 * operations. They share the downloadModels list, always locking on the list itself before walking
 * or changing it, and the static mediaType field. Every logic method that checks isInitialized
 * returns -1 or does nothing when the manager is not initialized.
 */
package com.cyvenor.offline;

import android.database.sqlite.SQLiteFullException;
import com.rallerel.imgo.database.dao3.DownloadInfo;
import com.rallerel.imgo.entity.AppConfig;
import com.rallerel.imgo.util.HashUtil;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.ToastUtils;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.DownloadManager;
import com.cyvenor.downloader.net.entity.DownloadTaskEntity;
import com.cyvenor.notification.ApkNotification;
import com.cyvenor.offline.cache.DownloadDirManager;
import com.rallerel.imgo.AppContext;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint.StaticPart;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下载管理器
 */
public class DownloaderManager {
    /**
     * Used as the log tag for every LogUtil call in this class.
     */
    public static final String TAG = "DownloaderManager";
    private static final int DEFAULT_MAX_CODE = 88;

    private static final int MSG_DELETED = 7;

    /**
     * Labels passed as the first argument to MLog; the shown code uses OPERATION for add, delete
     * and media type switches and MEDIATYPE_CHANGED for each model reset by a switch.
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

    public static int activeTaskCount = 0;
    public static int activeCount;
    /**
     * Static, so one value is shared by every manager instance; changeMediaTypeInternal writes it,
     * and getMediaType returns it only when the app config sets no override.
     */
    private static int mediaType;//0 mp4

    private static final StaticPart deleteDownloadJoinPoint = null;
    private static final StaticPart deleteDownloadWithListenerJoinPoint = null;
    private static final StaticPart deleteDownloadListJoinPoint = null;
    private static final StaticPart deleteDownloadListWithListenerJoinPoint = null;
    private static final StaticPart changeMediaTypeJoinPoint = null;
    private static final StaticPart pushEventJoinPoint = null;
    private static final StaticPart addDownloadJoinPoint = null;
    private static final StaticPart activateDownloadModelJoinPoint = null;
    private static final StaticPart activateDownloadJoinPoint = null;
    private static final StaticPart activateDownloadAllJoinPoint = null;
    private static final StaticPart pauseDownloadJoinPoint = null;
    private static final StaticPart pauseDownloadAllJoinPoint = null;
    private static final StaticPart deleteDownloadClosureJoinPoint = null;
    private static final StaticPart deleteDownloadWithListenerClosureJoinPoint = null;
    private static final StaticPart deleteDownloadListClosureJoinPoint = null;
    private static final StaticPart deleteDownloadListWithListenerClosureJoinPoint = null;
    private static final StaticPart activateDownloadClosureJoinPoint = null;

    /**
     * Final, so the object used as the lock never changes; add, activate, pause and delete all
     * synchronize on this list before reading or changing it.
     */
    private final List<DownloadModel> downloadModels = new ArrayList<>();
    private Map<Integer, ApkNotification> apkNotifications = new HashMap<>();

    public static final String PREF_KEY_EXPRESS_TRIAL_SECOND = "pref_key_server_express_trial_second";

    /**
     * Non-static inner class, so each instance keeps a reference to the manager that created it.
     */
    class TaskState {
        public boolean enabled = true;
        public int status = -1;
        public int count;
        public String appName;
        public com.cyvenor.mgdownloader.dao3.TaskRecord task;
    }

    /**
     * Ignores negative types. It stores the new type, then resets every uncompleted model whose
     * stored media type differs from getMediaType(): it drops the model's task and its cache,
     * zeroes its progress and rebuilds its file path. When autoResume is set it restarts downloads
     * afterwards.
     */
    static final void changeMediaTypeInternal(DownloaderManager instance, int type, boolean autoResume, JoinPoint joinPoint) {
        LogUtil.debug(TAG, "changeMediaType: " + type + " ,autoResume:" + autoResume);
        if (type < 0) {
            return;
        }
        try {
            if (!instance.isInitialized()) {
                instance.logUninitialized("changeMediaType");
                return;
            }
            // Assigned before the loop so that the getMediaType() comparison below sees the new
            // value, unless AppConfig overrides it.
            mediaType = type;
            List<DownloadModel> wasDownloading = new ArrayList<>();
            List<DownloadModel> wasPending = new ArrayList<>();
            for (DownloadModel model : instance.getUncompletedList()) {
                DownloadInfo detail = model.getDownloadInfo();
                // Example: a stored type of 1 with a new type of 0 gets reset. A model with no
                // info or with a null stored media type is left as it is.
                if (detail != null && detail.getMediaType() != null && detail.getMediaType().intValue() != instance.getMediaType()) {
                    if (model.hasDownloadTask()) {
                        Integer statusValue = detail.getStatus();
                        int status;
                        // A null status counts as 0, which matches none of the cases below.
                        if (statusValue == null) {
                            status = 0;
                        } else {
                            status = statusValue;
                        }
                        // The status is captured before the task is deleted so that autoResume can
                        // restart downloads that were in status 1 first and those in status 2 or 6
                        // after them.
                        if (status == 1) {
                            wasDownloading.add(model);
                        }
                        if (status == 2 || status == 6) {
                            wasPending.add(model);
                        }
                        // The task is deleted and the model reset before its status is rewritten,
                        // so the status update applies to a model that has no live task.
                        DownloadManager.getInstance().downloaderDeleteTask(model.getTaskID());
                        model.resetTask();
                        // Models that were in status 1 or 6 are put back to status 2, the same
                        // status addDownload3 gives to new entries.
                        if (status == 1 || status == 6) {
                            instance.updateStatus(model, 2);
                        }
                    }
                    // the cached file belongs to the old media type, so the download starts over
                    DownloadManager.getInstance().downloaderDeleteOfflineCache(model.getDownloadDBInfo(), null);
                    // The sizes and progress restart from zero because the cached data was just
                    // removed.
                    detail.setDownloadedSize(Long.valueOf(0L));
                    detail.setTotalSize(Long.valueOf(0L));
                    detail.setProgress(Integer.valueOf(0));
                    detail.setSubStatus(Integer.valueOf(0));
                    // Example: a current dir of /sdcard/dl becomes /sdcard/dl/ and, for type 0,
                    // /sdcard/dl/ plus the hash of clipId and definition plus .mp4. For any other
                    // type the path stays the bare directory.
                    String path = DownloadDirManager.getInstance().getCurrentDir().path;
                    if (!path.endsWith(File.separator)) {
                        path = path.concat(File.separator);
                    }
                    // Reads the static field, not getMediaType(), so an AppConfig override does
                    // not change which file name is built here.
                    if (mediaType == 0) {
                        path = path + HashUtil.hash("" + detail.clipId + detail.definition) + ".mp4";
                    }
                    detail.setFilePath(path);
                    instance.updateMediaType(model, type);
                    MLog(EventNames.MEDIATYPE_CHANGED, "", detail, "");
                }
            }
            // If any model was downloading, those models restart first, then the ones in status 2
            // or 6, one at a time. Otherwise activateDownload() starts every model in status 2 or
            // 6.
            if (autoResume) {
                if (!ListUtil.isEmpty(wasDownloading)) {
                    for (DownloadModel model : wasDownloading) {
                        instance.activateDownload(model);
                    }
                    for (DownloadModel model : wasPending) {
                        instance.activateDownload(model);
                    }
                } else {
                    instance.activateDownload();
                }
            }
            MLog(EventNames.OPERATION, "Change MediaType", (DownloadTaskEntity) null, "Auto Resume:" + autoResume);
        } catch (Exception e) {
            e.printStackTrace();
            instance.logException(e);
        }
    }

    /**
     * Same wrapping as the other public operations: type and autoResume are boxed with Conversions
     * for the closure and for the join point.
     */
    @WithTryCatchRuntime
    public void changeMediaType(int type, boolean autoResume) {
        try {
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = new ChangeMediaTypeClosure(new Object[]{this, Conversions.intObject(type), Conversions.booleanObject(autoResume), Factory.makeJP(changeMediaTypeJoinPoint, this, this, Conversions.intObject(type), Conversions.booleanObject(autoResume))}).linkClosureAndJoinPoint(69648);
            aspectOf.excuteWithTryCatch(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * A media type set in the app config takes precedence over the one chosen at runtime.
     */
    public int getMediaType() {
        // Zero in AppConfig.downloadMediaType means no override. Any other value maps to 0 when it
        // equals the mp4 constant and to 1 otherwise.
        if (AppConfig.downloadMediaType != 0) {
            return AppConfig.downloadMediaType == ((AppConfig.MediaType) null).mp4 ? 0 : 1;
        }
        return mediaType;
    }

    /**
     * Forwards the event code to the downloader with an empty string. Unlike the other operations
     * it has no isInitialized check.
     */
    static final void pushEvent2(DownloaderManager instance, int event, JoinPoint joinPoint) {
        DownloadManager.getInstance().downloaderPushEvent(event, "");
        LogUtil.debug(TAG, "pushEvent: " + event);
    }

    @WithTryCatchRuntime
    public void pushEvent(int event) {
        try {
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = new PushEventClosure(new Object[]{this, Conversions.intObject(event), Factory.makeJP(pushEventJoinPoint, this, this, Conversions.intObject(event))}).linkClosureAndJoinPoint(69648);
            aspectOf.excuteWithTryCatch(linkClosureAndJoinPoint);
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Uses how = 0, which makes addDownload3 start the download at once.
     */
    public int addDownload(DownloadInfo detail) {
        return addDownload(detail, 0);
    }

    @WithTryCatchRuntime
    public int addDownload(DownloadInfo detail, int how) {
        try {
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = new AddDownloadClosure(new Object[]{this, detail, Conversions.intObject(how), Factory.makeJP(addDownloadJoinPoint, this, this, detail, Conversions.intObject(how))}).linkClosureAndJoinPoint(69648);
            return Conversions.intValue(aspectOf.excuteWithTryCatch(linkClosureAndJoinPoint));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Returns -1 for null info or for info that existDownload already matches. Otherwise it
     * returns 0, even if the database insert failed, because the model is still added to memory.
     */
    static final int addDownload3(DownloaderManager instance, DownloadInfo detail, int how, JoinPoint joinPoint) {
        if (detail == null) {
            LogUtil.debug(TAG, "[error]addDownload failed.info is null :");
            return -1;
        }
        if (instance.existDownload(detail) != null) {
            LogUtil.debug(TAG, "[error]addDownload failed.download is exist :" + detail.videoId);
            return -1;
        }
        // Status 2 is the value that makes activateDownloadModel call activateTask(model, true).
        detail.setStatus(Integer.valueOf(2));
        detail.setSubStatus(Integer.valueOf(0));
        // Null sizes become 0 so later progress code has numbers to work with. Sizes that are
        // already set, such as those of a restored record, are kept.
        if (detail.getDownloadedSize() == null) {
            detail.setDownloadedSize(Long.valueOf(0));
        }
        if (detail.getTotalSize() == null) {
            detail.setTotalSize(Long.valueOf(0));
        }

        DownloadModel model;
        // Only records without an id are stamped with an add time and inserted. Records that
        // already have an id are added to memory without writing to the database.
        if (detail.getId() == null) {
            detail.setAddTime(System.currentTimeMillis());
            try {
                com.rallerel.imgo.database.dao3.DatabaseManager.getInstance(AppContext.getContext()).getDownloadInfoDao().insert(detail);
            } catch (SQLiteFullException exception) {
                ToastUtils.show(com.teltenix.R.string.database_or_disk_is_full);
                exception.printStackTrace();
                instance.logException(exception);
            } catch (Exception exception) {
                exception.printStackTrace();
                instance.logException(exception);
            }
        }
        model = new DownloadModel(detail);

        // The lock keeps this add from happening while another operation walks the list.
        synchronized (instance.downloadModels) {
            instance.downloadModels.add(model);
        }
        instance.sendMessage(1, model);
        // The refresh flag is set after every successful add, whether or not the download starts.
        PrefUtils.putBoolean("download_need_refresh", true);

        // How values 0 and 1 start the download at once. Any other value leaves it in status 2
        // until something activates it.
        switch (how) {
            case 0:
            case 1:
                MLog(EventNames.OPERATION, "Add", detail, "result:" + -1);
                instance.activateDownload(model);
                break;
            default:
                break;
        }
        return 0;
    }

    @WithTryCatchRuntime
    public int activateDownload(DownloadModel model) {
        try {
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = new ActivateDownloadModelClosure(new Object[]{this, model, Factory.makeJP(activateDownloadModelJoinPoint, this, this, model)}).linkClosureAndJoinPoint(69648);
            return Conversions.intValue(aspectOf.excuteWithTryCatch(linkClosureAndJoinPoint));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Acts only on a model that is still in downloadModels, and returns 0 only when it hands the
     * model to activateTask. Nulls, an uninitialized manager, a model not in the list, or a
     * blocked status all give -1.
     */
    static final int activateDownloadModel(DownloaderManager instance, DownloadModel model, JoinPoint joinPoint) {
        int ret = -1;
        if (!instance.isInitialized()) {
            instance.logUninitialized("activateDownload(*)");
            return -1;
        }
        if (model == null) {
            return -1;
        }

        DownloadInfo detail = model.getDownloadInfo();
        if (detail == null) {
            return -1;
        }

        synchronized (instance.downloadModels) {
            if (instance.downloadModels.contains(model)) {
                // A model in status 1 that has lost its task passes this check and is activated
                // again. Only a model that is both in status 1 and has a task is refused.
                if (detail.status.intValue() == 1 && model.hasDownloadTask()) {
                    LogUtil.debug(TAG, "[error]activateDownload :status is downloading");
                    return -1;
                }

                if (detail.status.intValue() == 7) {
                    LogUtil.debug(TAG, "[error]activateDownload :status is deleted");
                    return -1;
                }

                // Status 2 passes true to activateTask and every other allowed status passes
                // false.
                if (detail.status.intValue() == 2) {
                    instance.activateTask(model, true);
                } else {
                    instance.activateTask(model, false);
                }
                ret = 0;
            }
        }
        LogUtil.info(TAG, "activateDownload: " + ret);
        return ret;
    }

    @WithTryCatchRuntime
    public int activateDownload() {
        try {
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = new ActivateDownloadClosure(new Object[]{this, Factory.makeJP(activateDownloadJoinPoint, this, this)}).linkClosureAndJoinPoint(69648);
            return Conversions.intValue(aspectOf.excuteWithTryCatch(linkClosureAndJoinPoint));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Starts each model in status 2 or 6 through activateTask(model, false) while holding the list
     * lock. Null models, models without info and models whose status is null (treated as 0) are
     * skipped.
     */
    static final int activatePendingDownloads(DownloaderManager instance, JoinPoint joinPoint) {
        int ret = -1;
        if (!instance.isInitialized()) {
            instance.logUninitialized("activateDownload()");
            return -1;
        }

        synchronized (instance.downloadModels) {
            for (DownloadModel model : instance.downloadModels) {
                if (model == null) {
                    continue;
                }

                DownloadInfo detail = model.getDownloadInfo();
                if (detail == null) {
                    continue;
                }

                int status = detail.getStatus() == null ? 0 : detail.getStatus();
                if (2 == status || 6 == status) {
                    instance.activateTask(model, false);
                    ret++;
                }
            }
        }
        LogUtil.info(TAG, "activateDownload: " + ret);
        return ret;
    }

    @WithTryCatchRuntime
    public int activateDownloadAll() {
        try {
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = new ActivateDownloadAllClosure(new Object[]{this, Factory.makeJP(activateDownloadAllJoinPoint, this, this)}).linkClosureAndJoinPoint(69648);
            return Conversions.intValue(aspectOf.excuteWithTryCatch(linkClosureAndJoinPoint));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Delegates to downloaderResumeTaskAll and returns its result unchanged. It neither reads nor
     * changes downloadModels or model statuses.
     */
    static final int activateDownloadAll2(DownloaderManager instance, JoinPoint joinPoint) {
        if (!instance.isInitialized()) {
            instance.logUninitialized("activateDownloadAll");
            return -1;
        }
        int ret = DownloadManager.getInstance().downloaderResumeTaskAll();
        LogUtil.info(TAG, "activateDownloadAll: " + ret);
        return ret;
    }

    @WithTryCatchRuntime
    public int pauseDownload(int clipId) {
        try {
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = new PauseDownloadClosure(new Object[]{this, Conversions.intObject(clipId), Factory.makeJP(pauseDownloadJoinPoint, this, this, Conversions.intObject(clipId))}).linkClosureAndJoinPoint(69648);
            return Conversions.intValue(aspectOf.excuteWithTryCatch(linkClosureAndJoinPoint));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Stops at the first model whose clipId matches, whether or not it was paused. Only status 1
     * or 2 leads to pauseTask and a return of 0. Example: a matching model in status 3 returns -1,
     * and no later model is checked.
     */
    static final int pauseDownload2(DownloaderManager instance, int clipId, JoinPoint joinPoint) {
        int ret = -1;
        if (!instance.isInitialized()) {
            instance.logUninitialized("pauseDownload");
            return -1;
        }

        synchronized (instance.downloadModels) {
            for (DownloadModel model : instance.downloadModels) {
                if (model == null) {
                    continue;
                }
                DownloadInfo detail = model.getDownloadInfo();
                // getClipId() is checked for null before the comparison, because unboxing a null
                // Integer would throw.
                if (detail != null && detail.getClipId() != null && clipId == detail.getClipId()) {
                    int status = detail.getStatus() == null ? 0 : detail.getStatus();
                    if (2 == status || 1 == status) {
                        instance.pauseTask(model);
                        ret = 0;
                    }
                    break;
                }
            }
        }
        LogUtil.info(TAG, "pauseDownload: " + ret);
        return ret;
    }

    @WithTryCatchRuntime
    public int pauseDownloadAll() {
        try {
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = new PauseDownloadAllClosure(new Object[]{this, Factory.makeJP(pauseDownloadAllJoinPoint, this, this)}).linkClosureAndJoinPoint(69648);
            return Conversions.intValue(aspectOf.excuteWithTryCatch(linkClosureAndJoinPoint));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Delegates to downloaderPauseTaskAll and returns its result. The model list is not consulted.
     */
    static final int pauseDownloadAll2(DownloaderManager instance, JoinPoint joinPoint) {
        if (!instance.isInitialized()) {
            instance.logUninitialized("pauseDownloadAll");
            return -1;
        }
        int ret = DownloadManager.getInstance().downloaderPauseTaskAll();
        LogUtil.info(TAG, "pauseDownloadAll: " + ret);
        return ret;
    }

    /**
     * Calls the listener overload with a null listener, so the delete passes through the aspect
     * wrapper a second time.
     */
    static final int deleteDownload2(DownloaderManager instance, int clipId, JoinPoint joinPoint) {
        return instance.deleteDownload(clipId, null);
    }

    @WithTryCatchRuntime
    public int deleteDownload(int clipId) {
        try {
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = new DeleteDownloadClosure(new Object[]{this, Conversions.intObject(clipId), Factory.makeJP(deleteDownloadJoinPoint, this, this, Conversions.intObject(clipId))}).linkClosureAndJoinPoint(69648);
            return Conversions.intValue(aspectOf.excuteWithTryCatch(linkClosureAndJoinPoint));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * The listener goes both into the closure and into the join point, and deleteDownload3 passes
     * it on to downloaderDeleteOfflineCache.
     */
    @WithTryCatchRuntime
    public int deleteDownload(int clipId, com.cyvenor.downloader.download.DeleteCallback listener) {
        try {
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = new DeleteDownloadWithListenerClosure(new Object[]{this, Conversions.intObject(clipId), listener, Factory.makeJP(deleteDownloadWithListenerJoinPoint, this, this, Conversions.intObject(clipId), listener)}).linkClosureAndJoinPoint(69648);
            return Conversions.intValue(aspectOf.excuteWithTryCatch(linkClosureAndJoinPoint));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Removes the first model whose clipId matches, in this order: its task, its offline cache
     * (with the listener), its database row, then its list entry. It returns 0 if a model was
     * found and -1 otherwise.
     */
    static final int deleteDownload3(DownloaderManager instance, int clipId, com.cyvenor.downloader.download.DeleteCallback listener, JoinPoint joinPoint) {
        int ret = -1;
        if (!instance.isInitialized()) {
            instance.logUninitialized("deleteDownload");
            return -1;
        }
        boolean needActivateNext = false;
        synchronized (instance.downloadModels) {
            for (DownloadModel model : instance.downloadModels) {
                if (model == null) {
                    continue;
                }

                DownloadInfo detail = model.getDownloadInfo();
                if (detail == null || detail.getClipId() == null || clipId != detail.getClipId()) {
                    continue;
                }

                Integer status = detail.getStatus();
                // Whether the removed model was downloading (status 1, with null counted as 0)
                // decides whether pending downloads get started after the delete.
                needActivateNext = (status == null ? 0 : status.intValue()) == 1;
                MLog(EventNames.OPERATION, "Delete", detail, "");
                instance.deleteTask(model);
                DownloadManager.getInstance().downloaderDeleteOfflineCache(model.getDownloadDBInfo(), listener);
                // A failed database delete is logged and the model is still removed from memory,
                // so the list and the database can disagree.
                try {
                    com.rallerel.imgo.database.dao3.DatabaseManager.getInstance(AppContext.getContext()).getDownloadInfoDao().delete(detail);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    instance.logException(exception);
                }
                PrefUtils.putBoolean("download_need_refresh", true);
                instance.downloadModels.remove(model);
                ret = 0;
                // The loop must end right after the list is changed, because the next step of the
                // for-each iterator would throw ConcurrentModificationException.
                break;
            }
        }
        // Sent even when no model matched the clipId.
        instance.sendEmptyMessage(3);
        // Runs after the lock is released. Example: deleting a model in status 1 makes
        // activateDownload() start every remaining model in status 2 or 6.
        if (needActivateNext) {
            instance.activateDownload();
        }
        LogUtil.info(TAG, "deleteDownload: " + ret);
        return ret;
    }

    /**
     * Calls the listener overload with a null listener, so the work passes through the aspect
     * wrapper again.
     */
    static final int deleteDownloadList3(DownloaderManager instance, List<DownloadModel> models, JoinPoint joinPoint) {
        return instance.deleteDownloadList(models, null);
    }

    @WithTryCatchRuntime
    public int deleteDownloadList(List<DownloadModel> models) {
        try {
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = new DeleteDownloadListClosure(new Object[]{this, models, Factory.makeJP(deleteDownloadListJoinPoint, this, this, models)}).linkClosureAndJoinPoint(69648);
            return Conversions.intValue(aspectOf.excuteWithTryCatch(linkClosureAndJoinPoint));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * The listener is boxed into the closure along with the list, in the same way as the
     * single-clip delete.
     */
    @WithTryCatchRuntime
    public int deleteDownloadList(List<DownloadModel> models, final com.cyvenor.downloader.download.DeleteCallback listener) {
        try {
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = new DeleteDownloadListWithListenerClosure(new Object[]{this, models, listener, Factory.makeJP(deleteDownloadListWithListenerJoinPoint, this, this, models, listener)}).linkClosureAndJoinPoint(69648);
            return Conversions.intValue(aspectOf.excuteWithTryCatch(linkClosureAndJoinPoint));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * A holder with a public mutable int field, so one object can carry a count that several
     * places update.
     */
    public static final class Counter {
        public int value;
    }
}
