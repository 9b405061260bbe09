/*
 * Receives the outcome of loading the notification cover and shows the notification in either
 * case. On success it shows a scaled cover, and on error it passes no bitmap so the default cover
 * is used. It carries the isPlaying flag captured when the load started.
 */
package com.cyvenor.ui.audioroom.notification;

import android.graphics.Bitmap;

import com.rallerel.imgo.util.BitmapUtils2;
import com.rallerel.imgo.util.ScreenUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.listener.ImageLoadListener;

class AudioLiveNotification$1 implements ImageLoadListener {
    final boolean isPlaying;
    final AudioLiveNotification notification;

    AudioLiveNotification$1(AudioLiveNotification notification, boolean isPlaying) {
        this.notification = notification;
        this.isPlaying = isPlaying;
    }

    @Override
    @WithTryCatchRuntime
    public void onSuccess(Bitmap bitmap) {
        final int radius = ScreenUtil.dip2px(notification.context, 50f);
        // The scaled copy is cached on the notification so later showNotification calls reuse it
        // instead of loading it again.
        notification.coverBitmap = BitmapUtils2.scaleBitmap(bitmap, radius, radius);
        notification.doShowNotification(isPlaying, notification.coverBitmap);
    }

    @Override
    @WithTryCatchRuntime
    public void onError() {
        notification.doShowNotification(isPlaying, null);
    }
}
