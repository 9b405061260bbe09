package com.rallerel.oversea.offline.downloader;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import androidx.annotation.Nullable;

import com.rallerel.imgo.database.dao3.DownloadInfoDao;
import com.rallerel.imgo.log.MLog;
import com.rallerel.oversea.offline.notification.DownloadNotification;
import com.rallerel.oversea.offline.notification.DownloadNotificationActivity;
import com.rallerel.oversea.offline.provider.SettingProvider;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.DownloadManager;

import org.aspectj.lang.JoinPoint;
import joinpoint.JoinPointFactory;
import org.aspectj.runtime.internal.Conversions;
import app.core.AppContext;
import app.database.DatabaseManager;
import app.network.NetworkListener;
import app.network.NetworkMonitor;
import app.network.NetworkTypeNames;
import app.util7.Logger2;
import app.util7.NetworkUtils;
import app.util7.PendingIntentUtils;
import app.data2.DownloadTaskInfo;
import task.DownloadTask;
import sessionapi.OnSessionChangedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloaderManager {
    public static final int ACTION_SYNC_ORDER_FAILED = 89;
    public static final int ACTION_SERVER_LIMIT = 97;
    public static JoinPoint.StaticPart getPlayUrlJoinPoint;
    public static final int DELAY_MS = 2000;
    public static final int MAX_RETRY = 3;
    public static boolean isDebug;
    public static boolean autoResume;
    public static JoinPoint.StaticPart getOfflineCheckPathJoinPoint;
    public static JoinPoint.StaticPart getDownloadInfoKeyJoinPoint;
    public static JoinPoint.StaticPart activateTaskJoinPoint;
    public static JoinPoint.StaticPart getDownloadingModelsJoinPoint;
    public static JoinPoint.StaticPart getUncompletedCountJoinPoint;
    public static JoinPoint.StaticPart initDownloadListJoinPoint;
    public static JoinPoint.StaticPart getUncompletedListJoinPoint;
    public static JoinPoint.StaticPart deleteTaskJoinPoint;
    public static JoinPoint.StaticPart initNetworkChangedListenerJoinPoint;
    public static JoinPoint.StaticPart handleNetworkChangedJoinPoint;
    public static JoinPoint.StaticPart initReceiverJoinPoint;
    public static JoinPoint.StaticPart getStatusNameByIdJoinPoint;
    public static JoinPoint.StaticPart getOrCreateNotificationJoinPoint;
    public static JoinPoint.StaticPart getDownloadProgressJoinPoint;
    public static JoinPoint.StaticPart getCompletedTaskIdsJoinPoint;
    public static JoinPoint.StaticPart getSortedByVideoIdJoinPoint;
    public static JoinPoint.StaticPart getSortedByMediaIdJoinPoint;
    public static volatile DownloaderManager instance;
    public static JoinPoint.StaticPart mLogJoinPoint;
    public static final int OP_START = 1;
    public static JoinPoint.StaticPart loadAllDownloadInfosJoinPoint;
    public static final int OP_PAUSE = 3;
    public static final int ACTION_STORAGE_FULL = 81;
    public static final int ACTION_NO_SD_CARD = 83;
    public static final int ACTION_SD_REMOVED = 84;
    public static int downloadingCount;
    public static int pausedCount;
    public static int completedCount;
    public static int failedCount;
    public static int blockedCount;
    public static int deletedCount;
    public static int totalCount;
    public static boolean mobileNetworkCheckPending;
    public Context context;
    public InnerHandler handler;
    public BroadcastReceiver receiver;
    public NetworkListener downloadListenerHolder;
    /**
     * Set once from wifi availability when the manager is built, and later cleared in
     * onNetworkChanged.
     */
    public boolean isMobileNetworkAllowed = !NetworkUtils.isWifiAvailable();
    public Map<Integer, DownloadNotification> notificationMap = new HashMap<>();
    /**
     * Doubles as the lock for itself. Every reader and writer here synchronizes on it, and entries
     * may be null, so loops skip them.
     */
    public final List<DownloadModel> downloadModels = new ArrayList<>();
    public List<DownloadStore> downloaderListeners = new ArrayList<>();
    public List<CountdownListener> downloadObservers = new ArrayList<>();
    /**
     * Both limits start at 1.
     */
    public int activeTaskLimit = 1;
    public int concurrency = 1;
    public OnSessionChangedListener messageListener = new DownloadSessionListener();

    /**
     * Tags used as the first field of log lines. The literals in getPlayUrl and
     * getOfflineCheckPath repeat some of these values, so changing a value here does not change
     * those lines.
     */
    public static final class DownloadAction {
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
     * The body does not run directly. It goes through LibTryCatchRuntimeAspect together with a
     * join point that carries all four arguments. Anything thrown while setting this up is passed
     * to rethrow$.
     */
    @WithTryCatchRuntime
    public static void MLog(String action, String operation, DownloadTask task, String message) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgArray(mLogJoinPoint, null, null,
                    new Object[]{action, operation, task, message});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] closureArgs = {action, operation, task, message, joinPoint};
            aspect.excuteWithTryCatch(new MLogClosure(closureArgs).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Only completed entries (status 4, "Complete") with a real file name count. Empty and "0"
     * names never match. When several models share the name, the last one in list order wins.
     * Returns null when none match.
     */
    public static final DownloadTaskInfo findCompletedByFileName(DownloaderManager manager, String fileName, JoinPoint joinPoint) {
        List list = new ArrayList<>();
        synchronized (manager.downloadModels) {
            for (DownloadModel model : manager.downloadModels) {
                if (model == null) {
                    continue;
                }
                DownloadTaskInfo downloadInfo = model.getDownloadInfo();
                if (downloadInfo != null && !TextUtils.isEmpty(downloadInfo.fileName) && !"0".equals(downloadInfo.fileName)
                        && downloadInfo.status.intValue() == 4 && downloadInfo.fileName.equals(fileName)) {
                    list.add(downloadInfo);
                }
            }
        }
        return list.size() > 0 ? (DownloadTaskInfo) list.get(list.size() - 1) : null;
    }

    /**
     * Returns the first completed entry in list order. Entries with videoId 0 or null are skipped,
     * so asking for 0 always yields null.
     */
    public static final DownloadTaskInfo findCompletedByVideoId(DownloaderManager manager, int videoId, JoinPoint joinPoint) {
        synchronized (manager.downloadModels) {
            DownloadTaskInfo downloadInfo;
            for (DownloadModel model : manager.downloadModels) {
                if (model == null) {
                    continue;
                }
                downloadInfo = model.getDownloadInfo();
                if (downloadInfo == null) {
                    continue;
                }
                Integer id = downloadInfo.videoId;
                if (id != null && id.intValue() != 0 && downloadInfo.status.intValue() == 4 && downloadInfo.videoId.intValue() == videoId) {
                    return downloadInfo;
                }
            }
            downloadInfo = null;
            return downloadInfo;
        }
    }

    /**
     * Key format is "videoId&definition", for example video 123 at definition 2 gives "123&2".
     * Returns null if the info, the video id or the definition is missing, so callers must handle
     * null.
     */
    public static final String buildDownloadInfoKey(DownloaderManager manager, DownloadTaskInfo info, JoinPoint joinPoint) {
        if (info == null) {
            return null;
        }
        Integer videoId = info.getVideoId();
        if (videoId == null) {
            return null;
        }
        Integer definition = info.getDefinition();
        if (definition == null) {
            return null;
        }
        String key = videoId.toString().concat("&").concat(definition.toString());
        Logger2.info("DownloaderManager", "getDownloadInfoKey: " + key);
        return key;
    }

    /**
     * Copies under the lock so callers can iterate or change the copy without holding it.
     */
    public static final List copyDownloadModels(DownloaderManager manager, JoinPoint joinPoint) {
        synchronized (manager.downloadModels) {
            return new ArrayList<>(manager.downloadModels);
        }
    }

    /**
     * Code 9 has no name and falls through to "Unknown", like any code not listed.
     */
    public static String getStatusName(int status) {
        switch (status) {
            case 1:
                return "Downloading";
            case 2:
                return "Block";
            case 3:
                return "Pause";
            case 4:
                return "Complete";
            case 5:
                return "Failed";
            case 6:
                return "FailedNoNet";
            case 7:
                return "Delete";
            case 8:
                return "FileSys_Err";
            case 10:
                return "Md5CheckFailed";
            default:
                return "Unknown";
        }
    }

    /**
     * Ids are returned as strings. Entries with a null or 0 video id are skipped even when
     * complete.
     */
    public static final List getCompletedTaskIds(DownloaderManager manager, JoinPoint joinPoint) {
        List list = new ArrayList<>();
        synchronized (manager.downloadModels) {
            for (DownloadModel model : manager.downloadModels) {
                if (model == null) {
                    continue;
                }
                DownloadTaskInfo downloadInfo = model.getDownloadInfo();
                if (downloadInfo != null) {
                    Integer id = downloadInfo.videoId;
                    if (id != null && id.intValue() != 0 && downloadInfo.status.intValue() == 4) {
                        list.add(String.valueOf(downloadInfo.videoId));
                    }
                }
            }
        }
        return list;
    }

    /**
     * Returns 1.0 when no task is downloading or blocked, including an empty list, so "nothing
     * active" reads as fully done. Once one active task is seen the result drops to 0.0 and is
     * only replaced by a ratio if the summed total is positive. Example: active tasks at 150/300
     * and 50/100 give 200/400 = 0.5.
     */
    public static final float getDownloadProgress(DownloaderManager manager, JoinPoint joinPoint) {
        float progress;
        synchronized (manager.downloadModels) {
            long totalSize = 0L;
            long completeSize = 0L;
            progress = 1.0F;
            for (DownloadModel model : manager.downloadModels) {
                if (model == null) {
                    continue;
                }
                DownloadTaskInfo downloadInfo = model.getDownloadInfo();
                if (downloadInfo == null) {
                    continue;
                }
                Integer integer = downloadInfo.getStatus();
                int status;
                if (integer == null) {
                    status = 0;
                } else {
                    status = integer;
                }
                // only downloading and blocked tasks count towards the progress
                if (status != 1 && status != 2) {
                    continue;
                }
                Long total = downloadInfo.totalSize;
                totalSize += total == null ? 0L : total.longValue();
                Long complete = downloadInfo.completeSize;
                completeSize += complete == null ? 0L : complete.longValue();
                // Any active task, even one with a null or zero total size, rules out the 1.0
                // default.
                progress = 0.0F;
            }
            // Sizes are summed across tasks before dividing, so a large file weighs more than a
            // small one. A zero total keeps 0.0 instead of dividing by zero.
            if (totalSize > 0L && completeSize >= 0L) {
                progress = completeSize * 1.0F / totalSize;
            }
        }
        return progress;
    }

    /**
     * Double-checked locking. It depends on instance being volatile so no thread sees a partly
     * built manager.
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

    /**
     * Matches the argument against the clip id and keeps finished entries only. An empty or "0"
     * argument yields an empty list. Sorting happens on the copy after the lock is released.
     */
    public static final List getSortedByVideoId(DownloaderManager manager, String videoId, JoinPoint joinPoint) {
        List list = new ArrayList<>();
        synchronized (manager.downloadModels) {
            for (DownloadModel model : manager.downloadModels) {
                if (model == null) {
                    continue;
                }
                DownloadTaskInfo downloadInfo = model.getDownloadInfo();
                if (downloadInfo == null
                        || (TextUtils.isEmpty(videoId) || "0".equals(videoId) || !videoId.equals(downloadInfo.getClipId()) || !downloadInfo.isFinished())) {
                    continue;
                }
                list.add(downloadInfo);
            }
        }
        Collections.sort(list, manager.new TaskPriorityComparator());
        return list;
    }

    /**
     * Same as getSortedByVideoId, but matches the play-list id and sorts with TaskSortComparator
     * instead.
     */
    public static final List getSortedByMediaId(DownloaderManager manager, String mediaId, JoinPoint joinPoint) {
        List list = new ArrayList<>();
        synchronized (manager.downloadModels) {
            for (DownloadModel model : manager.downloadModels) {
                if (model == null) {
                    continue;
                }
                DownloadTaskInfo downloadInfo = model.getDownloadInfo();
                if (downloadInfo == null
                        || (TextUtils.isEmpty(mediaId) || "0".equals(mediaId) || !mediaId.equals(downloadInfo.getPlId()) || !downloadInfo.isFinished())) {
                    continue;
                }
                list.add(downloadInfo);
            }
        }
        Collections.sort(list, manager.new TaskSortComparator());
        return list;
    }

    /**
     * Returns null rather than an empty list when the query fails. Unlike loadDownloadList, it
     * applies no ordering.
     */
    public static final List loadAllDownloadInfos(DownloaderManager manager, JoinPoint joinPoint) throws Throwable {
        try {
            return DatabaseManager.getInstance(AppContext.getContext()).getDownloadInfoDao().queryBuilder().list();
        } catch (Exception e) {
            e.printStackTrace();
            manager.logException(e);
            return null;
        }
    }

    /**
     * One notification per id, cached for the manager's lifetime. showDownloadingNotification is
     * called only when the entry is first created. The id doubles as the PendingIntent request
     * code, so each id gets its own intent, and FLAG_UPDATE_CURRENT refreshes the extras of an
     * existing one.
     */
    public static final DownloadNotification getOrCreateNotification(DownloaderManager manager, int id, JoinPoint joinPoint) {
        if (manager.notificationMap.containsKey(id)) {
            return manager.notificationMap.get(id);
        }
        Intent intent = new Intent(AppContext.getContext(), DownloadNotificationActivity.class);
        intent.putExtra("KEY_NOTIFICATION_TYPE", 1);
        PendingIntent pendingIntent = PendingIntentUtils.getActivityPendingIntent(AppContext.getContext(), id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        DownloadNotification notification = new DownloadNotification(AppContext.getContext(), id, pendingIntent);
        notification.showDownloadingNotification();
        manager.notificationMap.put(id, notification);
        return notification;
    }

    /**
     * For a task, the media type is always logged as "1". A null task logs empty fields instead of
     * failing. The 11 positional arguments must stay in the same order as logInfoOperation so both
     * produce the same line layout.
     */
    public static final void logTaskOperation(String action, String operation, DownloadTask task, String message, JoinPoint joinPoint) {
        String id;
        String name;
        String status;
        String size;
        String speed;
        String mediaType;
        String path;
        if (task != null) {
            id = String.valueOf(task.videoId);
            name = task.fileName;
            status = getStatusName(task.status);
            size = task.completeSize + "/" + task.totalSize;
            speed = String.valueOf(task.speed);
            mediaType = String.valueOf(1);
            path = String.valueOf(task.localPath);
        } else {
            id = "";
            path = "";
            name = "";
            status = "";
            size = "";
            speed = "";
            mediaType = "";
        }
        MLog.Logger.info("DownloaderManager",
                String.format("[%1$s] Operation(%2$s) VideoId(%3$s) Name(%4$s) MediaType(%5$s) Status(%6$s) Size(%7$s) Speed(%8$s) NetworkType(%9$s) Message(%10$s) Path(%11$s)",
                action, operation, id, name, mediaType, status, size, speed, NetworkMonitor.getCurrentNetworkName(), message, path));
    }

    /**
     * Dispatched through the same aspect as the other annotated methods. The closure's result is
     * unboxed to int.
     */
    @WithTryCatchRuntime
    private int activateTask(DownloadModel model, boolean force) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithTwoArgs(activateTaskJoinPoint, this, this, model, Conversions.booleanObject(force));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] closureArgs = {this, model, Conversions.booleanObject(force), joinPoint};
        return Conversions.intValue(aspect.excuteWithTryCatch(new ActivateTaskClosure(closureArgs).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Same layout as logTaskOperation, but the name and media type come from the info itself.
     */
    public static final void logInfoOperation(String action, String operation, DownloadTaskInfo info, String message, JoinPoint joinPoint) {
        String id;
        String name;
        String status;
        String size;
        String speed;
        String mediaType;
        String path;
        if (info != null) {
            id = String.valueOf(info.videoId);
            name = info.name;
            status = getStatusName(info.status);
            size = info.completeSize + "/" + info.totalSize;
            speed = String.valueOf(info.speed);
            mediaType = String.valueOf(info.mediaType);
            path = String.valueOf(info.localPath);
        } else {
            id = "";
            path = "";
            name = "";
            status = "";
            size = "";
            speed = "";
            mediaType = "";
        }
        MLog.Logger.info("DownloaderManager",
                String.format("[%1$s] Operation(%2$s) VideoId(%3$s) Name(%4$s) MediaType(%5$s) Status(%6$s) Size(%7$s) Speed(%8$s) NetworkType(%9$s) Message(%10$s) Path(%11$s)",
                action, operation, id, name, mediaType, status, size, speed, NetworkMonitor.getCurrentNetworkName(), message, path));
    }

    /**
     * Returns "" rather than null when the manager is not initialized, the video is unknown, or it
     * has no info. A non-empty result means a task was started.
     */
    public static final String getPlayUrlAroundBody(DownloaderManager manager, int videoId, JoinPoint joinPoint) throws Throwable {
        if (!manager.isInitialized()) {
            manager.logUninitialized("getPlayUrl");
            return "";
        }
        DownloadModel model = manager.existDownload(videoId);
        if (model == null) {
            return "";
        }
        DownloadTaskInfo downloadInfo = model.getDownloadInfo();
        if (downloadInfo == null) {
            return "";
        }
        // The task type must be 11 before the downloader task starts, and the returned id is
        // stored so the path lookups below query that same task.
        model.setTaskType(11);
        model.setTaskID(DownloadManager.getInstance()
                .downloaderStartTask(model.getDownloadDBInfo(), 11, "",
                manager.new InnerDownloaderMessageListener(model, null)));
        String offlineM3U8Path;
        // Media type 1 is served from the offline m3u8 path. Every other type asks the downloader
        // for a play URL.
        if (downloadInfo.getMediaType().intValue() == 1) {
            offlineM3U8Path = DownloadManager.getInstance().getOfflineM3U8Path(model.getTaskID());
        } else {
            offlineM3U8Path = DownloadManager.getInstance().downloaderGetPlayUrl(model.getTaskID());
        }
        // The literal matches DownloadAction.OFFLINE_PLAY, so these lines group with other offline
        // play logs.
        MLog("Offline-Play", "getPlayUrl", model.getDownloadInfo(), "Url:" + offlineM3U8Path);
        return offlineM3U8Path;
    }

    public static void accessHandleNetworkChanged(DownloaderManager manager, int networkType) {
        manager.handleNetworkChanged(networkType);
    }

    /**
     * Returns "" for null info. Other media types return the stored path unchanged. For type 1,
     * "/a/b/offline.m3u8" becomes "/a/b", and "/a/b" or "/a/b/" with hls name "x" becomes
     * "/a/b/hls/x.hls".
     */
    public static final String getOfflineCheckPath(DownloaderManager manager, DownloadTaskInfo info, JoinPoint joinPoint) throws Throwable {
        if (info == null) {
            return "";
        }
        String path = info.getLocalPath();
        // HLS downloads are checked through their segment directory
        if (1 == info.getMediaType().intValue()) {
            if (path.endsWith("/offline.m3u8")) {
                path = path.substring(0, path.lastIndexOf("/"));
            } else {
                // The separator check stops a trailing slash from becoming "//" in the result.
                path = new StringBuilder().append(path).append(path.endsWith(File.separator) ? "hls/" : "/hls/").append(info.getHlsName())
                        .append(".hls").toString();
            }
        }
        MLog("Offline-Play-Check", "CheckPath", info, path);
        return path;
    }

    public static List accessDownloadObservers(DownloaderManager manager) {
        return manager.downloadObservers;
    }

    /**
     * Returns a new list, so later changes to downloadModels do not show up in it.
     */
    public static final List getDownloadingModels(DownloaderManager manager, JoinPoint joinPoint) {
        List list = new ArrayList<>();
        synchronized (manager.downloadModels) {
            for (DownloadModel model : manager.downloadModels) {
                if (model == null || !model.isDownloading()) {
                    continue;
                }
                list.add(model);
            }
        }
        return list;
    }

    @WithTryCatchRuntime
    private int deleteTask(DownloadModel model) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(deleteTaskJoinPoint, this, this, model);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] closureArgs = {this, model, joinPoint};
        return Conversions.intValue(aspect.excuteWithTryCatch(new DeleteTaskClosure(closureArgs).linkClosureAndJoinPoint(69648)));
    }

    public static void accessLogi(DownloaderManager manager, String action, String operation, DownloadTask task, String message) throws Throwable {
        manager.logi(action, operation, task, message);
    }

    public static final int getUncompletedCount(DownloaderManager manager, JoinPoint joinPoint) throws Throwable {
        return manager.getUncompletedList().size();
    }

    public static void accessSendMessage(DownloaderManager manager, int what, Object obj) throws Throwable {
        manager.sendMessage(what, obj);
    }

    /**
     * A null status is treated as 0, so entries without a status count as uncompleted. Only status
     * 4 is left out.
     */
    public static final List getUncompletedModels(DownloaderManager manager, JoinPoint joinPoint) {
        List list = new ArrayList<>();
        synchronized (manager.downloadModels) {
            for (DownloadModel model : manager.downloadModels) {
                if (model == null) {
                    continue;
                }
                DownloadTaskInfo downloadInfo = model.getDownloadInfo();
                if (downloadInfo == null) {
                    continue;
                }
                Integer status = downloadInfo.getStatus();
                if (4 != (status == null ? 0 : status.intValue())) {
                    list.add(model);
                }
            }
        }
        return list;
    }

    public static boolean accessIsMobileNetworkCheckPending() {
        return mobileNetworkCheckPending;
    }

    /**
     * Returns the file name, not a status name. It takes the first model with this video id, gives
     * its file name only if the model is complete (status 4), and stops at that first match either
     * way. Returns "" otherwise.
     */
    public static final String getStatusNameById(DownloaderManager manager, int videoId, JoinPoint joinPoint) {
        String fileName = "";
        synchronized (manager.downloadModels) {
            for (DownloadModel model : manager.downloadModels) {
                if (model == null) {
                    continue;
                }
                DownloadTaskInfo downloadInfo = model.getDownloadInfo();
                if (downloadInfo == null || downloadInfo.getVideoId() == null || videoId != downloadInfo.getVideoId().intValue()) {
                    continue;
                }
                Integer status = downloadInfo.getStatus();
                if ((status == null ? 0 : status.intValue()) == 4) {
                    fileName = downloadInfo.getFileName();
                }
                break;
            }
            return fileName;
        }
    }

    @Nullable
    @WithTryCatchRuntime
    private String getDownloadInfoKey(@Nullable DownloadTaskInfo info) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(getDownloadInfoKeyJoinPoint, this, this, info);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] closureArgs = {this, info, joinPoint};
        return (String) aspect.excuteWithTryCatch(new GetDownloadInfoKeyClosure(closureArgs).linkClosureAndJoinPoint(69648));
    }

    public static boolean accessSetMobileNetworkCheckPending(boolean pending) {
        mobileNetworkCheckPending = pending;
        return pending;
    }

    /**
     * Type 1 does something only while isMobileNetworkAllowed is set. It clears the flag before
     * reactivating downloads, so the resume runs once per flag set. Type 0 only schedules message
     * 98 after 5000 ms when the wifi-only setting is on and something is running.
     * mobileNetworkCheckPending keeps a second type 0 change from queueing another message while
     * one is pending. Any other type only gets logged.
     */
    public static final void onNetworkChanged(DownloaderManager manager, int networkType, JoinPoint joinPoint) throws Throwable {
        MLog.Logger.info("DownloaderManager", String.format("[Download-Network-Changed] NetworkType(%1$s)", NetworkTypeNames.getName(networkType)));
        if (networkType != 0) {
            if (networkType == 1 && manager.isMobileNetworkAllowed) {
                manager.isMobileNetworkAllowed = false;
                manager.activateDownload();
                MLog("Download-Operation", "Connect to Wifi And Auto Resume", (DownloadTask) null, "");
            }
        } else if (SettingProvider.isWifiOnly() && manager.getRunningList().size() > 0 && !mobileNetworkCheckPending) {
            mobileNetworkCheckPending = true;
            manager.sendEmptyMessageDelay(98, 5000L);
        }
    }

    @WithTryCatchRuntime
    private void handleNetworkChanged(int networkType) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(handleNetworkChangedJoinPoint, this, this, Conversions.intObject(networkType));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] closureArgs = {this, Conversions.intObject(networkType), joinPoint};
            aspect.excuteWithTryCatch(new HandleNetworkChangedClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public static void accessSendEmptyMessageDelay(DownloaderManager manager, int what, long delayMillis) throws Throwable {
        manager.sendEmptyMessageDelay(what, delayMillis);
    }

    /**
     * Reads the database only while the in-memory list is empty, so calling it again does not add
     * duplicate models. Rows come back ordered by CreateTime. If the query throws, the error is
     * logged and the list stays empty.
     */
    public static final void loadDownloadList(DownloaderManager manager, JoinPoint joinPoint) throws Throwable {
        synchronized (manager.downloadModels) {
            if (manager.downloadModels.isEmpty()) {
                List<DownloadTaskInfo> list = null;
                try {
                    list = DatabaseManager.getInstance(AppContext.getContext()).getDownloadInfoDao().queryBuilder().orderAsc(DownloadInfoDao.Properties.CreateTime).list();
                    MLog.Logger.info("DownloaderManager",
                            new StringBuilder().append("[Database] Read Count: ")
                            .append(list == null ? "(NULL)" : String.valueOf(list.size())).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    manager.logException(e);
                }
                if (list != null && !list.isEmpty()) {
                    for (DownloadTaskInfo info : list) {
                        if (info == null) {
                            continue;
                        }
                        Integer integer = info.getStatus();
                        int status;
                        if (integer == null) {
                            status = 0;
                        } else {
                            status = integer;
                        }
                        // downloading and failed tasks are restored as blocked
                        if (1 == status || 5 == status || 6 == status) {
                            info.setStatus(2);
                        }
                        DownloadModel model = new DownloadModel(info);
                        manager.downloadModels.add(model);
                    }
                }
            }
        }
        // Sorting runs after the lock is released, so it sees the list as just filled or as it
        // already was.
        manager.sortDownloadList();
    }

    @WithTryCatchRuntime
    private void initDownloadList() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(initDownloadListJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] closureArgs = {this, joinPoint};
        aspect.excuteWithTryCatch(new InitDownloadListClosure(closureArgs).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void initNetworkChangedListener() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(initNetworkChangedListenerJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] closureArgs = {this, joinPoint};
        aspect.excuteWithTryCatch(new InitNetworkChangedListenerClosure(closureArgs).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void initReceiver() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(initReceiverJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] closureArgs = {this, joinPoint};
        aspect.excuteWithTryCatch(new InitReceiverClosure(closureArgs).linkClosureAndJoinPoint(69648));
    }

    public static void accessLogException(DownloaderManager manager, Exception e) throws Throwable {
        manager.logException(e);
    }

    /**
     * The listener object is created once and reused, so repeated calls pass the same instance to
     * NetworkMonitor.
     */
    public static final void registerNetworkChangedListener(DownloaderManager manager, JoinPoint joinPoint) {
        MLog.Logger.info("DownloaderManager", "init network type :" + NetworkMonitor.getCurrentNetworkName());
        if (manager.downloadListenerHolder == null) {
            manager.downloadListenerHolder = manager.new NetworkChangedListener();
        }
        NetworkMonitor.getInstance().addListener(manager.downloadListenerHolder);
    }

    public static void accessUpdateStatus(DownloaderManager manager, DownloadModel model, int status) throws Throwable {
        manager.updateStatus(model, status);
    }
}
