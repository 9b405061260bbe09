/*
 * Builds and shows an audio live notification with a title, subtitle and cover, plus a play/pause
 * button that sends a toggle action to AudioLiveService and a tap target that opens the room.
 * setLiveInfo stores the text and cover URL. showNotification then uses the cached bitmap or loads
 * one, and the load callback calls doShowNotification. The playing flag is set by showNotification
 * and cleared by cancelNotification, and it gates doShowNotification, so a load that finishes
 * after cancellation posts nothing. release cancels the notification and recycles the cached
 * cover.
 */
package com.cyvenor.ui.audioroom.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.BitmapUtils2;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.notification.ApkNotification;
import com.cyvenor.ui.audioroom.compat.AudioLiveEntry;
import com.cyvenor.ui.audioroom.service.AudioLiveService;
import com.cyvenor.ui.liveroom.bean.LiveInfoEntity;

public class AudioLiveNotification {
    /**
     * This is package-private because the load callback reads it to convert the cover size.
     */
    Context context;
    private ApkNotification notifier;
    /**
     * This is true from showNotification until cancelNotification.
     */
    private boolean playing;

    private String title;
    private String content;
    private String coverImageUrl;
    private String activityId;

    /**
     * The scaled cover is cached here and dropped when the cover URL changes. The load callback
     * fills it in again.
     */
    Bitmap coverBitmap;

    public AudioLiveNotification(Context context) {
        this.context = context;
        this.notifier = new ApkNotification(context, null, 400);
    }

    @WithTryCatchRuntime
    public void setLiveInfo(LiveInfoEntity liveInfoEntity) {
        // A null entity keeps the earlier values, but the default-text step below still runs.
        if (liveInfoEntity != null) {
            this.title = liveInfoEntity.activityName;
            this.content = liveInfoEntity.subTitle;
            this.activityId = liveInfoEntity.activityId;
            final String newCoverUrl = liveInfoEntity.getLiveImage();
            // The cache is cleared only when the URL changes. Passing the same URL twice keeps the
            // bitmap and avoids a reload.
            if (!TextUtils.equals(newCoverUrl, coverImageUrl)) {
                this.coverBitmap = null;
            }
            this.coverImageUrl = newCoverUrl;
        }
        // An empty title or subtitle falls back to the same tip string, so both lines can show
        // identical text.
        final String defaultText = AppContext.getContext().getString(R.string.audio_live_notification_tips);
        if (TextUtils.isEmpty(title)) {
            this.title = defaultText;
        }
        if (TextUtils.isEmpty(content)) {
            this.content = defaultText;
        }
    }

    @WithTryCatchRuntime
    public void showNotification(boolean isPlaying) {
        // The flag is set whether or not audio is playing. isPlaying only chooses the button icon.
        this.playing = true;
        // The isRecycled check matters because release recycles this bitmap without setting the
        // field to null.
        if (coverBitmap != null && !coverBitmap.isRecycled()) {
            doShowNotification(isPlaying, coverBitmap);
        } else {
            loadCoverBitmap(isPlaying);
        }
    }

    @WithTryCatchRuntime
    private void loadCoverBitmap(final boolean isPlaying) {

        // The result arrives through the callback, which either caches and shows the cover or
        // shows the default cover on error.
        ImageLoader.loadBitmap(context, (Object) coverImageUrl, new AudioLiveNotification$1(this, isPlaying));
    }

    @WithTryCatchRuntime
    final void doShowNotification(final boolean isPlaying, final Bitmap coverBitmap) {

        // This is skipped when cancelNotification ran while the cover was still loading.
        if (playing) {
            // 构建 RemoteView
            final RemoteViews remoteViews = createRemoteView(isPlaying, coverBitmap);
            notifier.show(title, remoteViews);
        }
    }

    @WithTryCatchRuntime
    private RemoteViews createRemoteView(final boolean isPlaying,
                                         final Bitmap coverBitmap) {

        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.layout_audio_live_notification
        );
        // 设置标题
        remoteViews.setTextViewText(R.id.tvAudioNotificationTitle, title);
        // 设置内容
        remoteViews.setTextViewText(R.id.tvAudioNotificationContent, content);
        // 设置封面
        if (coverBitmap != null && !coverBitmap.isRecycled()) {
            remoteViews.setImageViewBitmap(R.id.ivAudioNotificationCover,
                    coverBitmap
            );
        } else {
            remoteViews.setImageViewResource(R.id.ivAudioNotificationCover,
                    R.drawable.icon_audio_live_cover_default
            );
        }

        // 设置播放/暂停按钮资源
        if (isPlaying) {
            remoteViews.setImageViewResource(R.id.ivAudioNotificationPlay,
                    R.drawable.icon_audio_live_notification_pause
            );
        } else {
            remoteViews.setImageViewResource(R.id.ivAudioNotificationPlay,
                    R.drawable.icon_audio_live_notification_play
            );
        }

        // 设置按钮事件
        final Intent intent = new Intent(context, AudioLiveService.class);
        intent.setAction("com.cyvenor.audio.togglePause");
        // With FLAG_UPDATE_CURRENT, a matching existing PendingIntent is updated rather than
        // replaced. This lets a new activityId reach the room-entry intent, which uses a separate
        // request code (100).
        remoteViews.setOnClickPendingIntent(R.id.ivAudioNotificationPlay,
                PendingIntent.getService(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                )
        );

        // 设置整体点击的跳转
        remoteViews.setOnClickPendingIntent(R.id.llRoot,
                PendingIntent.getActivity(context, 100,
                        AudioLiveEntry.createAudioLive(context, activityId),
                        PendingIntent.FLAG_UPDATE_CURRENT
                )
        );
        return remoteViews;
    }

    @WithTryCatchRuntime
    public void cancelNotification() {
        this.playing = false;
        notifier.cancel();
    }

    @WithTryCatchRuntime
    public void release() {
        cancelNotification();
        // After the cached cover is recycled, a later showNotification sees it as unusable and
        // loads the cover again.
        BitmapUtils2.recycleBitmap(coverBitmap);
    }
}
