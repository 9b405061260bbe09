/*
 * Drives offline video downloads and APK downloads for the app. Video tasks are started, resumed,
 * paused and deleted through the DownloadManager singleton, and the task id it returns is kept on
 * the DownloadModel so later calls can address the task. Status and media-type changes are written
 * to the DownloadInfo DAO first; status changes are then reported to the handler and sent as an
 * app-local broadcast. APK downloads pass a repeat check against the url-keyed notification map
 * and a storage permission check before DownloadControl starts them, and its callback schedules
 * delayed progress messages on the shared handler. Each annotated method hands its arguments and a
 * JoinPoint to LibTryCatchRuntimeAspect inside a closure object, while the matching static do*
 * method holds the working body.
 */
package com.cyvenor.offline;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteFullException;
import android.os.Message;
import android.text.TextUtils;
import androidx.annotation.Nullable;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.database.dao3.DaoManager;
import com.rallerel.imgo.database.dao3.DownloadInfo;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.NetworkObserver;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.PermissionUtils;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.CommonDialog;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.DownloadManager;
import com.cyvenor.downloader.net.entity.DownloadTaskEntity;
import com.cyvenor.mgdownloader.DownloadControl;
import com.cyvenor.mgdownloader.dao3.Task;
import com.cyvenor.notification.ApkNotification;
import com.cyvenor.ui.ImgoApplication;
import java.util.HashMap;
import java.util.Map;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class DownloaderManager {
    public static final String TAG = "DownloaderManager";

    /**
     * Message what codes posted to the handler. The values are spread out but all distinct, so a
     * new code must not reuse one; MSG_DB_FULL (81), for example, is posted by both
     * database-update paths.
     */
    private static final int MSG_ERROR = 85;
    private static final int MSG_NETWORK_INTERRUPTED = 82;
    private static final int MSG_PROGRESS = 84;
    private static final int MSG_WAITING = 2;
    private static final int MSG_FINISHED = 87;
    private static final int MSG_STATUS = 3;
    private static final int MSG_COMPLETE = 4;
    private static final int MSG_PAUSED = 5;
    private static final int MSG_RESUMED = 6;
    private static final int MSG_DELETED = 7;
    private static final int MSG_MEDIA_TYPE = 8;
    private static final int MSG_CACHE = 9;
    private static final int MSG_DB_FULL = 81;
    private static final int MSG_APK_PROGRESS = 96;

    public static final String PREF_KEY_SERVER_EXPRESS_TRIAL_SECOND = "pref_key_server_express_trial_second";

    /**
     * Static join point parts; each wrapper passes its own one to Factory.makeJP when it builds
     * the JoinPoint for its call.
     */
    private static final JoinPoint.StaticPart ajcJoinPoint30 = null;
    private static final JoinPoint.StaticPart ajcJoinPoint31 = null;
    private static final JoinPoint.StaticPart ajcJoinPoint32 = null;
    private static final JoinPoint.StaticPart activateTaskJoinPoint = null;
    private static final JoinPoint.StaticPart pauseTaskJoinPoint = null;
    private static final JoinPoint.StaticPart deleteTaskJoinPoint = null;
    private static final JoinPoint.StaticPart updateStatusJoinPoint = null;
    private static final JoinPoint.StaticPart updateMediaTypeJoinPoint = null;
    private static final JoinPoint.StaticPart sendEmptyMessageJoinPoint = null;
    private static final JoinPoint.StaticPart sendMessageJoinPoint = null;
    private static final JoinPoint.StaticPart sendBroadcastJoinPoint = null;
    private static final JoinPoint.StaticPart logExceptionJoinPoint = null;
    private static final JoinPoint.StaticPart logUninitializedJoinPoint = null;
    private static final JoinPoint.StaticPart mLogDownloadJoinPoint = null;
    private static final JoinPoint.StaticPart mLogDatabaseJoinPoint = null;
    private static final JoinPoint.StaticPart logiJoinPoint = null;
    private static final JoinPoint.StaticPart startApkDownloadJoinPoint = null;

    /**
     * Volatile, so a reference written on one thread is seen by readers on other threads.
     */
    private static volatile DownloaderManager instance;

    /**
     * Receives status, DB-full and APK progress messages. While it is null, sendEmptyMessage,
     * sendMessage and every download callback drop their messages without error.
     */
    private InnerHandler handler;

    CommonDialog dialog;

    /**
     * APK notifications looked up by integer id or by url. The url map decides in
     * doStartApkDownload whether a url is already under way, and it routes onDownloadProgress
     * updates to the matching notification.
     */
    private Map<Integer, ApkNotification> apkNotificationsById = new HashMap<>();
    private Map<String, ApkNotification> apkNotificationsByUrl = new HashMap<>();

    /**
     * onStateChanged has an empty body, so a state change seen by this listener changes nothing
     * here.
     */
    private GlobalState.Listener globalStateListener = new GlobalState.Listener() {
        @Override
        public void onStateChanged() {
        }
    };

    public static int failedTaskCount;
    public static int activeTaskCount;

    /**
     * Per-APK record that ties a DownloadControl Task to its url and id. enabled starts true, and
     * progress starts at -1 rather than 0 until a value is set.
     */
    class ApkTaskInfo {
        public Task task;
        public String url;
        public int id;
        public boolean enabled = true;
        public int progress = -1;
    }

    /**
     * Mutable int box that can be handed around and updated in place.
     */
    public static final class Counter {
        public int value;
    }

    /**
     * Labels passed as the event argument of the MLog overloads, where each one opens the log line
     * in brackets, as in "[Download-Finish] Operation(...)".
     */
    public static final class EventNames {
        public static final String OPERATION = "Download-Operation"; // 下载操作
        public static final String PROGRESS = "Download-Progress"; // 下载进度
        public static final String ERROR = "Download-Error"; // 下载错误
        public static final String FINISH = "Download-Finish"; // 下载完成
        public static final String MD5_CHECK = "Download-MD5-Check"; // MD5校验
        public static final String FREE = "Download-Free"; // 空闲下载
        public static final String SLOW = "Download-Slow"; // 下载缓慢
        public static final String RESUME = "Download-Resume"; // 恢复下载
        public static final String REMOVE_CACHE = "Download-Remove-Cache"; // 删除缓存
        public static final String MEDIATYPE_CHANGED = "Download-MediaType-Changed"; // 下载媒体类型切换
        public static final String OFFLINE_PLAY = "Offline-Play";//开始播放缓存
        public static final String OFFLINE_PLAY_ERROR = "Offline-Play-Error";//播放缓存错误
        public static final String OFFLINE_PLAY_CHECK = "Offline-Play-Check";//播放缓存检查
    }

    /**
     * Wraps the activation in the try-catch aspect; a Throwable that escapes is rethrown through
     * rethrowUnchecked.
     */
    @WithTryCatchRuntime
    private int activateTask(DownloadModel model, boolean hasTranscode, String savePath) {
        try {
            return Conversions.intValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ActivateTaskClosure(new Object[]{this, model, Conversions.booleanObject(hasTranscode), savePath, Factory.makeJP(activateTaskJoinPoint, this, this, new Object[]{model, Conversions.booleanObject(hasTranscode), savePath})}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Returns -1 when the model or its DownloadInfo is null. A model that already has a task is
     * resumed by its stored id, with hasTranscode passed on. Otherwise a new task is started from
     * the database row into savePath, with a listener bound to this model. The result is whatever
     * id DownloadManager returns.
     */
    static final int doActivateTask(DownloaderManager downloaderManager, DownloadModel model, boolean hasTranscode, String savePath, JoinPoint joinPoint) {
        int taskId = -1;
        if (model == null || model.getDownloadInfo() == null) {
            return taskId;
        }

        if (model.hasDownloadTask()) {
            taskId = DownloadManager.getInstance().downloaderResumeTask(model.getTaskID(), hasTranscode);
            LogUtil.debug(TAG, "activateTask: name=" + model.getDownloadInfo().name + " ,downloaderResumeTask=" + taskId);
        } else {
            // Task type 10 is set on the model so that it matches the type passed to
            // downloaderStartTask just below.
            model.setTaskType(10);
            taskId = DownloadManager.getInstance().downloaderStartTask(model.getDownloadDBInfo(), 10,
                    savePath, downloaderManager.new InnerDownloaderMessageListener(model));
            // Storing the new id lets later pause, delete and resume calls reach this task through
            // getTaskID.
            model.setTaskID(taskId);
            LogUtil.debug(TAG, "activateTask: name=" + model.getDownloadInfo().name + " ,downloaderStartTask=" + taskId);
        }
        return taskId;
    }

    /**
     * Aspect wrapper for pausing; returns the unboxed int result.
     */
    @WithTryCatchRuntime
    private int pauseTask(DownloadModel model) {
        try {
            return Conversions.intValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PauseTaskClosure(new Object[]{this, model, Factory.makeJP(pauseTaskJoinPoint, this, this, model)}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Gives -1 for a null model or DownloadInfo, and also when the model has no task, so the
     * caller cannot tell those cases apart by the result alone. In every other case it gives the
     * value of downloaderPauseTask, and it logs whenever the model is non-null.
     */
    static final int doPauseTask(DownloaderManager downloaderManager, DownloadModel model, JoinPoint joinPoint) {
        int taskId = -1;
        if (model == null || model.getDownloadInfo() == null) {
            return taskId;
        }
        if (model.hasDownloadTask()) {
            taskId = DownloadManager.getInstance().downloaderPauseTask(model.getTaskID());
        }

        LogUtil.debug(TAG, "pauseTask: name=" + model.getDownloadInfo().name + " ,downloaderPauseTask=" + taskId);
        return taskId;
    }

    @WithTryCatchRuntime
    private int deleteTask(DownloadModel model) {
        try {
            return Conversions.intValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DeleteTaskClosure(new Object[]{this, model, Factory.makeJP(deleteTaskJoinPoint, this, this, model)}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Sets status 7 before anything else. That write persists the row, posts MSG_STATUS and
     * broadcasts the PAUSE action, since 7 is not 4. The downloader task is then deleted and the
     * model's task reset. A model with no task still gets status 7 and returns -1.
     */
    static final int doDeleteTask(DownloaderManager downloaderManager, DownloadModel model, JoinPoint joinPoint) {
        int taskId = -1;
        if (model == null || model.getDownloadInfo() == null) {
            return taskId;
        }

        downloaderManager.updateStatus(model, 7);

        if (model.hasDownloadTask()) {
            taskId = DownloadManager.getInstance().downloaderDeleteTask(model.getTaskID());
            model.resetTask();
        }

        LogUtil.debug(TAG, "deleteTask: name=" + model.getDownloadInfo().name + " ,downloaderDeleteTask=" + taskId);
        return taskId;
    }

    /**
     * Aspect wrapper for the status update; the status int is boxed for the closure.
     */
    @WithTryCatchRuntime
    private void updateStatus(DownloadModel model, int status) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new UpdateStatusClosure(new Object[]{this, model, Conversions.intObject(status), Factory.makeJP(updateStatusJoinPoint, this, this, model, Conversions.intObject(status))}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Sets the new status on the model's DownloadInfo, writes it through the DAO, posts MSG_STATUS
     * with the model and sends a broadcast. A null model or DownloadInfo does nothing at all.
     */
    static final void doUpdateStatus(DownloaderManager downloaderManager, DownloadModel model, int status, JoinPoint joinPoint) {
        if (model == null || model.getDownloadInfo() == null) {
            return;
        }

        DownloadInfo download = model.getDownloadInfo();
        download.setStatus(Integer.valueOf(status));

        // A failed write is logged and not rethrown, so the in-memory status keeps the new value
        // even if the row does not, and the message and broadcast below still go out. The
        // SQLiteFullException catch must come before the generic one, or the MSG_DB_FULL notice
        // would never be posted.
        try {
            DaoManager.getInstance(ImgoApplication.getContext()).getDownloadInfoDao().update(download);
        } catch (SQLiteFullException e) {
            downloaderManager.sendEmptyMessage(MSG_DB_FULL);
            e.printStackTrace();
            downloaderManager.logException(e);
        } catch (Exception e) {
            e.printStackTrace();
            downloaderManager.logException(e);
        }
        downloaderManager.sendMessage(MSG_STATUS, model);
        Intent intent;
        // Only status 4 sends COMPLETE with the full video details; every other status, including
        // 7 from deleteTask, sends PAUSE with only the video id. A null video id or cid is sent as
        // -1.
        if (status == 4) {
            intent = new Intent("com.cyvenor.offline.action.COMPLETE");
            intent.putExtra("video_name", download.getVideoName());
            intent.putExtra("video_id", download.getVideoId() == null ? -1 : download.getVideoId());
            intent.putExtra("video_cid", download.getCid() == null ? -1 : download.getCid());
            intent.putExtra("video_clip_id", download.getClipId());
            intent.putExtra("video_pl_id", download.getPlId());
            intent.putExtra("video_path", download.getPath());
            intent.putExtra("video_data_type", download.getDataType());
            intent.putExtra("video_data_seriesid", download.getSeriesId());
            intent.putExtra("video_data_playPriority", download.getPlayPriority());
            intent.putExtra("video_image", download.getImage());
            // setPackage limits delivery to receivers in this app's own package.
            intent.setPackage(DeviceUtil.getPackageName());
        } else {
            intent = new Intent("com.cyvenor.offline.action.PAUSE");
            intent.putExtra("video_id", download.getVideoId() == null ? -1 : download.getVideoId());
            intent.setPackage(DeviceUtil.getPackageName());
        }
        downloaderManager.sendBroadcast(intent);
    }

    /**
     * Aspect wrapper for the media-type update.
     */
    @WithTryCatchRuntime
    private void updateMediaType(DownloadModel model, int mediaType) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new UpdateMediaTypeClosure(new Object[]{this, model, Conversions.intObject(mediaType), Factory.makeJP(updateMediaTypeJoinPoint, this, this, model, Conversions.intObject(mediaType))}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Persists the media type with the same catch handling as doUpdateStatus, but unlike it posts
     * no MSG_STATUS and sends no broadcast.
     */
    static final void doUpdateMediaType(DownloaderManager downloaderManager, DownloadModel model, int mediaType, JoinPoint joinPoint) {
        if (model == null || model.getDownloadInfo() == null) {
            return;
        }

        DownloadInfo download = model.getDownloadInfo();
        download.setMediaType(Integer.valueOf(mediaType));

        try {
            DaoManager.getInstance(ImgoApplication.getContext()).getDownloadInfoDao().update(download);
        } catch (SQLiteFullException e) {
            downloaderManager.sendEmptyMessage(MSG_DB_FULL);
            e.printStackTrace();
            downloaderManager.logException(e);
        } catch (Exception e) {
            e.printStackTrace();
            downloaderManager.logException(e);
        }
    }

    /**
     * Aspect wrapper used for what-only messages such as MSG_DB_FULL.
     */
    @WithTryCatchRuntime
    private void sendEmptyMessage(int what) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SendEmptyMessageClosure(new Object[]{this, Conversions.intObject(what), Factory.makeJP(sendEmptyMessageJoinPoint, this, this, Conversions.intObject(what))}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Drops the message when the handler has not been set.
     */
    static final void doSendEmptyMessage(DownloaderManager downloaderManager, int what, JoinPoint joinPoint) {
        if (downloaderManager.handler == null) {
            return;
        }

        downloaderManager.handler.sendEmptyMessage(what);
    }

    /**
     * Package-visible aspect wrapper for posting a message that carries an object.
     */
    @WithTryCatchRuntime
    final void sendMessage(int what, Object obj) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SendMessageClosure(new Object[]{this, Conversions.intObject(what), obj, Factory.makeJP(sendMessageJoinPoint, this, this, Conversions.intObject(what), obj)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Builds a Message with the given what and obj, such as MSG_STATUS with its DownloadModel, and
     * posts it. Nothing is sent while the handler is null.
     */
    static final void doSendMessage(DownloaderManager downloaderManager, int what, Object obj, JoinPoint joinPoint) {
        if (downloaderManager.handler == null) {
            return;
        }

        Message message = new Message();
        message.what = what;
        message.obj = obj;
        downloaderManager.handler.sendMessage(message);
    }

    /**
     * Aspect wrapper around the app-context broadcast.
     */
    @WithTryCatchRuntime
    private void sendBroadcast(Intent intent) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SendBroadcastClosure(new Object[]{this, intent, Factory.makeJP(sendBroadcastJoinPoint, this, this, intent)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Does nothing for a null intent or a null application context. A failure inside sendBroadcast
     * is logged rather than passed to the caller.
     */
    static final void doSendBroadcast(DownloaderManager downloaderManager, Intent intent, JoinPoint joinPoint) {
        if (intent == null) {
            return;
        }

        if (ImgoApplication.getContext() == null) {
            return;
        }

        try {
            ImgoApplication.getContext().sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
            downloaderManager.logException(e);
        }
    }

    /**
     * Aspect wrapper for exception logging.
     */
    @WithTryCatchRuntime
    private void logException(Exception e) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new LogExceptionClosure(new Object[]{this, e, Factory.makeJP(logExceptionJoinPoint, this, this, e)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Writes only the exception message to the download log, and callers print the stack trace
     * themselves. A null exception is ignored, and a null message is printed as "null".
     */
    static final void doLogException(DownloaderManager downloaderManager, Exception e, JoinPoint joinPoint) {
        if (e == null) {
            return;
        }

        MLog.Download.error(TAG,
                String.format("[Download-Exception] Message(%1$s)", e.getMessage()));
    }

    /**
     * Aspect wrapper for the uninitialized-SDK log.
     */
    @WithTryCatchRuntime
    private void logUninitialized(String position) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new LogUninitializedClosure(new Object[]{this, position, Factory.makeJP(logUninitializedJoinPoint, this, this, position)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Logs the given position unchanged inside the fixed uninitialized-SDK message.
     */
    static final void doLogUninitialized(DownloaderManager downloaderManager, String position, JoinPoint joinPoint) {
        MLog.Download.error(TAG,
                String.format("[Download-Uninitialized] DownloadSDK uninitialized: Position(%1$s)", position));
    }

    /**
     * Static overload for a live DownloadTaskEntity. Since there is no instance, the join point is
     * built with null this and target.
     */
    @WithTryCatchRuntime
    public static void MLog(String event, String operation, DownloadTaskEntity task, String message) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new LogTaskEntityClosure(new Object[]{event, operation, task, message, Factory.makeJP(mLogDownloadJoinPoint, null, null, new Object[]{event, operation, task, message})}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Every field defaults to an empty string, so a null task still logs the event, operation,
     * network type and message. With a task, "" + concatenation turns null values into "null", and
     * size reads completed/total: 512 of 2048 bytes gives "512/2048". The network type is read
     * when the line is logged, not when the task last changed.
     */
    static final void doLogDownloadTask(String event, String operation, DownloadTaskEntity task, String message, JoinPoint joinPoint) {
        String position = "";
        String name = "";
        String status = "";
        String size = "";
        String speed = "";
        String mediaType = "";
        String path = "";

        if (task != null) {
            position = "" + task.videoId;
            name = task.name;
            status = DownloaderManager.getStatusName(task.status);
            size = task.completedSize + "/" + task.totalSize;
            speed = "" + task.speed;
            mediaType = "" + task.mediaType;
            path = "" + task.path;
        }

        MLog.Download.info(DownloaderManager.TAG,
                String.format(
                        "[%1$s] " +
                                "Operation(%2$s) " +
                                "VideoId(%3$s) " +
                                "Name(%4$s) " +
                                "MediaType(%5$s) " +
                                "Status(%6$s) " +
                                "Size(%7$s) " +
                                "Speed(%8$s) " +
                                "NetworkType(%9$s) " +
                                "Message(%10$s) " +
                                "Path(%11$s)",
                        event,
                        operation,
                        position,
                        name,
                        mediaType,
                        status,
                        size,
                        speed,
                        NetworkObserver.getNetworkType(),
                        message,
                        path));
    }

    /**
     * Static overload for a stored DownloadInfo row, wrapped like the entity overload.
     */
    @WithTryCatchRuntime
    public static void MLog(String event, String operation, DownloadInfo task, String message) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new LogDownloadInfoClosure(new Object[]{event, operation, task, message, Factory.makeJP(mLogDatabaseJoinPoint, null, null, new Object[]{event, operation, task, message})}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Uses the same fields and format as doLogDownloadTask, so lines from the database row and
     * from the live task can be compared side by side.
     */
    static final void doLogDatabaseTask(String event, String operation, DownloadInfo task, String message, JoinPoint joinPoint) {
        String position = "";
        String name = "";
        String status = "";
        String size = "";
        String speed = "";
        String mediaType = "";
        String path = "";

        if (task != null) {
            position = "" + task.videoId;
            name = task.name;
            status = DownloaderManager.getStatusName(task.status);
            size = task.completedSize + "/" + task.totalSize;
            speed = "" + task.speed;
            mediaType = "" + task.mediaType;
            path = "" + task.path;
        }

        MLog.Download.info(DownloaderManager.TAG,
                String.format(
                        "[%1$s] " +
                                "Operation(%2$s) " +
                                "VideoId(%3$s) " +
                                "Name(%4$s) " +
                                "MediaType(%5$s) " +
                                "Status(%6$s) " +
                                "Size(%7$s) " +
                                "Speed(%8$s) " +
                                "NetworkType(%9$s) " +
                                "Message(%10$s) " +
                                "Path(%11$s)",
                        event,
                        operation,
                        position,
                        name,
                        mediaType,
                        status,
                        size,
                        speed,
                        NetworkObserver.getNetworkType(),
                        message,
                        path));
    }

    /**
     * Aspect wrapper for the detailed task log.
     */
    @WithTryCatchRuntime
    private void logi(String event, String taskId, DownloadTaskEntity task, String errorCode) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new LogiClosure(new Object[]{this, event, taskId, task, errorCode, Factory.makeJP(logiJoinPoint, this, this, new Object[]{event, taskId, task, errorCode})}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Unlike the MLog overloads, this writes the raw numeric status instead of getStatusName, and
     * adds the error code, both MD5 values, vipSpeed and trialTime. It goes through LogUtil.info,
     * not the download log, and a null task leaves every task field empty.
     */
    static final void doLogi(DownloaderManager downloaderManager, String event, String taskId, DownloadTaskEntity task,
            String errorCode, JoinPoint joinPoint) {
        String name = "";
        String status = "";
        String size = "";
        String speed = "";
        String mediaType = "";
        String fileMD5 = "";
        String fileMD5Cal = "";
        String vipSpeed = "";
        String trialTime = "";

        if (task != null) {
            name = task.name;
            status = "" + task.status;
            size = task.completedSize + "/" + task.totalSize;
            speed = "" + task.speed;
            mediaType = "" + task.mediaType;
            fileMD5 = task.fileMD5;
            fileMD5Cal = task.fileMD5Cal;
            vipSpeed = "" + task.vipSpeed;
            trialTime = "" + task.trialTime;
        }

        LogUtil.info(TAG,
                String.format("%1$s: taskID :%2$s,name :%3$s,status :%4$s,size :%5$s,speed :%6$s,mediaType :%7$s,errorCode :%8$s,fileMD5 :%9$s,fileMD5Cal :%10$s,vipSpeed :%11$s,trialTime :%12$s",
                        event, taskId, name, status, size, speed, mediaType, errorCode, fileMD5, fileMD5Cal, vipSpeed, trialTime));
    }

    /**
     * An empty or null url is ignored. A url already in the notification map with a known task
     * only shows a toast and returns, so it is never started twice. Without storage permission a
     * dialog is shown instead, and only after both checks is DownloadControl asked to start.
     */
    static final void doStartApkDownload(DownloaderManager downloaderManager, Context context, String name, String url, JoinPoint joinPoint) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // 通过URL判断是否正在下载
        if (downloaderManager.apkNotificationsByUrl.containsKey(url)) {
            Task task = DownloadControl.getDownloadControl(ImgoApplication.getContext()).getTask(url);
            if (task != null) {
                // Status 2 shows the finished toast; any other status shows the in-progress toast.
                // If the map knows the url but DownloadControl has no task for it, the code falls
                // through and the download starts again.
                if (task.status.intValue() != 2) {
                    ToastUtils.show(R.string.str_notification_download);
                    return;
                }
                ToastUtils.show(R.string.apk_download_finish);
                return;
            }
        }

        // The permission is checked against the application context, while the dialog uses the
        // caller's context.
        if (!PermissionUtils.hasPermission(ImgoApplication.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            downloaderManager.showPermissionExceptionDialog(context);
            return;
        }

        // Passes the shared downloadCallback, so progress for every APK comes back through the
        // same handler and notification map.
        DownloadControl.getDownloadControl(ImgoApplication.getContext()).startDownload(name, url, downloaderManager.downloadCallback);
    }

    /**
     * Public entry for APK downloads; name may be null and is passed on unchanged.
     */
    @WithTryCatchRuntime
    public void startApkDownload(Context context, @Nullable String name, String url) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new StartApkDownloadClosure(new Object[]{this, context, name, url, Factory.makeJP(startApkDownloadJoinPoint, this, this, new Object[]{context, name, url})}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Shared callback for all APK downloads. Start, failure and finish each schedule
     * MSG_APK_PROGRESS after 1000 ms, pause after 2000 ms, and resume and connectCount only log.
     */
    private DownloadControl.DownloadCallback downloadCallback = new DownloadControl.DownloadCallback() {
        @Override
        public void onDownloadStart() {
            LogUtil.debug(TAG, "onDownloadStart");
            if (handler != null) {
                handler.sendEmptyMessageDelayed(MSG_APK_PROGRESS, 1000L);
            }
        }

        @Override
        public void onDownloadResume() {
            LogUtil.debug(TAG, "onDownloadResume");

        }

        @Override
        public void onDownloadPause() {
            LogUtil.debug(TAG, "onDownloadPause");
            if (handler != null) {
                // A pause waits 2000 ms before the progress message, twice the delay used for
                // start, failure and finish.
                handler.sendEmptyMessageDelayed(MSG_APK_PROGRESS, 2000L);
            }
        }

        @Override
        public void onDownloadProgress(int progress, String url) {
            // Progress for a url with no notification in the map is dropped.
            ApkNotification notification = apkNotificationsByUrl.get(url);
            if (notification != null) {
                notification.setProgress(progress);
            }
        }

        @Override
        public void onDownloadFailed(String message) {
            LogUtil.debug(TAG, "onDownloadFailed " + message);
            if (handler != null) {
                handler.sendEmptyMessageDelayed(MSG_APK_PROGRESS, 1000L);
            }
        }

        @Override
        public void onDownloadFinished(String url, Task task) {
            LogUtil.debug(TAG, "onDownloadFinished");
            if (handler != null) {
                handler.sendEmptyMessageDelayed(MSG_APK_PROGRESS, 1000L);
            }
        }

        @Override
        public void connectCount(int count) {
            LogUtil.debug(TAG, "connectCount");

        }

    };
}
