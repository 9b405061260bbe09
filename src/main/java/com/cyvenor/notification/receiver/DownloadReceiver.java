/*
 * Turns offline-download broadcasts into notification changes. An update broadcast refreshes the
 * per-video progress notification held by DownloaderManager. A complete broadcast drops that
 * notification and posts a completion notice through FreeFlowReporter; tapping the notice opens
 * NotificationTempActivity with the video's details. A pause broadcast only drops the progress
 * notification. Each branch is keyed on the video id extra.
 */
package com.cyvenor.notification.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvenor.notification.FreeFlowReporter;
import com.cyvenor.notification.ui.NotificationTempActivity;
import com.cyvenor.offline.DownloaderManager;

/**
 * The extra keys are used both to read the incoming broadcast and to fill the activity intent, so
 * each string must match what the senders put in.
 */
public class DownloadReceiver extends BroadcastReceiver {
    public static final String TAG = "DownloadReceiver";
    public static final String ACTION_UPDATE = "com.cyvenor.offline.action.UPDATE";
    public static final String ACTION_COMPLETE = "com.cyvenor.offline.action.COMPLETE";
    public static final String ACTION_PAUSE = "com.cyvenor.offline.action.PAUSE";
    public static final String VIDEO_NAME_KEY = "video_name";
    public static final String VIDEO_DATA_TYPE_KEY = "video_data_type";
    public static final String VIDEO_SERIES_ID_KEY = "video_data_seriesid";
    public static final String VIDEO_PLAY_PRIORITY_KEY = "video_data_playPriority";
    public static final String VIDEO_ID_KEY = "video_id";
    public static final String VIDEO_CID_KEY = "video_cid";
    public static final String VIDEO_CLIP_ID_KEY = "video_clip_id";
    public static final String VIDEO_PL_ID_KEY = "video_pl_id";
    public static final String VIDEO_PATH_KEY = "video_path";
    public static final String COMPLETE_SIZE_KEY = "complete_size";
    public static final String TOTAL_SIZE_KEY = "total_size";
    public static final String VIDEO_IMAGE_KEY = "video_image";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each action is compared with the constant on the left, so a broadcast with no action
        // matches no branch and does nothing.
        if (ACTION_UPDATE.equals(intent.getAction())) {
            // Missing extras are passed on as is: an absent id or size reads as 0, and an absent
            // name or image reads as null.
            int videoId = intent.getIntExtra(VIDEO_ID_KEY, 0);
            String videoName = intent.getStringExtra(VIDEO_NAME_KEY);
            long totalSize = intent.getLongExtra(TOTAL_SIZE_KEY, 0L);
            long downloadedSize = intent.getLongExtra(COMPLETE_SIZE_KEY, 0L);
            String imgUrl = intent.getStringExtra(VIDEO_IMAGE_KEY);
            DownloaderManager.getInstance().getNotification(videoId).showDownloadProgress(
                videoId, imgUrl, videoName, totalSize, downloadedSize);
        } else if (ACTION_COMPLETE.equals(intent.getAction())) {
            int videoId = intent.getIntExtra(VIDEO_ID_KEY, 0);
            // The progress notification is cancelled only if one is registered for this id, so a
            // completion for an unknown id still posts the completion notice.
            if (DownloaderManager.getInstance().existNotification(videoId)) {
                DownloaderManager.getInstance().getNotification(videoId).cancelNotification();
            }
            String name = intent.getStringExtra(VIDEO_NAME_KEY);
            // Copies the video's identity, path, type, series and priority from the broadcast so
            // the activity can act on the finished download; absent int extras become 0 and absent
            // strings become null.
            Intent notificationIntent = new Intent(context, NotificationTempActivity.class);
            notificationIntent.putExtra("notification_type", 3);
            notificationIntent.putExtra(VIDEO_NAME_KEY, name);
            notificationIntent.putExtra(VIDEO_PATH_KEY, intent.getStringExtra(VIDEO_PATH_KEY));
            notificationIntent.putExtra(VIDEO_ID_KEY, intent.getIntExtra(VIDEO_ID_KEY, 0));
            notificationIntent.putExtra(VIDEO_CID_KEY, intent.getIntExtra(VIDEO_CID_KEY, 0));
            notificationIntent.putExtra(VIDEO_CLIP_ID_KEY,
                intent.getStringExtra(VIDEO_CLIP_ID_KEY));
            notificationIntent.putExtra(VIDEO_PL_ID_KEY, intent.getStringExtra(VIDEO_PL_ID_KEY));
            notificationIntent.putExtra(VIDEO_DATA_TYPE_KEY,
                intent.getIntExtra(VIDEO_DATA_TYPE_KEY, 0));
            notificationIntent.putExtra(VIDEO_SERIES_ID_KEY,
                intent.getStringExtra(VIDEO_SERIES_ID_KEY));
            notificationIntent.putExtra(VIDEO_PLAY_PRIORITY_KEY,
                intent.getStringExtra(VIDEO_PLAY_PRIORITY_KEY));
            // Using the video id as the request code keeps one pending intent per video.
            // FLAG_UPDATE_CURRENT replaces the extras of an existing one for the same id, so
            // downloads with ids 5 and 6 get separate intents, while a second completion for id 5
            // overwrites the first one's extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                context, videoId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // A new reporter is built for each completion and bound to this pending intent and id.
            FreeFlowReporter freeFlowReporter = new FreeFlowReporter(
                context, pendingIntent, videoId);
            String imgUrl = intent.getStringExtra(VIDEO_IMAGE_KEY);
            freeFlowReporter.showDownloadCompleteNotification(imgUrl, name);
        } else if (ACTION_PAUSE.equals(intent.getAction())) {
            // Pause only removes the progress notification; if none exists for the id, nothing
            // happens.
            int videoId = intent.getIntExtra(VIDEO_ID_KEY, 0);
            if (DownloaderManager.getInstance().existNotification(videoId)) {
                DownloaderManager.getInstance().getNotification(videoId).cancelNotification();
            }
        }
    }
}
