/*
 * Drives one feed item's inline video. It borrows a pooled SuperPlayerView from the fragment's
 * SuperPlayerManager, binds that view to this item's position and media, and plays or pauses it as
 * the item is selected, unselected, attached, detached or recycled, and as the host resumes or
 * pauses. bindData must run before the other callbacks, because each of them checks ownership
 * through isBindCurrent against itemPosition and mediaItem. Player events arrive through the
 * listener fields, which update playStatus and publish it to the per-item moonBox store. The play
 * reporter is built lazily, and the static accessors at the end give the separate listener classes
 * access to private state.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableImageView;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.RalnotixMoonBox;
import com.rallerel.oversea.ralnotix.feed.data.RalnotixDataManager;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixMediaItem;
import com.rallerel.oversea.ralnotix.feed.entity.FeedItemHolder;
import com.rallerel.oversea.ralnotix.feed.entity.FrameBounds;
import com.rallerel.oversea.ralnotix.feed.player.SuperPlayerManager;
import com.rallerel.oversea.ralnotix.feed.player.SuperPlayerView;
import com.rallerel.oversea.ralnotix.feed.player.SuperVideoTask;
import com.rallerel.oversea.ralnotix.feed.player.SmoothPlayerListener;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixPlayReporter;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;
import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponScrollUtils;
import com.rallerel.oversea.lansaza.utils.VideoLogoManager;
import com.cyvenor.crashhandler.MgtvCrashHandler;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconMessage;
import com.cyvenor.mgfp.moonbox.Store;

import java.util.List;

import app.core.AppContext;
import player.message.RalnotixMessage;
import player.message.VideoVipMessage;
import player3.MgtvPlayer;
import app.util7.Logger2;
import app.util7.ScreenUtil;
import video.model.PlayerSourceInfo;

public class MultipleVideoLayer extends BaseFeedLayer3 {
    public static final String TAG = "MultipleVideoLayer";
    /**
     * Inflated in attach and sized to match its parent; playerContainer is the frame inside it
     * that holds the logo and the borrowed player view.
     */
    public ViewGroup layerView;
    public FrameLayout playerContainer;

    public VideoLogoManager logoManager;
    /**
     * Created by attachPlayerView at child index 0, beneath the player, and hidden by hideLogo
     * once playback starts.
     */
    public SkinnableImageView logoImage;

    /**
     * Built lazily by getPlayReporter and cleared on every bindData, so a rebound item never
     * reports through the previous item's reporter.
     */
    public RalnotixPlayReporter playReporter;
    /**
     * Copied from the feed item's splayId when the reporter is built, then used as both the report
     * video session and the reporter's sp type.
     */
    public String videoSession;
    /**
     * Replaced with a new FrameBounds on every bind; it is reached only through getPlayState.
     */
    public FrameBounds playState;

    /**
     * Adapter position from bindData; compared with the selected index and with the position the
     * borrowed player view was obtained for.
     */
    public int itemPosition;
    public RalnotixFeedItem.FeedItem feedItem;
    public RalnotixMediaItem mediaItem;
    /**
     * A pooled view can be handed to another position or another item, so every use checks
     * isBindCurrent first. It is reset to null in bindData, onViewRecycled and onDestroy, and when
     * attaching finds no view bound to this item.
     */
    public SuperPlayerView playerView;
    /**
     * Per-item store created in bindData; this class writes "video_buffer_loading",
     * "video_status_event" and "video_show_vip_view" into it.
     */
    public Store moonBox;

    /*
    播放器状态
    0-未初始化
    1-initializing
    2-正常播放
    3-pause
    4-error
     */
    public int playStatus = 0;

    /**
     * Raised only through nextPlayRecordCount. A detach posts a play record only when the count is
     * above zero, then resets it, so a detach with nothing counted posts nothing.
     */
    public int playRecordCount = 0;  //记录存播放记录的次数

    /**
     * 选中时的时间戳，默认为0
     **/
    public long layerSelectTime = 0;

    /**
     * The listener objects are created once per layer and installed on whichever view is borrowed.
     * initPlayerListeners clears the view's earlier listeners before installing them.
     */
    public final MgtvPlayer.PreparedStatusListener superPreparedListener = new MultipleVideoPreparedListener(this);

    public final MgtvPlayer.InfoListener infoListener = new MultipleVideoInfoListener(this);

    public final MgtvPlayer.ErrorListener errorListener = new MultipleVideoErrorListener(this);

    public final MgtvPlayer.CompletionListener completionListener = new MultipleVideoCompletionListener(this);

    /**
     * Pause and start events go to the private handlers, which move playStatus and notify the
     * reporter.
     */
    public final MgtvPlayer.PauseListener pauseListener = () -> onPlayerPause();

    public final MgtvPlayer.StartListener startListener = () -> onPlayerStart();

    public final MgtvPlayer.SeekCompleteListener seekCompleteListener =
            () -> onPlayerSeekComplete();

    public final MgtvPlayer.TickListener tickListener = new MultipleVideoTickListener(this);

    public final MgtvPlayer.BufferingListener bufferListener = new MultipleVideoBufferingListener(this);

    // 播放器视图回调
    public final SuperPlayerView.PlayerViewCallback playerViewCallback = new MultipleVideoPlayerViewCallback(this);

    /**
     * Mirrors the player's buffering indicator into this item's store, so anything reading that
     * store can follow loading. Nothing is written when no item is bound yet.
     */
    public final MgtvPlayer.BufferLoadingListener bufferLoadingListener = new MgtvPlayer.BufferLoadingListener() {
        @Override
        public void onBufferLoadingStatus(boolean show) {
            if (moonBox != null) {
                moonBox.put("video_buffer_loading", show);
            }
        }
    };

    /**
     * When a try-watch action starts, "video_show_vip_view" is set to true, and resumePlayer then
     * refuses to play. onActionEnd leaves the flag as it is.
     */
    public final MgtvPlayer.ActionListener tryWatchListener = new MgtvPlayer.ActionListener() {
        @Override
        public void onActionStart() {
            changeShowVipView(true);
        }

        @Override
        public void onActionEnd() {

        }
    };

    /**
     * Logs how long startup took for each stage. For example, source 120, play url 80, prepare
     * 300, surface 50 and frame 40 give a total of 590 ms. visibleTime is the time since
     * onLayerSelected, or 0 when layerSelectTime was reset by a detach.
     */
    @WithTryCatchRuntime
    private void logStartPlayTime() {
        // The task holds the request timers and the bound view holds the prepare costs; without
        // both, the numbers would belong to another item.
        if (!hasVideoTask() || !isBindCurrent(playerView)) {
            return;
        }
        SuperVideoTask videoTask = mediaItem.mVideoTask;
        // A missing timer counts as 0, so the total still adds up the stages that were measured.
        long source = videoTask.firstStepTimer != null ? videoTask.firstStepTimer.requestTime : 0;
        long playUrl = videoTask.secondStepTimer != null ? videoTask.secondStepTimer.requestTime : 0;
        long firstFrame = playerView.getPrepareCostMs();
        long surcface = playerView.getSurfacePrepareCostMs();
        long playTime = playerView.getFramePrepareCostMs();
        long total = source + playUrl + firstFrame + surcface + playTime;
        long selectTime = layerSelectTime > 0 ? System.currentTimeMillis() - layerSelectTime : 0;
        logPosition(3, "onRenderStart", String.format("startPlayStepTime: getSourceTime=%1$s, getPlayUrlTime=%2$s, prepareTime=%3$s, surfaceTime=%4$s, frameTime=%5$s, totalTime=%6$s, visibleTime=%7$s",
                source, playUrl, firstFrame, surcface, playTime, total, selectTime));
    }

    /**
     * The status is always set to initializing, but the task is retried only when it is idle; a
     * busy task is left to finish on its own.
     */
    private void retryPlay() {
        logPosition(3, "retry: ");
        updatePlayerStatus(1);
        if (hasVideoTask() && mediaItem.mVideoTask.isTaskIdle()) {
            // Both success paths go to handleTaskPlay, which checks again that the task is idle
            // and the view is bound, so a late callback after the view moved elsewhere starts
            // nothing.
            mediaItem.mVideoTask.setPlayerListener(new SmoothPlayerListener() {
                @Override
                public void onPrepared() {
                    handleTaskPlay();
                }

                @Override
                public void onSuccess() {
                    handleTaskPlay();
                }

                @Override
                public void onError(int p, String msg) {

                }

                @Override
                public void setSmoothSource(SmoothMediaSource source) {
                    if (source != null && isBindCurrent(playerView)) {
                        playerView.switchSmoothSource(source);
                    }
                }

                @Override
                public void onFailed() {

                }

                // Stops the view only if it still shows this item, but always returns the status
                // to initializing so the UI waits for a new start.
                @Override
                public void onRelease() {
                    if (isBindCurrent(playerView)) {
                        playerView.stop();
                    }
                    updatePlayerStatus(1);
                }
            });
            mediaItem.mVideoTask.retryTask();
        }
    }

    /**
     * Plays right away when the task is already idle; otherwise it installs callbacks and playback
     * starts when the task reports prepared or success. It does nothing without a view or a task.
     */
    private void startPlayer() {
        logPosition(3, "startPlayer: isBindData=" + (playerView != null && playerView.isSamePlayerData(mediaItem)) + ", isLoaded=" + ((hasVideoTask() && mediaItem.mVideoTask.isTaskIdle())));
        if (playerView == null || !hasVideoTask()) {
            return;
        }

        if (mediaItem.mVideoTask.isTaskIdle()) {
            handleTaskPlay();
        } else {
            //准备开始任务的回调
            mediaItem.mVideoTask.setPlayerListener(new SmoothPlayerListener() {
                @Override
                public void onPrepared() {
                    handleTaskPlay();
                }

                @Override
                public void onSuccess() {
                    handleTaskPlay();
                }

                @Override
                public void onError(int p, String msg) {

                }

                // A new smooth source is passed on only when it is non-null and the view is still
                // bound to this item.
                @Override
                public void setSmoothSource(SmoothMediaSource source) {
                    if (source != null && isBindCurrent(playerView)) {
                        playerView.switchSmoothSource(source);
                    }
                }

                @Override
                public void onFailed() {

                }

                @Override
                public void onRelease() {
                    if (isBindCurrent(playerView)) {
                        playerView.stop();
                    }
                    updatePlayerStatus(1);
                }
            });
        }

    }

    /**
     * After a seek, the seek-complete listener calls resumePlayer, so seeking also restarts
     * playback when the resume conditions hold.
     */
    private void seekPlayer(int position) {
        logPosition(3, "seekPlayer: isBindCurrent=" + isBindCurrent(playerView));
        if (isBindCurrent(playerView)) {
            playerView.seekTo(position);
        }
    }

    /**
     * Only a bound, playing view is paused, so a pooled view that has moved on to another item
     * keeps playing.
     */
    private void pausePlayer() {
        logPosition(3, "pausePlayer: isBindCurrent=" + isBindCurrent(playerView) + " ,isPlaying=" + (playerView != null && playerView.isPlaying()));
        if (isBindCurrent(playerView) && playerView.isPlaying()) {
            playerView.pause();
        }
    }

    /**
     * Playback starts only when the view is bound and prepared, the item is selected, the page is
     * in front, and no VIP view is showing.
     */
    private void resumePlayer() {
        logPosition(3, "resumePlayer: isBindCurrent=" + isBindCurrent(playerView) + " ,isSurfacePrepared=" + (playerView != null && playerView.isSurfacePrepared()) + " ,isPrepared=" + (playerView != null && playerView.isPrepared()) + " ,isSelected=" + isSelected() + " ,isResume=" + isFrontVisible());
        // This flag is set by tryWatchListener or changeShowVipView, and it blocks play until it
        // is cleared.
        boolean isShowVip = moonBox.getBoolean("video_show_vip_view", false);
        if (isBindCurrent(playerView) && playerView.isPrepared() && isSelected() && isFrontVisible() && !isShowVip) {
            playerView.play();
        }
    }

    /**
     * Adds no extra info; the three-argument form adds the position, selected index and the
     * identities of the view, manager and parent.
     */
    @WithTryCatchRuntime
    private void logPosition(int level, String message) {
        logPosition(level, message, "");
    }

    @WithTryCatchRuntime
    private void logPosition(int level, String message, String info2) {
        // The hash codes let log lines be matched across items that share the same pooled view and
        // manager.
        logStep(level, message + String.format(" [position-%1$s][selected-%2$s][playerPosition-%3$s][playerView-%4$s][playerStatus-%5$s][playerManager-%6$s][playerParent-%7$s] ",
                itemPosition, getSelectedIndex(), playerView == null ? "null" : playerView.getPlayerPosition(), playerView == null ? "null" : playerView.hashCode(), playStatus, getPlayerManager() == null ? "null" : getPlayerManager().hashCode(), playerView == null || playerView.getParent() == null ? "null" : playerView.getParent().hashCode()) + info2);
    }

    @WithTryCatchRuntime
    private void logStep(int level, String info) {
        RalnotixMediaItem item = mediaItem;
        // Log lines are tagged with the video id, or with an empty id before any media item is
        // bound.
        SuperPlayerManager.logInfo(TAG, level, item == null ? "" : item.videoId, info);
    }

    /**
     * 1:正在初始化
     * 2:正常播放
     * 3:暂停
     * 4:播放错误
     */
    @WithTryCatchRuntime
    private void updatePlayerStatus(int status) {
        // Every item writes its status to its own store. Only the selected item also writes
        // "current_selected_play_status" to the fragment's playlist data, so that key always
        // describes the item on screen.
        logPosition(3, "updatePlayerStatus： playStatus=" + status);
        this.playStatus = status;
        if (moonBox != null) {
            moonBox.put("video_status_event", this.playStatus);
        }
        if (!isSelected()) {
            return;
        }
        if (feedFragment != null) {
            feedFragment.getPlaylistData().put("current_selected_play_status", new FeedItemHolder(mediaItem, playStatus));
        }
    }

    /**
     * 处理播放完成消息的回调结果
     */
    public final void onVideoCompletion(Object obj) {
        // Called back with the result of the completion beacon; anything that is not a Boolean is
        // ignored. Both cases turn on auto-restart. With false, the same video resumes and the ap
        // type becomes "2". With true, position 0 is cached under kind 3 and the ap type becomes
        // "1". Any throwable goes to the crash handler instead of propagating.
        try {
            if (obj instanceof Boolean) {
                if (playerView != null) {
                    playerView.setAutoRestart(true);
                }
                if (!((boolean) obj)) {
                    if (feedFragment.isPlaybackActive()) {
                        feedFragment.getPlaylistData().put("PLAY_APTYPE", "2");
                    }
                    if (playerView != null) {
                        playerView.autoResume();
                    }
                } else {
                    if (feedFragment.isPlaybackActive()) {
                        feedFragment.getPlaylistData().put("PLAY_APTYPE", "1");
                    }
                    if (getPlayerManager() != null) {
                        //播放位置为0
                        getPlayerManager().cachePosition(3, mediaItem.videoId, 0);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            MgtvCrashHandler.getInstance().sendCustomError(e);
        }
    }

    /**
     * Called on playback start, so the faint logo shows only until the first frame plays.
     */
    public void hideLogo() {
        if (logoImage != null && logoImage.getVisibility() == View.VISIBLE) {
            logoImage.setVisibility(View.GONE);
        }
    }

    /**
     * Seeking pauses nothing by itself; this restarts play when the resume conditions allow it.
     */
    private void onPlayerSeekComplete() {
        logPosition(3, "OnSeekComplete");
        resumePlayer();
    }

    /**
     * The preview flag and the current definition are given to the reporter before onPlayStart, so
     * the start event carries them.
     */
    private void onPlayerStart() {
        logPosition(3, "onStart");
        if (hasVideoTask() && getPlayReporter() != null) {
            getPlayReporter().setJustLookVIP(mediaItem.mVideoTask.hasPreviewStarted());
            getPlayReporter().setCurrentVideoDefinition(mediaItem.mVideoTask.getCurrentDefinition());
        }
        hideLogo();
        updatePlayerStatus(2);
        if (getPlayReporter() != null) {
            getPlayReporter().onPlayStart();
        }
    }

    /**
     * Sets the status to 3 and records the pause with the reporter when one exists.
     */
    public final void onPlayerPause() {
        logPosition(3, "OnPause");
        updatePlayerStatus(3);
        if (getPlayReporter() != null) {
            getPlayReporter().onPlayPause();
        }
    }

    /**
     * Guards every access to mVideoTask; false when no media item is bound or it has no task.
     */
    public boolean hasVideoTask() {
        return mediaItem != null && mediaItem.mVideoTask != null;
    }

    /**
     * Reads "cornu_is_front" from the playlist data; it counts as front when there is no fragment
     * or the key is missing.
     */
    private boolean isFrontVisible() {
        return feedFragment != null ? feedFragment.getPlaylistData().getOr("cornu_is_front", Boolean.TRUE) : true;
    }

    private boolean isBindCurrentPlaying() {
        return isBindCurrent(playerView) && playerView.isPlaying();
    }

    /**
     * Needs both checks because a view reused at the same position for new data, or holding the
     * same data at another position, does not belong to this layer.
     */
    private boolean isBindCurrent(SuperPlayerView playerView) {
        return playerView != null &&
                playerView.getPlayerPosition() == itemPosition &&
                playerView.isSamePlayerData(mediaItem);
    }

    /**
     * With the zero default of getSelectedIndex, position 0 counts as selected when no index has
     * been stored.
     */
    private boolean isSelected() {
        return itemPosition == getSelectedIndex();
    }

    private SuperPlayerManager getPlayerManager() {
        return feedFragment == null ? null : feedFragment.getPlayerManager();
    }

    @WithTryCatchRuntime
    private int getSelectedIndex() {
        // Falls back to the global store when there is no fragment; a missing key reads as 0.
        return feedFragment != null ? feedFragment.getPlaylistData().getIntOrZero("current_selected_index") : RalnotixMoonBox.getMoonBox().getIntOrZero("current_selected_index");
    }

    /**
     * feed流布局容器
     */
    @Override
    @WithTryCatchRuntime
    public void attach(ViewGroup parent) {
        // Inflated without a root and then added with explicit match-parent params, so the parent
        // decides the layout.
        layerView = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutRes2.ralnotix_multiple_player_layer, null, false);
        parent.addView(layerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        playerContainer = (FrameLayout) layerView.findViewById(AppResources.IdRes2.fl_player_container);
    }

    /**
     * 绑定数据
     *
     * @param data 显示的数据
     */
    @Override
    @WithTryCatchRuntime
    public void bindData(int position, RalnotixFeedItem.FeedItem data) {
        // Items without a media item are skipped, and the previous binding stays as it is.
        if (data == null || data.getMediaItem() == null) {
            return;
        }
        super.bindData(position, data);
        // Drops the view and reporter from the previous item, so nothing is reported or played
        // against the wrong data until a view is borrowed again.
        this.playerView = null;
        this.playReporter = null;
        this.itemPosition = position;
        this.feedItem = data;
        this.mediaItem = this.feedItem.getMediaItem();
        this.playState = new FrameBounds();
        this.moonBox = createMoonboxSession(data);
        this.beaconSubscription = observeBeacon(data);
        this.playStatus = 0;
        //视频比例适配
        updateVideoDisplayType();
    }

    @Override
    @WithTryCatchRuntime
    public void refreshFoldDeviceState(RalnotixFeedItem.FeedItem data) {
        // Passes true as the second argument, where updateVideoDisplayType passes false; otherwise
        // both derive the type the same way.
        logPosition(3, "refreshFoldDeviceState");
        if (isBindCurrent(playerView) && playerView != null && mediaItem != null) {
            playerView.setDisplayType(CouponScrollUtils.dealDisplayType(mediaItem.isLandscapeVideo(), true), true);
        }
    }


    /**
     * 修改vipView状态状态
     */
    @WithTryCatchRuntime
    public void changeShowVipView(boolean show) {
        // Sets "video_show_vip_view", which resumePlayer reads to decide whether it may play.
        if (moonBox != null) {
            moonBox.put("video_show_vip_view", show);
        }
    }


    @Nullable
    public final RalnotixPlayReporter getPlayReporter() {
        // A reporter is built only when a task exists, a view is borrowed and none has been built
        // yet; otherwise the current one, possibly null, is returned. For example, after onDestroy
        // sets playerView to null, no new reporter is created.
        boolean taskAvailable = hasVideoTask();
        if (taskAvailable && playReporter == null && playerView != null) {
            if (feedItem != null) {
                videoSession = feedItem.splayId;
            }
            SuperVideoTask task = this.mediaItem.mVideoTask;
            if (playerView != null && playerView.getReportParams() != null) {
                playerView.getReportParams().setVid(this.mediaItem.videoId);
                playerView.getReportParams().setDef(String.valueOf(task.getCurrentDefinition()));
                // Definition 2 marks the new definition name; any other value leaves it false.
                playerView.getReportParams().setIsNewDefName(task.getCurrentDefinition() == 2 ? true : false);
                playerView.getReportParams().setVideoSession(videoSession);
                playerView.getReportParams().setLastErrorCodeExtra(0);
                playerView.getReportParams().setProxyType(ReportParams.ProxyType.NO_PROXY);
            }
            // Without a fragment, the panel is empty and the page id defaults to "74".
            String playerPanel = "";
            String pt = "74";
            if (feedFragment != null) {
                playerPanel = feedFragment.getPageName();
                pt = feedFragment.getPageId();
            }
            playReporter = new RalnotixPlayReporter(playerView, playerPanel, pt);
            if (feedFragment.isPlaybackActive()) {
                // Reads the ap type that onVideoCompletion stored ("1" or "2"), with "0" when none
                // is stored.
                playReporter.setApType(feedFragment.getPlaylistData().getString("PLAY_APTYPE", "0"));
            }
            playReporter.setAutoPlay(true);
            playReporter.setFullScreen(false);
            playReporter.setCurrentVideoDefinition(task.getCurrentDefinition());

            playReporter.setCurrentVideoId(this.mediaItem == null ? "" : this.mediaItem.videoId);
            playReporter.setVideoUrlData(task.sourceEntity);

            playReporter.setPlayInfo(task.secondStepTimer);
            // The feed's player string is prefixed with "&" so it can be appended to a query; it
            // is empty without a feed item.
            playReporter.setPlayerUrl(feedItem != null ? ("&" + RalnotixReporter.getFeedPlayerString(feedItem)) : "");
            playReporter.setSpType(videoSession);
            playReporter.setChannelPage(feedFragment == null ? "ch_ralnotix" : feedFragment.getChannelPage());
        }
        return playReporter;
    }

    /**
     * 设置场景
     */
    public void updateSceneFrom() {
        // Scene 1 applies with no fragment or while playback is active, and scene 2 otherwise.
        if (playerView == null) {
            return;
        }

        boolean isFromHome = feedFragment == null || feedFragment.isPlaybackActive();
        playerView.setSceneFrom(isFromHome ? 1 : 2);
    }

    @WithTryCatchRuntime
    private void handleTaskPlay() {
        // Plays only with a manager, an idle task and a bound view. It then reports auth and
        // play-url success when a url exists, or the task's failures when it does not.
        if (getPlayerManager() == null) {
            return;
        }
        if (hasVideoTask() && mediaItem.mVideoTask.isTaskIdle() && isBindCurrent(playerView)) {
            String playUrl = mediaItem.mVideoTask.getPlayUrl();
            logPosition(3, "handleTaskPlay: isBindCurrent=" + isBindCurrent(playerView), ", url=" + playUrl);
            getPlayerManager().startPlayer(playerView, itemPosition, this.mediaItem.videoId, playUrl);
            if (playerView != null) {
                mediaItem.mVideoTask.switchingDefinition = playerView.isSmoothSwitchSupported();  //切换流
            }
            if (hasVideoTask() && getPlayReporter() != null) {
                // When the url is empty, auth failure is reported only for a non-zero error code,
                // and play-url failure only when the second-step timer exists.
                if (!TextUtils.isEmpty(mediaItem.mVideoTask.getPlayUrl())) {
                    getPlayReporter().authSuccess("", null, mediaItem.mVideoTask.firstStepTimer);
                    getPlayReporter().getPlayUrlSuccess(200, mediaItem.mVideoTask.secondStepTimer);
                } else {
                    //处理各种上报
                    if (mediaItem.mVideoTask.errorCode != 0) {
                        getPlayReporter().authFailed(mediaItem.mVideoTask.errorCode, mediaItem.mVideoTask.errorCode,
                                mediaItem.mVideoTask.errorTip, true, null, mediaItem.mVideoTask.firstStepTimer);
                    }
                    if (mediaItem.mVideoTask.secondStepTimer != null) {
                        getPlayReporter().getPlayUrlFail(mediaItem.mVideoTask.errorCode, null,
                                mediaItem.mVideoTask.secondStepTimer.requestTime, true);
                    }
                }
            }
        }
    }

    /**
     * The manager binds the view to this item's media first, so later isBindCurrent checks pass;
     * the listeners are installed after that.
     */
    private void initPlayer() {
        logPosition(3, "initPlayer: isBindData=" + (playerView != null && playerView.isSamePlayerData(mediaItem)));
        if (getPlayerManager() == null) {
            return;
        }
        getPlayerManager().initPlayer(playerView, mediaItem, feedItem);
        initPlayerListeners();
    }

    private void initPlayerListeners() {
        if (playerView == null) {
            return;
        }
        updateSceneFrom();
        logPosition(3, "initPlayerListener");
        // Clearing first stops the listeners of the previous layer that borrowed this pooled view
        // from firing into it.
        playerView.clearListeners();
        playerView.setOuterOnSuperPreparedListener(superPreparedListener);
        playerView.setOuterOnInfoListener(infoListener);
        playerView.setOuterOnErrorListener(errorListener);
        playerView.setOuterOnCompletionListener(completionListener);
        playerView.setOuterOnPauseListener(pauseListener);
        playerView.setOuterOnStartListener(startListener);
        playerView.setOuterOnSeekCompleteListener(seekCompleteListener);
        playerView.setOuterOnBufferListener(bufferListener);
        playerView.setBufferLoadingListener(bufferLoadingListener);
        //播放器进度回调
        playerView.setOuterOnTickListener(tickListener);
        playerView.setOuterOnTryWatchListener(tryWatchListener);
        playerView.setPlayerViewCallback(playerViewCallback);
        //切换码率回调
        playerView.setOuterOnSwitchSmoothSourceListener(new IVideoView.OnSwitchSmoothSourceListener() {
            // On success the task records the new definition and the reporter takes it; on failure
            // the codes go to the task.
            @Override
            public void onSwitchSmoothSourceSuccess(SmoothMediaSource source) {
                Logger2.error(TAG, "onSwitchSmoothSourceSuccess");
                if (hasVideoTask()) {
                    mediaItem.mVideoTask.onSwitchDefinitionSuccess();
                    if (getPlayReporter() != null) {
                        getPlayReporter().setCurrentVideoDefinition(mediaItem.mVideoTask.getCurrentDefinition());
                    }
                }
            }

            @Override
            public void onSwitchSmoothSourceFail(SmoothMediaSource source, int what, int extra) {
                Logger2.error(TAG, "onSwitchSmoothSourceFail");
                if (hasVideoTask()) {
                    mediaItem.mVideoTask.onSwitchDefinitionFailed(what, extra);
                }
            }

            @Override
            public void onSwitchSmoothSourceInfo(SmoothMediaSource source, int i) {
                Logger2.error(TAG, "onSwitchSmoothSourceInfo");
                // Only info code 3 is passed on, as the task's definition-prepared step.
                if (i == 3) {
                    if (hasVideoTask()) {
                        mediaItem.mVideoTask.onSwitchDefinitionPrepared();
                    }
                }
            }

            @Override
            public boolean onSwitchSmoothSourceWillUpdate(SmoothMediaSource source) {
                Logger2.error(TAG, "onSwitchSmoothSourceWillUpdate");
                // Returning false is the only answer this layer gives before a source update.
                return false;
            }

            @Override
            public void onSwitchSmoothSourceError(SmoothMediaSource source, int i, int i1) {
                Logger2.error(TAG, "onSwitchSmoothSourceError");
            }
        });
    }

    /**
     * Attaches the render surface only for a view that is bound and already prepared.
     */
    private void attachRenderViewIfPrepared() {
        if (isBindCurrent(playerView) && playerView.isPrepared()) {
            playerView.attachRenderView();
        }
    }

    private void attachPlayerView() {
        logPosition(3, "attachPlayer: isPrepared=" + (playerView != null && playerView.isPrepared()) + ", isSurfacePrepared=" + (playerView != null && playerView.isSurfacePrepared()));
        // Leaves the logo and view as they are when the view already sits in this container, and
        // otherwise moves it here from its old parent.
        if (playerContainer == null || playerView == null) {
            return;
        }

        if (playerView.getParent() instanceof ViewGroup) {
            ViewGroup oldContainer = ((ViewGroup) playerView.getParent());
            if (oldContainer != playerContainer) {
                oldContainer.removeView(playerView);
            } else {
                return;
            }
        }

        // Rebuilds the container: the logo at index 0 and the player at index 1, so the player
        // draws above the logo.
        playerContainer.removeAllViews();
        logoImage = new SkinnableImageView(playerContainer.getContext());
        logoImage.setAlpha(0.1f);
        logoImage.setImageResource(AppResources.Drawable2.ralnotix_player_logo);
        // The logo is 42 dp square and centred, at 10% alpha.
        int size = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 42.0F);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.gravity = Gravity.CENTER;
        playerContainer.addView(logoImage, 0, params);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        playerContainer.addView(playerView, 1, layoutParams);
    }


    /**
     * 屏幕横竖屏切换
     */
    @Override
    public void onScreenOrientationChange(int type) {

    }

    // 处理可视变更数据

    /**
     * 播放器层获取到可见，播放视频
     */
    @Override
    @WithTryCatchRuntime
    public void onLayerSelected() {
        // Records the select time for logStartPlayTime, then continues from the current state of
        // the view. An errored view is left as is, a view with no source is started, a view with a
        // prepared surface is resumed, and a prepared view without a surface gets its render view
        // attached.
        super.onLayerSelected();

        if (getPlayerManager() == null) {
            return;
        }

        layerSelectTime = System.currentTimeMillis();
        logPosition(5, "onLayerSelected: ",
                ", isBindCurrent=" + isBindCurrent(playerView)
                + ", isPrepared=" + (playerView != null && playerView.isPrepared())
                + ", isSurfacePrepared=" + (playerView != null && playerView.isSurfacePrepared())
                + ", isError=" + (playerView != null && playerView.isError())
                + ", isSetPath=" + (playerView != null && playerView.hasSource()));

        if (isBindCurrent(playerView)) {
            initPlayerListeners();
            if (playerView.isError()) {
            } else if (!playerView.hasSource()) {
                // 没有设置视频源
                startPlayer();
            } else if (playerView.isSurfacePrepared()) {
                resumePlayer();
            } else if (playerView.isPrepared()) {
                attachRenderViewIfPrepared();
            }
        } else {
            // The order matters: initPlayer binds the data, so startPlayer and handleTaskPlay see
            // the view as bound; the view is placed in the container before playback starts.
            playerView = getPlayerManager().obtainPlayerView(itemPosition);
            initPlayer();
            attachPlayerView();
            startPlayer();
        }
    }

    /**
     * 播放器层获取到非可见状态，暂停播放
     */
    @Override
    @WithTryCatchRuntime
    public void onLayerUnselected() {
        // Pauses playback, then destroys the reporter when the item falls outside the offscreen
        // window. For example, with limit 2 and selected 5, positions 3 to 7 keep theirs and 2 or
        // 8 lose it. A limit of 0 or less destroys nothing here.
        super.onLayerUnselected();
        logPosition(5, "onLayerUnselected: ",
                ", isBindCurrent=" + isBindCurrent(playerView)
                + ", isPrepared=" + (playerView != null && playerView.isPrepared())
                + ", isSurfacePrepared=" + (playerView != null && playerView.isSurfacePrepared()));
        pausePlayer();
        if (getPlayerManager() != null) {
            // 超出缓存范围时释放上报器
            int offsetLimit = getPlayerManager().getOffscreenLimit();
            if (offsetLimit > 0 && (itemPosition < getSelectedIndex() - offsetLimit || itemPosition > getSelectedIndex() + offsetLimit)
                    && getPlayReporter() != null) {
                getPlayReporter().onDestroy();
            }
        }
    }

    // 处理生命周期变更数据

    @Override
    @WithTryCatchRuntime
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        if (getPlayerManager() == null) {
            return;
        }
        //视频比例适配
        updateVideoDisplayType();
        // Looks up the pooled view kept for this position, if any, and adopts it only when it
        // still holds this item.
        SuperPlayerView attachPlayerView = getPlayerManager().findPlayerView(itemPosition);
        logPosition(3, "onViewAttachedToWindow: "
                + "findPlayerView=" + (attachPlayerView != null)
                + ", isBindCurrent=" + isBindCurrent(attachPlayerView)
                + ", isBindData=" + (attachPlayerView != null && attachPlayerView.isSamePlayerData(mediaItem))
                + ", playerPosition=" + (attachPlayerView == null ? "null" : attachPlayerView.getPlayerPosition())
                + ", isError=" + (attachPlayerView != null && attachPlayerView.isError())
                + ", isSetPath=" + (attachPlayerView != null && attachPlayerView.hasSource())
                + ", playerView=" + (attachPlayerView != null ? attachPlayerView.hashCode() : "null")
        );

        if (isBindCurrent(attachPlayerView)) {
            playerView = attachPlayerView;
            attachPlayerView();
            initPlayerListeners();
            attachRenderViewIfPrepared();
            // The status follows the view: 4 for error, 1 with a start when there is no source, 1
            // while the surface is unprepared, otherwise 2 when playing or 3.
            if (playerView.isError()) {
                updatePlayerStatus(4);
            } else if (!playerView.hasSource()) {
                // 没有设置视频源
                updatePlayerStatus(1);
                startPlayer();
            } else if (!playerView.isSurfacePrepared()) {
                updatePlayerStatus(1);
            } else {
                updatePlayerStatus(playerView.isPlaying() ? 2 : 3);
            }
        } else {
            // Without a bound view, the layer stays initializing until onLayerSelected borrows
            // one.
            playerView = null;
            updatePlayerStatus(1);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        // Resetting this makes visibleTime log 0 until the item is selected again.
        layerSelectTime = 0;
        logPosition(5, "onViewDetachedFromWindow: ",
                ", isBindCurrent=" + isBindCurrent(playerView)
                + ", isPrepared=" + (playerView != null && playerView.isPrepared())
                + ", isSurfacePrepared=" + (playerView != null && playerView.isSurfacePrepared()));
        pausePlayer();
        if (playRecordCount > 0) {
            savePlayRecord();
        }
        playRecordCount = 0;
    }

    @Override
    @WithTryCatchRuntime
    public void onViewRecycled() {
        // Removes the logo and the player from the container, so the pooled view is free to be
        // placed under another position.
        super.onViewRecycled();
        logPosition(5, "onViewRecycled:");
        if (playerContainer != null) {
            playerContainer.removeAllViews();
        }
        this.playerView = null;
    }

    @Override
    @WithTryCatchRuntime
    public void onResume() {
        // Takes the view out of background mode, then resumes it unless it is in error.
        super.onResume();
        logPosition(5, "onLayerResume:");

        if (isBindCurrent(playerView)) {
            playerView.setBackground(false);
            if (playerView.isError()) {
            } else {
                resumePlayer();
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onPause() {
        // Puts the bound view in background mode and pauses it; an unbound view is not touched.
        super.onPause();
        logPosition(5, "onLayerPause:");
        if (isBindCurrent(playerView)) {
            playerView.setBackground(true);
            pausePlayer();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
        super.onDestroy();
        logPosition(5, "onLayerDestroy:");
        // Cleared before getPlayReporter, which needs a view, so only an existing reporter is
        // destroyed and no new one is built.
        playerView = null;
        if (getPlayReporter() != null) {
            getPlayReporter().onDestroy();
        }
    }

    /**
     * 更新video类型
     */
    @WithTryCatchRuntime
    private void updateVideoDisplayType() {
        // The display type follows the orientation of the media, and only a bound view is changed.
        if (isBindCurrent(playerView) && playerView != null && mediaItem != null) {
            playerView.setDisplayType(CouponScrollUtils.dealDisplayType(mediaItem.isLandscapeVideo(), true), false);
        }
    }

    /**
     * 发送播放完成消息
     */
    @WithTryCatchRuntime
    private void playNextVideo() {
        // Posts the completion beacon, whose result comes back to onVideoCompletion. While
        // playback is active, it also moves the auto-scroll index to this position.
        feedFragment.getStateObservable().post(BeaconBuilder.of(RalnotixMessage.class, "ACTION_VIDEO_COMPLETION")
                .withCallback(o -> onVideoCompletion(o)).build());
        if (feedFragment.isPlaybackActive()) {
            RalnotixDataManager.getInstance().changeBarAutoScrollIndex(itemPosition);
        }
    }

    @WithTryCatchRuntime
    private void savePlayRecord() {
        // The hardware-decode flag and [position, duration] are added only when a view exists; the
        // feed item is always added, and posting needs a fragment.
        BeaconMessage.Builder<RalnotixMessage> builder = BeaconBuilder.of(RalnotixMessage.class, "SAVE_PLAY_RECORD");

        if (playerView != null) {
            builder.withBoolean(playerView.hardwareDecoded);
            builder.intValues(new int[]{playerView.getCurrentPosition(), playerView.getDuration()});
        }

        builder.withObject(feedItem);

        if (feedFragment != null) {
            feedFragment.getStateObservable().post(builder.build());
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onChanged(final VideoVipMessage message) {
        // Play/pause toggles on the bound view, seek uses the message's int value, and retry
        // restarts the task; other types are ignored.
        if (message == null) {
            return;
        }

        switch (message.type) {
            case "video_play_pause_click_event":
                if (isBindCurrentPlaying()) {
                    pausePlayer();
                } else {
                    resumePlayer();
                }
                break;

            case "video_seek_to_event":
                seekPlayer(message.mIntValue);
                break;

            case "video_retry_play":
                retryPlay();
                break;

            default:
                break;
        }
    }

    @Override
    public String observerType() {
        // The observer type this layer reports.
        return "multiple_video";
    }

    @Override
    public void detach() {
    }

    // Access for the layer's listener classes (MultipleVideoPreparedListener, $5, $8 ...), which stand
    // outside it and reach its state and private steps through these.

    static RalnotixFeedItem.FeedItem getFeedItem(MultipleVideoLayer layer) {
        // The accessors below return live fields, so callers see later rebinds.
        return layer.feedItem;
    }

    static RalnotixMediaItem getMediaItem(MultipleVideoLayer layer) {
        return layer.mediaItem;
    }

    static SuperPlayerView getPlayerView(MultipleVideoLayer layer) {
        return layer.playerView;
    }

    static VideoLogoManager getLogoManager(MultipleVideoLayer layer) {
        return layer.logoManager;
    }

    static void setLogoManager(MultipleVideoLayer layer, VideoLogoManager manager) {
        layer.logoManager = manager;
    }

    static int getItemPosition(MultipleVideoLayer layer) {
        return layer.itemPosition;
    }

    static void resumePlayerAction(MultipleVideoLayer layer) {
        // Goes through all resumePlayer checks, so a call can leave the player unchanged.
        layer.resumePlayer();
    }

    static Store getMoonBox(MultipleVideoLayer layer) {
        return layer.moonBox;
    }

    static FrameBounds getPlayState(MultipleVideoLayer layer) {
        return layer.playState;
    }

    static int getPlayStatus(MultipleVideoLayer layer) {
        return layer.playStatus;
    }

    static int nextPlayRecordCount(MultipleVideoLayer layer) {
        // Pre-increments, so the first call after a detach returns 1 and makes the next detach
        // save a record.
        return ++layer.playRecordCount;
    }

    static RalnotixPlayReporter getPlayReporterOf(MultipleVideoLayer layer) {
        // Goes through getPlayReporter, so this call may build the reporter if the conditions
        // hold.
        return layer.getPlayReporter();
    }

    static SuperPlayerManager getPlayerManagerOf(MultipleVideoLayer layer) {
        return layer.getPlayerManager();
    }

    static boolean isPlayingBound(MultipleVideoLayer layer) {
        return layer.isBindCurrentPlaying();
    }

    static boolean isSelectedAction(MultipleVideoLayer layer) {
        return layer.isSelected();
    }

    static void attachRenderViewAction(MultipleVideoLayer layer) {
        layer.attachRenderViewIfPrepared();
    }

    static void playNextVideoAction(MultipleVideoLayer layer) {
        layer.playNextVideo();
    }

    static void logPositionAt(MultipleVideoLayer layer, int level, String message) {
        layer.logPosition(level, message);
    }

    static void updatePlayerStatusOf(MultipleVideoLayer layer, int status) {
        // Besides setting the field, this writes to the item's store and, for the selected item,
        // to the playlist data.
        layer.updatePlayerStatus(status);
    }

    static boolean isBindCurrentOf(MultipleVideoLayer layer, SuperPlayerView view) {
        // Lets a listener test any view, not only the one this layer holds.
        return layer.isBindCurrent(view);
    }

    static void logPositionTwoInfo(MultipleVideoLayer layer, int level, String message, String info2) {
        layer.logPosition(level, message, info2);
    }

    static void logStartPlayTimeAction(MultipleVideoLayer layer) {
        // Runs the stage-time log, which exits quietly without a task or a bound view.
        layer.logStartPlayTime();
    }
}
