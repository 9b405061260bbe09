/*
 * Runs audio live playback as an Android service that owns a LiveAudioPlayer, a notification and
 * an audio focus listener. Clients reach it either through intents handled in onStartCommand or by
 * binding and calling methods on the service directly. The intent actions toggle playback, mark
 * the notification as playing or paused, or stop the service; play and pause update the
 * notification first and then drive the player. Losing focus pauses playback, and a screen-off
 * broadcast opens the lock screen activity when audio is playing and live info has been set. Live
 * info stored by callbackLiveInfo is shared state that gates both the notification and the lock
 * screen.
 */
package com.cyvenor.ui.audioroom.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.log.MLog;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.audioroom.notification.AudioLiveLockScreenActivity;
import com.cyvenor.ui.audioroom.notification.AudioLiveNotification;
import com.cyvenor.ui.audioroom.player.scene.mvp.LiveAudioPlayer;
import com.cyvenor.ui.liveroom.bean.LiveInfoEntity;

/**
 * 音频直播播放服务
 */
public class AudioLiveService extends Service {
    private static final String TAG = "AudioLiveService";

    /**
     * Returned from onBind, so bound clients can get the service and then use getPlayer,
     * requestAudioFocus and callbackLiveInfo directly.
     */
    public class AudioLiveBinder extends Binder {
        public AudioLiveService getService() {
            return AudioLiveService.this;
        }
    }

    /**
     * 系统声音焦点变化监听器
     */
    class OnAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
        /**
         * Set by cancel once requestAudioFocus replaces this listener, so late callbacks on a
         * discarded listener are ignored instead of pausing playback.
         */
        private boolean cancelled;

        private OnAudioFocusChangeListener() {}

        void cancel() {
            cancelled = true;
        }

        @WithTryCatchRuntime
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (cancelled) {
                return;
            }
            // Both permanent and transient loss go through the service's pause, so the
            // notification is updated as well. Gain does nothing, so playback never resumes on its
            // own.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                    MLog.d("170", TAG, "onAudioFocusChange AUDIOFOCUS_LOSS");
                    AudioLiveService.this.pause();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    MLog.d("170", TAG, "onAudioFocusChange AUDIOFOCUS_LOSS_TRANSIENT");
                    AudioLiveService.this.pause();
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    break;
            }
        }
    }

    /**
     * 监听屏幕关闭广播
     */
    private BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @WithTryCatchRuntime
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                onScreenOff();
            }
        }
    };

    private final Binder binder = new AudioLiveBinder();
    private AudioManager audioManager;

    private OnAudioFocusChangeListener focusListener;

    private LiveAudioPlayer player;

    private AudioLiveNotification notification;

    private LiveInfoEntity liveInfo;

    public static final String ACTION_TOGGLE_PAUSE = "com.cyvenor.audio.togglePause";
    public static final String ACTION_NOTIFY_PLAY = "com.cyvenor.audio.notify.play";
    public static final String ACTION_NOTIFY_PAUSE = "com.cyvenor.audio.notify.pause";
    public static final String ACTION_EXIT = "com.cyvenor.audio.exit";

    /**
     * Guards init so the player, notification and receiver are created only once, even if init
     * runs again.
     */
    private boolean created;

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    @WithTryCatchRuntime
    private void init() {
        if (created) {
            return;
        }
        MLog.d("170", TAG, "service onCreate");
        created = true;
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        notification = new AudioLiveNotification(this);
        player = new LiveAudioPlayer(this);
        // This receiver is unregistered only in onDestroy, so it must be registered at most once
        // to keep the pair balanced.
        registerLockScreenReceiver();
    }

    @WithTryCatchRuntime
    private void registerLockScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenOffReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if (TextUtils.equals(ACTION_TOGGLE_PAUSE, action)) {
                onTogglePauseAction();
            } else if (TextUtils.equals(ACTION_NOTIFY_PLAY, action)) {
                onNotifyPlayAction();
            } else if (TextUtils.equals(ACTION_NOTIFY_PAUSE, action)) {
                onNotifyPauseAction();
            } else if (TextUtils.equals(ACTION_EXIT, action)) {
                onExitAction();
            }
        }
        // Not sticky, so the system does not restart the service after killing it. The null check
        // above still guards the intent.
        return START_NOT_STICKY;
    }

    @WithTryCatchRuntime
    private void onTogglePauseAction() {
        if (player == null) {
            return;
        }
        // The choice comes from the player's live state, so a toggle while stopped goes through
        // play, including the focus request and notification update.
        if (player.isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    @WithTryCatchRuntime
    private void onNotifyPlayAction() {
        // Focus is requested before the notification is shown. Each request replaces the previous
        // listener.
        requestAudioFocus();
        sendNotification(true);
    }

    @WithTryCatchRuntime
    private void onNotifyPauseAction() {
        sendNotification(false);
    }

    @WithTryCatchRuntime
    private void onExitAction() {
        MLog.d("170", TAG, "onExitAction");
        stopSelf();
    }

    @WithTryCatchRuntime
    private void play() {
        MLog.d("170", TAG, "onTogglePauseAction play");
        //更新通知条内容
        onNotifyPlayAction();
        if (player != null) {
            player.play();
        }
    }

    @WithTryCatchRuntime
    private void pause() {
        MLog.d("170", TAG, "onTogglePauseAction pause");
        //更新通知条内容
        onNotifyPauseAction();
        if (player != null) {
            player.pause();
        }
    }

    @WithTryCatchRuntime
    public void requestAudioFocus() {
        // The old listener is abandoned and cancelled before a new one is made, so only the newest
        // listener can pause playback. For example, two play taps leave exactly one active
        // listener.
        if (focusListener != null) {
            audioManager.abandonAudioFocus(focusListener);
            focusListener.cancel();
            focusListener = null;
        }
        focusListener = new OnAudioFocusChangeListener();
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    @WithTryCatchRuntime
    final void onScreenOff() {
        boolean isPlaying = player != null && player.isPlaying();
        MLog.d("170", TAG, "onScreenOff isPlaying:" + isPlaying);
        // Both conditions are needed: without liveInfo there is nothing to show, and while paused
        // no lock screen appears.
        if (liveInfo != null && isPlaying) {
            AudioLiveLockScreenActivity.start(this, liveInfo);
        }
    }

    @WithTryCatchRuntime
    private void sendNotification(boolean isPlaying) {
        // No notification is shown until callbackLiveInfo stores non-null info. Passing null later
        // suppresses further updates.
        if (liveInfo != null) {
            notification.showNotification(isPlaying);
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public LiveAudioPlayer getPlayer() {
        return player;
    }

    @WithTryCatchRuntime
    public void callbackLiveInfo(@Nullable LiveInfoEntity liveInfoEntity) {
        this.liveInfo = liveInfoEntity;
        notification.setLiveInfo(liveInfoEntity);
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
        super.onDestroy();
        MLog.d("170", TAG, "service onDestroy");
        // releasePlayer nulls the field, so any later toggle, play or pause on this instance skips
        // the player.
        releasePlayer();
        audioManager.abandonAudioFocus(focusListener);
        notification.release();
        unregisterReceiver(screenOffReceiver);
    }

    @WithTryCatchRuntime
    private void releasePlayer() {
        // Nulling the field after cleanVideo makes repeated calls no-ops.
        if (player != null) {
            player.cleanVideo();
            player = null;
        }
    }
}
