/*
 * Handles taps on and dismissals of APK-download notifications, with the notification type extra
 * picking the case. Dismissing a download or install notification removes its entry from
 * DownloaderManager, and tapping a download notification pauses or resumes that download. Tapping
 * an install notification cancels and removes the notification, then starts installation from the
 * URL.
 */
package com.cyvenor.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyvenor.notification.FreeFlowReporter;
import com.cyvenor.offline.DownloaderManager;

public class NotificationReceiver extends BroadcastReceiver {
    public static final String ACTION_APK_DELETE = "notification.apk.download.delete";
    public static final String ACTION_APK_CLICK = "notification.apk.download.click";
    public static final String EXTRA_NOTIFICATION_TYPE = "notificationType";
    public static final String EXTRA_NOTIFICATION_URL = "notificationURL";
    public static final String EXTRA_NOTIFICATION_UUID = "notificationUUID";
    public static final int TYPE_NONE = -1;
    public static final String EXTRA_NOTIFICATION_ID = "notificationID";
    public static final int TYPE_APK_DOWNLOAD = 1;
    public static final int TYPE_APK_INSTALL = 2;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A missing type or id extra defaults to TYPE_NONE (-1). A missing type matches no case,
        // so such a broadcast does nothing.
        int type = intent.getIntExtra(EXTRA_NOTIFICATION_TYPE, TYPE_NONE);
        String url = intent.getStringExtra(EXTRA_NOTIFICATION_URL);
        String uuid = intent.getStringExtra(EXTRA_NOTIFICATION_UUID);
        int id = intent.getIntExtra(EXTRA_NOTIFICATION_ID, TYPE_NONE);
        if (ACTION_APK_DELETE.equals(action)) {
            switch (type) {
                case TYPE_APK_DOWNLOAD:
                case TYPE_APK_INSTALL:
                    DownloaderManager.getInstance().deleteAPKNotification(url);
                    break;
                default:
                    break;
            }
        } else if (ACTION_APK_CLICK.equals(action)) {
            switch (type) {
                case TYPE_APK_DOWNLOAD:
                    // A null or empty url leaves the download untouched.
                    if (!TextUtils.isEmpty(url)) {
                        DownloaderManager.getInstance().pauseOrResumeApkDownload(context, uuid, url, id);
                    }
                    break;
                case TYPE_APK_INSTALL:
                    // No reporter may exist for this url, hence the null check. The notification
                    // is cancelled and removed before installAPK is called.
                    FreeFlowReporter freeFlowReporter =
                        DownloaderManager.getInstance().getAPKNotification(url);
                    if (freeFlowReporter != null) {
                        freeFlowReporter.cancelNotification();
                    }
                    DownloaderManager.getInstance().deleteAPKNotification(url);
                    DownloaderManager.getInstance().installAPK(url);
                    break;
                default:
                    break;
            }
        }

    }
}
