/*
 * Runs one shared audio-playback session over the music items of a paged feed list, from choosing
 * an index through loading, playing and reporting to releasing everything. A call to play()
 * records the index, starts a new audio task for that item, then realPlay() swaps the current
 * item, gets a player view from the player manager and starts playback once the task's source is
 * idle. Player listener callbacks write status codes and tick data into per-item and shared
 * stores, and feed a lazily built play reporter. Static helpers use local broadcasts and service
 * intents to start, stop, hide and restore the background playback notification. Callers must set
 * the player manager and data manager before play does anything, and release() resets the shared
 * state.
 */
package com.rallerel.oversea.ralnotix.clip;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.media.report.ReportParams;
import com.rallerel.oversea.ralnotix.R;
import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;
import com.rallerel.oversea.ralnotix.clip.video.VideoClipActivity;
import com.rallerel.oversea.ralnotix.clip.video.VideoClipBeaconTower;
import com.rallerel.oversea.ralnotix.clip.video.data.VideoClipDataManager;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixMusicItem;
import com.rallerel.oversea.ralnotix.feed.entity.FeedItemHolder;
import com.rallerel.oversea.ralnotix.feed.entity.FrameBounds;
import com.rallerel.oversea.ralnotix.feed.player.AuthInfoChecker;
import com.rallerel.oversea.ralnotix.feed.player.PlayerCallback;
import com.rallerel.oversea.ralnotix.feed.player.SuperAudioTask;
import com.rallerel.oversea.ralnotix.feed.player.SuperPlayerManager;
import com.rallerel.oversea.ralnotix.feed.player.SuperPlayerView;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixMusicPlayReporter;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;
import com.rallerel.oversea.ralnotix.utils.RalnotixUtils;
import com.rallerel.oversea.play.report.entity.PlayerSourceRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayerUrlEntity;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.cyvenor.crashhandler.MgtvCrashHandler;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.moonbox.Store;

import app.core.AppContext;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import app.util7.CollectionUtils;
import app.util7.ToastUtils;
import eventbus.EventBus;
import player3.MgtvPlayer;
import starter.StarterService;
import com.cyvenor.mgfp.moonbox.StoreRegistry;
import videoclip.MoonboxHolder;

import java.util.List;
import java.util.UUID;

/**
 * A process-wide singleton, so every field is shared by whichever screen currently drives playback
 * and must be reset through release().
 */
public class CornPlayMusicManager {
    /**
     * Holds -1 when nothing is selected; playNext and playPrevious do nothing in that state, and
     * both release overloads restore it.
     */
    public int currentIndex = -1;
    /**
     * Starts as the feed item's splayId when a reporter is built, and is replaced with a random
     * UUID after each completion.
     */
    public String videoSession;
    /**
     * Recreated for each item in realPlay, then mutated in place and re-published on every tick.
     */
    public FrameBounds playInfo;
    /**
     * Per-item store keyed by the item's unique key; status and tick events for the current item
     * go here.
     */
    public Store statusReporter;
    /**
     * Taken from the shared moonbox store in setDataManager and exposed through getTickReporter.
     */
    public Store tickReporter;
    public static boolean notificationCancelled; // 后台暂停时是否取消了通知栏

    public RalnotixFeedItem.FeedItem currentFeedItem;
    public RalnotixMusicItem currentMusicItem;
    /**
     * Source of the feed list; play, playNext and playPrevious return early while it or its list
     * is null.
     */
    public VideoClipDataManager dataManager;

    public SuperPlayerView playerView;
    public SuperPlayerManager playerManager;

    /**
     * Built lazily by getPlayReporter, destroyed and cleared whenever realPlay switches items.
     */
    public RalnotixMusicPlayReporter playReporter;
    /**
     * Filled by setDataManager; release(Context) returns early while this is empty.
     */
    public String activityName;
    /**
     * These request parameters are read back by setDataManager and written by savePlayData under
     * the same store keys, and passed to every page request.
     */
    public int layerType;
    public String layerId;
    public String locationId;
    public int pointType;
    public String pointId;
    public AuthInfoChecker authListener;
    /**
     * Created on first use by getTaskStarter and shared by audio tasks and page requests.
     */
    public HttpClient taskStarter;
    /**
     * Set to true by play() when it switches to an index different from both the current and the
     * cached one; the auth checker in startPlayer reads and clears it.
     */
    public boolean authFailed;

    /**
     * Only onAVPrepared acts: it starts playback as soon as audio and video are prepared, because
     * auto restart is turned off in initPlayer.
     */
    public final MgtvPlayer.PreparedStatusListener preparedListener = new MgtvPlayer.PreparedStatusListener() {
        @Override
        @WithTryCatchRuntime
        public void onAVPrepared() {
            resumePlayer();
        }

        @Override
        @WithTryCatchRuntime
        public void onFramePrepared(int var1) {

        }

        @Override
        @WithTryCatchRuntime
        public void onSurfacePrepared() {

        }
    };

    public final MgtvPlayer.InfoListener infoListener = new MgtvPlayer.InfoListener() {
        @Override
        @WithTryCatchRuntime
        public boolean onInfo(int what, int extra) {
            // Only this info code triggers the render-start report; every other code is ignored.
            if (what == 900) {
                if (getPlayReporter() != null) {
                    getPlayReporter().onPlayRenderStart(0, 0);
                }
            }
            return false;
        }
    };

    public final MgtvPlayer.StartListener startListener = new MgtvPlayer.StartListener() {
        @Override
        @WithTryCatchRuntime
        public void onStart() {
            // Status 2 marks playback started; the pause, error and completion listeners write 3,
            // 4 and 0.
            updatePlayerStatus(2);
            if (getPlayReporter() != null) {
                getPlayReporter().onPlayStart();
            }
        }
    };
    public final MgtvPlayer.PauseListener pauseListener = new MgtvPlayer.PauseListener() {
        @Override
        @WithTryCatchRuntime
        public void onPause() {
            updatePlayerStatus(3);
            if (getPlayReporter() != null) {
                getPlayReporter().onPlayPause();
            }
        }
    };

    /**
     * Holder idiom: the instance is created when InstanceHolder is first initialised, which the
     * JVM does once and with thread safety.
     */
    public static CornPlayMusicManager getInstance() {
        return InstanceHolder.get();
    }

    public static final class InstanceHolder {
        public static final CornPlayMusicManager INSTANCE = new CornPlayMusicManager();

        public static CornPlayMusicManager get() {
            return INSTANCE;
        }
    }

    /**
     * Must be set before play(); without it, realPlay and initPlayer return without doing
     * anything.
     */
    public void setPlayerManager(SuperPlayerManager playerManager) {
        this.playerManager = playerManager;
    }

    public void setAuthListener(AuthInfoChecker authListener) {
        this.authListener = authListener;
    }

    /**
     * Restores the last saved request parameters from the shared store, with defaults of 1 for
     * layer type, an empty string for the ids and 0 for point type, and records the name that
     * release(Context) later uses.
     */
    @WithTryCatchRuntime
    public void setDataManager(VideoClipDataManager dataManager, String name) {
        this.activityName = name;
        tickReporter = MoonboxHolder.getMoonbox();
        layerType = getStore().getInt("video_clip_layer_type", 1);
        layerId = getStore().getStringOrEmpty("video_clip_layer_id");
        locationId = getStore().getStringOrEmpty("video_clip_location_id");
        pointId = getStore().getStringOrEmpty("video_point_id");
        pointType = getStore().getIntOrZero("video_point_type");
        this.dataManager = dataManager;
    }

    /**
     * Looks up or creates the store for this item's unique key and makes it the current status
     * store as a side effect.
     */
    public Store buildStatusReporter(RalnotixFeedItem.FeedItem item) {
        statusReporter = StoreRegistry.getOrCreateStore(RalnotixUtils.buildUniqueKey(item));
        return statusReporter;
    }

    /**
     * Writes the same keys that setDataManager reads, so the next screen resumes with the
     * parameters of the last played item.
     */
    @WithTryCatchRuntime
    private void savePlayData() {
        getStore().put("video_clip_layer_type", layerType);
        getStore().put("video_clip_layer_id", layerId);
        getStore().put("video_clip_location_id", locationId);
        getStore().put("video_point_id", pointId);
        getStore().put("video_point_type", pointType);
    }

    /**
     * Starts playback at once if the task's source is already idle; otherwise it installs
     * callbacks so the task can start playback when its auth check and loading finish.
     */
    @WithTryCatchRuntime
    private void startPlayer() {
        if (playerView == null || currentMusicItem == null || currentMusicItem.mAudioTask == null) {
            return;
        }
        if (currentMusicItem.mAudioTask.isSourceIdle()) {
            handleTaskPlay(currentMusicItem, currentIndex);
        } else {
            // 播放源尚未就绪，等待鉴权和加载结果后再起播
            currentMusicItem.mAudioTask.setAuthChecker(new AuthInfoChecker() {
                @Override
                public boolean isAuthorized(MusicSourceBean.AuthInfo info) {
                    // 播放鉴权失败时，修复UI状态
                    updatePlayerStatus(3);
                    // Trace: on the first auth result after switching items, authFailed is true,
                    // so the listener is skipped, the flag becomes false and the toast is shown;
                    // on later results the listener is consulted and a true answer suppresses the
                    // toast.
                    if (authListener != null && !authFailed && authListener.isAuthorized(info)) {
                        return false;
                    }
                    authFailed = false;
                    ToastUtils.showBottomResourceToast(R.string.audio_play_vip_source_fail);
                    return false;
                }
            });
            currentMusicItem.mAudioTask.setPlayCallback(new PlayerCallback() {
                // onFailed and onSuccess can both arrive. handleTaskPlay re-checks
                // isSourceIdle each time, so either one alone is enough to start playback.
                @Override
                public void onFailed() {
                    handleTaskPlay(currentMusicItem, currentIndex);
                }

                @Override
                public void onSuccess() {
                    handleTaskPlay(currentMusicItem, currentIndex);
                }
            });
        }
    }

    /**
     * Gets the view for the current index, turns off auto restart so playback starts only through
     * the prepared listener, binds the current items, then re-registers this manager's listeners.
     */
    @WithTryCatchRuntime
    private void initPlayer() {
        if (playerManager == null) {
            return;
        }
        playerView = playerManager.obtainPlayerView(currentIndex);
        playerManager.setAutoRestart(false);
        playerManager.initPlayer(playerView, currentMusicItem, currentFeedItem);
        initPlayerListener();
    }

    @WithTryCatchRuntime
    private void initPlayerListener() {
        if (playerView == null) {
            return;
        }
        // The view may be reused across items, so old listeners are dropped before these are
        // added, so each event reaches only one set of listeners.
        playerView.clearListeners();
        playerView.setOuterOnSuperPreparedListener(preparedListener);
        playerView.setOuterOnInfoListener(infoListener);
        playerView.setOuterOnErrorListener(errorListener);
        playerView.setOuterOnCompletionListener(completionListener);
        playerView.setOuterOnPauseListener(pauseListener);
        playerView.setOuterOnStartListener(startListener);
        playerView.setOuterOnSeekCompleteListener(seekCompleteListener);
        playerView.setOuterOnBufferListener(bufferListener);
        playerView.setBufferLoadingListener(bufferLoadingListener);
        playerView.setPlayerViewCallback(playerViewCallback);
        playerView.setOuterOnTickListener(tickListener);
    }

    @WithTryCatchRuntime
    private void resumePlayer() {
        if (playerView != null) {
            playerView.play();
        }
    }

    /**
     * Publishes the status to the item's own store and, as a visible FeedItemHolder, to the shared
     * store; realPlay writes 1 when a new item begins loading.
     */
    @WithTryCatchRuntime
    private void updatePlayerStatus(int status) {
        if (statusReporter != null) {
            statusReporter.put("video_status_event", status);
        }
        if (MoonboxHolder.getMoonbox() != null && currentMusicItem != null) {
            FeedItemHolder holder = new FeedItemHolder(currentMusicItem, status);
            holder.visible = true;
            MoonboxHolder.getMoonbox().put("current_selected_play_status", holder);
        }
    }

    public final MgtvPlayer.CompletionListener completionListener = new MgtvPlayer.CompletionListener() {
        @Override
        @WithTryCatchRuntime
        public void onCompletion(int i, int i1) {
            // Status 0 marks completion; the auto-advance to the next item comes separately
            // through playerViewCallback.onCompletionEnded.
            updatePlayerStatus(0);
            if (getPlayReporter() != null) {
                getPlayReporter().onPlayCompletion();
                // A fresh session id makes a replay of the same item report as a new session; this
                // only happens when a reporter exists.
                videoSession = UUID.randomUUID().toString();
                if (playerView != null && playerView.getReportParams() != null) {
                    playerView.getReportParams().setVideoSession(videoSession);
                }
                getPlayReporter().setSessionId(videoSession);
            }
        }
    };
    public final MgtvPlayer.ErrorListener errorListener = new MgtvPlayer.ErrorListener() {
        @Override
        @WithTryCatchRuntime
        public boolean onError(int i, int i1) {
            updatePlayerStatus(4);
            if (getPlayReporter() != null) {
                getPlayReporter().onPlayError(i, i1, "vod");
            }
            // Returns true after marking status 4 and reporting the error.
            return true;
        }
    };

    public final MgtvPlayer.SeekCompleteListener seekCompleteListener = new MgtvPlayer.SeekCompleteListener() {
        @Override
        @WithTryCatchRuntime
        public void onSeekComplete() {
            // Any completed seek resumes playback, so seeking while paused also starts playing.
            resumePlayer();
        }
    };

    /**
     * Publishes position data for the UI, saves the resume position and forwards the tick to the
     * reporter.
     */
    public final MgtvPlayer.TickListener tickListener = new MgtvPlayer.TickListener() {
        @Override
        @WithTryCatchRuntime
        public void onTick(int position, int tickCount, int max) {
            if (playerView == null) {
                return;
            }
            int duration = playerView.getDuration();
            int videoAbsoluteTime = position;
            if (playerView.isPreviewMode()) {
                // In preview mode the position is relative to the preview, so the preview start is
                // added: position 5000 with preview start 30000 gives an absolute time of 35000.
                videoAbsoluteTime = position + playerView.getPreviewStartTime();
            }
            if (playInfo != null && statusReporter != null) {
                // The bounds fields carry playback values: left is position, right is duration,
                // height is absolute time and top is the tick count.
                playInfo.left = position;
                playInfo.right = duration;
                playInfo.height = videoAbsoluteTime;
                playInfo.top = tickCount;
                statusReporter.put("video_tick_event", playInfo);
            }
            if (currentMusicItem != null && playerView != null && playerManager != null) {
                // 缓存当前播放位置
                playerManager.cachePosition(2, currentMusicItem.musicId, playerView.getCurrentPosition());
            }
            if (getPlayReporter() != null) {
                getPlayReporter().onPlayTick(position, tickCount);
            }
        }
    };

    public final MgtvPlayer.BufferingListener bufferListener = new MgtvPlayer.BufferingListener() {
        @Override
        @WithTryCatchRuntime
        public void onStartBuffer(int i) {
            if (getPlayReporter() != null) {
                getPlayReporter().onPlayStartBuffer(i);
            }
        }

        @Override
        @WithTryCatchRuntime
        public void onEndBuffer(int i) {
            if (getPlayReporter() != null) {
                getPlayReporter().onPlayEndBuffer(i);
            }
        }

        @Override
        @WithTryCatchRuntime
        public void onBufferUpdate(String s) {
            // Passes the string straight to the player view.
            playerView.onSourceChanged(s);
        }
    };

    public final MgtvPlayer.BufferLoadingListener bufferLoadingListener = new MgtvPlayer.BufferLoadingListener() {
        @Override
        @WithTryCatchRuntime
        public void onBufferLoadingStatus(boolean isShow) {
            if (statusReporter != null) {
                // Lets the UI show or hide a loading indicator for the current item.
                statusReporter.put("audio_buffer_loading", isShow);
            }
        }
    };

    /**
     * Of these callbacks only onCompletionEnded acts, and it moves on to the next item.
     */
    public final SuperPlayerView.PlayerViewCallback playerViewCallback = new SuperPlayerView.PlayerViewCallback() {
        @Override
        public void onReset() {

        }

        @Override
        public void onRestartRequested() {

        }

        @Override
        public void onPrepareRequested() {

        }

        @Override
        public void onPlayRequested() {

        }

        @Override
        public void onHideController() {

        }

        @Override
        public void onShowController() {

        }

        @Override
        public void onCompletionEnded() {
            playNext();
        }

        @Override
        public void onNotifyAiAdContainer(Object[] objects) {

        }

        @Override
        public void onCleanUp() {

        }
    };

    /**
     * Reads the play URL from the task's lyricInfo field and starts only when the source is idle,
     * so the callbacks in startPlayer can call this more than once.
     */
    @WithTryCatchRuntime
    private void handleTaskPlay(RalnotixMusicItem item, int position) {
        if (playerManager == null || playerView == null) {
            return;
        }
        if (item != null && item.mAudioTask != null && item.mAudioTask.isSourceIdle()) {
            String playUrl = item.mAudioTask.lyricInfo;
            playerManager.startPlayer(playerView, position, item.musicId, playUrl);
        }
    }

    /**
     * Pauses only a view that is playing, so calling it while paused or idle does nothing.
     */
    @WithTryCatchRuntime
    public void pause() {
        if (playerView == null) {
            return;
        }
        if (playerView.isPlaying()) {
            playerView.pause();
        }
    }

    /**
     * Non-retry play, so choosing the index already playing does nothing unless the list has one
     * item.
     */
    @WithTryCatchRuntime
    public void play(int index, PlayCallBack playCallBack) {
        play(index, playCallBack, false);
    }

    /**
     * Advances with wrap-around, unless more pages follow, in which case it waits for the prefetch
     * to extend the list.
     */
    @WithTryCatchRuntime
    public void playNext() {
        if (dataManager == null || dataManager.getFeedItems() == null) {
            return;
        }
        // 尚未选中任何条目时直接返回
        if (currentIndex == -1) {
            return;
        }
        // Re-finds the playing item first, since pages added before it shift its index.
        updateIndex();
        int current = currentIndex + 1;
        List<RalnotixFeedItem.FeedItem> data = dataManager.getFeedItems();
        // Example: 10 items and currentIndex 9 give current 10; with more pages the method
        // returns, without them playback wraps to index 0.
        if (current >= data.size()) {
            if (dataManager.isHasMore()) {
                // 有下一页就不重复播放
                return;
            } else {
                // 回到第一首
                current = 0;
            }
        }
        // Stops an empty list from being played at index 0.
        if (current < data.size()) {
            play(current, null);
        }
    }

    /**
     * Toggles a playing view, resumes a prepared one, and otherwise restarts the current index as
     * a retry so play()'s same-index guard does not block it.
     */
    @WithTryCatchRuntime
    public void playOrPause() {
        if (playerView == null) {
            return;
        }
        if (playerView.isPlaying()) {
            playerView.pause();
        } else if (playerView.isPrepared()) {
            playerView.play();
        } else {
            play(currentIndex, null, true);
        }
    }

    /**
     * Mirror of playNext: at index 0 it either waits for a previous page or wraps to the last
     * item.
     */
    @WithTryCatchRuntime
    public void playPrevious() {
        if (dataManager == null || dataManager.getFeedItems() == null) {
            return;
        }
        // 尚未选中任何条目时直接返回
        if (currentIndex == -1) {
            return;
        }
        updateIndex();
        List<RalnotixFeedItem.FeedItem> data = dataManager.getFeedItems();
        int current = currentIndex - 1;
        if (current < 0) {
            if (dataManager.hasMorePages()) {
                // 如果有前一页的数据就不重复播放上一首
                return;
            } else {
                // Example: with 10 items and no earlier page, moving back from index 0 plays index
                // 9.
                current = data.size() - 1;
            }
        }
        if (current <= data.size() - 1) {
            play(current, null);
        }
    }

    public final Store getStore() {
        return MoonboxHolder.getMoonbox();
    }

    public VideoClipDataManager getDataManager() {
        return dataManager;
    }

    /**
     * Order matters: the notification and service stop first, then holders detach, players and
     * data are released, and the shared fields are reset for the next screen.
     */
    @WithTryCatchRuntime
    public void release(VideoClipActivity current) {
        cancelNotification(current);

        // 提前解除对应的持有关系
        MoonboxHolder.detachActivity(current);
        VideoClipBeaconTower.onDestroy(current);

        // 释放掉播放器资源
        if (playerManager != null) {
            playerManager.releaseAll();
        }

        // 清除数据缓存
        if (dataManager != null) {
            dataManager.clearAll();
        }

        // 重置播放器相关状态
        notificationCancelled = false;
        playReporter = null;
        currentIndex = -1;
        currentFeedItem = null;
        currentMusicItem = null;
        taskStarter = null;
        playerManager = null;
        dataManager = null;
        statusReporter = null;
        tickReporter = null;
        activityName = null;
        // This overload also clears the player view and auth listener.
        playerView = null;
        authListener = null;
    }

    /**
     * Returns at once when setDataManager never recorded a name; otherwise detaches by that name
     * instead of by activity instance.
     */
    @WithTryCatchRuntime
    public void release(Context context) {
        if (TextUtils.isEmpty(activityName)) {
            return;
        }
        cancelNotification(context);

        // 提前解除对应的持有关系
        MoonboxHolder.detachByName(activityName);
        VideoClipBeaconTower.onDestroy(activityName);

        // 释放掉播放器资源
        if (playerManager != null) {
            playerManager.releaseAll();
        }

        // 清除数据缓存
        if (dataManager != null) {
            dataManager.clearAll();
        }

        // 重置播放器相关状态
        notificationCancelled = false;
        playReporter = null;
        currentIndex = -1;
        currentFeedItem = null;
        currentMusicItem = null;
        taskStarter = null;
        playerManager = null;
        dataManager = null;
        statusReporter = null;
        tickReporter = null;
    }

    /**
     * The seek-complete listener then calls play, so playback continues after the seek.
     */
    @WithTryCatchRuntime
    public void seek(int position) {
        if (playerView != null) {
            playerView.seekTo(position);
        }
    }

    public Store getTickReporter() {
        return tickReporter;
    }

    public SuperPlayerManager getPlayerManager() {
        return playerManager;
    }

    /**
     * Main entry point for choosing an item; also prefetches neighbouring pages and saves the
     * request parameters.
     */
    @WithTryCatchRuntime
    public void play(int index, PlayCallBack playCallBack, boolean isRetry) {
        if (dataManager == null || dataManager.getFeedItems() == null) {
            return;
        }
        List<RalnotixFeedItem.FeedItem> data = dataManager.getFeedItems();
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        int cachedIndex = MoonboxHolder.getMoonbox().getOr("current_selected_index", -1);
        // 重复播放相同index的数据，则直接return
        if ((currentIndex == index || cachedIndex == index) && data.size() != 1 && !isRetry) {
            return;
        }
        // 切换到新的条目时重置鉴权回调标记
        if (currentIndex != index && cachedIndex != index) {
            authFailed = true;
        }
        // Cached before the item is checked, so even an index whose item has no music is
        // remembered.
        MoonboxHolder.getMoonbox().put("current_selected_index", index);
        if (index < data.size()) {
            RalnotixFeedItem.FeedItem item = data.get(index);
            if (item != null && item.getMusicItem() != null) {
                // Each play creates a new audio task and starts loading by music id; locationId
                // follows the chosen music id into later page requests.
                item.getMusicItem().mAudioTask = new SuperAudioTask(getTaskStarter());
                item.getMusicItem().mAudioTask.start(item.getMusicItem().musicId);
                locationId = item.getMusicItem().musicId;
            }
            // Captured before realPlay overwrites currentIndex, so the direction of travel can be
            // judged.
            int previousIndex = currentIndex;
            if (item != null) {
                MoonboxHolder.getMoonbox().put("current_selected_data", item);
                realPlay(index);
            }
            if (playCallBack != null) {
                // The callback runs even when the item is null.
                playCallBack.onPlay(item, index);
            }
            if (index > previousIndex) {
                // 接近列表末尾时，自动请求拉取下一页的数据
                if (index >= data.size() - PREFETCH_THRESHOLD
                        && dataManager.isHasMore()) {
                    dataManager.requestData(getTaskStarter(), layerType, layerId,
                            locationId, pointType, pointId, true);
                }
            } else if (index < previousIndex) {
                // 接近列表开头时，自动拉取上一页的数据
                if (index < PREFETCH_THRESHOLD && dataManager.hasMorePages()) {
                    dataManager.requestData(getTaskStarter(), layerType, layerId,
                            locationId, pointType, pointId, false);
                }
            }
            // 保存当前的播放参数
            savePlayData();
        }
    }

    /**
     * Re-finds the current item by unique key after the list changes; if it is no longer present,
     * currentIndex keeps its old value.
     */
    @WithTryCatchRuntime
    private void updateIndex() {
        if (dataManager != null && !CollectionUtils.isEmpty(dataManager.getFeedItems())
                && currentFeedItem != null) {
            List<RalnotixFeedItem.FeedItem> items = dataManager.getFeedItems();
            for (int i = 0; i < items.size(); i++) {
                if (TextUtils.equals(items.get(i).uniqueKey, currentFeedItem.uniqueKey)) {
                    currentIndex = i;
                    // 列表数据变化后，同步缓存当前播放位置
                    MoonboxHolder.getMoonbox().put("current_selected_index", currentIndex);
                    break;
                }
            }
        }
    }

    /**
     * Switches to the item at the index: winds down the old item, installs the new one, then
     * initialises the player and starts playback.
     */
    @WithTryCatchRuntime
    private void realPlay(int index) {
        if (dataManager == null || dataManager.getFeedItems() == null || playerManager == null) {
            return;
        }

        if (index < 0 || index >= dataManager.getFeedItems().size()) {
            return;
        }
        List<RalnotixFeedItem.FeedItem> feedItems = dataManager.getFeedItems();
        RalnotixFeedItem.FeedItem item = feedItems.get(index);
        if (item == null || item.getMusicItem() == null) {
            return;
        }

        // 如果需要切换item时，将相关的缓存内容进行清理
        if (currentIndex >= 0 || currentIndex < dataManager.getFeedItems().size()) {
            if (currentFeedItem != null) {
                if (statusReporter == null) {
                    buildStatusReporter(currentFeedItem);
                }
                // 切换数据时，暂停正在播放的内容
                if (playerView != null && playerView.isPlaying()) {
                    playerView.pause();
                }
                // getPlayReporter may build a reporter for the outgoing item here; either way it
                // is destroyed and cleared so the new item's first callback builds a new one.
                if (getPlayReporter() != null) {
                    getPlayReporter().onDestroy();
                    playReporter = null;
                }
            }
        }

        // 存储当前点击的index在内存中
        currentIndex = index;

        // 更新当前条目的相关数据
        currentFeedItem = item;
        currentMusicItem = item.getMusicItem();
        // 初始化数据上报
        playInfo = new FrameBounds();
        buildStatusReporter(currentFeedItem);
        updatePlayerStatus(1);
        // 初始化播放器
        initPlayer();
        // 启动播放
        startPlayer();
    }

    /**
     * Built once with the network executor and reused until a release clears it.
     */
    @NonNull
    @WithTryCatchRuntime
    private HttpClient getTaskStarter() {
        if (taskStarter != null) {
            return taskStarter;
        } else {
            CollectCallExecutor executor = new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false);
            taskStarter = new HttpClient(AppContext.getContext(), executor, null);
            return taskStarter;
        }
    }

    /**
     * Builds one reporter per item on first demand, only once the item has an audio task and a
     * player view exists; otherwise returns the existing value, possibly null.
     */
    @Nullable
    @WithTryCatchRuntime
    private RalnotixMusicPlayReporter getPlayReporter() {
        if (currentMusicItem != null && currentMusicItem.mAudioTask != null && playReporter == null) {
            if (playerView != null) {
                if (currentFeedItem != null) {
                    // The session starts as the feed item's play id and stays so until a
                    // completion replaces it.
                    videoSession = currentFeedItem.splayId;
                }
                if (playerView != null && playerView.getReportParams() != null) {
                    playerView.getReportParams().setVid(currentMusicItem.mAudioTask.getMusicId());
                    playerView.getReportParams().setDef(currentMusicItem.mAudioTask.getDefinition());
                    playerView.getReportParams().setIsNewDefName("2".equals(currentMusicItem.mAudioTask.getDefinition()));
                    playerView.getReportParams().setVideoSession(videoSession);
                    playerView.getReportParams().setLastErrorCodeExtra(0);
                    playerView.getReportParams().setProxyType(ReportParams.ProxyType.NO_PROXY);
                }
                RalnotixMusicItem.AlbumInfo album = null;

                playReporter = new RalnotixMusicPlayReporter(playerView, "103");
                playReporter.setCurrentVideoId(currentMusicItem.mAudioTask.getMusicId());
                PlayerUrlEntity urlEntity = new PlayerUrlEntity();
                urlEntity.info = currentMusicItem.mAudioTask.requestUrl;
                PlayerSourceRouterEntity entity = new PlayerSourceRouterEntity();
                // The router URL is the chosen source's path, which the task appends to its domain.
                entity.url = currentMusicItem.mAudioTask.selectedSources == null ? null : currentMusicItem.mAudioTask.selectedSources.getUrl();
                // Appends the feed's player string with a leading ampersand, or passes an empty
                // string when no feed item is set.
                playReporter.notifyVideoIdChanged(currentFeedItem == null ? "" :
                        "&" + RalnotixReporter.getFeedPlayerString(currentFeedItem));
                playReporter.setSessionId(videoSession);
                if (currentMusicItem != null) {
                    album = currentMusicItem.album;
                }
                if (album != null) {
                    // Reports are tagged with the album id when the item has an album.
                    playReporter.sourceTag = album.albumId;
                }
            }
        }
        return playReporter;
    }

    /**
     * Distance from either end of the list at which play() requests another page.
     */
    public static final int PREFETCH_THRESHOLD = 3;

    /**
     * Notified after play() handles an index; the item may be null.
     */
    public interface PlayCallBack {
        void onPlay(RalnotixFeedItem.FeedItem item, int index);
    }

    /**
     * Tells the service to drop its notification, then stops the service; errors go to the crash
     * handler and are never rethrown.
     */
    public static void cancelNotification(Context context) {
        if (context == null) {
            return;
        }
        try {
            Intent notificationIntent = new Intent("cornu_music_play_service_action");
            notificationIntent.putExtra("cornu_music_cancel_notification_flag", true);
            LocalBroadcastManager.getInstance(context).sendBroadcast(notificationIntent);
            stopPlaybackService(context);
        } catch (Throwable throwable) {
            MgtvCrashHandler.getInstance().sendCustomError(throwable);
        }
    }

    /**
     * Asks the running service to bind its notification; errors are reported, not thrown.
     */
    public static void bindNotificationService(Context context) {
        try {
            Intent notificationIntent = new Intent("cornu_music_play_service_action");
            notificationIntent.putExtra("cornu_music_notification_should_bind_flag", true);
            LocalBroadcastManager.getInstance(context).sendBroadcast(notificationIntent);
        } catch (Throwable throwable) {
            MgtvCrashHandler.getInstance().sendCustomError(throwable);
        }
    }

    public static void stopPlaybackService(Context context) {
        if (context != null) {
            context.stopService(new Intent(context, CornuPlayMusicService.class));
        }
    }

    /**
     * Starts the service only when it is not already running, passing the selected item's music
     * data for the notification.
     */
    public static void startPlaybackService(Context context) {
        try {
            if (context == null || MoonboxHolder.getMoonbox() == null) {
                return;
            }
            RalnotixFeedItem.FeedItem currentRalnotixMusicItem = (RalnotixFeedItem.FeedItem) MoonboxHolder.getMoonbox().get("current_selected_data");
            if (currentRalnotixMusicItem == null) {
                // Placeholders keep the notification extra non-null when nothing is selected or
                // the item has no music.
                currentRalnotixMusicItem = new RalnotixFeedItem.FeedItem();
            }
            if (currentRalnotixMusicItem.getMusicItem() == null) {
                RalnotixMusicItem musicItem = new RalnotixMusicItem();
                musicItem.musicName = "";
                musicItem.coverImgUrl = "";
                musicItem.singers = "";
                currentRalnotixMusicItem.setMusicItem(musicItem);
            }
            if (!CornuPlayMusicService.serviceRunning) {
                Intent intent = new Intent(context, CornuPlayMusicService.class);
                intent.putExtra("cornu_music_start_flag", true);
                intent.putExtra("cornu_music_notification_data_flag", currentRalnotixMusicItem.getMusicItem());
                StarterService starterService = (StarterService) ARouter.getInstance().build("/starter/provider").navigation();
                starterService.onMusicServiceStart();
                // From Android 8 a background app must start a foreground service, so the bind
                // flag tells it to post its notification promptly.
                boolean needForegroundService = !PlayerUtil.isAppForeground();
                if (needForegroundService) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent.putExtra("cornu_music_notification_should_bind_flag", true);
                        context.startForegroundService(intent);
                    } else {
                        context.startService(intent);
                    }
                } else {
                    context.startService(intent);
                }

            }
        } catch (Throwable throwable) {
            MgtvCrashHandler.getInstance().sendCustomError(throwable);
        }
    }

    /**
     * Acts only after stopInBackground hid the notification; the flag is cleared before the null
     * checks, so a null context still uses it up.
     */
    public static void restoreNotification(Context context) {
        if (!notificationCancelled) {
            return;
        }
        try {
            notificationCancelled = false;
            if (context == null || MoonboxHolder.getMoonbox() == null) {
                return;
            }
            RalnotixFeedItem.FeedItem currentRalnotixMusicItem = (RalnotixFeedItem.FeedItem) MoonboxHolder.getMoonbox().get("current_selected_data");
            if (currentRalnotixMusicItem == null) {
                currentRalnotixMusicItem = new RalnotixFeedItem.FeedItem();
            }
            if (currentRalnotixMusicItem.getMusicItem() == null) {
                RalnotixMusicItem musicItem = new RalnotixMusicItem();
                musicItem.musicName = "";
                musicItem.coverImgUrl = "";
                musicItem.singers = "";
                currentRalnotixMusicItem.setMusicItem(musicItem);
            }
            Intent notificationIntent = new Intent("cornu_music_play_service_action");
            notificationIntent.putExtra("cornu_music_restore_notification_flag", true);
            notificationIntent.putExtra("cornu_music_notification_data_flag", currentRalnotixMusicItem.getMusicItem());
            LocalBroadcastManager.getInstance(context).sendBroadcast(notificationIntent);
        } catch (Throwable throwable) {
            MgtvCrashHandler.getInstance().sendCustomError(throwable);
        }
    }

    /**
     * Always posts a pause action first; the local pause and notification hiding happen only while
     * the service is running and a view exists.
     */
    public void stopInBackground(Context context) {
        try {
            PauseCornMusicAction action = new PauseCornMusicAction();
            action.type = PauseCornMusicAction.PAUSE;
            EventBus.get(PauseCornMusicAction.class).post(action);
            if (context == null || playerView == null || !CornuPlayMusicService.serviceRunning) {
                return;
            }
            pause();
            Intent notificationIntent = new Intent("cornu_music_play_service_action");
            notificationIntent.putExtra("cornu_music_cancel_notification_flag", true);
            LocalBroadcastManager.getInstance(context).sendBroadcast(notificationIntent);
            // Lets restoreNotification put the notification back later.
            notificationCancelled = true;
        } catch (Throwable throwable) {
            MgtvCrashHandler.getInstance().sendCustomError(throwable);
        }
    }
}
