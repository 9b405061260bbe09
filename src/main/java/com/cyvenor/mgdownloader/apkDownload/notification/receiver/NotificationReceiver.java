/*
 * Handles broadcasts from APK download notifications by reading the intent action and the type,
 * URL, UUID and id extras. A delete action on a downloading or completed notification drops that
 * URL's task from DownloadTaskPool. A click on a downloading notification starts the download task
 * again through ApkDownloadManager. A click on a completed notification cancels the notification,
 * drops the task and installs the APK for that URL.
 */
package com.cyvenor.mgdownloader.apkDownload.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.apkdownload.ApkDownloadManager;

import taskpool.DownloadTaskPool;

import u10.NotificationHelper;

public class NotificationReceiver extends BroadcastReceiver {

    // 通知消息Action 删除
    public static final String ACTION_APK_DELETE = "notification.apk.download.delete";
    // 通知消息Action 点击
    public static final String ACTION_APK_CLICK = "notification.apk.download.click";

    // 通知推送消息的类型 Type intent extra
    public static final String EXTRA_TYPE = "notificationType";
    // 通知推送消息的apk Url intent extra
    public static final String EXTRA_URL = "notificationURL";
    // 用于标识同一URL的唯一识别 uuid intent extra
    public static final String EXTRA_UUID = "notificationUUID";
    // 通知消息的 id intent extra
    public static final String EXTRA_ID = "notificationID";


    // type 初始化 值
    public static final  int NO_TYPE = -1;

    // type 下载中
    public static final  int TYPE_DOWNLOADING = 1;

    // type 下载完成
    public static final int TYPE_COMPLETED = 2;


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Missing extras fall back to NO_TYPE and -1. NO_TYPE, or any other unknown type, matches
        // no branch below, so such an intent does nothing.
        int type = intent.getIntExtra(EXTRA_TYPE, NO_TYPE);
        String url = intent.getStringExtra(EXTRA_URL);
        String uuid = intent.getStringExtra(EXTRA_UUID);
        int id = intent.getIntExtra(EXTRA_ID, -1);
        if (ACTION_APK_DELETE.equals(action)) {
            if (type == TYPE_DOWNLOADING || type == TYPE_COMPLETED) {
                DownloadTaskPool.getInstance().remove(url);
            }
        } else if (ACTION_APK_CLICK.equals(action)) {
            if (type == TYPE_DOWNLOADING) {
                // A null or empty URL skips the restart, since there is nothing to download.
                if (!TextUtils.isEmpty(url)) {
                    ApkDownloadManager.getInstance().startDownloadTask(context, uuid, url, id);
                }
            }
            else if (type == TYPE_COMPLETED) {
                // The helper is looked up through the pool, so it must be fetched and cancelled
                // before remove drops the pool entry. A null result just skips the cancel.
                NotificationHelper notificationHelper = DownloadTaskPool.getInstance().getByUrl(url);
                if (notificationHelper != null) {
                    notificationHelper.cancel();
                }
                DownloadTaskPool.getInstance().remove(url);
                ApkDownloadManager.getInstance().installApk(url);
            }
        }
    }
}
