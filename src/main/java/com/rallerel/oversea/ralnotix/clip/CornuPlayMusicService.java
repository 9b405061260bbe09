/*
 * Runs a music playback service that keeps a media notification in step with shared observable
 * state, answers broadcast commands, and handles audio focus. onCreate registers a local-broadcast
 * receiver and a system receiver, and it watches two Moonbox keys: "current_selected_data" for the
 * track and "current_selected_play_status" for the play state. Changes on those keys create or
 * refresh the notification. onStartCommand can show the notification and promote the service to
 * the foreground. Playback itself is driven through the CornPlayMusicManager singleton. Audio
 * focus is requested each time a notification is shown or playback starts, and it is handled by a
 * listener that holds only a weak reference to the service.
 */
package com.rallerel.oversea.ralnotix.clip;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.log4.LogController;

import com.rallerel.oversea.ralnotix.CornMusicNotification;
import com.rallerel.oversea.ralnotix.R;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixMusicItem;
import com.rallerel.oversea.ralnotix.feed.entity.FeedItemHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.moonbox.Observer2;

import java.lang.ref.WeakReference;

import videoclip.MoonboxHolder;

/**
 * 播放指定的音乐
 */

public class CornuPlayMusicService extends Service {

    /**
     * Log tag shared by this service and its static focus listener.
     */
    public static final String TAG = "CornuPlayMusicService";

    /**
     * Set on the fallback notification from getNotification, and only on Android O and later.
     */
    public static final String notificationChannelId = "2";


    /**
     * 标识播放器服务是否运行
     */
    public static boolean serviceRunning = false;


    /**
     * Returned from onBind so that a client bound in the same process can reach the service
     * instance directly.
     */
    public class LocalBinder extends Binder {
        public CornuPlayMusicService getService() {
            return CornuPlayMusicService.this;
        }
    }

    /**
     * Guards onCreate against registering the receivers twice; it is set before registration is
     * tried, so a registration that fails is not retried, and onDestroy never resets it.
     */
    public boolean receiversRegistered;
    public final Binder binder = new LocalBinder();

    /**
     * Filled once by init; the other methods call CornPlayMusicManager.getInstance() directly
     * instead of using this field.
     */
    public CornPlayMusicManager musicManager;
    public AudioManager audioManager;
    /**
     * Both observers are kept in fields so that onDestroy can remove the same instances from
     * Moonbox.
     */
    public Observer2<FeedItemHolder> playStatusObserver;
    public Observer2<RalnotixFeedItem.FeedItem> feedItemObserver;

    /**
     * Replaced on every requestAudioFocus; the previous listener is abandoned and detached first.
     */
    public OnAudioLiveFocusChangeListener audioFocusListener;

    /**
     * Created lazily by the first showNotification; while it is null, feedItemObserver shows a new
     * notification instead of updating one.
     */
    public CornMusicNotification musicNotification;
    public Notification foregroundNotification;
    /**
     * Last item whose title, subtitle and cover were pushed to the notification; it lets repeated
     * updates for the same musicId skip setAudioInfo.
     */
    public RalnotixMusicItem currentMusicItem;
    /**
     * 接收本地广播指令
     */
    public BroadcastReceiver localReceiver = new BroadcastReceiver() {

        // The extras are checked in a fixed order: cancel, then foreground, then restore. The
        // cancel extra must be true, while the other two only need to be present, whatever their
        // value. A restore intent without the data extra passes null, which showNotification
        // ignores.
        @WithTryCatchRuntime
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.getBooleanExtra("cornu_music_cancel_notification_flag", false)) {
                    cancelNotification();
                } else if (intent.hasExtra("cornu_music_notification_should_bind_flag")) {
                    setServiceForeground();
                } else if (intent.hasExtra("cornu_music_restore_notification_flag")) {
                    showNotification(((RalnotixMusicItem) intent.getSerializableExtra("cornu_music_notification_data_flag")));
                }
            }


        }
    };

    /**
     * 接收播放控制广播
     */
    public BroadcastReceiver playerControlReceiver = new BroadcastReceiver() {
        // Every command is dropped while the manager has no player manager. The pause_play action
        // toggles via playOrPause. ACTION_AUDIO_BECOMING_NOISY, sent for example when headphones
        // are unplugged, always pauses.
        @WithTryCatchRuntime
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || CornPlayMusicManager.getInstance().getPlayerManager() == null)
                return;
            String action = intent.getAction();
            if ("com.cyvenor.ui.corn.player.pause_play".equals(action)) {
                playResume();
            } else if ("com.cyvenor.ui.corn.player.last".equals(action)) {
                CornPlayMusicManager.getInstance().playPrevious();
            } else if ("com.cyvenor.ui.corn.player.next".equals(action)) {
                CornPlayMusicManager.getInstance().playNext();
            } else if (android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                // 音频流断开广播
                CornPlayMusicManager.getInstance().pause();
            }
        }
    };


    public CornuPlayMusicService() {
    }

    /**
     * The audio manager is fetched before the guard, so requestAudioFocus can still work if the
     * guard returns early.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (receiversRegistered) {
            return;
        } else {
            receiversRegistered = true;
        }

        // Each registration sits in its own try block, so a failure in one does not stop the other
        // or the observer setup.
        try {
            // 本地广播
            IntentFilter localFilter = new IntentFilter();
            localFilter.addAction("cornu_music_play_service_action");
           LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, localFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // 其他广播
            IntentFilter playReceiverFilter = new IntentFilter();
            playReceiverFilter.addAction("com.cyvenor.ui.corn.player.pause_play");
            playReceiverFilter.addAction("com.cyvenor.ui.corn.player.last");
            playReceiverFilter.addAction("com.cyvenor.ui.corn.player.next");
            playReceiverFilter.addAction(android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY);
            // Registered on the context rather than through LocalBroadcastManager, because the
            // noisy-audio action comes from the system and local broadcasts never carry it.
            registerReceiver(playerControlReceiver, playReceiverFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Observers are attached only if Moonbox exists at creation time; otherwise the
        // notification changes only through intents.
        if (MoonboxHolder.getMoonbox() != null) {
            playStatusObserver = status -> onPlayStatusChanged(status);
            MoonboxHolder.getMoonbox().observe("current_selected_play_status", playStatusObserver);

            // The first non-null item with music creates the notification, which also requests
            // focus; later items only refresh the existing notification.
            feedItemObserver = new Observer2<RalnotixFeedItem.FeedItem>() {
                @Override
                public void onChanged(@Nullable RalnotixFeedItem.FeedItem music) {
                    if (music != null && music.getMusicItem() != null) {
                        if (musicNotification == null) {
                            showNotification(music.getMusicItem());
                            Log.v("hhhhhhhhh","showNotification 11111----"+music.getMusicItem().musicName+"---"+music.getMusicItem().musicId);
                        } else {
                            Log.v("hhhhhhhhh","showNotification 222222----"+music.getMusicItem().musicName+"---"+music.getMusicItem().musicId);
                            updateNotificationData(music.getMusicItem());
                        }
                    }
                }
            };

            MoonboxHolder.getMoonbox().observe("current_selected_data", feedItemObserver);
        }
        // Set whether or not registration or observation succeeded.
        serviceRunning = true;
    }

    /**
     * Ignores a null holder, a missing track or a hidden status. Otherwise it shows the
     * notification as playing only when position is 2: a holder with position 2 leads to
     * updateNotificationPlayState(true), and any other position gives the paused state.
     */
    public final void onPlayStatusChanged(FeedItemHolder feedItem){
        if (feedItem == null || feedItem.music == null || !feedItem.visible) {
            return;
        }
        updateNotificationPlayState(feedItem.position == 2);
    }

    /**
     * Acts only when the start flag is true. The notification is built before the foreground step,
     * so setServiceForeground can reuse its notification and id instead of the generic fallback.
     * The result comes from super.onStartCommand.
     */
    @Override
    @WithTryCatchRuntime
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getBooleanExtra("cornu_music_start_flag", false)) {
            /**
             *showNotification 当前正在播放的音乐必传
             */
            if(intent.hasExtra("cornu_music_notification_data_flag")){
                showNotification(((RalnotixMusicItem) intent.getSerializableExtra("cornu_music_notification_data_flag")));
            }
            init();
            /**
             * 是否需要启动前台服务
             */
            if(intent.getBooleanExtra("cornu_music_notification_should_bind_flag", false)){
                setServiceForeground();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * 服务的生命周期长，建议使用弱引用
     */
    public static class OnAudioLiveFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
        public WeakReference<CornuPlayMusicService> serviceRef;
        /**
         * Records that playback was active when focus was lost briefly, so that only that case
         * resumes on regaining focus. It is ORed, so a second brief loss while already paused
         * keeps it true.
         */
        public boolean pausedByFocusLoss;



        public OnAudioLiveFocusChangeListener(CornuPlayMusicService service) {
            this.serviceRef = new WeakReference<>(service);
        }

        /**
         * Once the reference is cleared, later focus callbacks return early at the first check.
         */
        public final void clearServiceRef() {
            this.serviceRef = null;
        }

        public static void detachListener(OnAudioLiveFocusChangeListener listener) {
            listener.clearServiceRef();
        }

        @WithTryCatchRuntime
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (serviceRef == null || serviceRef.get() == null)
                return;
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT://暂时失去 Audio Focus
                    LogController.logDebug("00", TAG, "onAudioFocusChange AUDIOFOCUS_LOSS_TRANSIENT");
                    // Example: while playing, isPlaying() is true, so the flag becomes true; a
                    // later GAIN then calls playResume once.
                    pausedByFocusLoss = pausedByFocusLoss || serviceRef.get().isPlaying();
                    serviceRef.get().pause();
                    break;
                case AudioManager.AUDIOFOCUS_GAIN://重新获得 Audio Focus
                    LogController.logDebug("00", TAG, "onAudioFocusChange AUDIOFOCUS_GAIN");
                    if (pausedByFocusLoss) {
                        pausedByFocusLoss = false;
                        // playResume toggles, so this resumes only if the player is still paused
                        // when focus returns.
                        serviceRef.get().playResume();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS://永久失去 Audio Focus，例如被第三方占用
                    LogController.logDebug("00", TAG, "onAudioFocusChange AUDIOFOCUS_LOSS");
                    serviceRef.get().pause();
                    break;
                default:
                    break;
            }
        }
    }

    @WithTryCatchRuntime
    private void requestAudioFocus() {
        LogController.logDebug("00", TAG, "requestAudioFocus");
        if (null != audioFocusListener) {
            abandonAudioFocus();
            OnAudioLiveFocusChangeListener.detachListener(audioFocusListener);
            audioFocusListener = null;
        }
        if (null != audioManager) {
            audioFocusListener = new OnAudioLiveFocusChangeListener(CornuPlayMusicService.this);
            audioManager.requestAudioFocus(audioFocusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    @WithTryCatchRuntime
    private void abandonAudioFocus() {
        LogController.logDebug("00", TAG, "abandonAudioFocus");
        if (null != audioManager && null != audioFocusListener) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        if (MoonboxHolder.getMoonbox() != null) {
            if (playStatusObserver != null) {
                MoonboxHolder.getMoonbox().removeObserver("current_selected_play_status", playStatusObserver);
            }
            if (feedItemObserver != null) {
                MoonboxHolder.getMoonbox().removeObserver("current_selected_data", feedItemObserver);
            }
        }

        if (playerControlReceiver != null) {
            unregisterReceiver(playerControlReceiver);
        }
        abandonAudioFocus();
        if (localReceiver != null) {
            LocalBroadcastManager.getInstance(CornuPlayMusicService.this).unregisterReceiver(localReceiver);
        }

        serviceRunning = false;

    }

    @WithTryCatchRuntime
    private void init() {
        if (musicManager == null) {
            musicManager = CornPlayMusicManager.getInstance();
            LogController.logDebug("00", TAG, "MgPlayMusicService: start service play success");
        }
    }

    @WithTryCatchRuntime
    private void setServiceForeground() {
        if (musicNotification != null) {
            foregroundNotification = musicNotification.getNotification();
            if (foregroundNotification != null && musicNotification.getNotificationId() != 0) {
                // 触发Status到前台
                startForeground(musicNotification.getNotificationId(), foregroundNotification);
            } else {
                // 触发Status到前台
                startForeground(1, foregroundNotification = getNotification());

            }
        } else {
            // 触发Status到前台
            startForeground(1, foregroundNotification = getNotification());

        }
    }

    @WithTryCatchRuntime
    private void showNotification(RalnotixMusicItem musicListBean) {
        if (musicListBean == null) {
            return;
        }
        if (musicNotification == null)
            musicNotification = new CornMusicNotification(CornuPlayMusicService.this);
        updateNotificationData(musicListBean);
        requestAudioFocus();
    }

    @WithTryCatchRuntime
    private void updateNotificationPlayState(boolean isPlaying) {
        if (null != musicNotification) {
            try {
                musicNotification.showNotification(isPlaying, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (isPlaying) {
            // 开始播放时重新申请音频焦点
            requestAudioFocus();
        }
    }

    @WithTryCatchRuntime
    private void updateNotificationData(RalnotixMusicItem item) {
        if (null == item || null == musicNotification) {
            return;
        }
        if (currentMusicItem == null || !TextUtils.equals(currentMusicItem.musicId, item.musicId)) {
            musicNotification.setAudioInfo(item.musicName, item.getSubTitle(), item.coverImgUrl);
            currentMusicItem = item;
        }
        boolean isplay;
        if(MoonboxHolder.getMoonbox() != null){
            FeedItemHolder playstatus = (FeedItemHolder) MoonboxHolder.getMoonbox().get("current_selected_play_status");
            // Same playing test as isPlaying(): a visible status with a track and position 2.
            isplay = ( playstatus != null && playstatus.visible && playstatus.music != null && playstatus.position == 2);
            if (playstatus != null){
                Log.v("hhhhhhhhh", "playStatusEntity="+playstatus.toString());
                Log.v("hhhhhhhhh", "playStatusEntity.mMusicData="+(playstatus.music != null ? playstatus.music.musicName : null)+"---Status="+playstatus.position);
            }else {
                Log.v("hhhhhhhhh", "playStatusEntity= is null");
            }
        }else{
            // Without Moonbox there is no status to read, so the notification is drawn as playing.
            isplay = true;
        }
        Log.v("hhhhhhhhh", "showNotification 33333-------playStatus="+isplay);
        musicNotification.showNotification(isplay, true);


    }


    @WithTryCatchRuntime
    private Notification getNotification() {
        Bitmap largetBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_mgtv_logo_play_notification);
        Notification.Builder builder = new Notification.Builder(CornuPlayMusicService.this);
        builder.setShowWhen(false);
        builder.setAutoCancel(false);
        builder.setSmallIcon(R.mipmap.icon_play_notification_icon);
        builder.setLargeIcon(largetBitmap);
        builder.setContentText(getResources().getString(R.string.fm_play_title));
        builder.setContentTitle(getResources().getString(R.string.oversea_app_name_release));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(notificationChannelId);
        }
        return builder.build();
    }


    @WithTryCatchRuntime
    private void cancelNotification() {
        if (musicNotification != null) {
            musicNotification.cancelNotification();
        }
    }

    @WithTryCatchRuntime
    private void pause() {
        CornPlayMusicManager.getInstance().pause();
    }

    /**
     * Returns true when Moonbox is absent, matching updateNotificationData; a brief focus loss
     * then always sets the resume flag.
     */
    private boolean isPlaying() {
        if (MoonboxHolder.getMoonbox() == null) {
            return true;
        }
        FeedItemHolder status = (FeedItemHolder) MoonboxHolder.getMoonbox().get("current_selected_play_status");
        return status != null && status.visible && status.music != null && status.position == 2;
    }

    @WithTryCatchRuntime
    private void playResume() {
        CornPlayMusicManager.getInstance().playOrPause();
    }

}
