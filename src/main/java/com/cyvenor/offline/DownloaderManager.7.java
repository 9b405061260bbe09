/*
 * Starts, pauses, resumes and installs APK downloads, and turns download events into
 * notifications, toasts, conversion reports and listener calls. The public and private operations
 * each build an AspectJ join point and hand their static *Body counterpart to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch, so the real logic always lives in the Body methods.
 * Download work goes through the MgDownloader singleton, and start and resume both pass the shared
 * downloadCallback. Events reach InnerHandler as Message codes, where they update ApkNotification
 * entries, install finished APKs and fan out to the DownloadListener and StatusListener lists.
 * Handler cases 6 and 5 share the apkDownloadStarted flag, so the start toast and report fire once
 * per download.
 */
package com.cyvenor.offline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.database.dao3.DownloadInfo;
import com.rallerel.imgo.util.ApkUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.PermissionUtils;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.player.utils.PlayerUtil;
import com.teltenix.reporter.ConvertionReporter;
import com.teltenix.reporter.ConvertionType;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgdownloader.MgDownloader;
import com.cyvenor.mgdownloader.dao3.TaskInfo;
import com.cyvenor.notification.ApkNotification;
import com.cyvenor.ui.ImgoApplication;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class DownloaderManager {
    public static final String TAG = "DownloaderManager";
    /**
     * Join-point descriptors, one per wrapped method, passed as the first argument to
     * Factory.makeJP by the matching wrapper.
     */
    private static final JoinPoint.StaticPart initStaticPart = null;
    private static final JoinPoint.StaticPart registerListenerStaticPart = null;
    private static final JoinPoint.StaticPart unregisterListenerStaticPart = null;
    private static final JoinPoint.StaticPart getApkFilePackageNameStaticPart = null;
    private static final JoinPoint.StaticPart showPermissionExceptionDialogStaticPart = null;
    private static final JoinPoint.StaticPart startAdApkDownloadStaticPart = null;
    private static final JoinPoint.StaticPart pauseOrResumeApkDownloadStaticPart = null;
    private static final JoinPoint.StaticPart installApkStaticPart = null;
    public static final String PREF_KEY_EXPRESS_TRIAL_SECOND = "pref_key_server_express_trial_second";
    /**
     * Set together with expressTrialSecond by handler message 9, and true exactly when that
     * message carries a nonzero value.
     */
    public static boolean expressEnabled;
    public static int downloadingCount;
    public static int waitingCount;
    public static int expressTrialSecond;
    private Context context;
    // set once an APK download has started, cleared when it completes
    private boolean apkDownloadStarted;
    /**
     * Holds the dialog last built by showPermissionExceptionDialogBody, which dismisses it before
     * building a new one so two never stack.
     */
    CommonDialog permissionDialog;
    private Map<Integer, ApkNotification> apkNotificationsById = new HashMap<>();
    /**
     * Keyed by download url, and read by startAdApkDownloadBody to decide whether a url has
     * already been handled before starting it again.
     */
    private Map<String, ApkNotification> apkNotificationsByUrl = new HashMap<>();
    private final List<DownloadModel> downloadModels = new ArrayList<>();
    /**
     * Notified by handler cases 1 to 4; those cases skip the loop when the list is empty.
     */
    private List<DownloadListener> downloadListeners = new ArrayList<>();
    /**
     * Notified only by handler case 9 with the new express trial value.
     */
    private List<StatusListener> statusListeners = new ArrayList<>();
    /**
     * Passed to every MgDownloader start and resume call in this class, so all APK task events
     * flow back through one callback object.
     */
    private MgDownloader.DownloadCallback downloadCallback = new ApkDownloadCallback(this);

    /**
     * Returns without action on an empty url. If the url already has a notification and
     * MgDownloader still knows a task for it, the method only shows a toast: apk_download_finish
     * for status 2, str_notification_download for any other status. If the url is known but no
     * task is found, it falls through and starts a new download.
     */
    static final void startAdApkDownloadBody(DownloaderManager manager, Context context, String taskId, String url,
            JoinPoint joinPoint) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (manager.apkNotificationsByUrl.containsKey(url)) {
            TaskInfo taskInfo = MgDownloader.getInstance(ImgoApplication.getContext()).findByUrl(url);
            if (taskInfo != null) {
                if (taskInfo.status.intValue() != 2) {
                    ToastUtils.showShort(com.rallerel.imgo.activity.R.string.str_notification_download);
                    return;
                }
                ToastUtils.showShort(com.rallerel.imgo.activity.R.string.apk_download_finish);
                return;
            }
        }
        // Without write permission the download is not started at all; an Activity gets a
        // permission request with code 4128, while any other context returns silently, so the
        // caller must call again after the grant.
        if (!PermissionUtils.hasPermission(ImgoApplication.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            if (context instanceof Activity) {
                PermissionUtils.requestPermission((Activity) context, 4128);
            }
            return;
        }
        // taskId may be null here, because the public wrapper marks it @Nullable and passes it
        // through unchanged.
        MgDownloader.getInstance(ImgoApplication.getContext()).start(taskId, url, manager.downloadCallback);
    }

    @WithTryCatchRuntime
    public void startAdApkDownload(Context context, @Nullable String taskId, String url) {
        try {
            // the body runs through the crash handler aspect
            JoinPoint joinPoint = Factory.makeJP(startAdApkDownloadStaticPart, this, this, new Object[]{});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, context, taskId, url, joinPoint};
            aspect.excuteWithTryCatch(new StartAdApkDownloadClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Picks the action from the task found by taskId. Status 3 or 4 resumes, status 1 pauses,
     * status 0 starts again, and any other status does nothing. When no task exists, or
     * completeSize exceeds totalSize, a fresh download starts from taskId and url. Every start or
     * resume path checks write permission first; the pause path does not.
     */
    static final void pauseOrResumeApkDownloadBody(DownloaderManager manager, Context context, String taskId, String url,
            int notificationId, JoinPoint joinPoint) {
        MgDownloader downloader = MgDownloader.getInstance(ImgoApplication.getContext());
        TaskInfo taskInfo = downloader.findById(taskId);
        if (taskInfo != null && taskInfo.completeSize <= taskInfo.totalSize) {
            if (taskInfo.status.intValue() != 4 && taskInfo.status.intValue() != 3) {
                if (taskInfo.status.intValue() == 1) {
                    // After pausing, message 8 is posted so the handler can redraw the
                    // notification with the click-to-resume text and report the user pause.
                    downloader.pause(taskInfo);
                    TaskState state = manager.new TaskState();
                    // A caller-supplied notificationId other than -1 makes handler case 8 look the
                    // notification up by url plus id; with -1 the TaskState defaults send the
                    // lookup by url alone.
                    if (notificationId != -1) {
                        state.useDefaultNotification = false;
                        state.notificationId = notificationId;
                    }
                    state.task = taskInfo;
                    manager.sendMessage(8, state);
                } else if (taskInfo.status.intValue() == 0) {
                    if (!PermissionUtils.hasPermission(ImgoApplication.getContext(),
                            "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        if (context instanceof Activity) {
                            // A permission refusal from an Activity opens the explanation dialog;
                            // from other contexts, such as a notification action, only a toast is
                            // possible.
                            manager.showPermissionExceptionDialog(context);
                        } else {
                            ToastUtils.showShort(com.rallerel.imgo.activity.R.string.apk_download_no_permission_title);
                        }
                        return;
                    }
                    downloader.start(taskInfo.taskId, taskInfo.url, manager.downloadCallback);
                }
            } else {
                if (!PermissionUtils.hasPermission(ImgoApplication.getContext(),
                        "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    if (context instanceof Activity) {
                        manager.showPermissionExceptionDialog(context);
                    } else {
                        ToastUtils.showShort(com.rallerel.imgo.activity.R.string.apk_download_no_permission_title);
                    }
                    return;
                }
                downloader.resume(taskInfo, manager.downloadCallback);
            }
        } else {
            if (!PermissionUtils.hasPermission(ImgoApplication.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                if (context instanceof Activity) {
                    manager.showPermissionExceptionDialog(context);
                } else {
                    ToastUtils.showShort(com.rallerel.imgo.activity.R.string.apk_download_no_permission_title);
                }
                return;
            }
            downloader.start(taskId, url, manager.downloadCallback);
        }
    }

    @WithTryCatchRuntime
    public void pauseOrResumeApkDownload(Context context, @Nullable String taskId, @NonNull String url, int notificationId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(pauseOrResumeApkDownloadStaticPart, this, this,
                    new Object[]{});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, context, taskId, url, Conversions.intObject(notificationId), joinPoint};
            aspect.excuteWithTryCatch(new PauseOrResumeApkDownloadClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Installs the APK of the task downloaded from url. It reads the package name only when the
     * task has a non-empty filePath, and it sends the START_INSTALL conversion report even when
     * the file is missing or no task exists. In that case taskId, packageName and filePath are all
     * reported as null.
     */
    static final void installApkBody(DownloaderManager manager, String url, JoinPoint joinPoint) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        TaskInfo taskInfo = MgDownloader.getInstance(ImgoApplication.getContext()).findByUrl(url);
        String noPackageName = null;
        String taskId;
        String packageName;
        String filePath;
        if (taskInfo != null) {
            filePath = taskInfo.filePath;
            taskId = taskInfo.taskId;
            packageName = !TextUtils.isEmpty(filePath) ? manager.getAPKFilePackageName(filePath) : noPackageName;
        } else {
            taskId = null;
            packageName = null;
            filePath = null;
        }
        if (!TextUtils.isEmpty(filePath)) {
            ApkUtil.install(filePath);
        } else {
            // With an empty filePath nothing is installed and the user sees file_not_exists, yet
            // the report below still runs.
            ToastUtils.showShort(com.teltenix.R.string.file_not_exists);
        }
        ConvertionReporter.getInstance()
                .report(ImgoApplication.getContext(), taskId, ConvertionType.CONVERTION_TYPE_START_INSTALL, packageName,
                        filePath);
    }

    @WithTryCatchRuntime
    public void installAPK(String url) {
        try {
            JoinPoint joinPoint = Factory.makeJP(installApkStaticPart, this, this, url);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, url, joinPoint};
            aspect.excuteWithTryCatch(new InstallApkClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns whatever the wrapped Body returns, cast to String; null means the archive could not
     * be read.
     */
    @Nullable
    @WithTryCatchRuntime
    private String getAPKFilePackageName(@NonNull String filePath) {
        try {
            JoinPoint joinPoint = Factory.makeJP(getApkFilePackageNameStaticPart, this, this, filePath);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, filePath, joinPoint};
            return (String) aspect.excuteWithTryCatch(new GetApkFilePackageNameClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Asks PackageManager.getPackageArchiveInfo with flags 0 to parse the APK file, and returns
     * its applicationInfo.packageName. A null PackageInfo or ApplicationInfo, or any exception
     * (which is logged), gives null. It reads manager.context, so that field must already be
     * non-null when this runs.
     */
    static final String getApkFilePackageNameBody(DownloaderManager manager, String filePath, JoinPoint joinPoint) {
        PackageManager packageManager = manager.context.getPackageManager();
        try {
            PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(filePath, 0);
            if (packageArchiveInfo != null) {
                ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
                if (applicationInfo != null) {
                    return applicationInfo.packageName;
                }
            }
        } catch (Exception exception) {
            LogUtil.error("DownloaderManager", exception.toString());
        }
        return null;
    }

    @WithTryCatchRuntime
    private void showPermissionExceptionDialog(Context context) {
        try {
            JoinPoint joinPoint = Factory.makeJP(showPermissionExceptionDialogStaticPart, this, this, context);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, context, joinPoint};
            aspect.excuteWithTryCatch(new ShowPermissionExceptionDialogClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * A null context returns without touching the current dialog. Otherwise the previous dialog is
     * dismissed and replaced, and the new one is cancelable by back press and by touching outside.
     * Its callback receives both the manager and the new dialog instance.
     */
    static final void showPermissionExceptionDialogBody(DownloaderManager manager, Context context, JoinPoint joinPoint) {
        if (context == null) {
            return;
        }
        DialogUtils.dismiss(manager.permissionDialog);
        manager.permissionDialog = new CommonDialog(context);
        manager.permissionDialog.setContent(com.rallerel.imgo.activity.R.string.apk_download_no_permission_title)
                .setLeftButton(com.rallerel.imgo.activity.R.string.download_no_permission_cancel)
                .setRightButton(com.rallerel.imgo.activity.R.string.download_no_permission_sure)
                .setCancelable(true).setCanceledOnTouchOutside(true)
                .setCallback(new PermissionDialogCallback(manager, manager.permissionDialog)).show();
    }

    /**
     * Turns a numeric status into a label for logs. Codes 9, 0 and any value outside the listed
     * cases map to "Unknown"; for example getStatusName(9) returns "Unknown" and getStatusName(3)
     * returns "Pause".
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
     * Throws the given Throwable unchanged, checked or not, without wrapping it. The declared
     * RuntimeException return type lets call sites write throw rethrow(t), so the catch block ends
     * without a return.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Non-static, so it is created through manager.new TaskState(); it is the Message.obj payload
     * for handler cases 5 to 8.
     */
    class TaskState {
        public TaskInfo task;
        public String info;
        /**
         * Read by handler case 6 as the percentage passed to the notification.
         */
        public int progress;
        /**
         * True means case 8 finds the notification by url alone; false means it uses url plus
         * notificationId.
         */
        public boolean useDefaultNotification = true;
        // 当前的通知id
        public int notificationId = -1;
    }

    public static final class Counter {
        public int count;
    }

    /**
     * Holder for download event name constants; it has no instances or behaviour.
     */
    public static final class EventNames {
        public static final String OPERATION = "Download-Operation";
        public static final String PROGRESS = "";
        public static final String ERROR = "Download-Error";
        public static final String FINISH = "";
        public static final String MD5_CHECK = "Download-MD5-Check";
        public static final String FREE = "Download-Free";
        public static final String SLOW = "Download-Slow";
        public static final String RESUME = "Download-Resume";
        public static final String REMOVE_CACHE = "";
        public static final String MEDIATYPE_CHANGED = "Download-MediaType-Changed";
        public static final String OFFLINE_PLAY = "Offline-Play";
        public static final String OFFLINE_PLAY_ERROR = "Offline-Play-Error";
        public static final String OFFLINE_PLAY_CHECK = "Offline-Play-Check";
    }

    /**
     * Dispatches download events by Message.what. It keeps only a WeakReference to its manager, so
     * a pending message does not keep the manager alive. Once the manager is collected, every
     * message is dropped.
     */
    static class InnerHandler extends Handler {
        private static JoinPoint.StaticPart handleMessageStaticPart = null;
        private WeakReference<DownloaderManager> managerRef;

        static {
            initStaticParts();
        }

        /**
         * Builds the static join-point descriptor for handleMessage once, in the class
         * initializer, before any message can arrive.
         */
        private static void initStaticParts() {
            Factory factory;
            handleMessageStaticPart = (factory = new Factory("DownloaderManager.java", InnerHandler.class))
                    .makeSJP("method-execution",
                    factory.makeMethodSig("1", "handleMessage", "com.cyvenor.offline.DownloaderManager$InnerHandler",
                    "android.os.Message", "msg", "", "void"), 2783);
        }

        public InnerHandler(DownloaderManager manager) {
            managerRef = new WeakReference<>(manager);
        }

        /**
         * Cases 1 to 3 forward a DownloadModel to add, remove or update on every download
         * listener. Case 4 handles a finished video, cases 5 to 8 handle APK task states carried
         * in a TaskState, and case 9 updates express settings. All other codes fall to the nested
         * switches.
         */
        static final void handleMessageBody(InnerHandler handler, Message message, JoinPoint joinPoint) {
            if (handler.managerRef == null) {
                return;
            }
            DownloaderManager manager = handler.managerRef.get();
            if (manager == null) {
                return;
            }
            int what = message.what;
            switch (what) {
                case 1:
                    {
                        if (ListUtil.isEmpty(manager.downloadListeners)) {
                            return;
                        }
                        DownloadModel model = (DownloadModel) message.obj;
                        for (DownloadListener listener : manager.downloadListeners) {
                            listener.add(model);
                        }
                        break;
                    }
                case 2:
                    {
                        if (ListUtil.isEmpty(manager.downloadListeners)) {
                            return;
                        }
                        DownloadModel model = (DownloadModel) message.obj;
                        for (DownloadListener listener : manager.downloadListeners) {
                            listener.remove(model);
                        }
                        break;
                    }
                case 3:
                    {
                        if (ListUtil.isEmpty(manager.downloadListeners)) {
                            return;
                        }
                        DownloadModel model = (DownloadModel) message.obj;
                        for (DownloadListener listener : manager.downloadListeners) {
                            listener.update(model);
                        }
                        break;
                    }
                case 4:
                    {
                        DownloadModel model = (DownloadModel) message.obj;
                        if (model == null) {
                            return;
                        }
                        // The broadcast is sent before the listener check below, so it goes out
                        // even when no DownloadListener is registered.
                        LocalBroadcastManager.getInstance(ImgoApplication.getContext())
                                .sendBroadcast(new Intent("com.rallerel.imgo.activity.action.DOWNLOAD_NEW_VIDEO_READY"));
                        // While other downloads remain, the toast names the finished video, and
                        // only if it has a non-empty name. When none remain, PlayerUtil is told
                        // everything finished and a no-more-tasks toast is shown instead.
                        if (manager.existUncompletedDownload()) {
                            DownloadInfo downloadInfo = model.getDownloadInfo();
                            if (downloadInfo != null && !TextUtils.isEmpty(downloadInfo.getName())) {
                                ToastUtils.showLong(AppContext.get()
                                        .getString(com.rallerel.imgo.activity.R.string.video_cache_success,
                                        downloadInfo.getName()));
                            }
                        } else {
                            PlayerUtil.onAllDownloadsFinished();
                            ToastUtils.showLong(com.rallerel.imgo.activity.R.string.download_no_more_task);
                        }
                        if (ListUtil.isEmpty(manager.downloadListeners)) {
                            return;
                        }
                        for (DownloadListener listener : manager.downloadListeners) {
                            listener.complete(model);
                        }
                        break;
                    }
                case 5:
                    {
                        TaskState state = (TaskState) message.obj;
                        if (state != null && state.task != null) {
                            String url = state.task.url;
                            String taskId = state.task.taskId;
                            // The package name is read from the finished file before the install
                            // starts, so the DOWNLOAD_COMPLETE report carries it; it is null when
                            // the archive cannot be parsed.
                            String packageName = manager.getAPKFilePackageName(state.task.filePath);
                            ApkNotification apkNotification = DownloaderManager.getInstance().getAPKNotification(url);
                            if (apkNotification != null) {
                                apkNotification.setState(true, false);
                                apkNotification.showInstall(taskId, url);
                            }
                            ConvertionReporter.getInstance()
                                    .report(ImgoApplication.getContext(), taskId,
                                    ConvertionType.CONVERTION_TYPE_DOWNLOAD_COMPLETE, packageName, state.task.filePath);
                            // Clearing the flag lets the next download's first case-6 message show
                            // the start toast and send the start report again.
                            manager.apkDownloadStarted = false;
                            if (!TextUtils.isEmpty(state.task.filePath)) {
                                // Installation starts automatically on completion, but only when
                                // the task has a non-empty file path.
                                ApkUtil.install(state.task.filePath);
                            }
                        }
                        break;
                    }
                case 6:
                    {
                        TaskState state = (TaskState) message.obj;
                        if (state != null && state.task != null) {
                            String url = state.task.getUrl();
                            String taskId = state.task.getTaskId();
                            ApkNotification apkNotification = DownloaderManager.getInstance().getAPKNotification(url);
                            if (apkNotification != null) {
                                apkNotification.setState(false, true);
                                apkNotification.update(taskId, url, null, null, state.progress);
                            }
                            // Only the first progress message after a start shows the toast and
                            // sends DOWNLOAD_START; setting the flag below silences the rest until
                            // case 5 clears it.
                            if (!manager.apkDownloadStarted) {
                                ToastUtils.showShort(com.rallerel.imgo.activity.R.string.str_start_download);
                                ConvertionReporter.getInstance()
                                        .report(ImgoApplication.getContext(), taskId,
                                        ConvertionType.CONVERTION_TYPE_DOWNLOAD_START, null, state.task.filePath);
                            }
                            manager.apkDownloadStarted = true;
                        }
                        break;
                    }
                case 7:
                    {
                        TaskState state = (TaskState) message.obj;
                        if (state != null && state.task != null) {
                            TaskInfo taskInfo = state.task;
                            ApkNotification apkNotification = DownloaderManager.getInstance().getAPKNotification(taskInfo.url);
                            // Computes the percentage in float, for example 512 of 2048 bytes
                            // gives 512 / 2048 = 0.25, times 100 = 25. A zero totalSize gives 0
                            // instead of a float division by zero.
                            int progress = taskInfo.totalSize.longValue() != 0L
                                    ? (int) (taskInfo.completeSize.longValue() * 1.0F / taskInfo.totalSize.longValue() * 100.0F)
                                    : 0;
                            if (apkNotification != null) {
                                apkNotification.setState(false, false);
                                // The notification switches to the retry text, with the last known
                                // progress kept in the bar.
                                apkNotification.update(taskInfo.taskId, taskInfo.url, null,
                                        ImgoApplication.getContext()
                                        .getString(com.rallerel.imgo.activity.R.string.str_retry_download), progress);
                            }
                        }
                        break;
                    }
                case 8:
                    {
                        TaskState state = (TaskState) message.obj;
                        if (state != null && state.task != null) {
                            TaskInfo taskInfo = state.task;
                            String taskId = taskInfo.taskId;
                            // Posted by pauseOrResumeApkDownloadBody after a pause, so the
                            // notification lookup follows the TaskState set up there.
                            ApkNotification notification = state.useDefaultNotification
                                    ? DownloaderManager.getInstance().getAPKNotification(taskInfo.url)
                                    : DownloaderManager.getInstance().getAPKNotification(taskInfo.url, state.notificationId);
                            // Uses the same float percentage as case 7, so 1000 of 4000 bytes
                            // shows 25, and a zero totalSize shows 0.
                            int progress = taskInfo.totalSize.longValue() != 0L
                                    ? (int) (taskInfo.completeSize.longValue() * 1.0F / taskInfo.totalSize.longValue() * 100.0F)
                                    : 0;
                            if (notification != null) {
                                notification.setState(false, false);
                                notification.update(taskInfo.taskId, taskInfo.url, null,
                                        ImgoApplication.getContext()
                                        .getString(com.rallerel.imgo.activity.R.string.apk_download_click_resume), progress);
                            }
                            // The USER_PAUSE report is sent even when no notification is found for
                            // the url.
                            ConvertionReporter.getInstance()
                                    .report(ImgoApplication.getContext(), taskId,
                                    ConvertionType.CONVERTION_TYPE_USER_PAUSE_DOWNLOAD, null, state.task.filePath);
                        }
                        break;
                    }
                case 9:
                    {
                        // A null payload returns before any field changes. Otherwise, for example,
                        // a value of 30 sets expressTrialSecond to 30 and expressEnabled to true,
                        // while 0 sets expressEnabled to false; the status listeners then receive
                        // the same value.
                        Integer value = (Integer) message.obj;
                        if (value == null) {
                            return;
                        }
                        DownloaderManager.expressTrialSecond = value;
                        DownloaderManager.expressEnabled = value.intValue() != 0;
                        if (ListUtil.isEmpty(manager.statusListeners)) {
                            return;
                        }
                        for (StatusListener listener : manager.statusListeners) {
                            listener.onStatusChanged(value.intValue());
                        }
                        break;
                    }
                default:
                    // Codes 81 to 86 and 97 show a toast, codes 87 to 89 and 96 only log, and
                    // every other unlisted code is ignored.
                    switch (what) {
                        case 81:
                            ToastUtils.showShort(com.rallerel.imgo.activity.R.string.sdcard_not_enough_space);
                            break;
                        case 82:
                            ToastUtils.showShort(com.teltenix.R.string.network_unavailable);
                            break;
                        case 83:
                            ToastUtils.showShort(com.rallerel.imgo.activity.R.string.moreapp_nosdcard);
                            break;
                        case 84:
                            ToastUtils.showShort(com.rallerel.imgo.activity.R.string.sdcard_io_exception);
                            break;
                        case 85:
                            ToastUtils.showShort(com.rallerel.imgo.activity.R.string.video_file_deleted);
                            break;
                        case 86:
                            ToastUtils.showShort(com.rallerel.imgo.activity.R.string.cache_dir_cant_write);
                            break;
                        case 87:
                            LogUtil.info("DownloaderManager",
                                    "mDownloadFreeCallBack.onFreeDefinitionFailed");
                            break;
                        case 88:
                            LogUtil.info("DownloaderManager", "mDownloadFreeCallBack.onGetFreeUrlFailed");
                            break;
                        case 89:
                            LogUtil.info("DownloaderManager", "mDownloadFreeCallBack.onSyncOrderFailed");
                            break;
                        default:
                            switch (what) {
                                case 96:
                                    LogUtil.info("DownloaderManager",
                                            "mDownloadFreeCallBack.onMD5CheckedFailed");
                                    break;
                                case 97:
                                    ToastUtils.showShort(com.rallerel.imgo.activity.R.string.str_retry_download);
                                    break;
                                default:
                                    break;
                            }
                            break;
                    }
                    break;
            }
        }

        @Override
        @WithTryCatchRuntime
        public void handleMessage(Message message) {
            try {
                JoinPoint joinPoint = Factory.makeJP(handleMessageStaticPart, this, this, message);
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] args = {this, message, joinPoint};
                aspect.excuteWithTryCatch(new HandleMessageClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing DownloaderManager; its
     * fields are join-point descriptors, one per listener event it overrides.
     */
    final class InnerDownloaderMessageListener extends BaseDownloaderMessageListener {
        private static final JoinPoint.StaticPart addStaticPart = null;
        private static final JoinPoint.StaticPart startStaticPart = null;
        private static final JoinPoint.StaticPart progressStaticPart = null;
        private static final JoinPoint.StaticPart pauseStaticPart = null;
        private static final JoinPoint.StaticPart resumeStaticPart = null;
        private static final JoinPoint.StaticPart completeStaticPart = null;
        private static final JoinPoint.StaticPart failStaticPart = null;
        private static final JoinPoint.StaticPart deleteStaticPart = null;
        private static final JoinPoint.StaticPart errorStaticPart = null;
        private static final JoinPoint.StaticPart freeStaticPart = null;
    }
}
