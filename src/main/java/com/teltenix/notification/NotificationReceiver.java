/*
 * Handles broadcasts from download notifications and turns them into DownloadManager2 calls keyed
 * by the notification's URL extra. A delete action on either known type pauses and cancels the
 * task, clears its notification and drops the downloader. A click on an APK download toggles the
 * task. A click on the other type clears the notification, drops the downloader and deletes the
 * file. Any other action or type does nothing.
 */
package com.teltenix.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.download.DownloadManager2;

public class NotificationReceiver extends BroadcastReceiver {
    public static final String EXTRA_NOTIFICATION_ID = "fznotificationID";
    public static final String EXTRA_NOTIFICATION_TYPE = "notificationType";
    public static final String EXTRA_NOTIFICATION_URL = "notificationURL";

    public static final String EXTRA_NOTIFICATION_UUID = "notificationUUID";

    public static final String ACTION_DELETE = "mgmi_notification.apk.download.delete";

    public static final String ACTION_CLICK = "mgmi_notification.apk.download.click";


    public static final int NO_TYPE = -1;
    public static final int TYPE_APK_DOWNLOAD = 47361;
    public static final int TYPE_OTHER = 47362;


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A missing type extra defaults to -1, the same value as NO_TYPE, which matches no case
        // below.
        int type = intent.getIntExtra(EXTRA_NOTIFICATION_TYPE, -1);
        String url = intent.getStringExtra(EXTRA_NOTIFICATION_URL);
        if (ACTION_DELETE.equals(action)) {
            switch (type){
                case TYPE_APK_DOWNLOAD:
                case TYPE_OTHER:
                    DownloadManager2 downloadManager2 = DownloadManager2.getInstance(context);
                    downloadManager2.pauseDownload(url);
                    downloadManager2.cancelTask(url);
                    // The downloader is looked up here only to clear its notification, just before
                    // removeDownloader drops it for this URL.
                    downloadManager2.getOrCreateDownloader(url).cancelNotification();
                    downloadManager2.removeDownloader(url);
                    break;
            }
        }
        else if(ACTION_CLICK.equals(action)){
            switch (type){
                case TYPE_APK_DOWNLOAD:
                    DownloadManager2 downloadManager22 = DownloadManager2.getInstance(context);
                    // A click on an APK download only toggles the task. The notification and
                    // downloader stay in place.
                    downloadManager22.toggleTask(url);
                    break;
                case TYPE_OTHER:
                    DownloadManager2 downloadManager23 = DownloadManager2.getInstance(context);
                    // Unlike the delete action, this branch does not pause or cancel anything
                    // before the file is deleted.
                    downloadManager23.getOrCreateDownloader(url).cancelNotification();
                    downloadManager23.removeDownloader(url);
                    downloadManager23.deleteFile(url,"");
                    break;
            }
        }
    }
}
