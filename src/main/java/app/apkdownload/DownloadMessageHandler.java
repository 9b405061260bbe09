/*
 * Handles download events that ApkDownloadManager posts, on the handler's thread. It turns them
 * into notification updates, listener callbacks, conversion reports through AdReportManager and,
 * on completion, an APK install. The manager is held only weakly, and every message is dropped
 * once that reference is cleared. Notifications come from DownloadTaskPool, looked up by URL, or
 * by URL plus request code for a paused event that carries one. The two show methods fill them
 * with delete and click broadcasts to NotificationReceiver. The manager's busy flag, updated here,
 * decides when a download-start toast and report are emitted.
 */
package app.apkdownload;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.mgdownloader.apkDownload.notification.receiver.NotificationReceiver;

import app.core.AppContext;
import app.util7.AppInstallUtils;
import app.util7.PendingIntentUtils;
import download.AppStrings;
import event.DownloadEvent;
import taskpool.DownloadTaskPool;
import com.cyvenor.mgdownloader.dao3.DownloadInfo;
import ads.report.AdReportManager;
import android.app.Notification;
import com.teltenix.reporter.ConvertionType;
import u10.NotificationHelper;

import java.lang.ref.WeakReference;

public class DownloadMessageHandler extends Handler {
    /**
     * Values of Message.what set by ApkDownloadManager's inner listener and its pause path.
     */
    public static final int MSG_DOWNLOAD_COMPLETE = 1;
    public static final int MSG_DOWNLOAD_PROGRESS = 2;
    public static final int MSG_DOWNLOAD_ERROR = 3;
    public static final int MSG_DOWNLOAD_PAUSED = 4;

    /**
     * A weak reference does not keep the manager alive; once it is cleared, handleMessage returns
     * without doing anything.
     */
    public WeakReference<ApkDownloadManager> managerRef;

    public DownloadMessageHandler(ApkDownloadManager manager) {
        this.managerRef = new WeakReference<>(manager);
    }

    /**
     * Fills helper with a progress bar out of 100 and delete and click broadcasts tagged
     * notificationType 1, then shows it. An empty filePath uses the finish-title string, which is
     * what the handler's calls get by passing null. An empty contentText yields the downloading
     * string, a middle dot and the percent, so progress 42 ends the text with ·42%.
     */
    public void showProgressNotification(
            NotificationHelper helper,
            Context context,
            String taskId,
            String url,
            @Nullable String filePath,
            @Nullable String contentText,
            int progress) {
        Intent clearIntent = new Intent(context, NotificationReceiver.class);
        clearIntent.setAction("notification.apk.download.delete");
        clearIntent.putExtra("notificationType", 1);
        clearIntent.putExtra("notificationURL", url);
        clearIntent.putExtra("notificationUUID", taskId);
        clearIntent.putExtra("notificationID", helper.getNotificationId());

        // Both PendingIntents share the helper's request code; their different actions keep them
        // distinct, and FLAG_UPDATE_CURRENT refreshes the extras of an existing match.
        PendingIntent deletePendingIntent =
                PendingIntentUtils.getBroadcastPendingIntent(
                        AppContext.getContext(),
                        helper.getRequestCode(),
                        clearIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

        helper.setDeleteIntent(deletePendingIntent);

        Intent clickIntent = new Intent(context, NotificationReceiver.class);
        clickIntent.setAction("notification.apk.download.click");
        clickIntent.putExtra("notificationType", 1);
        clickIntent.putExtra("notificationURL", url);
        clickIntent.putExtra("notificationUUID", taskId);
        clickIntent.putExtra("notificationID", helper.getNotificationId());

        PendingIntent contentIntent =
                PendingIntentUtils.getBroadcastPendingIntent(
                        AppContext.getContext(),
                        helper.getRequestCode(),
                        clickIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        helper.setContentIntent(contentIntent);

        String title = TextUtils.isEmpty(filePath) ? context.getString(AppStrings.StringIds.apk_download_finish_title) : filePath;
        String text = TextUtils.isEmpty(contentText)
                ? context.getString(AppStrings.StringIds.str_downloading) + "·" + progress + "%"
                : contentText;

        helper.setProgress(100, progress, false);
        helper.setContentTitle(title);
        helper.setContentText(text);
        helper.show();
    }

    /**
     * Restyles helper as finished. It sets the finish title and text, alerts only once,
     * auto-cancels and drops FLAG_NO_CLEAR so the notification can be cleared. Its delete and
     * click broadcasts are tagged notificationType 2 so the receiver can tell them from progress
     * ones.
     */
    public final void showCompleteNotification(
            NotificationHelper helper,
            Context context,
            @Nullable String taskId,
            @NonNull String url) {
        String title = context.getString(AppStrings.StringIds.apk_download_finish_title);

        helper.setContentText(context.getString(AppStrings.StringIds.apk_download_finish));
        helper.setContentTitle(title);
        helper.setFlags(Notification.FLAG_ONLY_ALERT_ONCE);
        helper.addFlags(Notification.FLAG_AUTO_CANCEL);
        helper.removeFlags(Notification.FLAG_NO_CLEAR);

        Intent deleteIntent = new Intent(context, NotificationReceiver.class);
        deleteIntent.setAction("notification.apk.download.delete");
        deleteIntent.putExtra("notificationType", 2);
        deleteIntent.putExtra("notificationURL", url);
        deleteIntent.putExtra("notificationUUID", taskId);
        deleteIntent.putExtra("notificationID", helper.getNotificationId());

        PendingIntent deletePendingIntent =
                PendingIntentUtils.getBroadcastPendingIntent(
                        AppContext.getContext(),
                        helper.getRequestCode(),
                        deleteIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        helper.setDeleteIntent(deletePendingIntent);

        Intent clickIntent = new Intent(context, NotificationReceiver.class);
        clickIntent.setAction("notification.apk.download.click");
        clickIntent.putExtra("notificationType", 2);
        clickIntent.putExtra("notificationURL", url);
        clickIntent.putExtra("notificationUUID", taskId);
        clickIntent.putExtra("notificationID", helper.getNotificationId());

        PendingIntent contentIntent =
                PendingIntentUtils.getBroadcastPendingIntent(
                        AppContext.getContext(),
                        helper.getRequestCode(),
                        clickIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        helper.setContentIntent(contentIntent);

        helper.show();
    }


    @Override
    public void handleMessage(@NonNull Message msg) {
        ApkDownloadManager manager = managerRef.get();
        if (manager == null) {
            return;
        }

        switch (msg.what) {
            case MSG_DOWNLOAD_COMPLETE:
                DownloadEvent downloadEvent = (DownloadEvent) msg.obj;
                if (downloadEvent != null) {
                    DownloadInfo task = downloadEvent.task;
                    if (task != null) {
                        String url = task.fileUrl;
                        String taskId = task.fileId;

                        // The listener is told first; the package name is read from the archive
                        // here, before the installer is launched at the end of this branch.
                        manager.notifyDownloadStopped(taskId);

                        String packageName = manager.getApkPackageName(downloadEvent.task.filePath);

                        NotificationHelper helper = DownloadTaskPool.getInstance().getByUrl(url);
                        if (helper != null) {
                            // Made auto-cancel and no longer ongoing before being restyled as
                            // complete.
                            helper.setAutoCancelAndOngoing(true, false);
                            showCompleteNotification(helper, AppContext.getContext(), taskId, url);
                        }

                        AdReportManager.getInstance().dispatchEvent(AppContext.getContext(), taskId, ConvertionType.CONVERTION_TYPE_DOWNLOAD_COMPLETE, packageName, downloadEvent.task.filePath);

                        // Clearing busy lets the first progress message of the next download toast
                        // and report a start again.
                        manager.setBusy(false);

                        // The installer is launched only when the record has a path.
                        if (!TextUtils.isEmpty(downloadEvent.task.filePath)) {
                            AppInstallUtils.installApk(downloadEvent.task.filePath);
                        }
                    }
                }
                break;
            case MSG_DOWNLOAD_PROGRESS:
                downloadEvent = (DownloadEvent) msg.obj;
                if (downloadEvent == null) {
                    return;
                }

                DownloadInfo task = downloadEvent.task;
                if (task == null) {
                    return;
                }

                String url = task.getFileUrl();
                String taskId = downloadEvent.task.getFileId();

                // Each posted value reaches the caller; the notification stays ongoing while
                // progress arrives.
                manager.notifyProgress(taskId, downloadEvent.progress);

                NotificationHelper helper = DownloadTaskPool.getInstance().getByUrl(url);
                if (helper != null) {
                    helper.setAutoCancelAndOngoing(false, true);
                    showProgressNotification(helper, AppContext.getContext(), taskId, url, null, null, downloadEvent.progress);
                }

                // Only the first progress after busy was false toasts and reports a download
                // start; busy is then set true, so later messages skip this.
                if (!manager.isDownloading()) {
                    Toast.makeText(AppContext.getContext(), AppStrings.StringIds.str_start_download, Toast.LENGTH_SHORT).show();

                    AdReportManager.getInstance().dispatchEvent(AppContext.getContext(), taskId, ConvertionType.CONVERTION_TYPE_DOWNLOAD_START, null, downloadEvent.task.filePath);
                }

                manager.setBusy(true);

                break;
            case MSG_DOWNLOAD_ERROR:
                downloadEvent = (DownloadEvent) msg.obj;
                if (downloadEvent != null) {
                    task = downloadEvent.task;
                    if (task != null) {
                        // Reaches the caller's onError through notifyDownloadStarted.
                        manager.notifyDownloadStarted(task.fileId);

                        NotificationHelper retryHelper = DownloadTaskPool.getInstance().getByUrl(task.fileUrl);

                        // Percent from the stored sizes, left at 0 when totalSize is 0:
                        // completeSize 512 of totalSize 2048 gives 0.25 × 100 = 25.
                        int retryProgress = 0;
                        if (task.totalSize != 0) {
                            retryProgress = (int) (task.completeSize * 1.0F / task.totalSize * 100);
                        }

                        // Shown as a non-ongoing notification whose text is the retry string
                        // instead of a percentage line.
                        if (retryHelper != null) {
                            retryHelper.setAutoCancelAndOngoing(false, false);
                            showProgressNotification(retryHelper, AppContext.getContext(), task.fileId, task.fileUrl, null, AppContext.getContext().getString(AppStrings.StringIds.str_retry_download), retryProgress);
                        }
                    }
                }
                break;
            case MSG_DOWNLOAD_PAUSED:
                downloadEvent = (DownloadEvent) msg.obj;
                if (downloadEvent == null) {
                    return;
                }

                task = downloadEvent.task;
                if (task == null) {
                    return;
                }

                String downloadUuid = task.fileId;

                NotificationHelper notificationHelper = null;
                // Events posted by startDownloadTask with a request code look up by URL and code;
                // others look up by URL alone.
                if (downloadEvent.urlOnly) {
                    notificationHelper = DownloadTaskPool.getInstance().getByUrl(task.fileUrl);
                } else {
                    notificationHelper =
                            DownloadTaskPool.getInstance().getByUrlAndCode(task.fileUrl, downloadEvent.requestCode);
                }

                // Same size-to-percent calculation as the error branch, 0 when totalSize is 0.
                int progress = 0;
                if (task.totalSize != 0L) {
                    progress = (int) (task.completeSize * 1.0F / task.totalSize * 100);
                }

                if (notificationHelper != null) {
                    notificationHelper.setAutoCancelAndOngoing(false, false);
                    showProgressNotification(notificationHelper, AppContext.getContext(), task.fileId, task.fileUrl, null, AppContext.getContext().getString(AppStrings.StringIds.apk_download_click_resume), progress);
                }

                // Reported as a user pause for every paused message, including stops from the
                // downloader's onDownloadStopped.
                AdReportManager.getInstance().dispatchEvent(AppContext.getContext(), downloadUuid, ConvertionType.CONVERTION_TYPE_USER_PAUSE_DOWNLOAD, null, downloadEvent.task.filePath);

                break;
        }
    }
}
