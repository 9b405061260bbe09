/*
 * Drives video playback for one feed item. Binding a feed item resets per-item state and hooks the
 * fragment's playlist observers. Attach or selection then obtains a SuperPlayerView from the
 * fragment's player manager, puts it in the container above a pulsing logo, registers this layer's
 * listener objects on it, and starts, resumes or pauses it. Start-up depends on the item's
 * SuperVideoTask: an idle task plays its URL at once, otherwise a SmoothPlayerListener requests
 * the ad on prepare and plays on success. State leaves through the per-item Store, the item's ad
 * beacon sender and the fragment's playlist data and state observable, and the static helpers at
 * the end let the separate listener classes reach fields and private steps.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.nightmode.view.SkinnableImageView;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.media.widget.MgtvSuperVideoView;
import com.rallerel.mpdt.util.UeecReporterUtil;
import com.rallerel.oversea.ralnotix.RalnotixMoonBox;
import com.rallerel.oversea.ralnotix.R;
import com.rallerel.oversea.ralnotix.clip.video.data.VideoClipLoadState;
import com.rallerel.oversea.ralnotix.feed.data.RalnotixDataManager;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixPlayerSubtitleResultEntity;
import com.rallerel.oversea.ralnotix.feed.entity.FeedItemHolder;
import com.rallerel.oversea.ralnotix.feed.entity.FrameBounds;
import com.rallerel.oversea.ralnotix.feed.player.SmoothPlayerListener;
import com.rallerel.oversea.ralnotix.feed.player.SuperPlayerManager;
import com.rallerel.oversea.ralnotix.feed.player.SuperPlayerView;
import com.rallerel.oversea.ralnotix.feed.player.SuperVideoTask;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixPlayReporter;
import com.rallerel.oversea.ralnotix.feed.report.RalnotixReporter;
import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponScrollUtils;
import com.rallerel.oversea.play.report.entity.PlayerSourceEntity;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.rallerel.oversea.lansaza.utils.VideoLogoManager;
import com.teltenix.ads.api.NoticeControlEvent;
import com.cyvenor.crashhandler.MgtvCrashHandler;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconMessage;
import com.cyvenor.mgfp.beacon.BeaconListener;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.cyvenor.mgfp.moonbox.Observer2;
import com.cyvenor.mgfp.moonbox.Store;

import app.core.AppContext;
import player.message.RalnotixMessage;
import player.message.VideoAdMessage;
import player3.MgtvPlayer;
import starter.StarterService;
import subtitle.DrmHelper2;
import subtitle.SubtitleSource;
import app.util7.Logger2;
import app.util7.ScreenUtil;
import app.util7.ToastUtils;

import java.util.List;

/**
 * 播放控制器层
 * <p>
 * 视频播放器控制模块
 * 职责包括 初始化播放器 初始化播放器回调
 * 初始化播放动画，控制播放动画的显隐 数据上报统计
 * 视频清晰度切换回调 播放速度监听
 * 控制播放器进入后台时播放状态 广告请求 播放记录保存 播放状态更新
 */
public class VideoPlayerLayer extends BaseFeedLayer2 {

    /**
     * Tag passed to SuperPlayerManager.logInfo by logStep and to Logger2 for smooth-source switch
     * events.
     */
    public static final String TAG = "SuperPlayerLayer";

    /**
     * Playlist data key for whether the player is moved up. It is observed by playViewObserver and
     * read back, defaulting to false, by onLayerSelected and refreshFoldDeviceState, which pass it
     * to restoreAnimationView.
     */
    private static final String ACTION_PLAY_VIEW_ANIMATION = "ACTION_PLAY_VIEW_ANIMATION";

    /**
     * 初始化
     */
    private static final int STATUS_INIT = 0;
    /**
     * Playlist data key read by isFrontPage. When the key is absent the page counts as in front.
     */
    private static final String CORNU_IS_FRONT = "cornu_is_front";
    /**
     * Key under which updatePlayerStatus publishes a FeedItemHolder, but only while this layer's
     * position equals the selected index.
     */
    private static final String ACTION_RALNOTIX_CURRENT_SELECTED_PLAY_STATUS = "current_selected_play_status";
    private static final String ACTION_RALNOTIX_DEF_MSG = "ACTION_DEF_CHANGE";
    /**
     * Flag read by checkPlayRecordGuide: once it is true, the play-record prompt is not posted
     * again.
     */
    private static final String ACTION_RALNOTIX_RECORD_TOAST_SHOW = "cornu_play_record_toast_show";
    private static final String ACTION_RALNOTIX_PLAY_RECORD_TOAST = "SHOW_PLAY_RECORD_TOAST";

    /**
     * Root view inflated in attach. It holds playerContainer, which receives the logo and the
     * player view.
     */
    public ViewGroup layerView;
    public FrameLayout playerContainer;
    public SkinnableImageView logoView;
    /**
     * Adapter position of the bound item. isBindCurrent compares it with the player view's
     * position, and isSelected compares it with the selected index. refreshSelectPosition updates
     * it when items move.
     */
    public int itemPosition;
    public boolean isReady;
    public RalnotixFeedItem.FeedItem feedItem;
    public RalnotixFeedItem.FeedItem.VideoItem videoItem;
    /**
     * The player view this layer drives. bindData, onViewRecycled, onDestroy and a failed match in
     * onViewAttachedToWindow set it to null, and most playback calls first check isBindCurrent so
     * that a view now serving another item is left alone.
     */
    public SuperPlayerView playerView;
    public FrameBounds playState;
    /**
     * Per-item Store from trackFor(data). This class writes video_status_event,
     * video_buffer_loading, video_show_vip_view and ad_has_finish here, and resumePlayer reads the
     * last two before playing.
     */
    public Store cache;
    public BeaconSender<VideoAdMessage> eventBus;
    /**
     * Created lazily by getOrCreateReporter and set to null on every bind, so each item gets its
     * own reporter.
     */
    public RalnotixPlayReporter reporter;
    /**
     * Selection time in milliseconds. It is set in onLayerSelected and zeroed on detach, and
     * logStartPlayTime computes the visible time only while it is above zero.
     */
    public long startTime;
    public String videoSession;
    public boolean vcJump;
    public ObjectAnimator logoAnimator;
    /**
     * Set true by a play/pause click message. It is cleared on bind and on every start callback,
     * and listener classes read it through isPlayPauseClicked.
     */
    public boolean isPlayPauseClicked;
    public VideoLogoManager videoLogoManager;
    /**
     * Reset to STATUS_INIT on bind. After that only updatePlayerStatus changes it, using 1, 2
     * (start callback or playing), 3 (surface prepared but not playing) or 4 (error on attach).
     */
    public int playStatus = STATUS_INIT;
    /**
     * Counter increased by the listener classes through incrementPlayRecordCount. savePlayRecord
     * posts a record only when it is nonzero and then zeroes it, so a detach followed by a pause
     * saves once.
     */
    public int playRecordCount = 0;

    /**
     * Applies the clip speed from playlist data to the current player view. A null speed, or no
     * view yet, is ignored.
     */
    public final Observer2<Float> speedObserver = new Observer2<Float>() {
        @Override
        public void onChanged(@Nullable Float speed) {
            if (null == speed || null == playerView) {
                return;
            }
            playerView.setSpeed(speed);
        }
    };

    /**
     * When the moved-up flag changes, hides the player controls if the player is up and shows them
     * if it is down, then animates the container. A null value skips both steps.
     */
    public final Observer2<Boolean> playViewObserver = new Observer2<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isUp) {
            if (null != isUp && null != playerView) {
                if (isUp) {
                    playerView.setControllerVisible(false);
                } else {
                    playerView.setControllerVisible(true);
                }
            }
            if (null == isUp) {
                return;
            }
            moveUpVideoAnimation(isUp, playerContainer);
        }
    };

    /**
     * Mirrors the cornu_vc_jump playlist value into vcJump, which listener classes read through
     * isVcJump.
     */
    public final Observer2<Boolean> vcJumpObserver = new Observer2<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean jump) {
            vcJump = jump;
        }
    };

    /**
     * Listener objects are built once per layer and reinstalled on whichever view is bound by
     * initPlayerListeners. Each holds this layer and reaches its state through the static helpers
     * below.
     */
    public final MgtvPlayer.PreparedStatusListener superPreparedListener = new VideoPreparedListener(this);

    public final MgtvPlayer.InfoListener infoListener = new VideoInfoListener(this);

    /**
     * Start events run handleStart on this layer directly.
     */
    public final MgtvPlayer.StartListener startListener = this::handleStart;

    public final MgtvPlayer.PauseListener pauseListener = new VideoPauseListener(this);

    public final MgtvPlayer.CompletionListener completionListener = new VideoCompletionListener(this);

    public final MgtvPlayer.ErrorListener errorListener = new VideoErrorListener(this);

    public final MgtvPlayer.SeekCompleteListener seekCompleteListener = new VideoSeekCompleteListener(this);

    public final MgtvPlayer.TickListener tickListener = new VideoTickListener(this);

    public final MgtvPlayer.BufferingListener bufferListener = new VideoBufferingListener(this);

    public final SuperPlayerView.PlayerViewCallback playerViewCallback = new VideoPlayerViewCallback(this);

    /**
     * Publishes the buffer-loading indicator into the per-item Store, and skips this when no item
     * has been bound yet.
     */
    public final MgtvPlayer.BufferLoadingListener bufferLoadingListener = new MgtvPlayer.BufferLoadingListener() {
        @Override
        public void onBufferLoadingStatus(boolean show) {
            if (cache != null) {
                cache.put("video_buffer_loading", show);
            }
        }
    };

    /**
     * When a try-watch action starts, the VIP view is shown. Because resumePlayer checks the same
     * flag, playback is then held back. The end of the action does nothing.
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
     * Returns the reporter, creating it once a video task and a player view exist. Without a task
     * it returns whatever reporter already exists, which may be null. On creation it fills the
     * player's report params and takes page names from the fragment. Every call, not only the
     * first, re-copies the task's current source, timers, definition, URLs and session into the
     * reporter, so repeated calls keep it in step with definition switches.
     */
    @Nullable
    private RalnotixPlayReporter getOrCreateReporter() {
        if (null == videoItem || null == videoItem.mVideoTask) {
            return reporter;
        }
        if (reporter == null) {
            if (playerView == null) {
                return null;
            }
            if (feedItem != null) {
                videoSession = feedItem.splayId;
            }
            if (playerView != null && playerView.getReportParams() != null) {
                playerView.getReportParams().setVid(videoItem.getVideoId());
                // The new-definition-name flag is true only when the current definition equals 2.
                // For example, definition 2 gives def "2" and flag true, while definition 1 gives
                // "1" and false.
                playerView.getReportParams().setDef(String.valueOf(videoItem.mVideoTask.getCurrentDefinition()));// 清晰度
                playerView.getReportParams().setIsNewDefName(videoItem.mVideoTask.getCurrentDefinition() == 2);
                playerView.getReportParams().setVideoSession(videoSession);// 内容视频session
                playerView.getReportParams().setLastErrorCodeExtra(0);
                playerView.getReportParams().setProxyType(ReportParams.ProxyType.NO_PROXY);
            }
            // Without a fragment the page name stays empty and the page id falls back to "74".
            String page = "";
            String pageId = "74";
            if (fragment != null) {
                page = fragment.getPageName();
                pageId = fragment.getPageId();
            }
            reporter = new RalnotixPlayReporter(playerView, page, pageId);
        }

        if (reporter != null) {
            if (fragment != null && fragment.isPlaybackActive()) {
                // The ap type comes from the PLAY_APTYPE playlist key, defaulting to "0".
                // handleVideoCompletion writes "1" or "2" to that key after a completion.
                reporter.setApType(fragment.getPlaylistData().getString("PLAY_APTYPE", "0"));
            }
            reporter.setSourceInfo(videoItem.mVideoTask.currentVideo);
            reporter.setPlayInfo(videoItem.mVideoTask.secondStepTimer);
            reporter.setCurrentVideoDefinition(videoItem.mVideoTask.getCurrentDefinition());
            reporter.setVideoUrlData(videoItem.mVideoTask.sourceEntity);
            reporter.setCurrentVideoId(videoItem == null ? "" : videoItem.getVideoId());
            reporter.setPlayerUrl(feedItem == null ? "" : "&" + RalnotixReporter.getFeedPlayerString(feedItem));
            reporter.setSpType(videoSession);
            // fragment为空时，上报用cornucopia 频道
            reporter.setChannelPage(fragment == null ? "ch_ralnotix" : fragment.getChannelPage());
        }
        return reporter;
    }

    /**
     * Start callback. It refreshes the reporter's preview and definition fields, hides the logo,
     * sets status 2 and reports the start. It then notifies the starter service, optionally
     * applies the screen adjustment to the hosting Activity and clears the click flag. When the
     * fragment is visible it also tells the ad side the real render size and to resume.
     */
    private void handleStart() {
        logPosition(3, "onStart");
        if (videoItem != null && videoItem.mVideoTask != null && getOrCreateReporter() != null) {
            getOrCreateReporter().setJustLookVIP(videoItem.mVideoTask.hasPreviewStarted());
            getOrCreateReporter().setCurrentVideoDefinition(videoItem.mVideoTask.getCurrentDefinition());
        }
        hideLogo();
        updatePlayerStatus(2);
        if (getOrCreateReporter() != null) {
            getOrCreateReporter().onPlayStart();
        }
        ((StarterService) ARouter.getInstance().build("/starter/provider").navigation()).notifyPlayStart();
        if (PlayerUtil.isScreenAdjustEnabled()) {
            if (playerContainer != null && playerContainer.getContext() instanceof Activity) {
                ScreenUtil.applyScreenAdjust((Activity) playerContainer.getContext());
            }
        }
        isPlayPauseClicked = false;
        if (fragment != null && fragment.isVisible() && eventBus != null) {
            if (playerView != null) {
                MgtvSuperVideoView videoView = playerView.videoView;
                if (videoView != null && videoView.getRenderView() != null) {
                    // The size is sent as a two-element array, width first and height second,
                    // taken from the render view at start time.
                    int[] size = {playerView.videoView.getRenderView().getWidth(),
                            playerView.videoView.getRenderView().getHeight()};
                    eventBus.post(BeaconBuilder
                            .create(VideoAdMessage.class, "ad_play_real_size")
                            .intValues(size)
                            .setType("type_video_ad")
                            .build());
                }
            }
            eventBus.post(BeaconBuilder
                    .create(VideoAdMessage.class, "msg_notice_ad_control")
                    .setObject(NoticeControlEvent.RESUMEPLAYER)
                    .setType("type_video_ad")
                    .build());
        }
    }

    /**
     * Type string for this observer. Ad messages this layer sends use type_video_ad instead.
     */
    @Override
    public String observerType() {
        return "type_video_player";
    }

    /**
     * Inflates the layer with a null root and then adds it with explicit MATCH_PARENT params.
     * Inflating without a root drops the XML root's layout params, so the params passed here are
     * the ones that apply.
     */
    @Override
    @WithTryCatchRuntime
    public void attach(ViewGroup container) {
        container.addView(layerView = (ViewGroup) LayoutInflater.from(container.getContext())
                        .inflate(R.layout.ralnotix_feed_player_layer, null, false),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

        playerContainer = (FrameLayout) layerView.findViewById(R.id.fl_player_container);
    }

    /**
     * Resets all per-item state for a new binding. The player view and reporter are set to null so
     * the next attach or selection looks them up again. The Store, beacon sender and playback
     * status are replaced, the display type is refreshed, and the playlist observers are
     * registered.
     */
    @Override
    @WithTryCatchRuntime
    public void bindData(int position, RalnotixFeedItem.FeedItem data) {
        super.bindData(position, data);
        isPlayPauseClicked = false;
        playerView = null;
        reporter = null;
        itemPosition = position;
        feedItem = data;
        videoItem = data.getVideoItem();
        playState = new FrameBounds();
        cache = trackFor(data);
        eventBus = beaconFor(data);

        // 更新切片展示类型
        updateVideoDisplayType();
        // 重置播放状态
        playStatus = STATUS_INIT;
        handleClipData();
    }

    /**
     * Speed and jump observers are registered only outside active playback mode. The animation
     * observer is registered in both modes. removeClipData mirrors these conditions exactly, so
     * both checks must change together.
     */
    @WithTryCatchRuntime
    private void handleClipData() {
        if (fragment != null && !fragment.isPlaybackActive()) {
            vcJump = fragment.getPlaylistData().getBoolean("cornu_vc_jump", false);
            fragment.getPlaylistData().observe("video_clip_speed", speedObserver);
            fragment.getPlaylistData().observe("cornu_vc_jump", vcJumpObserver);
        }
        if (fragment != null) {
            fragment.getPlaylistData().observe(ACTION_PLAY_VIEW_ANIMATION, playViewObserver);
        }
    }

    /**
     * Unregisters what handleClipData registered, under the same conditions. It is called from
     * onViewRecycled.
     */
    @WithTryCatchRuntime
    private void removeClipData() {
        if (fragment != null && !fragment.isPlaybackActive()) {
            fragment.getPlaylistData().removeObserver("video_clip_speed", speedObserver);
            fragment.getPlaylistData().removeObserver("cornu_vc_jump", vcJumpObserver);
        }
        if (fragment != null) {
            fragment.getPlaylistData().removeObserver(ACTION_PLAY_VIEW_ANIMATION, playViewObserver);
        }
    }

    /**
     * On reattach, reuses the view found at this position if it still carries this item, then
     * re-places it, reinstalls listeners and reattaches rendering. The status follows the view's
     * state: an error is translated and reported with status 4; no source gives status 1 and
     * starts loading; a prepared surface gives 2 when playing and 3 otherwise; anything else gives
     * 1. A view carrying another item is dropped and the status is 1.
     */
    @Override
    @WithTryCatchRuntime
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        if (getPlayerManager() == null) {
            return;
        }
        updateVideoDisplayType();
        SuperPlayerView view = getPlayerManager().findPlayerView(itemPosition);
        logPosition(3, "onViewAttachedToWindow: findPlayerView=" + (view != null)
                + ", isBindCurrent=" + isBindCurrent(view)
                + ", isBindData=" + (view != null && view.isSamePlayerData(videoItem))
                + ", playerPosition=" + (view == null ? "null" : view.getPlayerPosition())
                + ", isError=" + (view != null && view.isError())
                + ", isSetPath=" + (view != null && view.hasSource())
                + ", playerView=" + (view != null ? view.hashCode() : "null"));
        if (isBindCurrent(view)) {
            playerView = view;
            attachPlayer();
            initPlayerListeners();
            attachRenderView();
            if (playerView.isError()) {
                handleErrorString(playerView.getErrorCodeWhat(), playerView.getErrorCodeExtra());
                updatePlayerStatus(4);
                reportCdnError(playerView.getErrorCodeWhat(), playerView.getErrorCodeExtra());
            } else if (!playerView.hasSource()) {
                updatePlayerStatus(1);
                startPlayer();
            } else if (playerView.isSurfacePrepared()) {
                updatePlayerStatus(playerView.isPlaying() ? 2 : 3);
            } else {
                updatePlayerStatus(1);
            }
        } else {
            playerView = null;
            updatePlayerStatus(1);
        }
    }

    /**
     * Clears the selection time so a later start is not measured from an old selection, then
     * pauses and saves the play record.
     */
    @Override
    @WithTryCatchRuntime
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        startTime = 0;
        logPosition(5, "onViewDetachedFromWindow: ",
                ", isBindCurrent=" + isBindCurrent(playerView)
                        + ", isPrepared=" + (playerView != null && playerView.isPrepared())
                        + ", isSurfacePrepared=" + (playerView != null && playerView.isSurfacePrepared()));
        pausePlayer();
        savePlayRecord();
    }

    /**
     * Removes the observers, empties the container of the logo and player view, drops the view
     * reference and stops the logo animation, so a recycled holder keeps nothing from the old
     * item.
     */
    @Override
    @WithTryCatchRuntime
    public void onViewRecycled() {
        super.onViewRecycled();
        logPosition(5, "onViewRecycled:");
        removeClipData();
        if (playerContainer != null) {
            playerContainer.removeAllViews();
        }
        playerView = null;
        cancelLogoAnim();
    }

    /**
     * While bound, marks the player as foreground, resumes it unless it is in error, and switches
     * the P2P load status on for the current video and definition.
     */
    @Override
    @WithTryCatchRuntime
    public void onResume() {
        super.onResume();
        logPosition(5, "onLayerResume:");
        if (isBindCurrent(playerView)) {
            playerView.setBackground(false);
            if (!playerView.isError()) {
                resumePlayer();
            }
            RalnotixFeedItem.FeedItem.VideoItem item = videoItem;
            if (item != null && item.mVideoTask != null) {
                playerView.setP2pLoadDataStatus(item.getVideoId(), item.mVideoTask.getCurrentDefinition(), true);
            }
        }
    }

    /**
     * While bound, marks the player as background, pauses it and switches P2P loading off. The
     * play record is saved even when the view is not bound.
     */
    @Override
    @WithTryCatchRuntime
    public void onPause() {
        super.onPause();
        logPosition(5, "onLayerPause:");
        if (isBindCurrent(playerView)) {
            playerView.setBackground(true);
            pausePlayer();
            RalnotixFeedItem.FeedItem.VideoItem item = videoItem;
            if (item != null && item.mVideoTask != null) {
                playerView.setP2pLoadDataStatus(item.getVideoId(), item.mVideoTask.getCurrentDefinition(), false);
            }
        }
        savePlayRecord();
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
        super.onDestroy();
        logPosition(5, "onLayerDestroy:");
        playerView = null;
        cancelLogoAnim();
        if (getOrCreateReporter() != null) {
            getOrCreateReporter().onDestroy();
        }
    }

    /**
     * On selection the start time is recorded. A bound view gets the logo animation and fresh
     * listeners, then loads when it has no source, resumes when its surface is ready, or attaches
     * rendering when only prepared, and the P2P cache policy is shifted on. Otherwise a view is
     * obtained for this position, initialised, placed and started. Finally the stored up or down
     * layout is applied without animation.
     */
    @Override
    @WithTryCatchRuntime
    public void onLayerSelected() {
        super.onLayerSelected();

        if (getPlayerManager() == null) {
            return;
        }
        startTime = System.currentTimeMillis();
        logPosition(5, "onLayerSelected: ", ", isBindCurrent=" + isBindCurrent(playerView)
                + ", isPrepared=" + (playerView != null && playerView.isPrepared())
                + ", isSurfacePrepared=" + (playerView != null && playerView.isSurfacePrepared())
                + ", isError=" + (playerView != null && playerView.isError())
                + ", isSetPath=" + (playerView != null && playerView.hasSource()));
        if (isBindCurrent(playerView)) {
            // 初始化logo动画
            initPlayLogoAnim();
            // 初始化监听
            initPlayerListeners();
            if (!playerView.isError()) {
                if (!playerView.hasSource()) {
                    startPlayer();
                } else if (playerView.isSurfacePrepared()) {
                    resumePlayer();
                } else if (playerView.isPrepared()) {
                    attachRenderView();
                }
            }
            RalnotixFeedItem.FeedItem.VideoItem item = videoItem;
            if (item != null && item.mVideoTask != null) {
                playerView.shiftP2pCachePolicy(item.getVideoId(), item.mVideoTask.getCurrentDefinition(), true);
            }
        } else {
            // 初始化和常规操作
            playerView = getPlayerManager().obtainPlayerView(itemPosition);
            initPlayer();
            attachPlayer();
            startPlayer();
        }

        // 获取存储的播放器动画属性状态
        if (fragment != null) {
            Object animObj = fragment.getPlaylistData().getOr(ACTION_PLAY_VIEW_ANIMATION, false);
            // getOr returns the stored value or the false default, so this cast assumes only
            // Boolean values are stored under the key.
            boolean isUp = (boolean) animObj;
            restoreAnimationView(isUp);
        }
    }

    /**
     * Stops the logo animation, shifts P2P caching off for a bound view and pauses. With an
     * offscreen limit, the reporter is destroyed only outside the preload window: selected index 5
     * and limit 2 keep positions 3 to 7, while position 8 is destroyed. With no limit, it is
     * destroyed only when the fragment is not showing.
     */
    @Override
    @WithTryCatchRuntime
    public void onLayerUnselected() {
        super.onLayerUnselected();
        logPosition(5, "onLayerUnselected: ", ", isBindCurrent=" + isBindCurrent(playerView)
                + ", isPrepared=" + (playerView != null && playerView.isPrepared())
                + ", isSurfacePrepared=" + (playerView != null && playerView.isSurfacePrepared()));
        if (isBindCurrent(playerView)) {
            cancelLogoAnim();
            RalnotixFeedItem.FeedItem.VideoItem item = videoItem;
            if (item != null && item.mVideoTask != null) {
                playerView.shiftP2pCachePolicy(item.getVideoId(), item.mVideoTask.getCurrentDefinition(), false);
            }
        }

        pausePlayer();

        if (getPlayerManager() != null && getPlayerManager().getOffscreenLimit() > 0) {
            // 超出预加载范围时销毁上报
            if ((itemPosition < getSelectedIndex() - getPlayerManager().getOffscreenLimit()
                    || itemPosition > getSelectedIndex() + getPlayerManager().getOffscreenLimit())
                    && getOrCreateReporter() != null) {
                getOrCreateReporter().onDestroy();
            }
        } else if (!isFragmentShowing() && getOrCreateReporter() != null) {
            getOrCreateReporter().onDestroy();
        }
    }

    /**
     * Cancels any running animator first so only one exists. Then, only if the logo is visible,
     * pulses its alpha from 0.1 to 0.5 and back to 0.1 every 1500 ms, repeating until cancelled.
     */
    @WithTryCatchRuntime
    private void initPlayLogoAnim() {
        cancelLogoAnim();
        if (logoView != null && logoView.getVisibility() == View.VISIBLE) {
            logoAnimator = ObjectAnimator.ofFloat(logoView, "alpha", 0.1f, 0.5f, 0.1f);
            logoAnimator.setDuration(1500);
            logoAnimator.setRepeatCount(ValueAnimator.INFINITE);
            logoAnimator.start();
        }
    }

    /**
     * Cancels and drops the animator. The logo stays at whatever alpha it reached.
     */
    @WithTryCatchRuntime
    private void cancelLogoAnim() {
        if (logoAnimator != null) {
            logoAnimator.cancel();
            logoAnimator = null;
        }
    }

    /**
     * Plays only when the manager exists, the task is idle and the view is bound. A VIP preview
     * shows the VIP view and stops here. Otherwise the VIP view is hidden, the manager starts the
     * task's URL on this view, and the task records whether the view supports smooth switching for
     * later definition changes.
     */
    @WithTryCatchRuntime
    private void handleTaskPlay() {
        if (getPlayerManager() != null && videoItem != null && videoItem.mVideoTask != null
                && videoItem.mVideoTask.isTaskIdle() && isBindCurrent(playerView)) {
            // 先判断是否需要展示vip view
            if (isVipVideo()) {
                changeShowVipView(true);
                return;
            }
            changeShowVipView(false);
            String url = videoItem.mVideoTask.getPlayUrl();
            logPosition(3, "handleTaskPlay: isBindCurrent="
                    + isBindCurrent(playerView), ", url=" + url);
            getPlayerManager().startPlayer(playerView, itemPosition, videoItem.getVideoId(), url);
            if (playerView != null) {
                videoItem.mVideoTask.switchingDefinition = playerView.isSmoothSwitchSupported();
            }
        }
    }

    /**
     * Returns null when no fragment is attached, so callers check it before use.
     */
    private SuperPlayerManager getPlayerManager() {
        if (fragment != null) {
            return fragment.getPlayerManager();
        }
        return null;
    }

    /**
     * A view counts as this item's only if both its position and its player data match. A view
     * found at this position may still hold another item's data after reuse.
     */
    private boolean isBindCurrent(SuperPlayerView view) {
        return (view != null && view.getPlayerPosition() == itemPosition
                && view.isSamePlayerData(videoItem));
    }

    /**
     * Stores the status, copies it into the Store for other layers, and publishes it to the
     * playlist only when this item is selected, so unselected items do not overwrite the selected
     * item's status.
     */
    @WithTryCatchRuntime
    private void updatePlayerStatus(int status) {
        logPosition(3, "updatePlayerStatus： playStatus=" + status);
        playStatus = status;
        if (cache != null) {
            cache.put("video_status_event", status);
        }
        if (isSelected() && fragment != null) {
            fragment.getPlaylistData().put(ACTION_RALNOTIX_CURRENT_SELECTED_PLAY_STATUS, new FeedItemHolder(videoItem, playStatus));
        }
    }

    /**
     * Display type comes from the landscape flag and whether the fragment is showing. This call
     * passes false as the second argument, where refreshFoldDeviceState passes true.
     */
    @WithTryCatchRuntime
    private void updateVideoDisplayType() {
        if (isBindCurrent(playerView) && playerView != null && videoItem != null) {
            playerView.setDisplayType(CouponScrollUtils.dealDisplayType(videoItem.isLandscapeVideo(), isFragmentShowing()), false);
        }
    }

    /**
     * Reads the selected index from the fragment's playlist data, or from the global MoonBox when
     * there is no fragment. A missing value gives 0.
     */
    @WithTryCatchRuntime
    private int getSelectedIndex() {
        if (fragment != null) {
            return fragment.getPlaylistData().getIntOrZero("current_selected_index");
        }
        return RalnotixMoonBox.getMoonBox().getIntOrZero("current_selected_index");
    }

    @WithTryCatchRuntime
    private void logStep(int step, String info) {
        SuperPlayerManager.logInfo(TAG, step, videoItem == null ? "" : videoItem.getVideoId(), info);
    }

    @WithTryCatchRuntime
    private void logPosition(int step, String info) {
        logPosition(step, info, "");
    }

    public final String hashCodeTag() {
        return " [ hashCode@" + this.hashCode() + " ] ";
    }

    /**
     * Writes one log line with position, selected index, the view's position and hash, status,
     * manager hash and parent hash. Missing objects are shown as the text null, so the line can be
     * built without a bound view.
     */
    @WithTryCatchRuntime
    private void logPosition(int step, String info1, String info2) {
        logStep(step, info1 + hashCodeTag() + String.format(" [position-%1$s][selected-%2$s][playerPosition-%3$s][playerView-%4$s][playerStatus-%5$s][playerManager-%6$s][playerParent-%7$s] ",
                itemPosition,
                getSelectedIndex(),
                playerView == null ? "null" : playerView.getPlayerPosition(),
                playerView == null ? "null" : playerView.hashCode(),
                playStatus,
                getPlayerManager() == null ? "null" : getPlayerManager().hashCode(),
                playerView != null && playerView.getParent() != null ? playerView.getParent().hashCode() : "null")
                + info2);
    }

    /**
     * 打印起播各阶段耗时
     */
    @WithTryCatchRuntime
    private void logStartPlayTime() {
        // Adds the stage times into a total. For example, source 100 + URL 50 + prepare 200 +
        // surface 80 + first frame 120 = 550 ms. The visible time is measured from selection and
        // stays 0 when startTime was cleared by a detach.
        if (null != videoItem
                && null != videoItem.mVideoTask
                && isBindCurrent(playerView)) {
            SuperVideoTask superVideoTask = videoItem.mVideoTask;
            long videoGetTime = superVideoTask.firstStepTimer != null ? superVideoTask.firstStepTimer.requestTime : 0;// 取源耗时
            long getPlayerUrlTime = superVideoTask.secondStepTimer != null ? superVideoTask.secondStepTimer.requestTime : 0;// 取地址耗时
            long prepareTime = playerView.getPrepareCostMs();// 开始准备地址耗时
            long surfaceTime = playerView.getSurfacePrepareCostMs();// 准备渲染耗时
            long frameTime = playerView.getFramePrepareCostMs();// 准备首帧耗时
            long totalTime = videoGetTime + getPlayerUrlTime + prepareTime + surfaceTime + frameTime;

            long diffTime = 0;
            if (startTime > 0) {
                // 滑动进入界面到播放出视频的时间
                diffTime = System.currentTimeMillis() - startTime;
            }
            logPosition(3, "onRenderStart",
                    String.format("startPlayStepTime: " +
                                    "getSourceTime=%1$s, getPlayUrlTime=%2$s, " +
                                    "prepareTime=%3$s, surfaceTime=%4$s, " +
                                    "frameTime=%5$s, totalTime=%6$s, visibleTime=%7$s",
                            videoGetTime, getPlayerUrlTime, prepareTime, surfaceTime,
                            frameTime, totalTime, diffTime));
        }
    }

    @Override
    public void onScreenOrientationChange(int screenOrientation) {

    }

    /**
     * Recomputes the display type, passing true, for the current screen width, then reapplies the
     * stored up or down layout. It runs only when the view is still bound.
     */
    @WithTryCatchRuntime
    public void refreshFoldDeviceState(RalnotixFeedItem.FeedItem data) {
        logPosition(3, "refreshFoldDeviceState");
        if (isBindCurrent(playerView) && playerView != null && videoItem != null) {
            playerView.setDisplayType(CouponScrollUtils.dealDisplayType(videoItem.isLandscapeVideo(), isFragmentShowing()), true);
        }
        //获取存储的播放器动画属性状态
        if (fragment != null) {
            Object animObj = fragment.getPlaylistData().getOr(ACTION_PLAY_VIEW_ANIMATION, false);
            boolean isUp = (boolean) animObj;
            restoreAnimationView(isUp);
        }
    }

    /**
     * 播放前根据片头片尾点调整播放位置
     */
    @WithTryCatchRuntime
    private void jumpBeforePlay() {
        // Applies only outside active playback mode, outside a preview, and when the source has no
        // start_time. Positions are in milliseconds and points in seconds. With a 600000 ms
        // duration and title point 90, a position of 30000 seeks to 90000. A position of 550000
        // with end point 540 seeks back to 90000, or to 0 when there is no usable title point.
        if (fragment != null && !fragment.isPlaybackActive() && playerView != null
                && videoItem != null && videoItem.mVideoTask != null
                && !videoItem.mVideoTask.hasPreviewStarted() && videoItem.mVideoTask.sourceEntity != null) {
            int currentPosition = playerView.getCurrentPosition();
            int duration = playerView.getDuration();
            if (currentPosition >= 0 && duration > 0 && currentPosition <= duration
                    && TextUtils.isEmpty(videoItem.mVideoTask.sourceEntity.start_time)) {
                PlayerSourceEntity.PointEntity titlePoint = getTitlePoint();
                PlayerSourceEntity.PointEntity endPoint = getEndPoint();
                if (titlePoint != null) {
                    int pointStart = titlePoint.pointStart;
                    // A title point counts only if it is positive and earlier than the duration in
                    // whole seconds. For 600000 ms that means 1 to 599.
                    if (pointStart > 0 && pointStart < duration / 1000) {
                        int titlePosition = pointStart * 1000;
                        if (currentPosition < titlePosition) {
                            playerView.seekTo(titlePosition);
                            return;
                        }
                    }
                }
                if (endPoint != null && currentPosition / 1000 >= endPoint.pointStart) {
                    if (titlePoint != null) {
                        int titleStart = titlePoint.pointStart;
                        if (titleStart > 0 && titleStart < duration / 1000) {
                            playerView.seekTo(titleStart * 1000);
                            return;
                        }
                    }
                    playerView.seekTo(0);
                }
            }
        }
    }

    /**
     * 播放到片尾点时按播放完成处理
     */
    @WithTryCatchRuntime
    private boolean jumpInPlay() {
        // Returns true after treating reaching the end point as completion, which lets the caller
        // skip its own handling. With a duration of 600000 ms and end point 570, any position from
        // 570000 ms triggers it. An end point of 600 or more is ignored and returns false.
        if (fragment != null && !fragment.isPlaybackActive() && playerView != null
                && videoItem != null && videoItem.mVideoTask != null
                && !videoItem.mVideoTask.hasPreviewStarted()) {
            int currentPosition = playerView.getCurrentPosition();
            int duration = playerView.getDuration();
            if (currentPosition >= 0 && duration > 0 && currentPosition <= duration) {
                PlayerSourceEntity.PointEntity endPoint = getEndPoint();
                if (endPoint == null) {
                    return false;
                }
                int pointStart = endPoint.pointStart;
                if (pointStart >= duration / 1000) {
                    return false;
                }
                if (currentPosition / 1000 >= pointStart) {
                    handleVideoCompletion();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sets the final size and margin at once, with the same end sizes as moveUpVideoAnimation. For
     * example, with screen width 1080 and 44dp equal to 132 px, pvHeight is 607 + 132 = 739. That
     * is below 256dp (768 px), so the up height is 607 and the top margin is 44dp plus the status
     * bar. When the player is down it takes the full screen height and width with a zero top
     * margin.
     */
    @WithTryCatchRuntime
    private void restoreAnimationView(boolean isUp) {
        // 直接恢复布局，不做动画
        if (videoItem == null) {
            return;
        }
        if (playerContainer == null || !(playerContainer.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        int pvHeight = CouponScrollUtils.getScreenWidth(isFragmentShowing()) * 9 / 16 +
                ScreenUtil.toPixelsFromDp(AppContext.getContext(), 44);
        int maxHeight = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 256);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(AppContext.getContext());
        int marginTop = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 44) + statusBarHeight;
        int endHeight;
        if (pvHeight < maxHeight) {
            endHeight = CouponScrollUtils.getScreenWidth(isFragmentShowing()) * 9 / 16;
        } else {
            endHeight = maxHeight - ScreenUtil.toPixelsFromDp(AppContext.getContext(), 44);
        }
        boolean landscapeVideo = videoItem.isLandscapeVideo();
        if (!isUp) {
            endHeight = CouponScrollUtils.getScreenHeight(isFragmentShowing());
        }
        // A portrait video shown expanded keeps a 9:16 width. Multiplication runs first, so 607
        // * 9 / 16 = 341.
        int endWidth = isUp && !landscapeVideo ? endHeight * 9 / 16 : CouponScrollUtils.getScreenWidth(isFragmentShowing());
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) playerContainer.getLayoutParams();
        layoutParams.topMargin = !isUp ? 0 : marginTop;
        layoutParams.height = endHeight;
        layoutParams.width = endWidth;
        playerContainer.setLayoutParams(layoutParams);
    }

    /**
     * Returns the first point of type 2 in the source's list, or null when the task, source or
     * list is missing or no entry matches.
     */
    @WithTryCatchRuntime
    private PlayerSourceEntity.PointEntity getEndPoint() {
        PlayerSourceEntity.PointEntity pointEntity = null;
        if (videoItem != null && videoItem.mVideoTask != null && videoItem.mVideoTask.sourceEntity != null
                && videoItem.mVideoTask.sourceEntity.point != null) {
            List<PlayerSourceEntity.PointEntity> list = videoItem.mVideoTask.sourceEntity.point;
            for (PlayerSourceEntity.PointEntity entity : list) {
                // PointType "1:标题示意点;2:片尾";
                if (entity.pointType == 2) {
                    pointEntity = entity;
                    break;
                }
            }
        }
        return pointEntity;
    }

    /**
     * Same search as getEndPoint, but for the first entry of type 1.
     */
    @WithTryCatchRuntime
    private PlayerSourceEntity.PointEntity getTitlePoint() {
        PlayerSourceEntity.PointEntity pointEntity = null;
        if (videoItem != null && videoItem.mVideoTask != null && videoItem.mVideoTask.sourceEntity != null
                && videoItem.mVideoTask.sourceEntity.point != null) {
            List<PlayerSourceEntity.PointEntity> list = videoItem.mVideoTask.sourceEntity.point;
            for (PlayerSourceEntity.PointEntity entity : list) {
                // PointType "1:标题示意点;2:片尾";
                if (entity.pointType == 1) {
                    pointEntity = entity;
                    break;
                }
            }
        }
        return pointEntity;
    }

    @Override
    public void detach() {

    }

    /**
     * The Store flag is what resumePlayer and other layers read. The playlist copy is written only
     * outside active playback mode and only when the playlist data is present.
     */
    @WithTryCatchRuntime
    public void changeShowVipView(boolean isShow) {
        if (cache != null) {
            cache.put("video_show_vip_view", isShow);
        }

        if (fragment != null && !fragment.isPlaybackActive() && fragment.getPlaylistData() != null) {
            fragment.getPlaylistData().put("cornu_vip_status", isShow);
        }
    }

    /**
     * Posts a definition-change message with the task's status and definition name, only outside
     * active playback mode. It is triggered by the task listener's onError.
     */
    @WithTryCatchRuntime
    public void sendDefMsg(int status, String defName) {
        if (fragment != null && !fragment.isPlaybackActive()) {
            fragment.getStateObservable().post(BeaconBuilder.create(RalnotixMessage.class, ACTION_RALNOTIX_DEF_MSG)
                    .setInt(status)
                    .setString(defName)
                    .build());
        }
    }

    /**
     * Always takes the new position. The view's position is updated only when the same FeedItem
     * instance is bound. Without that update, isBindCurrent would stop matching after the item
     * moved.
     */
    @WithTryCatchRuntime
    public void refreshSelectPosition(int position, RalnotixFeedItem.FeedItem data) {
        logPosition(3, "refreshSelectPosition");
        this.itemPosition = position;
        if (playerView != null && this.feedItem == data) {
            playerView.setPlayerPosition(position);
        }
    }

    /**
     * Ignores code 7000011 and any view that is not bound or not in error. It builds a code as
     * prefix.category.what.extra, where the prefix is 3 before the first frame and 4 after it. For
     * example, what 300002 with extra 5 before the first frame gives category 3 and
     * "3.103.300002.5". After the first frame, 300001 falls to the default case and gives
     * "4.106.300001.5".
     */
    @WithTryCatchRuntime
    private void handleErrorString(int what, int extra) {
        if (what == 7000011) {
            return;
        }
        // 非当前选中，不处理
        if (!isBindCurrent(playerView)) {
            return;
        }
        if (playerView.isError()) {
            if (videoItem != null && videoItem.mVideoTask != null) {
                if (playerView.isBeforeFirstFrame()) {
                    // 首帧前失败
                    switch (what) {
                        case 300001:
                        case 300002:
                        case 300004: {
                            String errorStr = extra == 100701 ? AppContext.getContext().getResources().getString(R.string.player_error_100701) : AppContext.getContext().getResources().getString(R.string.player_request_timeout);
                            videoItem.mVideoTask.handleErrorString(3, errorStr, "3.103." + what + "." + extra);
                        }
                        break;
                        case 30012: {
                            String errorStr = AppContext.getContext().getString(R.string.player_falsify_error);
                            videoItem.mVideoTask.handleErrorString(3, errorStr, "3.103." + what + "." + extra);
                        }
                        break;
                        default: {
                            String errorStr = extra == 100701 ? AppContext.getContext().getResources().getString(R.string.player_error_100701) : AppContext.getContext().getResources().getString(R.string.player_parse_data_error);
                            videoItem.mVideoTask.handleErrorString(5, errorStr, "3.105." + what + "." + extra);
                        }
                        break;
                    }
                } else {
                    // 首帧后失败
                    switch (what) {
                        case 300002:
                        case 300003:
                        case 300004: {
                            String errorStr = extra == 100701 ? AppContext.getContext().getResources().getString(R.string.player_error_100701) : AppContext.getContext().getResources().getString(R.string.player_request_timeout);
                            videoItem.mVideoTask.handleErrorString(4, errorStr, "4.103." + what + "." + extra);
                        }
                        break;
                        case 30012: {
                            String errorStr = AppContext.getContext().getString(R.string.player_falsify_error);
                            videoItem.mVideoTask.handleErrorString(4, errorStr, "4.103." + what + "." + extra);
                        }
                        break;
                        default: {
                            String errorStr = extra == 100701 ? AppContext.getContext().getResources().getString(R.string.player_error_100701) : AppContext.getContext().getResources().getString(R.string.player_get_play_url_failed);
                            videoItem.mVideoTask.handleErrorString(6, errorStr, "4.106." + what + "." + extra);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * 补报鉴权与取地址结果
     */
    @WithTryCatchRuntime
    private void reportCdn12() {
        // Sends the auth and URL step results the task held back, once each, by clearing each
        // pending flag before reporting. It needs an idle task and a reporter. Auth reports
        // success when a URL exists and failure when the error code is nonzero, and reports
        // nothing when neither holds.
        if (videoItem == null) {
            return;
        }
        SuperVideoTask task = videoItem.mVideoTask;
        if (task == null || !task.isTaskIdle() || getOrCreateReporter() == null) {
            return;
        }
        if (task.authReportPending) {
            task.authReportPending = false;
            if (!TextUtils.isEmpty(task.getPlayUrl())) {
                getOrCreateReporter().authSuccess("", null, task.firstStepTimer);
            } else if (task.errorCode != 0) {
                getOrCreateReporter().authFailed(task.errorCode, task.errorCode, task.errorTip, true, null, task.firstStepTimer);
            }
        }
        if (task.urlReportPending) {
            task.urlReportPending = false;
            if (!TextUtils.isEmpty(task.getPlayUrl())) {
                if (task.secondStepTimer != null) {
                    getOrCreateReporter().getPlayUrlSuccess(200, task.secondStepTimer);
                }
            } else if (task.secondStepTimer != null) {
                getOrCreateReporter().getPlayUrlFail(task.errorCode, null, task.secondStepTimer.requestTime, true);
            }
        }
    }

    /**
     * Flushes any held-back step reports first so they are sent before the error, then reports the
     * playback error only when the task has a play URL.
     */
    @WithTryCatchRuntime
    private void reportCdnError(int what, int extra) {
        if (getOrCreateReporter() != null) {
            reportCdn12();
            if (videoItem != null && !TextUtils.isEmpty(videoItem.mVideoTask.getPlayUrl())) {
                getOrCreateReporter().onErrorRetryLastOne(what, extra, "vod");
            }
        }
    }

    /**
     * 如果次数大于等于10次,发送弹窗
     */
    @WithTryCatchRuntime
    private void checkPlayRecordGuide(int times) {
        // A count of 10 or more posts the play-record prompt. A count of 9 or a set shown flag
        // returns without posting.
        if (times < 10) {
            return;
        }
        if (fragment == null) {
            return;
        }
        Object toastShowObj = fragment.getPlaylistData().getOr(ACTION_RALNOTIX_RECORD_TOAST_SHOW, false);
        boolean isShow = (boolean) toastShowObj;
        // 已弹过则不再弹
        if (isShow) {
            return;
        }
        RalnotixMessage toastMessage = BeaconBuilder.create(RalnotixMessage.class, ACTION_RALNOTIX_PLAY_RECORD_TOAST)
                .setObject(feedItem)
                .build();
        fragment.getStateObservable().post(toastMessage);
    }

    /**
     * Posts the hardware-decoding flag and the position and duration pair, for example {120000,
     * 600000}, with the feed item. The counter is reset even when no fragment exists to receive
     * the message.
     */
    @WithTryCatchRuntime
    private void savePlayRecord() {
        if (playRecordCount == 0) {
            return;
        }
        playRecordCount = 0;
        BeaconMessage.Builder<RalnotixMessage> builder = BeaconBuilder.create(RalnotixMessage.class, "SAVE_PLAY_RECORD");
        if (playerView != null) {
            builder.setBoolean(playerView.hardwareDecoded);
            builder.intValues(new int[]{playerView.getCurrentPosition(), playerView.getDuration()});
        }
        builder.setObject(feedItem);
        if (fragment != null) {
            fragment.getStateObservable().post(builder.build());
        }
    }

    /**
     * True only when this item's position equals the selected index read from the playlist or
     * MoonBox.
     */
    private boolean isSelected() {
        return itemPosition == getSelectedIndex();
    }

    /**
     * 是否需要展示vip view
     */
    public final boolean isVipVideo() {
        // Outside active playback mode, the answer is the preview state's modified flag. Without a
        // fragment, in playback mode, or without a preview state, it is false.
        if (fragment == null) {
            return false;
        }
        if (fragment != null && fragment.isPlaybackActive()) {
            return false;
        }
        if (videoItem != null && videoItem.mVideoTask != null && videoItem.mVideoTask.previewState != null) {
            return videoItem.mVideoTask.previewState.modified;
        }

        return false;
    }

    /**
     * If the view is already in this container nothing changes, which keeps the current logo and
     * its animation. Otherwise the view is removed from its old parent, the container is cleared,
     * a new 42dp logo is centered at index 0 starting at alpha 0.1, and the player is added at
     * index 1 so it draws above the logo.
     */
    private void attachPlayer() {
        logPosition(3, "attachPlayer: isPrepared=" + (playerView != null && playerView.isPrepared())
                + ", isSurfacePrepared=" + (playerView != null && playerView.isSurfacePrepared()));
        if (playerContainer == null || playerView == null) {
            return;
        }

        if (playerView.getParent() instanceof ViewGroup) {
            ViewGroup suggestionParent = (ViewGroup) playerView.getParent();
            if (suggestionParent == playerContainer) {
                return;
            } else {
                suggestionParent.removeView(playerView);
            }
        }
        playerContainer.removeAllViews();
        logoView = new SkinnableImageView(playerContainer.getContext());
        logoView.setAlpha(0.1f);
        logoView.setImageResource(R.drawable.ralnotix_player_logo);
        initPlayLogoAnim();
        int logoViewSize = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 42);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(logoViewSize, logoViewSize);
        layoutParams.gravity = Gravity.CENTER;
        playerContainer.addView(logoView, 0, layoutParams);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        playerContainer.addView(playerView, 1, params);
    }

    /**
     * Rendering is attached only for a bound view that has finished preparing. onLayerSelected
     * calls this when the surface is not ready yet.
     */
    private void attachRenderView() {
        if (isBindCurrent(playerView) && playerView.isPrepared()) {
            logPosition(3, "attachRenderView");
            playerView.attachRenderView();
        }
    }

    /**
     * The manager binds this item's data to the view before the listeners are installed.
     */
    private void initPlayer() {
        logPosition(3, "initPlayer: isBindData=" + (playerView != null && playerView.isSamePlayerData(videoItem)));
        if (getPlayerManager() == null) {
            return;
        }
        getPlayerManager().initPlayer(playerView, videoItem, feedItem);
        initPlayerListeners();
    }

    /**
     * Clears the view's listeners before installing this layer's set, so a reused view no longer
     * calls back into the layer that held it before. The scene is set first. A new smooth-source
     * listener is created on each call.
     */
    private void initPlayerListeners() {
        if (playerView == null) {
            return;
        }
        updateSceneFrom();
        logPosition(3, "initPlayerListener");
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
        playerView.setOuterOnTickListener(tickListener);
        playerView.setOuterOnTryWatchListener(tryWatchListener);
        playerView.setPlayerViewCallback(playerViewCallback);
        playerView.setOuterOnSwitchSmoothSourceListener(new IVideoView.OnSwitchSmoothSourceListener() {
            @Override
            public void onSwitchSmoothSourceError(SmoothMediaSource source, int what, int extra) {
                Logger2.error(TAG, "onSwitchSmoothSourceError");
            }

            @Override
            public void onSwitchSmoothSourceFail(SmoothMediaSource source, int what, int extra) {
                Logger2.error(TAG, "onSwitchSmoothSourceFail");
                if (videoItem != null && videoItem.mVideoTask != null) {
                    videoItem.mVideoTask.onSwitchDefinitionFailed(what, extra);
                }
            }

            @Override
            public void onSwitchSmoothSourceInfo(SmoothMediaSource source, int what) {
                Logger2.error(TAG, "onSwitchSmoothSourceInfo");
                // Info code 3 is the only one that tells the task its definition switch is
                // prepared.
                if (what == 3 && videoItem != null && videoItem.mVideoTask != null) {
                    videoItem.mVideoTask.onSwitchDefinitionPrepared();
                }
            }

            @Override
            public void onSwitchSmoothSourceSuccess(SmoothMediaSource source) {
                Logger2.error(TAG, "onSwitchSmoothSourceSuccess");
                if (videoItem != null && videoItem.mVideoTask != null) {
                    videoItem.mVideoTask.onSwitchDefinitionSuccess();
                    if (getOrCreateReporter() != null) {
                        getOrCreateReporter().setCurrentVideoDefinition(videoItem.mVideoTask.getCurrentDefinition());
                    }
                }
            }

            @Override
            public boolean onSwitchSmoothSourceWillUpdate(SmoothMediaSource source) {
                // Returns false for every smooth-source update.
                Logger2.error(TAG, "onSwitchSmoothSourceWillUpdate");
                return false;
            }
        });
    }

    /**
     * Does nothing without a view or task. An idle task goes straight to handleTaskPlay. A busy
     * task gets a listener that plays once the URL arrives, so calling this twice while loading
     * replaces the first listener.
     */
    private void startPlayer() {
        boolean isLoaded = videoItem != null && videoItem.mVideoTask != null && videoItem.mVideoTask.isTaskIdle();
        logPosition(3, "startPlayer: isBindData=" + (playerView != null && playerView.isSamePlayerData(videoItem))
                + ", isLoaded=" + isLoaded);
        if (playerView == null || videoItem == null || videoItem.mVideoTask == null) {
            return;
        }
        if (videoItem.mVideoTask.isTaskIdle()) {
            handleTaskPlay();
        } else {
            videoItem.mVideoTask.setPlayerListener(new SmoothPlayerListener() {
                // The auth answer (onPrepared) asks for the ad; the play URL (onSuccess) starts the player.
                @Override
                public void onPrepared() {
                    requestVideoAd();
                }

                // When the task releases, a still-bound view is stopped and the status drops back
                // to 1.
                @Override
                public void onRelease() {
                    if (isBindCurrent(playerView)) {
                        playerView.stop();
                    }
                    updatePlayerStatus(1);
                }

                @Override
                public void setSmoothSource(SmoothMediaSource smoothMediaSource) {
                    // Null sources are ignored, and so is a view that now serves another item.
                    if (smoothMediaSource == null || !isBindCurrent(playerView)) {
                        return;
                    }
                    playerView.switchSmoothSource(smoothMediaSource);
                }

                @Override
                public void onError(int status, String defName) {
                    sendDefMsg(status, defName);
                }

                @Override
                public void onSuccess() {
                    handleTaskPlay();
                }

                @Override
                public void onFailed() {
                }
            });
        }
    }

    /**
     * Seeks only when the view is bound. The position comes from the seek message and is passed to
     * the view unchanged.
     */
    private void seekPlayer(int position) {
        logPosition(3, "seekPlayer: isBindCurrent=" + isBindCurrent(playerView));
        if (isBindCurrent(playerView)) {
            playerView.seekTo(position);
        }
    }

    private boolean isPlayingCurrent() {
        return isBindCurrent(playerView) && playerView.isPlaying();
    }

    /**
     * 恢复播放器
     */
    private void resumePlayer() {
        // Plays only when the view is bound and prepared, the item is selected, the page is in
        // front, the ad has finished and no VIP view is shown. The ad flag defaults to true and is
        // forced true when the fragment is not visible, since requestVideoAd sends no ad then.
        // After requestVideoAd writes false, the flag holds playback until the ad side sets it
        // back.
        boolean isAdFinish = cache.getBoolean("ad_has_finish", true);
        // 不支持广告时视为广告已结束
        if (fragment != null && !fragment.isVisible()) {
            isAdFinish = true;
        }
        logPosition(3, "resumePlayer: " +
                "isBindCurrent=" + isBindCurrent(playerView)
                + " ,isSurfacePrepared=" + (playerView != null && playerView.isSurfacePrepared())
                + " ,isPrepared=" + (playerView != null && playerView.isPrepared())
                + " ,isSelected=" + isSelected()
                + " ,isResume=" + isFrontPage()
                + " ,isAdFinish=" + isAdFinish
        );
        boolean isShowVipView = cache.getBoolean("video_show_vip_view", false);
        if (isBindCurrent(playerView)
                && playerView.isPrepared()
                && isSelected()
                && isFrontPage()
                && isAdFinish
                && !isShowVipView) {
            playerView.play();
        }
    }

    /**
     * 暂停播放器
     */
    private void pausePlayer() {
        // Pauses only a bound view that is playing, so an unbound view serving another item keeps
        // running.
        logPosition(3, "pausePlayer: isBindCurrent=" + isBindCurrent(playerView)
                + " ,isPlaying=" + (playerView != null && playerView.isPlaying()));
        if (isBindCurrent(playerView) && playerView.isPlaying()) {
            playerView.pause();
        }
    }

    /**
     * 是否处于前台
     */
    private boolean isFrontPage() {
        // With no fragment, or no stored value, the page counts as in front.
        if (fragment != null) {
            return (boolean) fragment.getPlaylistData().getOr(CORNU_IS_FRONT, true);
        }
        return true;
    }

    /**
     * 播放器属性动画
     *
     * @param isUp View展开状态
     */
    @WithTryCatchRuntime
    private ValueAnimator movePlayViewAnimation(boolean isUp, View view, int endHeight) {
        // Animates the height over 300 ms, from full screen height down to endHeight when moving
        // up and back when moving down. It is applied only to FrameLayout params. Errors inside
        // the update callback are sent to the crash handler instead of stopping the animation.
        final ValueAnimator[] valueAnimator = new ValueAnimator[1];
        int max = CouponScrollUtils.getScreenHeight(isFragmentShowing());
        boolean isVcVideo = !videoItem.isLandscapeVideo();
        if (isUp) {
            valueAnimator[0] = ValueAnimator.ofInt(max, endHeight);
        } else {
            valueAnimator[0] = ValueAnimator.ofInt(endHeight, max);
        }
        valueAnimator[0].setDuration(300);
        valueAnimator[0].addUpdateListener(animation -> {
            try {
                int currentValue = (int) animation.getAnimatedValue();
                if (view == null) {
                    return;
                }
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params instanceof FrameLayout.LayoutParams) {
                    // A portrait video moving up keeps 9:16 width from the current height, for
                    // example 1920 * 9 / 16 = 1080. All other cases use full screen width.
                    if (isUp && isVcVideo) {
                        params.width = currentValue * 9 / 16;
                    } else {
                        params.width = CouponScrollUtils.getScreenWidth(isFragmentShowing());
                    }
                    params.height = currentValue;
                    view.setLayoutParams(params);
                }
            } catch (Exception e) {
                MgtvCrashHandler.getInstance().sendCustomError(e);
            }
        });
        return valueAnimator[0];
    }

    /**
     * 播放器属性动画
     *
     * @param isUp View展开状态
     */
    @WithTryCatchRuntime
    private ValueAnimator movePlayViewMarginAnimation(boolean isUp, View view, int endHeight) {
        // Animates the top margin over 300 ms, from 0 to endHeight when moving up and back to 0
        // when moving down. It acts only on views with margin params.
        final ValueAnimator[] valueAnimator = new ValueAnimator[1];
        if (isUp) {
            valueAnimator[0] = ValueAnimator.ofInt(0, endHeight);
        } else {
            valueAnimator[0] = ValueAnimator.ofInt(endHeight, 0);
        }
        valueAnimator[0].setDuration(300);
        valueAnimator[0].addUpdateListener(animation -> {
            int currentValue = (int) animation.getAnimatedValue();
            if (view == null) {
                return;
            }
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMargins(0,
                        currentValue,
                        0,
                        0);
                view.setLayoutParams(params);
            }
        });
        return valueAnimator[0];
    }

    /**
     * PV上移动画
     *
     * @param isUp View展开状态
     */
    @WithTryCatchRuntime
    private void moveUpVideoAnimation(boolean isUp, View view) {
        // Uses the same end height as restoreAnimationView and the 44dp plus status bar margin. It
        // starts the height and margin animators together on the same view, so both reach the same
        // final layout that restoreAnimationView sets directly.
        int pvHeight = CouponScrollUtils.getScreenWidth(isFragmentShowing()) * 9 / 16 +
                ScreenUtil.toPixelsFromDp(AppContext.getContext(), 44);
        int maxHeight = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 256);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(AppContext.getContext());
        int durationHeight = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 44) + statusBarHeight;
        int endHeight = pvHeight < maxHeight
                ? CouponScrollUtils.getScreenWidth(isFragmentShowing()) * 9 / 16
                : maxHeight - ScreenUtil.toPixelsFromDp(AppContext.getContext(), 44);
        ValueAnimator valueAnimator = movePlayViewAnimation(isUp, view, endHeight);
        ValueAnimator marginAnimation = movePlayViewMarginAnimation(isUp, view, durationHeight);
        valueAnimator.start();
        marginAnimation.start();
    }

    @Override
    @WithTryCatchRuntime
    public void onChanged(VideoAdMessage message) {
        if (null == message) {
            return;
        }

        switch (message.mAction) {
            case "ad_finish_play_video":
                if (getOrCreateReporter() != null) {
                    getOrCreateReporter().setAd(message.mBooleanValue);
                }
                resumePlayer();
                break;

            case "video_retry_play":
                retryPlayback();
                break;

            case "video_seek_to_event":
                seekPlayer(message.mIntValue);
                break;

            case "video_play_pause_click_event":
                isPlayPauseClicked = true;
                if (isPlayingCurrent()) {
                    // 点击暂停
                    pausePlayer();
                } else {
                    // 点击播放
                    resumePlayer();
                }
                break;
            case "ACTION_SUBTITLE_FETCH_SUCCESS":
                if (message.mObjectValue instanceof RalnotixPlayerSubtitleResultEntity) {
                    setSubtitle((RalnotixPlayerSubtitleResultEntity) message.mObjectValue);
                }
                break;
            case "ACTION_SUBTITLE_REMOVE":
                clearSubtitle();
                break;
            default:
                break;
        }
    }

    /**
     * Sets status 1, and only when the task is idle installs the same listener as startPlayer and
     * asks the task to retry. A busy task is left to finish its current request.
     */
    private void retryPlayback() {
        logPosition(3, "retry: ");
        updatePlayerStatus(1);
        if (videoItem != null && videoItem.mVideoTask != null) {
            if (videoItem.mVideoTask.isTaskIdle()) {
                videoItem.mVideoTask.setPlayerListener(new SmoothPlayerListener() {
                    // The auth answer (onPrepared) asks for the ad; the play URL (onSuccess) starts the player.
                    @Override
                    public void onPrepared() {
                        requestVideoAd();
                    }

                    @Override
                    public void onRelease() {
                        if (isBindCurrent(playerView)) {
                            playerView.stop();
                        }
                        updatePlayerStatus(1);
                    }

                    @Override
                    public void setSmoothSource(SmoothMediaSource smoothMediaSource) {
                        if (smoothMediaSource == null || !isBindCurrent(playerView)) {
                            return;
                        }
                        playerView.switchSmoothSource(smoothMediaSource);
                    }

                    @Override
                    public void onError(int status, String defName) {
                        sendDefMsg(status, defName);
                    }

                    @Override
                    public void onSuccess() {
                        handleTaskPlay();
                    }

                    @Override
                    public void onFailed() {
                    }
                });
                videoItem.mVideoTask.retryTask();
            }
        }
    }

    /**
     * 通知播放完成，根据回调结果重播或播放下一个
     */
    private void handleVideoCompletion() {
        // Posts a completion message whose callback decides what follows. Auto-restart is turned
        // on in both cases. False resumes this video with ap type 2, while true caches position 0
        // for it with ap type 1. A non-Boolean result does nothing. In active playback mode the
        // bar's auto-scroll index moves to this position.
        fragment.getStateObservable().post((RalnotixMessage) BeaconBuilder
                .create(RalnotixMessage.class, "ACTION_VIDEO_COMPLETION")
                .setCallback(new BeaconListener() {
                    @Override
                    public void onResult(Object result) {
                        try {
                            if (result instanceof Boolean) {
                                if (playerView != null) {
                                    playerView.setAutoRestart(true);
                                }
                                if (!(Boolean) result) {
                                    if (fragment.isPlaybackActive()) {
                                        fragment.getPlaylistData().put("PLAY_APTYPE", "2");
                                    }
                                    if (playerView != null) {
                                        playerView.autoResume();
                                    }
                                } else {
                                    if (fragment.isPlaybackActive()) {
                                        fragment.getPlaylistData().put("PLAY_APTYPE", "1");
                                    }
                                    if (getPlayerManager() != null) {
                                        getPlayerManager().cachePosition(0, videoItem.getVideoId(), 0);
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            MgtvCrashHandler.getInstance().sendCustomError(e);
                        }
                    }
                })
                .build());
        if (fragment.isPlaybackActive()) {
            RalnotixDataManager.getInstance().changeBarAutoScrollIndex(itemPosition);
        }
    }

    /**
     * Stops the pulse and hides the logo once playback starts, so it stays hidden until
     * attachPlayer creates a new one.
     */
    public void hideLogo() {
        cancelLogoAnim();
        if (logoView != null && logoView.getVisibility() == View.VISIBLE) {
            logoView.setVisibility(View.GONE);
        }
    }

    /**
     * 请求播放广告
     */
    public final void requestVideoAd() {
        // Only when the fragment is visible, marks the ad unfinished so resumePlayer waits, then
        // sends the ad request on the item's beacon sender with the video view attached when
        // present.
        if (fragment != null && fragment.isVisible()) {
            cache.put("ad_has_finish", Boolean.FALSE);
            BeaconMessage.Builder<VideoAdMessage> builder = BeaconBuilder.create(VideoAdMessage.class, "video_request_ad");
            if (null != playerView) {
                MgtvSuperVideoView videoView = playerView.videoView;
                if (null != videoView) {
                    builder.setObject(videoView);
                }
            }
            eventBus.post(builder.setType("type_video_ad").build());
        }
    }

    /**
     * Installs a one-shot callback that removes itself on success or failure. Failure also shows a
     * toast and reports the tip error with the subtitle's vid, or an empty vid. The callback uses
     * the local copy of the view, so a later change to the field does not change which view it
     * clears.
     */
    public final void setSubtitle(RalnotixPlayerSubtitleResultEntity entity) {
        SuperPlayerView playerView = this.playerView;
        if (playerView == null) {
            return;
        }
        playerView.setSubtitleCallback(new DrmHelper2.DrmCallback() {
            @Override
            public void onFailure(SubtitleSource source) {
                ToastUtils.showBottomResourceToast(R.string.ralnotix_subtitle_failed);
                playerView.setSubtitleCallback(null);
                Log.e("subtitle", "setSubtitleCallback onError!!!");
                // 字幕获取失败的上报
                String vid = entity != null ? entity.vid : "";
                String point = AppContext.getContext().getString(R.string.ralnotix_subtitle_failed);
                UeecReporterUtil.reportTipError(0, point, UeecReporterUtil.getTipLob("602206", point, "", vid));
            }

            @Override
            public void onSuccess(SubtitleSource source) {
                playerView.setSubtitleCallback(null);
            }
        });
        this.playerView.setVideoSubtitle(entity.response);
    }

    /**
     * Removes the callback before removing the subtitle source, so a pending subtitle load no
     * longer calls back.
     */
    public final void clearSubtitle() {
        SuperPlayerView playerView = this.playerView;
        if (playerView == null) {
            return;
        }
        playerView.setSubtitleCallback(null);
        this.playerView.removeSubtitleSource();
    }

    /**
     * Scene 1 is used in active playback mode and when there is no fragment. Scene 2 is used
     * otherwise.
     */
    public void updateSceneFrom() {
        if (playerView != null) {
            boolean isMainPage = true;
            if (fragment != null && !fragment.isPlaybackActive()) {
                isMainPage = false;
            }
            playerView.setSceneFrom(!isMainPage ? 2 : 1);
        }
    }

    // Access for the layer's listener classes (VideoInfoListener, VideoTickListener ...), which
    // stand outside it and reach its state and private steps through these.

    static RalnotixFeedItem.FeedItem.VideoItem getVideoItem(VideoPlayerLayer layer) {
        return layer.videoItem;
    }

    static RalnotixFeedItem.FeedItem getFeedItem(VideoPlayerLayer layer) {
        return layer.feedItem;
    }

    static RalnotixFeedItem.FeedItem callGetFeedItem(VideoPlayerLayer layer) {
        return layer.feedItem;
    }

    static SuperPlayerView getPlayerView(VideoPlayerLayer layer) {
        return layer.playerView;
    }

    static SuperPlayerView callGetPlayerView(VideoPlayerLayer layer) {
        return layer.playerView;
    }

    /**
     * Goes through getOrCreateReporter, so listener classes may create the reporter and always get
     * it refreshed from the current task.
     */
    static RalnotixPlayReporter getReporter(VideoPlayerLayer layer) {
        return layer.getOrCreateReporter();
    }

    static RalnotixPlayReporter callGetReporter(VideoPlayerLayer layer) {
        return layer.getOrCreateReporter();
    }

    static BeaconSender<VideoAdMessage> getEventBus(VideoPlayerLayer layer) {
        return layer.eventBus;
    }

    static BeaconSender<VideoAdMessage> callGetEventBus(VideoPlayerLayer layer) {
        return layer.eventBus;
    }

    static Store getCache(VideoPlayerLayer layer) {
        return layer.cache;
    }

    static FrameBounds getPlayState(VideoPlayerLayer layer) {
        return layer.playState;
    }

    static FrameLayout getPlayerContainer(VideoPlayerLayer layer) {
        return layer.playerContainer;
    }

    static VideoLogoManager getLogoManager(VideoPlayerLayer layer) {
        return layer.videoLogoManager;
    }

    static void setLogoManager(VideoPlayerLayer layer, VideoLogoManager manager) {
        layer.videoLogoManager = manager;
    }

    static boolean isVcJump(VideoPlayerLayer layer) {
        return layer.vcJump;
    }

    static boolean isPlayPauseClicked(VideoPlayerLayer layer) {
        return layer.isPlayPauseClicked;
    }

    /**
     * Pre-increments and returns the new count, for example 0 becomes 1. savePlayRecord later
     * zeroes it.
     */
    static int incrementPlayRecordCount(VideoPlayerLayer layer) {
        return ++layer.playRecordCount;
    }

    static SuperPlayerManager peekPlayerManager(VideoPlayerLayer layer) {
        return layer.getPlayerManager();
    }

    static boolean callIsPlayingCurrent(VideoPlayerLayer layer) {
        return layer.isPlayingCurrent();
    }

    static void callLogPosition(VideoPlayerLayer layer, int step, String info) {
        layer.logPosition(step, info);
    }

    static void callLogStartPlayTime(VideoPlayerLayer layer) {
        layer.logStartPlayTime();
    }

    static void callReportCdn12(VideoPlayerLayer layer) {
        layer.reportCdn12();
    }

    static void callResumePlayer(VideoPlayerLayer layer) {
        layer.resumePlayer();
    }

    static void callAttachRenderView(VideoPlayerLayer layer) {
        layer.attachRenderView();
    }

    static void callHandleErrorString(VideoPlayerLayer layer, int what, int extra) {
        layer.handleErrorString(what, extra);
    }

    static void callUpdatePlayerStatus(VideoPlayerLayer layer, int status) {
        layer.updatePlayerStatus(status);
    }

    static int getPlayStatus(VideoPlayerLayer layer) {
        return layer.playStatus;
    }

    static boolean callIsSelected(VideoPlayerLayer layer) {
        return layer.isSelected();
    }

    static boolean callIsBindCurrent(VideoPlayerLayer layer, SuperPlayerView view) {
        return layer.isBindCurrent(view);
    }

    static void callJumpBeforePlay(VideoPlayerLayer layer) {
        layer.jumpBeforePlay();
    }

    static boolean callJumpInPlay(VideoPlayerLayer layer) {
        return layer.jumpInPlay();
    }

    /**
     * Posts the completion message and handles its callback, the same path that jumpInPlay takes
     * at the end point.
     */
    static void callRegisterVideoCompletion(VideoPlayerLayer layer) {
        layer.handleVideoCompletion();
    }

    static int getItemPosition(VideoPlayerLayer layer) {
        return layer.itemPosition;
    }

    static void callReportCdnError(VideoPlayerLayer layer, int what, int extra) {
        layer.reportCdnError(what, extra);
    }

    static void callLogPositionWithInfo(VideoPlayerLayer layer, int step, String info1, String info2) {
        layer.logPosition(step, info1, info2);
    }
}
