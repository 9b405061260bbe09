/*
 * Starts, resumes, pauses and installs APK downloads through the shared FileDownloader, checks the
 * storage permission before each start or resume, and forwards progress to per-task caller
 * listeners. The instance from getInstance holds one inner listener that wraps downloader
 * callbacks into DownloadEvent messages. The DownloadMessageHandler created in init() consumes
 * those messages, updates notifications and calls back into notifyProgress, notifyDownloadStopped
 * and notifyDownloadStarted. Those methods look up the listeners stored by registerListener.
 * init() must run first: appContext and messageHandler stay null until then, and sendMessage
 * silently drops events without a handler. The start methods create permissionChecker, and the
 * dialog and requestPermissionAndDownload reuse it.
 */
package app.apkdownload;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import app.core.AppContext;
import app.util7.AppInstallUtils;
import app.util7.FileUtil;
import app.util7.Logger2;
import download.AppStrings;
import download.FileDownloader;
import event.DownloadEvent;
import listener.DownloadListener2;
import permissionfactory.PermissionManagerFactory;
import taskpool.DownloadTaskPool;
import com.cyvenor.mgdownloader.dao3.DownloadInfo;
import ads.report.AdReportManager;
import com.teltenix.reporter.ConvertionType;
import permission.PermissionManager;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

public class ApkDownloadManager {
    public static final String TAG = "ApkDownloaderManager";

    /**
     * Per-task caller listeners keyed by download uuid; registerListener creates the map lazily
     * and clearListeners sets it back to null, so every reader checks for null first.
     */
    public Map<String, DownloadListener2> downloadTasks;

    /**
     * Set true by the message handler on each progress message and false on completion; while it
     * is false, the next progress message toasts and reports a download start.
     */
    public boolean busy;
    public Context appContext;

    /**
     * Created by startDownload, startDownloadTask or resolveDownload through
     * PermissionManagerFactory; requestPermissionAndDownload, startDownloadInternal and the
     * dialog's settings button read it without creating it.
     */
    public PermissionManager permissionChecker;
    /**
     * The most recent permission dialog; showPermissionDialog dismisses it before replacing it.
     */
    public ApkExceptionDialog permissionDialog;

    /**
     * Created in init(); while it is null, sendMessage and sendEmptyMessage drop their messages.
     */
    public DownloadMessageHandler messageHandler;

    /**
     * This one listener is passed to every start and resume call in this class, so all tasks share
     * its callbacks and its lastProgress field; each callback only wraps the task into a
     * DownloadEvent and posts it, leaving notifications and installs to the handler.
     */
    public FileDownloader.DownloadListener2 downloadListener = new FileDownloader.DownloadListener2() {
        // Last progress value posted, from whichever task reported it; the initializer starts it
        // at 0.
        public int lastProgress;

        {
            lastProgress = 0;
        }

        @Override
        public void onDownloadProgress(String taskId, DownloadInfo task, int progress) {
            // The check below compares against the last value from any task: two reports of 37 in
            // a row post one message, and a first report of 0 matches the initial value and is
            // skipped.
            DownloadEvent event = new DownloadEvent();
            event.task = task;
            event.progress = progress;

            // 避免频繁给通知栏发消息
            if (lastProgress == progress) {
                return;
            }
            ApkDownloadManager.this.sendMessage(DownloadMessageHandler.MSG_DOWNLOAD_PROGRESS, event);

            lastProgress = progress;
        }

        @Override
        public void onDownloadCompleted(String taskId, DownloadInfo task) {
            // Completion carries only the task; the handler reads the URL, uuid and file path from
            // it.
            DownloadEvent event = new DownloadEvent();
            event.task = task;
            ApkDownloadManager.this.sendMessage(DownloadMessageHandler.MSG_DOWNLOAD_COMPLETE, event);
        }

        @Override
        public void onDownloadError(String taskId, DownloadInfo task, String message) {
            DownloadEvent errorEvent = new DownloadEvent();
            errorEvent.task = task;
            errorEvent.error = message;

            ApkDownloadManager.this.sendMessage(DownloadMessageHandler.MSG_DOWNLOAD_ERROR, errorEvent);
        }

        @Override
        public void onDownloadStopped(String taskId, DownloadInfo task) {
            DownloadEvent event = new DownloadEvent();
            event.task = task;

            // Stops reported by the downloader post the same paused message as a pause from
            // startDownloadTask, but with the event's default lookup fields.
            ApkDownloadManager.this.sendMessage(DownloadMessageHandler.MSG_DOWNLOAD_PAUSED, event);
        }
    };

    /**
     * Lazy holder: InstanceHolder is initialised on the first call, and the JVM runs that class
     * initialisation once even under concurrent first calls.
     */
    public static ApkDownloadManager getInstance() {
        return ApkDownloadManager.InstanceHolder.instance;
    }

    /**
     * API 33 (TIRAMISU) and above return READ_MEDIA_IMAGES, older versions READ_EXTERNAL_STORAGE.
     */
    public static String getReadImagePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    /**
     * On API 33+ returns the same READ_MEDIA_IMAGES as getReadImagePermission, and
     * WRITE_EXTERNAL_STORAGE below that; every permission check and request in this class passes
     * this value.
     */
    public static String getWriteStoragePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }

    /**
     * Starts a download by URL. An empty URL is ignored. A URL already in the task pool that has a
     * downloader record only shows a toast. A missing permission shows the settings dialog.
     * Otherwise the downloader starts the task with the shared listener.
     */
    public void startDownload(Context context, @Nullable String taskId, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // A pooled URL without a downloader record falls through and is started again.
        if (DownloadTaskPool.getInstance().containsUrl(url)) {
            DownloadInfo downloadTask = FileDownloader.getInstance(appContext).getInfoByUrl(url);
            if (downloadTask != null) {
                // Status 2 picks the apk_download_finish toast; a null status or any other value
                // picks str_notification_download.
                if (downloadTask.getStatus() != null && downloadTask.status == 2) {
                    Toast.makeText(context, AppStrings.StringIds.apk_download_finish, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, AppStrings.StringIds.str_notification_download, Toast.LENGTH_SHORT).show();
                }

                return;
            }
        }

        // Recreated on every call here, replacing the instance that the other methods reuse.
        permissionChecker = (PermissionManager) PermissionManagerFactory.create(context, 4);

        // Checked against appContext. The dialog below is shown for any context, whereas
        // startDownloadTask and resolveDownload toast for non-Activity contexts.
        boolean hasWritePermission = permissionChecker.hasPermission(appContext, getWriteStoragePermission());
        if (!hasWritePermission) {
            showPermissionDialog(context);
            return;
        }

        FileDownloader.getInstance(appContext).startDownloadTask(taskId, url, downloadListener);
    }

    /**
     * Stores the caller's listener under taskId for the notify methods; a null listener is ignored
     * and a repeated taskId replaces the earlier listener.
     */
    public void registerListener(String taskId, DownloadListener2 downloadListener) {
        if (downloadListener == null) {
            return;
        }

        // Created on first use and created again after clearListeners has nulled it.
        if (downloadTasks == null) {
            downloadTasks = new ConcurrentHashMap<>();
        }

        downloadTasks.put(taskId, downloadListener);
    }

    /**
     * Dismisses only a dialog that is currently showing; null is ignored.
     */
    public final void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Parses the APK archive at filePath with flags 0 and returns its package name. Returns null
     * when the archive yields no PackageInfo or the lookup throws; exceptions are logged, not
     * rethrown. Needs appContext from init().
     */
    @Nullable
    public String getApkPackageName(@NonNull String filePath) {
        PackageManager pm = appContext.getPackageManager();
        String pkgName = null;

        try {
            PackageInfo pkgInfo = pm.getPackageArchiveInfo(filePath, 0);

            if (pkgInfo != null && pkgInfo.applicationInfo != null) {
                pkgName = pkgInfo.applicationInfo.packageName;
            }

        } catch (Exception exception) {
            Logger2.info(TAG, exception.toString());
        }

        return pkgName;
    }

    /**
     * Must run before the other methods. It sets appContext and creates the handler, which binds
     * to the Looper of the calling thread, so all download messages are handled on that thread.
     */
    public void init() {
        appContext = AppContext.getContext();
        messageHandler = new DownloadMessageHandler(this);
    }

    /**
     * Installs the file recorded for url. Looks up the downloader record, takes its path and uuid,
     * and reads the package name from the archive. Then it launches the installer and reports a
     * start-install event. With no record or an empty path it only toasts file_not_exists.
     */
    public void installApk(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        String packageName = null;
        String filePath = null;
        String taskId = null;

        DownloadInfo downloadTask = FileDownloader.getInstance(AppContext.getContext()).getInfoByUrl(url);
        if (downloadTask != null) {
            filePath = downloadTask.filePath;
            taskId = downloadTask.fileId;
            if (!TextUtils.isEmpty(filePath)) {
                packageName = getApkPackageName(filePath);
            }
        }

        if (!TextUtils.isEmpty(filePath)) {
            AppInstallUtils.installApk(filePath);
            AdReportManager.getInstance().dispatchEvent(AppContext.getContext(), taskId, ConvertionType.CONVERTION_TYPE_START_INSTALL, packageName, filePath);
        } else {
            Toast.makeText(AppContext.getContext(), AppStrings.StringIds.file_not_exists, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the busy flag kept by the message handler.
     */
    public boolean isDownloading() {
        return busy;
    }

    /**
     * Called by the handler on completion; passes the uuid to the registered listener's
     * onComplete, and is a no-op with no listeners or an unknown uuid.
     */
    public void notifyDownloadStopped(String taskId) {
        if (downloadTasks == null || downloadTasks.isEmpty()) {
            return;
        }

        DownloadListener2 downloadListener = downloadTasks.get(taskId);
        if (downloadListener == null) {
            return;
        }

        downloadListener.onComplete(taskId);
    }

    /**
     * Called by the handler's error branch; forwards to the registered listener's onError, and
     * does nothing when no listener is registered for taskId.
     */
    public void notifyDownloadStarted(String taskId) {
        if (downloadTasks == null || downloadTasks.isEmpty()) {
            return;
        }

        DownloadListener2 downloadListener = downloadTasks.get(taskId);
        if (downloadListener == null) {
            return;
        }

        downloadListener.onError(taskId);
    }

    /**
     * Called by the handler for each posted progress value, after the inner listener has dropped
     * repeats.
     */
    public void notifyProgress(String taskId, int progress) {
        if (downloadTasks == null || downloadTasks.isEmpty()) {
            return;
        }

        DownloadListener2 downloadListener = downloadTasks.get(taskId);
        if (downloadListener == null) {
            return;
        }

        downloadListener.onProgress(taskId, progress);
    }

    /**
     * Acts on a stored task found by uuid. If completeSize ≤ totalSize, status 3 or 4 resumes,
     * status 1 pauses, status 0 restarts, and any other status does nothing. If there is no
     * record, or completeSize exceeds totalSize, a new download starts for taskId and url. Each
     * start or resume first checks permission, showing the dialog for an Activity and a toast
     * otherwise. Example: completeSize 600 with totalSize 500 skips the stored record and starts
     * fresh.
     */
    public void startDownloadTask(Context context, @Nullable String taskId, @NonNull String url, int requestCode) {
        FileDownloader fileDownloader = FileDownloader.getInstance(AppContext.getContext());
        DownloadInfo downloadTask = fileDownloader.getInfoByUuid(taskId);

        // Created only if no earlier call set it, whereas startDownload recreates it every time.
        if (permissionChecker == null) {
            permissionChecker = (PermissionManager) PermissionManagerFactory.create(context, 4);
        }

        try {
            if (downloadTask != null
                    && downloadTask.completeSize <= downloadTask.totalSize) {
                if (downloadTask.status == 4
                        || downloadTask.status == 3) {

                    boolean hasWritePermission = permissionChecker.hasPermission(context, getWriteStoragePermission());
                    if (!hasWritePermission) {
                        if (context instanceof Activity) {
                            showPermissionDialog(context);
                        } else {
                            Toast.makeText(context, AppStrings.StringIds.apk_download_no_permission_title, Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }

                    fileDownloader.resumeDownload(downloadTask, downloadListener);

                } else if (downloadTask.status == 1) {
                    // Pausing needs no permission; the paused message is posted here so the
                    // handler restyles the notification and reports the pause.
                    fileDownloader.pauseDownload(downloadTask);
                    DownloadEvent event = new DownloadEvent();

                    // A requestCode other than -1 makes the handler find the notification by URL
                    // plus this code instead of by URL alone; -1 leaves the event's default
                    // fields.
                    if (requestCode != -1) {
                        event.urlOnly = false;
                        event.requestCode = requestCode;
                    }

                    event.task = downloadTask;
                    sendMessage(DownloadMessageHandler.MSG_DOWNLOAD_PAUSED, event);

                } else if (downloadTask.status == 0) {
                    boolean hasWritePermission = permissionChecker.hasPermission(context, getWriteStoragePermission());
                    if (!hasWritePermission) {
                        if (context instanceof Activity) {
                            showPermissionDialog(context);
                        } else {
                            Toast.makeText(context, AppStrings.StringIds.apk_download_no_permission_title, Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    fileDownloader.startDownloadTask(downloadTask.fileId, downloadTask.fileUrl, downloadListener);
                }
            } else {
                boolean hasWritePermission = permissionChecker.hasPermission(context, getWriteStoragePermission());
                if (!hasWritePermission) {
                    if (context instanceof Activity) {
                        showPermissionDialog(context);
                    } else {
                        Toast.makeText(context, AppStrings.StringIds.apk_download_no_permission_title, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                fileDownloader.startDownloadTask(taskId, url, downloadListener);
            }
        } catch (Exception e) {
            // Any exception on the stored-record path falls back to a fresh start for taskId and
            // url, after the same permission check.
            e.printStackTrace();

            boolean hasWritePermission = permissionChecker.hasPermission(context, getWriteStoragePermission());
            if (!hasWritePermission) {
                if (context instanceof Activity) {
                    showPermissionDialog(context);
                } else {
                    Toast.makeText(context, AppStrings.StringIds.apk_download_no_permission_title, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            fileDownloader.startDownloadTask(taskId, url, downloadListener);

        }
    }

    /**
     * Empties and drops the map; the next registerListener creates a new one.
     */
    public void clearListeners() {
        if (downloadTasks != null) {
            downloadTasks.clear();
            downloadTasks = null;
        }
    }

    /**
     * Removing an unknown uuid is a no-op.
     */
    public void unregisterListener(String taskId) {
        if (downloadTasks == null || downloadTasks.isEmpty()) {
            return;
        }

        downloadTasks.remove(taskId);
    }

    public final void sendEmptyMessage(int what) {
        if (messageHandler == null) {
            return;
        }
        messageHandler.sendEmptyMessage(what);
    }

    /**
     * Wraps what and obj in a new Message and posts it, so the work runs later on the handler's
     * thread rather than inside the downloader callback.
     */
    public final void sendMessage(int what, Object obj) {
        if (messageHandler == null) {
            return;
        }

        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        messageHandler.sendMessage(msg);
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }


    /**
     * Shows the no-permission dialog for context; a null context is ignored. A dialog still
     * showing from an earlier call is dismissed first, so only the newest stays on screen.
     */
    public final void showPermissionDialog(Context context) {
        if (context == null) {
            return;
        }

        dismissDialog(permissionDialog);

        permissionDialog = new ApkExceptionDialog(context);

        permissionDialog.setTitleRes(AppStrings.StringIds.apk_download_no_permission_title)
                .setLeftButtonRes(AppStrings.StringIds.download_no_permission_cancel)
                .setRightButtonRes(AppStrings.StringIds.download_no_permission_sure)
                .setCanceledOnTouchOutsideOption(true)
                .setCancelableOption(true)
                .setListener(new ApkExceptionDialog.DialogDismissListener(permissionDialog) {
                    @Override
                    public void onLeftButtonClicked() {
                        super.onLeftButtonClicked();
                        dismissDialog(permissionDialog);
                    }

                    @Override
                    public void onRightButtonClicked() {
                        super.onRightButtonClicked();
                        dismissDialog(permissionDialog);
                        // Opens the app settings through permissionChecker with the application
                        // context.
                        permissionChecker.openAppSettings(AppContext.getContext());
                    }
                })
                .showIfActive();
    }

    /**
     * Shared fallback of resolveDownload. Checks permission, starts a new download with the inner
     * listener, and registers downloadListener2 under the returned uuid. Returns that uuid, or an
     * empty string when permission is missing and the dialog or toast was shown instead. Relies on
     * permissionChecker, which resolveDownload sets before calling this.
     */
    public final String startDownloadInternal(Context context, FileDownloader fileDownloader, String taskId, String url, DownloadListener2 downloadListener2) {
        boolean hasWritePermission = permissionChecker.hasPermission(context, getWriteStoragePermission());
        if (!hasWritePermission) {
            if (context instanceof Activity) {
                showPermissionDialog(context);
            } else {
                Toast.makeText(context, AppStrings.StringIds.apk_download_no_permission_title, Toast.LENGTH_SHORT).show();
            }
            return "";
        }

        String downloadUuid = fileDownloader.startDownloadTask(taskId, url, downloadListener);
        registerListener(downloadUuid, downloadListener2);

        return downloadUuid;
    }

    /**
     * Returns the uuid of a running download and registers downloadListener2 under it. If
     * completeSize ≤ totalSize, statuses 1, 3 and 4 resume (status 1 is not paused as in
     * startDownloadTask) and status 0 starts afresh. Status 2 calls onComplete and launches the
     * installer without downloading when FileUtil.isFileExists accepts its path. Every other case,
     * including a missing record or a status-2 file that fails that check, starts a new download.
     * A missing permission returns an empty string.
     */
    public String resolveDownload(Context context, @NonNull String taskId, @NonNull String url, DownloadListener2 downloadListener2) {
        FileDownloader downloader = FileDownloader.getInstance(AppContext.getContext());
        DownloadInfo downloadTask = downloader.getInfoByUuid(taskId);

        if (permissionChecker == null) {
            permissionChecker = (PermissionManager) PermissionManagerFactory.create(context, 4);
        }

        if (downloadTask != null && downloadTask.completeSize <= downloadTask.totalSize) {
            if (downloadTask.status == 4
                    || downloadTask.status == 3
                    || downloadTask.status == 1) {

                boolean hasWritePermission = permissionChecker.hasPermission(context, getWriteStoragePermission());
                if (!hasWritePermission) {
                    if (context instanceof Activity) {
                        showPermissionDialog(context);
                    } else {
                        Toast.makeText(context, AppStrings.StringIds.apk_download_no_permission_title, Toast.LENGTH_SHORT).show();
                    }
                    return "";
                }

                // The uuid returned by resume becomes the registry key for the notify methods.
                String downloadUuid = downloader.resumeDownload(downloadTask, downloadListener);
                registerListener(downloadUuid, downloadListener2);

                return downloadUuid;

            } else if (downloadTask.status == 0) {
                return startDownloadInternal(context, downloader, taskId, url, downloadListener2);
            } else {
                if (downloadTask.status == 2) {
                    if (FileUtil.isFileExists(downloadTask.filePath)) {
                        downloadListener2.onComplete(downloadTask.fileId);

                        AppInstallUtils.installApk(downloadTask.filePath);
                        return downloadTask.fileId;
                    }
                }

                return startDownloadInternal(context, downloader, taskId, url, downloadListener2);
            }
        } else {
            return startDownloadInternal(context, downloader, taskId, url, downloadListener2);
        }
    }

    /**
     * Like startDownload, except that a missing permission triggers the system permission prompt,
     * and only from an Activity. The grant result arrives in that Activity's
     * onRequestPermissionsResult with request code 4128. This call starts no download in that
     * case.
     */
    public void requestPermissionAndDownload(Context context, @Nullable String taskId, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (DownloadTaskPool.getInstance().containsUrl(url)) {
            DownloadInfo downloadTask = FileDownloader.getInstance(AppContext.getContext()).getInfoByUrl(url);
            if (downloadTask != null) {
                if (downloadTask.getStatus() != null && downloadTask.status == 2) {
                    Toast.makeText(context, AppStrings.StringIds.apk_download_finish, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, AppStrings.StringIds.str_notification_download, Toast.LENGTH_SHORT).show();
                }

                return;
            }
        }

        // Reads permissionChecker without creating it, so one of the start methods must have run
        // first.
        boolean hasWritePermission = permissionChecker.hasPermission(appContext, getWriteStoragePermission());
        if (!hasWritePermission) {
            if (context instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{getWriteStoragePermission()}, 4128);
            }
            return;
        }

        FileDownloader.getInstance(AppContext.getContext()).startDownloadTask(taskId, url, downloadListener);
    }

    /**
     * Initialised on first access to instance, which creates the shared manager.
     */
    public static class InstanceHolder {
        public static final ApkDownloadManager instance = new ApkDownloadManager();
    }


}
