/*
 * Builds the custom RemoteViews for a music playback notification. It uses the inherited context,
 * musicName and singers. Title, singers, cover art and a play or pause icon reflect the current
 * state. Tapping play/pause, last or next sends a broadcast with one of the action strings below.
 * Tapping the root layout opens VideoClipActivity.
 */
package com.rallerel.oversea.ralnotix;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.rallerel.oversea.ralnotix.clip.video.VideoClipActivity;
import com.rallerel.oversea.ralnotix.notification.MgMusicNotification;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import hook.PendingIntentFactory;

public class CornMusicNotification extends MgMusicNotification {

    /**
     * Receivers of these broadcasts must filter on exactly these action strings, because the
     * intents carry no other target.
     */
    public static final String PAUSE_PLAY_ACTION = "com.cyvenor.ui.corn.player.pause_play";

    public static final String LAST_ACTION = "com.cyvenor.ui.corn.player.last";

    public static final String NEXT_ACTION = "com.cyvenor.ui.corn.player.next";

    public static final String OPEN_ACTIVITY_ACTION = "com.cyvenor.ui.corn.player.open.activity";

    public CornMusicNotification(Context context) {
        super(context);
    }

    @WithTryCatchRuntime
    @Override
    public RemoteViews createRemoteView(boolean isPlaying, Bitmap coverBitmap) {

        // A new RemoteViews is built on every call, so each change of play state or cover rebuilds
        // the whole layout and all its click intents.
        RemoteViews views = new RemoteViews(context.getPackageName(), RC.layout.layout_fm_music_notification);
        views.setTextViewText(RC.id.tvAudioNotificationTitle, musicName);
        views.setTextViewText(RC.id.tvAudioNotificationContent, singers);
        // A recycled bitmap cannot be drawn, so it falls back to the bundled drawable just like a
        // null cover.
        if (coverBitmap != null && !coverBitmap.isRecycled()) {
            views.setViewVisibility(RC.id.ivAudioNotificationCover,View.VISIBLE);
            views.setImageViewBitmap(RC.id.ivAudioNotificationCover, coverBitmap);
        } else {
            views.setViewVisibility(RC.id.ivAudioNotificationCover,View.VISIBLE);
            views.setImageViewResource(RC.id.ivAudioNotificationCover, RC.drawable.push);
        }

        // The button shows the action a tap will perform: the pause icon while playing and the
        // play icon while stopped.
        if (isPlaying) {
            views.setImageViewResource(RC.id.ivAudioNotificationPlay, RC.drawable.ic_music_pause);
        } else {
            views.setImageViewResource(RC.id.ivAudioNotificationPlay, RC.drawable.ic_music_play);
        }

        views.setImageViewResource(RC.id.ivAudioNotificationLast, RC.drawable.ic_music_last);
        views.setImageViewResource(RC.id.ivAudioNotificationNext, RC.drawable.ic_music_next);

        Intent pausePlayIntent = new Intent(PAUSE_PLAY_ACTION);
        // All four pending intents use request code 100 with FLAG_UPDATE_CURRENT. The broadcasts
        // stay separate because their actions differ, and a repeat call updates the existing ones
        // instead of adding more.
        PendingIntent pausePlayPendingIntent = PendingIntentFactory
                .getBroadcastPendingIntent(context, 100, pausePlayIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(RC.id.ivAudioNotificationPlay, pausePlayPendingIntent);

        Intent lastIntent = new Intent(LAST_ACTION);
        PendingIntent lastPendingIntent = PendingIntentFactory
                .getBroadcastPendingIntent(context, 100, lastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(RC.id.ivAudioNotificationLast, lastPendingIntent);

        Intent nextIntent = new Intent(NEXT_ACTION);
        PendingIntent nextPendingIntent = PendingIntentFactory
                .getBroadcastPendingIntent(context, 100, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(RC.id.ivAudioNotificationNext, nextPendingIntent);

        Intent openActivityIntent = new Intent(context, VideoClipActivity.class);
        openActivityIntent.setAction(OPEN_ACTIVITY_ACTION);
        // Marks this launch as coming from the notification with the extra "only_open_page" set to
        // true.
        openActivityIntent.putExtra("only_open_page", true);
        if (!(context instanceof Activity)) {
            // 非Activity上下文启动页面需要新任务标记
            openActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        PendingIntent openActivityPendingIntent  = PendingIntentFactory
                .getActivityPendingIntent(context, 100, openActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // llRoot covers the whole notification, so any tap outside the three buttons opens the
        // page.
        views.setOnClickPendingIntent(RC.id.llRoot, openActivityPendingIntent);

        return views;
    }

}
