/*
 * Glue between a single attached detail player view and the screens that use it: it holds the view
 * weakly, wires the view's gestures and controller visibility to a ControlListener and
 * VisibilityListener, and turns player callbacks into PlaybackListener events. Playback progress
 * comes from a self-rescheduling Handler message that polls the player every 100 ms while duration
 * is known. startTimes maps a video id to the moment its playback was requested. The first start
 * or info-900 callback for that id reports the elapsed milliseconds and drops the entry. Call
 * attachPlayer before initListeners, playVideo or startCachePlay, since all of them reach the
 * player through the attached view.
 */
package com.cyvenor.ui.fantuan.player;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.player.callback.PlayerEventHelper;
import com.rallerel.player.utils.ReportUtil;
import com.rallerel.player.widget.ImgoPlayer;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.fantuan.helper.FantuanPlayerHelper;
import com.cyvenor.ui.fantuan.detailplay.util.FantuanVideoCacheManager;
import com.cyvenor.ui.fantuan.detailplay.util.LikeAnimators;
import com.cyvenor.ui.fantuan.entity.FeedListBean;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 饭团：视频播放层的管理器
 */
public class FantuanPlayerManager {

    private String logTag = FantuanPlayerManager.class.getName();

    private static final int MSG_PROGRESS_UPDATE = 291;

    /**
     * Weak so the manager never keeps a detached view alive; once cleared or collected, every
     * getter returns null and most calls become no-ops.
     */
    private WeakReference<FantuanDetailPlayerView> playerViewRef;
    private boolean paused;// 当前是否暂停
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private boolean keepFrame;
    /**
     * Set true by preparedListener and false by reset(), so it tracks the currently attached
     * player only.
     */
    private boolean prepared;

    private String currentVideoId;

    /**
     * Keyed by video id; an entry lives from setCurrentVideoId or startCachePlay until the first
     * onStart or info-900 callback for the current id.
     */
    private HashMap<String, Long> startTimes = new HashMap<>();

    @SuppressWarnings("all")
    Handler progressHandler = new Handler() {
        @WithTryCatchRuntime
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_PROGRESS_UPDATE) {
                ImgoPlayer videoPlayer = getVideoPlayer();
                if (videoPlayer != null) {
                    int duration = videoPlayer.getDuration();
                    int curr = videoPlayer.getCurrentPosition();
                    // A chain ends here when duration is not yet known (zero or negative) or no
                    // player is attached, and the message is not re-posted.
                    if (duration > 0) {
                        // Scales to 0..10000 with long math to avoid int overflow; e.g. curr 30000
                        // and duration 120000 give 30000 * 10000 / 120000 = 2500.
                        long pos = curr * 10000L / duration;
                        if (playbackListener != null) {
                            playbackListener.onProcessChange((int) pos);
                        }
                        progressHandler.sendEmptyMessageDelayed(MSG_PROGRESS_UPDATE, 100);
                    }
                }
            }

        }
    };

    /**
     * Detaches only the callbacks and the reference. The player itself is neither stopped nor
     * reset here.
     */
    public void release() {
        if (playerViewRef != null) {
            if (playerViewRef.get() != null) {
                playerViewRef.get().setPlayerControllerVisListener(null);
                playerViewRef.get().setPlayerClickEvent(null);
            }
            playerViewRef.clear();
        }
    }

    /**
     * 附加播放视图（只负责播放）
     *
     * @param view     播放器视图
     * @param bean     列表数据
     */
    @WithTryCatchRuntime
    public void attachPlayer(FantuanDetailPlayerView view, FeedListBean bean) {
        // Read before playerViewRef is replaced, so these refer to the previously attached view.
        ImgoPlayer videoPlayer = getVideoPlayer();
        FantuanDetailPlayerView player_view = getPlayerView();

        if (!TextUtils.equals(GlobalConfig3.getInstance().channel, "7237")) {
            FantuanPlayerHelper.getInstance().releasePlayer(videoPlayer);
        }

        if (videoPlayer != null && player_view != null) {
            // Stopping and resetting act through getPlayerView(), so they must run before the new
            // view is stored or they would hit the new player.
            stop();
            reset();
        }
        // 设置新上来的播放器
        FantuanPlayerHelper.getInstance().setPlayer(view.getVideoPlayer());
        // From here on, getVideoPlayer() and getPlayerView() return the new view and its player.
        playerViewRef = new WeakReference<>(view);
        view.setVisibility(View.VISIBLE);
        view.setEnableController(true);

        ImgoPlayer newPlayer = view.getVideoPlayer();
        newPlayer.setZOrderMediaOverlay(true);
        newPlayer.setRenderViewVisible(View.VISIBLE);
        newPlayer.setVisibility(View.VISIBLE);
        newPlayer.setAttached(true);

        // 设置视频的默认比例
        int[] mPadding = LikeAnimators.parseSize(bean.video.size);
        // Ratio 1 only when the size parses to two values with the first no larger than the
        // second; e.g. [720, 1280] gives 1, while [1280, 720] or an unparsable size gives 0.
        boolean staticVideo = !(mPadding != null && mPadding.length == 2 && mPadding[0] <= mPadding[1]);
        if (staticVideo) {
            newPlayer.setAspectRatio(0);
        } else {
            newPlayer.setAspectRatio(1);
        }

        // Must follow the reference swap because initListeners reads the player from the newly
        // attached view.
        initListeners();
        // 播放器附加成功，清空所有进度消息
        progressHandler.removeMessages(MSG_PROGRESS_UPDATE);
    }

    public void initListeners() {
        LogUtil.info(logTag, "initListener FantuanPlayerManager");
        ImgoPlayer videoPlayer = getVideoPlayer();
        FantuanDetailPlayerView playerView = getPlayerView();
        // playerView is non-null whenever videoPlayer is, because the player is obtained from the
        // view.
        if (videoPlayer != null) {
            FantuanPlayerHelper.getInstance().init();
            videoPlayer.setOnErrorListener(errorListener);
            // Each gesture is forwarded to one ControlListener method, and nothing happens when no
            // listener is set.
            playerView.setPlayerClickEvent(new FantuanDetailPlayerView.PlayerActionListener() {
                @Override
                public void onSingleTap() {
                    if (controlListener != null) {
                        controlListener.onPlayToggle();
                    }
                }

                @Override
                public void onDoubleTap() {
                    if (controlListener != null) {
                        controlListener.onReplayClick();
                    }
                }

                @Override
                public void onLongPress() {
                    if (controlListener != null) {
                        controlListener.onDanmakuClick();
                    }
                }

                @Override
                public void onSwipeLeft() {
                    if (controlListener != null) {
                        controlListener.onFullscreenClick();
                    }
                }

                @Override
                public void onSwipeRight() {
                    if (controlListener != null) {
                        controlListener.onBackClick();
                    }
                }

                @Override
                public void onContinuePlay() {
                    if (controlListener != null) {
                        controlListener.onSpeedClick();
                    }
                }

                @Override
                public void onCancelPlay() {
                    if (controlListener != null) {
                        controlListener.onLockClick();
                    }
                }

                @Override
                public void onRetryPlay() {
                    if (controlListener != null) {
                        controlListener.onMoreClick();
                    }
                }
            });
            // Controller visibility changes pass through to visibilityListener; the boolean from
            // the view is handed to onHide unchanged.
            playerView.setPlayerControllerVisListener(new FantuanDetailPlayerView.VisibilityListener() {
                @Override
                public void onControllerShown() {
                    if (visibilityListener != null) {
                        visibilityListener.onShow();
                    }
                }

                @Override
                public void onControllerVisibilityChanged(boolean visibility) {
                    if (visibilityListener != null) {
                        visibilityListener.onHide(visibility);
                    }
                }
            });
            videoPlayer.setOnInfoListener(infoListener);
            videoPlayer.setOnBufferListener(bufferListener);
            videoPlayer.setOnCompletionListener(completionListener);
            videoPlayer.setOnStartListener(startListener);
        }
    }

    private PlayerEventHelper.PlayerCompletionListener completionListener = new PlayerEventHelper.PlayerCompletionListener() {

        @Override
        public void onCompletion(int duration, int trailDuration) {
            FantuanPlayerHelper.getInstance().reportCompletion();
            if (playbackListener != null) {
                playbackListener.onCompletion();
            }
        }
    };

    /**
     * A buffer start stops the progress chain and a buffer end starts it again, so progress is not
     * reported while the player is stalled.
     */
    private PlayerEventHelper.PlayerBufferListener bufferListener = new PlayerEventHelper.PlayerBufferListener() {
        @Override
        public void onStartBuffer(int buffer) {
            FantuanPlayerHelper.getInstance().onStartBuffer(buffer);

            progressHandler.removeMessages(MSG_PROGRESS_UPDATE);

            if (playbackListener != null) {
                playbackListener.onBufferStart();
            }
        }

        @Override
        public void onEndBuffer(int buffer) {
            FantuanPlayerHelper.getInstance().onEndBuffer(buffer);
            progressHandler.sendEmptyMessage(MSG_PROGRESS_UPDATE);

            if (playbackListener != null) {
                playbackListener.onBufferEnd();
            }
        }

        @Override
        public void onBufferUpdate(String buffer) {
            FantuanPlayerHelper.getInstance().onBufferUpdate(buffer);
        }
    };
    private PlayerEventHelper.PlayerInfoListener infoListener = new PlayerEventHelper.PlayerInfoListener() {
        @Override
        public boolean onInfo(int what, int extra) {
            // Only value 900 is handled here. It restarts a single progress chain, reports start
            // latency once for the current id if onStart has not already done so, and signals
            // onFirstRender.
            if (what == 900) {
                progressHandler.removeMessages(MSG_PROGRESS_UPDATE);
                progressHandler.sendEmptyMessage(MSG_PROGRESS_UPDATE);
                if (startTimes.containsKey(currentVideoId)) {
                    long orignalTime = startTimes.get(currentVideoId);
                    long consumeTime = System.currentTimeMillis() - orignalTime;
                    // The positive check skips a zero or negative difference, for example when the
                    // clock moved backwards.
                    if (consumeTime > 0) {
                        ReportUtil.consumeReporter.report("FantuanVideoDetail-PlayerRender-Consume", (int) consumeTime);
                    }
                    startTimes.remove(currentVideoId);
                }
                if (playbackListener != null) {
                    playbackListener.onFirstRender();
                }
            }
            return false;
        }
    };
    private PlayerEventHelper.PlayerErrorListener errorListener = new PlayerEventHelper.PlayerErrorListener() {
        @Override
        public boolean onError(int framework_err, int impl_err) {
            FantuanPlayerHelper.getInstance().reportError(framework_err, impl_err);
            // While paused, errors are still reported to the helper but not forwarded to the
            // listener.
            if (playbackListener != null && !isPaused()) {
                playbackListener.onPlayerError();
            }
            return false;
        }
    };
    private PlayerEventHelper.PlayerPreparedListener preparedListener = new PlayerEventHelper.PlayerPreparedListener() {
        @Override
        public void onPrepared() {
            prepared = true;
            if (playbackListener != null) {
                playbackListener.onPrepared2();
            }
        }
    };

    private PlayerEventHelper.PlayerStartListener startListener = new PlayerEventHelper.PlayerStartListener() {
        @Override
        public void onStart() {
            FantuanPlayerHelper.getInstance().onStart();
            // Shares startTimes with infoListener. Whichever fires first for the current id
            // reports and removes the entry, so the latency is reported at most once; e.g.
            // recorded at 1000 and started at 1350 reports 350.
            if (startTimes.containsKey(currentVideoId)) {
                long orignalTime = startTimes.get(currentVideoId);
                long consumeTime = System.currentTimeMillis() - orignalTime;
                if (consumeTime > 0) {
                    ReportUtil.consumeReporter.report("FantuanVideoDetail-PlayerRender-Consume", (int) consumeTime);
                }
                startTimes.remove(currentVideoId);
            }

            if (playbackListener != null) {
                playbackListener.onPlayStart();
            }
        }
    };

    public void setVisibilityListener(VisibilityListener listener) {
        visibilityListener = listener;
    }

    public void setPlaybackListener(PlaybackListener listener) {
        playbackListener = listener;
    }

    public void setControlListener(ControlListener listener) {
        controlListener = listener;
    }

    //恢复播放
    public void resume() {
        paused = false;
        // Restarts the tick chain so only one chain runs after resume.
        progressHandler.removeMessages(MSG_PROGRESS_UPDATE);
        progressHandler.sendEmptyMessage(MSG_PROGRESS_UPDATE);
        ImgoPlayer videoPlayer = getVideoPlayer();
        if (videoPlayer != null) {
            videoPlayer.resume();
        }
    }

    public void setKeepFrame(boolean paramFlag) {
        keepFrame = paramFlag;
    }

    public boolean getKeepFrame() {
        return keepFrame;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    /**
     * A repeated id gets a fresh timestamp, replacing any stale one that was never consumed.
     */
    public void setCurrentVideoId(String id) {
        long now;
        if (startTimes != null) {
            if (startTimes.containsKey(id)) {
                startTimes.remove(id);
            }
            now = System.currentTimeMillis();
            startTimes.put(id, now);
        }
        currentVideoId = id;
    }

    public void pause() {
        paused = true;
        progressHandler.removeMessages(MSG_PROGRESS_UPDATE);
        progressHandler.sendEmptyMessage(MSG_PROGRESS_UPDATE);
        ImgoPlayer videoPlayer = getVideoPlayer();
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    @WithTryCatchRuntime
    public void stop() {
        FantuanDetailPlayerView view = getPlayerView();
        if (view != null) {
            ImgoPlayer player = view.getVideoPlayer();
            if (player != null) {
                player.stop();
            }
        }
    }

    @WithTryCatchRuntime
    public void reset() {
        FantuanDetailPlayerView view = getPlayerView();
        if (view != null) {
            ImgoPlayer player = view.getVideoPlayer();
            if (player != null) {
                // After releasing and resetting, the player's render view is hidden and pulled out
                // of the overlay order so a later attach starts from a hidden, unprepared player.
                player.release(true);
                player.reset();
                player.setZOrderMediaOverlay(false);
                player.setRenderViewVisible(View.GONE);
                player.setVisibility(View.GONE);
                prepared = false;
            }
        }
    }

    public void clearStartTimes() {
        startTimes.clear();
    }


    public void hideController() {
        FantuanDetailPlayerView playerView = getPlayerView();
        if (playerView != null) {
            playerView.hideController();
        }
    }

    public boolean isPlaying() {
        FantuanDetailPlayerView view = getPlayerView();
        if (view != null) {
            ImgoPlayer player = view.getVideoPlayer();
            if (player != null) {
                return player.isPlaying();
            }
        }
        return false;
    }

    /**
     * A null cacheInfo is ignored. Otherwise the start time is recorded directly, without
     * setCurrentVideoId, and the helper is cleared and then reconfigured before playback so its
     * report covers this video.
     */
    public void startCachePlay(FantuanVideoCacheManager.CacheInfo cacheInfo) {
        LogUtil.info(logTag, "startCachePlay FantuanPlayerManager");
        if (cacheInfo == null) {
            return;
        }
        long now = System.currentTimeMillis();
        // 设置当前播放的视频ID，用于统计时间
        currentVideoId = cacheInfo.videoId;
        startTimes.put(currentVideoId, now);
        FantuanPlayerHelper.getInstance().clear();
        FantuanPlayerHelper.getInstance().setCachePlay(true);
        FantuanPlayerHelper.getInstance().setVideoId(cacheInfo.videoId);
        FantuanPlayerHelper.getInstance().setVideoUrl(cacheInfo.videoUrl);
        FantuanPlayerHelper.getInstance().startReport();
        playVideo("", cacheInfo.videoUrl, cacheInfo.videoId);
    }

    public FantuanDetailPlayerView getPlayerView() {
        return playerViewRef != null ? playerViewRef.get() : null;
    }

    /**
     * Does nothing when no view is attached. The URL is passed as both URL arguments of startPlay.
     */
    public void playVideo(String videoTitle, String videoURL, String videoId) {
        ImgoPlayer videoPlayer = getVideoPlayer();
        if (videoPlayer != null) {
            videoPlayer.setVisibility(View.VISIBLE);
            videoPlayer.startPlay(videoTitle, videoURL, videoURL, videoId);
            videoPlayer.setOnPreparedListener(preparedListener);
        }
    }

    public ImgoPlayer getVideoPlayer() {
        FantuanDetailPlayerView playerView = getPlayerView();
        return playerView == null ? null : playerView.getVideoPlayer();
    }

    /**
     * 显示当前是非wifi状态的提示
     */
    public void showNoWifiCover() {
        FantuanDetailPlayerView playerView = getPlayerView();
        if (playerView != null) {
            playerView.showNoWifiCover();
            // The flag is only set when a view exists to show the cover, whereas hideCover clears
            // it unconditionally.
            coverShown = true;
        }
    }

    /**
     * 显示当前是播放失败的封面界面
     */
    public void showFailedCover() {
        FantuanDetailPlayerView playerView = getPlayerView();
        if (playerView != null) {
            playerView.showFailedCover();
            coverShown = true;
        }
    }

    /**
     * 隐藏上面的所有cover
     */
    public void hideCover() {
        FantuanDetailPlayerView playerView = getPlayerView();
        if (playerView != null) {
            playerView.hideAllCovers();
        }
        coverShown = false;
    }

    private boolean coverShown;// 播放器上面是否展示了cover

    public boolean isCoverShown() {
        return coverShown;
    }

    private VisibilityListener visibilityListener;

    /**
     * Package-private, unlike the other two listeners. It is read by every player callback and the
     * progress handler, and may be null.
     */
    PlaybackListener playbackListener;

    private ControlListener controlListener;


    public interface VisibilityListener {
        void onShow();

        /**
         * Receives the visibility flag from the player view's onControllerVisibilityChanged.
         */
        void onHide(boolean canceled);
    }

    public interface PlaybackListener {
        /**
         * 开始缓冲
         */
        void onBufferStart();

        /**
         * 缓冲完毕出现的回调
         */
        void onBufferEnd();

        /**
         * 首次出图完成
         */
        void onFirstRender();

        /**
         * 播放错误回调接口
         */
        void onPlayerError();

        /**
         * 播放完全初识化完成
         */
        void onPrepared2();

        /**
         * 开始播放
         */
        void onPlayStart();

        /**
         * 播放完毕
         */
        void onCompletion();

        /***
         *进度默认是0～10000
         */
        void onProcessChange(int progress);
    }

    public interface ControlListener {
        void onFullscreenClick();

        void onBackClick();

        void onReplayClick();

        void onPlayToggle();

        void onSpeedClick();

        void onLockClick();

        void onMoreClick();

        void onDanmakuClick();
    }
}
