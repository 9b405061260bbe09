package com.rallerel.oversea.offline.downloader;

import android.content.BroadcastReceiver;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.DownloadManager;
import com.cyvenor.downloader.download.DownloadListener2;
import conversion.ValueConverter;
import app.core.AppContext;
import app.database.DatabaseManager;
import download.dir.DownloadDirManager2;
import joinpoint.JoinPointFactory;
import app.login.facade.LoginManager2;
import app.network.NetworkListener;
import app.network.NetworkMonitor;
import org.aspectj.lang.JoinPoint;
import app.player.config2.DebugSettings;
import sessionapi.OnSessionChangedListener;
import task.DownloadTask;
import app.data2.DownloadTaskInfo;
import app.util7.CollectionUtils;
import app.util7.HashUtils;
import app.util7.Logger2;
import app.util7.PrefsKeys;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloaderManager {
    public static JoinPoint.StaticPart addTryExpressListenerJoinPoint;
    public static JoinPoint.StaticPart deletePlayJoinPoint;
    public static JoinPoint.StaticPart getLocalDbListJoinPoint;
    public static JoinPoint.StaticPart getDownloadListJoinPoint;
    public static JoinPoint.StaticPart getRunningListJoinPoint;
    public static JoinPoint.StaticPart getDownloadingProgressJoinPoint;
    public static JoinPoint.StaticPart getCompletedListJoinPoint;
    /**
     * 2 * 1000 ms gives a two-second delay.
     */
    public static final int DELAY_MS = 2 * 1000;
    public static JoinPoint.StaticPart getDownloadVideoIdListJoinPoint;
    public static JoinPoint.StaticPart getDownloadInfoByVideoIdJoinPoint;
    public static JoinPoint.StaticPart getDownloadInfoByClipIdJoinPoint;
    public static JoinPoint.StaticPart getDownloadInfoByPlIdJoinPoint;
    public static JoinPoint.StaticPart getCollectionVideosJoinPoint;
    public static JoinPoint.StaticPart getListByClipIdJoinPoint;
    public static JoinPoint.StaticPart getListByPlIdJoinPoint;
    public static JoinPoint.StaticPart existDownloadJoinPoint;
    public static JoinPoint.StaticPart existLocalDbRecordJoinPoint;
    public static JoinPoint.StaticPart existUncompletedDownloadJoinPoint;
    public static JoinPoint.StaticPart initializeJoinPoint;
    public static JoinPoint.StaticPart setNeedFinishJoinPoint;
    public static JoinPoint.StaticPart existNotificationJoinPoint;
    public static JoinPoint.StaticPart releaseJoinPoint;
    public static JoinPoint.StaticPart removeDownloaderListenerJoinPoint;
    public static JoinPoint.StaticPart removeTryExpressListenerJoinPoint;
    public static JoinPoint.StaticPart logJoinPoint;
    public static JoinPoint.StaticPart pauseDownloadJoinPoint;
    public static final String TAG = "DownloaderManager";
    public static JoinPoint.StaticPart changeMediaTypeJoinPoint;
    public static final int OP_START = 1;
    public static JoinPoint.StaticPart addDownloadJoinPoint;
    public static JoinPoint.StaticPart activateDownloadJoinPoint;
    public static final int MSG_REFRESH = 3;
    public static JoinPoint.StaticPart activateDownloadAllJoinPoint;
    public static JoinPoint.StaticPart pauseDownloadAllJoinPoint;
    public static JoinPoint.StaticPart deleteDownloadJoinPoint;
    public static final int MESSAGE_CODE_84 = 84;
    public static JoinPoint.StaticPart deleteDownloadListJoinPoint;
    public static final int MESSAGE_CODE_85 = 85;
    public static JoinPoint.StaticPart deleteDownloadListWithCallbackJoinPoint;
    public static final int MESSAGE_CODE_86 = 86;
    public static JoinPoint.StaticPart deleteDownloadByClipIdJoinPoint;
    public static final int MESSAGE_CODE_87 = 87;
    public static JoinPoint.StaticPart addDownloaderListenerJoinPoint;
    /**
     * Static, so it is shared by all instances. -1 means no session is recorded.
     */
    public static int activeSessionId;
    /**
     * Static and shared. changeMediaType writes it, and getMediaType reads it unless the debug
     * override applies.
     */
    public static int mediaType;
    public Context context;
    public InnerHandler handler;
    public BroadcastReceiver receiver;
    public NetworkListener downloadListenerHolder;
    /**
     * Final because it also serves as the lock for deletion. Release clears it but never nulls it.
     */
    public final List<DownloadModel> downloadModels = new ArrayList<>();
    public List<DownloadStore> downloaderListeners = new ArrayList<>();
    public List<CountdownListener> downloadObservers = new ArrayList<>();
    public int activeTaskLimit = 1; // 同时活动的任务个数
    public int concurrency = 1; // 同时下载的动作

    /**
     * 侦听账号状态
     */
    public OnSessionChangedListener messageListener = new OnSessionChangedListener() {

        @SuppressWarnings("unused")
        public void onSessionLoginSuccess(@NonNull String phoneNumber) {
            // -1 means no session is recorded, so this check never returns early in that state. A
            // repeated login by the same recorded user skips the refresh, but logout always
            // refreshes.
            if (activeSessionId != -1 && activeSessionId == LoginManager2.getInstance().getUserId()) {
                return;
            }
            refresh();
        }

        @SuppressWarnings("unused")
        public void onSessionLogoutSuccess(String uuid) {
            refresh();
        }
    };

    /***
     * 下载动作定义
     */
    public static final class DownloadAction {
        /**
         * These strings are the action tags passed to MLog.
         */
        public static final String OPERATION = "Download-Operation";
        public static final String PROGRESS = "Download-Progress";
        public static final String ERROR = "Download-Error";
        public static final String FINISH = "Download-Finish";
        public static final String MD5_CHECK = "Download-MD5-Check";
        public static final String FREE = "Download-Free";
        public static final String SLOW = "Download-Slow";
        public static final String RESUME = "Download-Resume";
        public static final String REMOVE_CACHE = "Download-Remove-Cache";
        public static final String MEDIA_TYPE_CHANGED = "Download-MediaType-Changed";
        public static final String OFFLINE_PLAY = "Offline-Play";
        public static final String OFFLINE_PLAY_ERROR = "Offline-Play-Error";
        public static final String OFFLINE_PLAY_CHECK = "Offline-Play-Check";
    }

    /**
     * 切换缓存的媒体类型（方法体，经切面调用）
     *
     * @param mediaType 媒体类型
     */
    public static final void changeMediaTypeBody(DownloaderManager manager, final int mediaType, boolean autoResume,
            JoinPoint joinPoint) throws Throwable {
        Logger2.error("DownloaderManager", "changeMediaType: " + mediaType + " ,autoResume:" + autoResume);
        // A negative type returns before the initialization check, so nothing is logged as
        // uninitialized and the stored type is unchanged.
        if (mediaType < 0)
            return;
        try {
            if (!manager.isInitialized()) {
                manager.logUninitialized("changeMediaType");
                return;
            }
            // The static type is stored before the loop. It stays changed even if the loop throws
            // and the exception is caught below.
            DownloaderManager.mediaType = mediaType;
            final List<DownloadModel> reStartModels = new ArrayList<>();
            final List<DownloadModel> pauseModels = new ArrayList<>();
            for (DownloadModel model : manager.getUncompletedList()) {
                DownloadTaskInfo downloadTaskInfo = model.getDownloadInfo();
                // Records with no task info or no fileSize are left untouched: they are not
                // restarted, paused or cleared.
                if (downloadTaskInfo == null || downloadTaskInfo.getFileSize() == null)
                    continue;
                // This compares against getMediaType(), not the value just stored, so a non-zero
                // DebugSettings.previewHeight decides which records already match. The task info's
                // fileSize is the field compared with the media type.
                if (downloadTaskInfo.getFileSize().intValue() == manager.getMediaType()) {
                    if (model.hasDownloadTask()) {
                        final Integer statusValue = downloadTaskInfo.getStatus();
                        // A null status is read as 0, which matches none of the cases below, so
                        // the model lands in neither list.
                        final int status = statusValue == null ? 0 : statusValue; // 缓存状态
                        if (status == 1) {
                            // Status 1 models of the matching type keep their downloader task.
                            // They are only marked 2 in memory and queued for a restart.
                            model.getDownloadInfo().setStatus(2);
                            model.getDownloadDBInfo().setFileSize(2);
                            // 正常需要重新开始的下载
                            reStartModels.add(model);
                        }
                        if (status == 2 || status == 6) {
                            pauseModels.add(model);
                        }
                    }
                } else {
                    if (model.hasDownloadTask()) {
                        final Integer statusValue = downloadTaskInfo.getStatus();
                        final int status = statusValue == null ? 0 : statusValue; // 缓存状态
                        if (status == 1) {
                            reStartModels.add(model);
                        }
                        if (status == 2 || status == 6) {
                            pauseModels.add(model);
                        }
                        // Delete by the current task ID before resetTask() runs on the model.
                        DownloadManager.getInstance().downloaderDeleteTask(model.getTaskID());
                        model.resetTask();
                        // Status 1 and 6 are persisted as 2. Status 2 needs no update.
                        if (status == 1 || status == 6) {
                            manager.updateStatus(model, 2);
                        }
                    }
                    // The offline cache and progress counters are cleared even when the model has
                    // no task, so the next download starts from zero.
                    DownloadManager.getInstance().downloaderDeleteOfflineCache(model.getDownloadDBInfo(), null);
                    downloadTaskInfo.setCompleteSize(0L);
                    downloadTaskInfo.setTotalSize(0L);
                    downloadTaskInfo.setRootId(0);
                    downloadTaskInfo.setPercent(0);
                    String path = DownloadDirManager2.getInstance().getCurDir().path;
                    // Exactly one separator must sit between the directory and the file name.
                    if (!path.endsWith(File.separator))
                        path += File.separator;
                    // This reads the static field directly, so the debug override in
                    // getMediaType() does not affect the path. Only type 0 gets a file name: the
                    // MD5 of videoId followed by definition, plus ".mp4". For example, videoId 123
                    // with definition 2 hashes the string "1232". Any other type stores just the
                    // directory, ending in a separator.
                    if (DownloaderManager.mediaType == 0) {
                        path += HashUtils.md5SignedString("" + downloadTaskInfo.videoId + downloadTaskInfo.definition) + ".mp4";
                    }
                    downloadTaskInfo.setLocalPath(path);
                    manager.updateMediaType(model, mediaType);
                    MLog(DownloadAction.MEDIA_TYPE_CHANGED, "", downloadTaskInfo, "");
                }
            }
            if (autoResume) {
                if (!CollectionUtils.isEmpty(reStartModels)) {
                    for (DownloadModel model : reStartModels) {
                        manager.activateDownload(model);
                    }
                    // Paused models are resumed only when at least one model was running.
                    // Otherwise the no-argument activateDownload() is called and pauseModels is
                    // ignored.
                    for (DownloadModel model : pauseModels) {
                        manager.activateDownload(model);
                    }
                } else {
                    manager.activateDownload();
                }
            }
            MLog(DownloadAction.OPERATION, "Change MediaType", (DownloadTask) null, "Auto Resume:" + autoResume);
        } catch (Exception e) {
            e.printStackTrace();
            manager.logException(e);
        }
    }

    /**
     * 销毁下载器
     */
    public static final int releaseBody(DownloaderManager manager, JoinPoint joinPoint) {
        List<DownloadStore> downloaderListeners = manager.downloaderListeners;
        if (downloaderListeners != null) {
            downloaderListeners.clear();
            // The listener lists are left null rather than empty. The remove methods test for
            // emptiness before touching them.
            manager.downloaderListeners = null;
        }
        List<CountdownListener> downloadObservers = manager.downloadObservers;
        if (downloadObservers != null) {
            downloadObservers.clear();
            manager.downloadObservers = null;
        }
        if (manager.downloadListenerHolder != null) {
            NetworkMonitor.getInstance().removeListener(manager.downloadListenerHolder);
            manager.downloadListenerHolder = null;
        }
        if (manager.receiver != null) {
            // This needs context to still be set; release never clears context.
            LocalBroadcastManager.getInstance(manager.context).unregisterReceiver(manager.receiver);
            manager.receiver = null;
        }
        LoginManager2.getInstance().removeListener(manager.messageListener);
        // The downloader is deinitialized before the in-memory models are cleared. Its return code
        // is passed back to the caller.
        final int ret = DownloadManager.getInstance().downloaderDeinitialize();
        manager.downloadModels.clear();
        manager.handler = null;
        // Reset to -1 so the first login after release always triggers refresh().
        activeSessionId = -1;
        Logger2.error("DownloaderManager", "release: " + ret);
        return ret;
    }

    /**
     * 从缓存列表中删除
     *
     * @param modelList 缓存列表
     */
    public static final int deleteDownloadListBody(DownloaderManager manager, List<DownloadModel> modelList,
            JoinPoint joinPoint) {
        // Same as the callback variant, but with a null listener.
        return manager.deleteDownloadList(modelList, null);
    }

    public static final void removeDownloaderListenerBody(DownloaderManager manager, DownloadStore listener,
            JoinPoint joinPoint) {
        if (CollectionUtils.isEmpty(manager.downloaderListeners)) {
            return;
        }
        manager.downloaderListeners.remove(listener);
    }

    /**
     * 从缓存列表中删除
     *
     * @param list     缓存列表
     * @param listener 删除回调
     * @return 删除成功的数量
     */
    public static final int deleteDownloadListWithCallbackBody(DownloaderManager manager, final List<DownloadModel> list,
            DownloadListener2 listener, JoinPoint joinPoint) throws Throwable {
        int deleteCount = 0;
        // Returns 0 without calling the listener when the downloader is not initialized.
        if (!manager.isInitialized()) {
            manager.logUninitialized("deleteDownloadList");
            return 0;
        }
        boolean startWiting = false;
        // downloadModels is the lock. The native cache deletes and database deletes below all run
        // while it is held.
        synchronized (manager.downloadModels) {
            // An empty input or an empty model list returns 0 and sends no refresh message.
            if (CollectionUtils.isEmpty(list) || CollectionUtils.isEmpty(manager.downloadModels)) {
                return 0;
            }
            for (DownloadModel model : list) {
                if (model == null)
                    continue;
                final DownloadTaskInfo downloadTaskInfo = model.getDownloadInfo();
                if (downloadTaskInfo == null)
                    continue;
                Integer status = downloadTaskInfo.getStatus();
                // A null status counts as 0. Deleting a model with status 1 frees a slot, so
                // another download is started after the lock is released.
                if ((status == null ? 0 : status) == 1)
                    startWiting = true;
                MLog(DownloadAction.OPERATION, "Delete", downloadTaskInfo, "");
                manager.deleteTask(model);
                DownloadManager.getInstance().downloaderDeleteOfflineCache(model.getDownloadDBInfo(), listener);
                try {
                    // A failed database delete is only logged. The model still counts as deleted
                    // and is still removed from memory.
                    DatabaseManager.getInstance(AppContext.getContext()).getDownloadInfoDao().delete(downloadTaskInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                    manager.logException(e);
                }
                deleteCount++;
                // The refresh flag is committed once per deleted model, not once per call.
                PrefsKeys.putBooleanCommit("download_need_refresh", true);
            }
            // removeAll uses the whole input list. Entries skipped above because their task info
            // is null are still dropped from memory, but their cache and database row are not
            // deleted.
            manager.downloadModels.removeAll(list);
        }
        // The refresh is posted, and the next download started, outside the lock.
        manager.sendEmptyMessage(MSG_REFRESH);
        if (startWiting)
            manager.activateDownload();
        Logger2.info("DownloaderManager", "deleteDownloadList: " + deleteCount);
        return deleteCount;
    }

    public static final void removeTryExpressListenerBody(DownloaderManager manager, CountdownListener listener,
            JoinPoint joinPoint) {
        if (CollectionUtils.isEmpty(manager.downloadObservers)) {
            return;
        }
        manager.downloadObservers.remove(listener);
    }

    /**
     * Stored as given, with no range check.
     */
    public void setConcurrency(int concurrency) {
        this.concurrency = concurrency;
    }

    public int getDownloadCount() {
        // Returns activeTaskLimit, the number of tasks active at once, not concurrency.
        return activeTaskLimit;
    }

    /***
     * 获取当前的媒体类型
     *
     * @return 媒体类型
     */
    public int getMediaType() {
        int previewHeight = DebugSettings.previewHeight;
        // A non-zero DebugSettings.previewHeight overrides the stored type: FIRST gives 0, and any
        // other non-zero value gives 1. Zero means no override.
        if (previewHeight != 0) {
            return previewHeight == DebugSettings.ScaleMode.FIRST ? 0 : 1;
        }
        return DownloaderManager.mediaType;
    }

    /**
     * 获取最大连接数
     *
     * @return 最大连接数
     */
    public int getConcurrency() {
        return concurrency;
    }

    @WithTryCatchRuntime
    public int activateDownload(DownloadModel model) throws Throwable {
        // Each public wrapper builds a join point and runs the call through a closure inside
        // LibTryCatchRuntimeAspect. ValueConverter unboxes the returned object.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(activateDownloadJoinPoint, this, this, model);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, model, joinPoint};
        return ValueConverter.toInt(aspect.excuteWithTryCatch(new ActivateDownloadClosure(args).linkClosureAndJoinPoint(69648)));
    }

    @WithTryCatchRuntime
    public int activateDownloadAll() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(activateDownloadAllJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return ValueConverter.toInt(aspect.excuteWithTryCatch(new ActivateDownloadAllClosure(args).linkClosureAndJoinPoint(69648)));
    }

    @WithTryCatchRuntime
    public int addDownload(DownloadTaskInfo downloadTaskInfo, int taskSource) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(addDownloadJoinPoint, this, this, downloadTaskInfo,
                ValueConverter.boxInt(taskSource));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, downloadTaskInfo, ValueConverter.boxInt(taskSource), joinPoint};
        return ValueConverter.toInt(aspect.excuteWithTryCatch(new AddDownloadClosure(args).linkClosureAndJoinPoint(69648)));
    }

    @WithTryCatchRuntime
    public void addDownloaderListener(DownloadStore listener) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(addDownloaderListenerJoinPoint, this, this, listener);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, listener, joinPoint};
            aspect.excuteWithTryCatch(new AddDownloaderListenerClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // This method declares no checked exceptions, so any Throwable from the aspect goes
            // through rethrow$ instead.
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    public void addTryExpressListener(CountdownListener listener) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(addTryExpressListenerJoinPoint, this, this, listener);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, listener, joinPoint};
        aspect.excuteWithTryCatch(new AddTryExpressListenerClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void changeMediaType(int mediaType, boolean autoResume) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(changeMediaTypeJoinPoint, this, this,
                    ValueConverter.boxInt(mediaType), ValueConverter.boxBoolean(autoResume));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ValueConverter.boxInt(mediaType), ValueConverter.boxBoolean(autoResume), joinPoint};
            aspect.excuteWithTryCatch(new ChangeMediaTypeClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    public int deleteDownload(int videoId) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(deleteDownloadJoinPoint, this, this,
                    ValueConverter.boxInt(videoId));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ValueConverter.boxInt(videoId), joinPoint};
            return ValueConverter.toInt(aspect.excuteWithTryCatch(new DeleteDownloadClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 从缓存列表中删除
     *
     * @param modelList 缓存列表
     */
    @WithTryCatchRuntime
    public int deleteDownloadList(List<DownloadModel> modelList) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(deleteDownloadListJoinPoint, this, this, modelList);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, modelList, joinPoint};
            return ValueConverter.toInt(aspect.excuteWithTryCatch(new DeleteDownloadListClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    public int deletePlay(int videoId) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(deletePlayJoinPoint, this, this,
                ValueConverter.boxInt(videoId));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, ValueConverter.boxInt(videoId), joinPoint};
        return ValueConverter.toInt(aspect.excuteWithTryCatch(new DeletePlayClosure(args).linkClosureAndJoinPoint(69648)));
    }

    @Nullable
    @WithTryCatchRuntime
    public DownloadModel existDownload(int videoId) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(existDownloadJoinPoint, this, this,
                    ValueConverter.boxInt(videoId));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ValueConverter.boxInt(videoId), joinPoint};
            return (DownloadModel) aspect.excuteWithTryCatch(new ExistDownloadClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 在数据库中是否存在指定视频id
     */
    @WithTryCatchRuntime
    public boolean existLocalDbRecord(int videoId) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(existLocalDbRecordJoinPoint, this, this,
                ValueConverter.boxInt(videoId));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, ValueConverter.boxInt(videoId), joinPoint};
        return ValueConverter.toBoolean(aspect.excuteWithTryCatch(new ExistLocalDbRecordClosure(args).linkClosureAndJoinPoint(69648)));
    }

    @WithTryCatchRuntime
    public boolean existNotification(int videoId) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(existNotificationJoinPoint, this, this,
                ValueConverter.boxInt(videoId));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, ValueConverter.boxInt(videoId), joinPoint};
        return ValueConverter.toBoolean(aspect.excuteWithTryCatch(new ExistNotificationClosure(args).linkClosureAndJoinPoint(69648)));
    }

    @WithTryCatchRuntime
    public boolean existUncompletedDownload() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(existUncompletedDownloadJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return ValueConverter.toBoolean(aspect.excuteWithTryCatch(new ExistUncompletedDownloadClosure(args).linkClosureAndJoinPoint(69648)));
    }

    /***
     * 获取相同合集下载记录
     *
     * @param collectionId{专辑id}
     */
    @NonNull
    @WithTryCatchRuntime
    public List<DownloadTaskInfo> getCollectionVideos(int collectionId) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(getCollectionVideosJoinPoint, this, this,
                ValueConverter.boxInt(collectionId));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, ValueConverter.boxInt(collectionId), joinPoint};
        return (List) aspect.excuteWithTryCatch(new GetCollectionVideosClosure(args).linkClosureAndJoinPoint(69648));
    }

    /***
     * 获取已下载列表
     *
     * @return 下载列表
     */
    @NonNull
    @WithTryCatchRuntime
    public List<DownloadModel> getCompletedList() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getCompletedListJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return (List) aspect.excuteWithTryCatch(new GetCompletedListClosure(args).linkClosureAndJoinPoint(69648));
    }

    /***
     * 根据clipId 查找下载记录
     *
     * @param clipId{clipId}
     * @return 下载任务
     */
    @Nullable
    @WithTryCatchRuntime
    public DownloadTaskInfo getDownloadInfoByClipId(String clipId) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(getDownloadInfoByClipIdJoinPoint, this, this, clipId);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, clipId, joinPoint};
            return (DownloadTaskInfo) aspect.excuteWithTryCatch(new GetDownloadInfoByClipIdClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /***
     * 根据collectionId 查找下载记录
     *
     * @param collectionId{collectionId}
     * @return 下载任务
     */
    @Nullable
    @WithTryCatchRuntime
    public DownloadTaskInfo getDownloadInfoByPlId(String collectionId) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(getDownloadInfoByPlIdJoinPoint, this, this, collectionId);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, collectionId, joinPoint};
            return (DownloadTaskInfo) aspect.excuteWithTryCatch(new GetDownloadInfoByPlIdClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /***
     * 根据videoId 查找下载记录
     *
     * @param videoId{videoId}
     * @return 下载任务
     */
    @Nullable
    @WithTryCatchRuntime
    public DownloadTaskInfo getDownloadInfoByVideoId(int videoId) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(getDownloadInfoByVideoIdJoinPoint, this, this,
                    ValueConverter.boxInt(videoId));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ValueConverter.boxInt(videoId), joinPoint};
            return (DownloadTaskInfo) aspect.excuteWithTryCatch(new GetDownloadInfoByVideoIdClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @NonNull
    @WithTryCatchRuntime
    public List<DownloadModel> getDownloadList() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getDownloadListJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return (List) aspect.excuteWithTryCatch(new GetDownloadListClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @NonNull
    @WithTryCatchRuntime
    public List<String> getDownloadVideoIdList() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getDownloadVideoIdListJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return (List) aspect.excuteWithTryCatch(new GetDownloadVideoIdListClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @WithTryCatchRuntime
    public float getDownloadingProgress() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getDownloadingProgressJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return ValueConverter.toFloat(aspect.excuteWithTryCatch(new GetDownloadingProgressClosure(args).linkClosureAndJoinPoint(69648)));
    }

    /***
     * 相同剧id的缓存任务
     *
     * @param clipId{剧id}
     * @return 相同剧id的所有任务
     */
    @NonNull
    @WithTryCatchRuntime
    public List<DownloadTaskInfo> getListByClipId(String clipId) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(getListByClipIdJoinPoint, this, this, clipId);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, clipId, joinPoint};
            return (List) aspect.excuteWithTryCatch(new GetListByClipIdClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /***
     * 相同collectionId的缓存任务
     *
     * @param collectionId{collectionId}
     * @return collectionId的所有任务
     */
    @NonNull
    @WithTryCatchRuntime
    public List<DownloadTaskInfo> getListByPlId(String collectionId) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(getListByPlIdJoinPoint, this, this, collectionId);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, collectionId, joinPoint};
            return (List) aspect.excuteWithTryCatch(new GetListByPlIdClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 数据库查询列表
     */
    @Nullable
    @WithTryCatchRuntime
    public List<DownloadTaskInfo> getLocalDbList() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getLocalDbListJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return (List) aspect.excuteWithTryCatch(new GetLocalDbListClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
}
