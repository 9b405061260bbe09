/*
 * Runs one inline video player that moves between the rows of a feed list and can be lifted into a
 * landscape fullscreen view. startPlay binds a row, builds a PlayerFeedVideoView inside the row's
 * container with a loading overlay, and the player reports back through videoCallback. The
 * singleton's shared fields (index, row view, container, fullscreen and play state) tie startPlay,
 * releasePlayer, the fullscreen switch and auto-advance on completion together. A NetworkObserver
 * pauses playback on mobile data, resumes or notifies on Wi-Fi, and stops with an error view when
 * the network is lost. setEnvironData must run before startPlay and before setFeedListener,
 * because it clears the listener.
 */
package com.cyvenor.ui.player.detail.feed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.GlobalFlags;
import com.rallerel.imgo.net.NetworkObserver;
import com.rallerel.imgo.redpacket.util.RedPacketUtil;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.bigdata.StatisticsTracker;
import com.rallerel.player.R;
import com.rallerel.player.bean.ListItemBean;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.info.recommend.RecommendCache;
import com.rallerel.player.widget.ScreenOrientationContainer;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.BroadcastActions;

import java.util.List;

/**
 * <p>文件描述：feed流 播放器管理类<p>
 * <p>
 *     支持自动播放 播放按钮点击播放
 * </p>
 */
public class PlayerFeedManager {

    /**
     * Created on the first getInstance call and kept for the process lifetime; rows and activities
     * change under it through setEnvironData.
     */
    private static PlayerFeedManager instance;
    /**
     * Static and set from several places: a manual start or an out start turns it on, an auto-play
     * start copies feedPlaying, and changeAutoPlay(false) and resetState turn it off.
     */
    static boolean autoPlayEnabled;
    Activity activity;
    List<ListItemBean> feedList;
    FrameLayout playerContainer;

    /**
     * -1 means no row is bound; startPlay sets it, and releasePlayer and resetState put it back to
     * -1.
     */
    int currentIndex = -1;
    PlayerVideoBean currentVideo;
    PlayerFeedVideoView feedView;
    /**
     * Flipped only by rotateScreen, after enterFullscreen or exitFullscreen has run, so those
     * methods still see the old value.
     */
    boolean fullscreen;
    /**
     * True from the moment startPlay attaches a player until releasePlayer or resetState; an
     * auto-play start uses it to decide whether auto-play stays on.
     */
    private boolean feedPlaying;
    private View titleFrame;
    private FrameLayout loadingView;
    ViewGroup itemView;
    PlayerFeedListener feedListener;
    private NetworkObserver networkMonitor;
    StatisticsTracker statisticsTracker;
    String pageId;

    /**
     * True when the current playback began from a manual start; onSeriesReport sends "0" for this
     * and "1" otherwise.
     */
    boolean autoTriggered;

    // 网络状态
    private static final int NETWORK_MOBILE = 0;
    /**
     * Compared with the networkType value that the NetworkObserver listener delivers.
     */
    private static final int NETWORK_WIFI = 1;
    private static final int NETWORK_ERROR = 2;

    // 播放器状态（1 播放，2 停止）：全屏时退出全屏后用来判断是否需要继续播放
    int playStatus = 0;

    /**
     * Set by onCompletion when fullscreen moved straight on to the next video in the same view;
     * exitFullscreen then re-adds the view to the old container instead of looking up the row
     * again.
     */
    boolean pendingReattach;
    /**
     * Set when a completed video has a playable next row; it lets the following auto-play
     * startPlay call past its opening guard, and startPlay clears it on entry.
     */
    boolean nextVideoReady;

    /**
     * Double-checked creation under the class lock, so concurrent first calls build a single
     * instance.
     */
    public static PlayerFeedManager getInstance() {
        if (instance == null) {
            synchronized (PlayerFeedManager.class) {
                if (instance == null) {
                    instance = new PlayerFeedManager();
                }
            }
        }
        return instance;
    }

    private PlayerFeedManager() {
        // Registered with the application context, so the observer does not hold any feed
        // activity.
        networkMonitor = new NetworkObserver(AppContext.getContext());
        networkMonitor.setListener(new NetworkObserver.OnNetworkChangeListener() {
            @Override
            public void onChange(int networkType) {
                onNetworkChange(networkType);
            }
        });
        networkMonitor.register();

        statisticsTracker = StatisticsTracker.getInstance(AppContext.getContext());
    }

    @WithTryCatchRuntime
    final void onNetworkChange(int networkType) {
        // On mobile data, playback pauses with a tips view unless the warn-on-non-Wi-Fi preference
        // (default true) is off or non-Wi-Fi playback is already allowed.
        if (networkType == NETWORK_MOBILE) {
            if (PrefUtils.getBoolean("me_setting_play_warn_non_wifi", true)
                    && !BroadcastActions.isNonWifiPlayAllowed()) {
                pauseWithNetworkTips();
            }
        } else if (networkType == NETWORK_WIFI) {
            if (feedView != null) {
                feedView.onWifiConnected();
                boolean tipsShowing = feedView.isShowingTips();
                if (tipsShowing) {
                    feedView.hideTips();
                }
                // Resumes only when a feed player was active and auto-play is on; otherwise the
                // listener is told that Wi-Fi came back.
                if (feedPlaying && autoPlayEnabled) {
                    feedView.resumePlayback();
                } else if (feedListener != null) {
                    feedListener.notifyWifi();
                }
            } else if (feedListener != null) {
                feedListener.notifyWifi();
            }
        } else if (networkType == NETWORK_ERROR) {
            // On a network error the player pauses, stops and shows its error view, and the
            // stopped state is recorded in playStatus.
            if (feedView != null) {
                feedView.pausePlayback();
                feedView.stopPlayback();
                feedView.showErrorView(false, null, true);
                playStatus = 2;
            }
        }
    }

    @WithTryCatchRuntime
    public void setEnvironData(Activity activity, List<ListItemBean> list) {
        // Clears every view, the listener and the auto-play flag left by the previous screen
        // before the new activity and list are stored.
        resetState();
        this.activity = activity;
        this.feedList = list;

        if (networkMonitor == null) {
            networkMonitor = new NetworkObserver(AppContext.getContext());
            networkMonitor.setListener(new NetworkObserver.OnNetworkChangeListener() {
                @Override
                public void onChange(int networkType) {
                    onNetworkChange(networkType);
                }
            });
            networkMonitor.register();
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    @WithTryCatchRuntime
    public void changeAutoPlay(boolean enableAutoPlay) {
        // Turning auto-play off releases the current player right away; turning it on only affects
        // later startPlay calls.
        autoPlayEnabled = enableAutoPlay;
        if (!enableAutoPlay) {
            releasePlayer();
        }
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    /**
     * 开始播放
     */
    @WithTryCatchRuntime
    public void startPlay(int index, ViewGroup itemView, boolean isFromAutoPlay, boolean out) {
        // Rejects an auto-play request for a different row and releases the current player, unless
        // the previous video's completion prepared the next row, the global feed flag is "1", or
        // out is set. Example: auto-play fires for row 5 while row 3 plays, nextVideoReady is
        // false and the flag is not "1", so the player is released and nothing starts.
        if (!out && isFromAutoPlay
                && !nextVideoReady
                && !"1".equals(GlobalFlags.feedFlag)
                &&  this.itemView != itemView) {
            releasePlayer();
            return;
        }
        nextVideoReady = false;

        // A manual start forces auto-play on. An auto-play start keeps it on only if a feed player
        // was already running.
        if (!isFromAutoPlay) {
            autoTriggered = true;
            autoPlayEnabled = true;
        } else {
            autoTriggered = false;
            autoPlayEnabled = feedPlaying;
        }
        if (out) {
            autoPlayEnabled = true;
        }

        // In fullscreen the player view sits in the activity's content root, so only the bound
        // index, row and container are switched and no new view is built; click event 43 is still
        // reported.
        if (fullscreen) {
            this.currentIndex = index;
            this.currentVideo = (PlayerVideoBean) feedList.get(currentIndex).dataList.get(0);
            this.itemView = itemView;
            this.playerContainer = this.itemView.findViewById(R.id.immersive_item_fl_container);

            EventClickData eventClickData = new EventClickData("", String.valueOf(43), "");
            BigDataReporter2.getInstance(AppContext.getContext()).reportClick(eventClickData);
        } else {
            // The row is already bound, so playback is not restarted.
            if (this.itemView == itemView) {
                return;
            }
            // 判断是否自动播放
            if (!autoPlayEnabled) {
                releasePlayer();
                return;
            }

            // 是否要继续播放
            if (playStatus == 1 || feedListener != null) {
                // Releases first, so the previous row gets its play icon and title back and the
                // cleared itemView does not block rebinding.
                releasePlayer();
                this.currentIndex = index;
                this.currentVideo = (PlayerVideoBean) feedList.get(currentIndex).dataList.get(0);
                this.itemView = itemView;
                this.playerContainer = this.itemView.findViewById(R.id.immersive_item_fl_container);
                this.titleFrame = this.itemView.findViewById(R.id.title_frame);

                // A row without the player container keeps the new binding but builds no player.
                if (this.playerContainer != null) {
                    addLoadingView();
                    this.feedPlaying = true;

                    if (feedListener != null) {
                        feedListener.playFeed();
                    }
                    play();

                    // 触发大数据点击事件
                    if (isFromAutoPlay) {
                        EventClickData eventClickData = new EventClickData("", String.valueOf(43), "");
                        BigDataReporter2.getInstance(AppContext.getContext()).reportClick(eventClickData);
                    }
                }

                // Manual or out starts ask the list to scroll to the started row.
                if (!isFromAutoPlay || out) {
                    if (feedListener != null) {
                        feedListener.scrollToPos(index, true, false, false);
                    }
                }
            }
        }
    }

    @WithTryCatchRuntime
    private void play() {
        // Builds a fresh PlayerFeedVideoView for each start, adds it at full size (-1 is
        // MATCH_PARENT) and keeps it at alpha 0 on a black background until onRenderStart makes it
        // visible.
        if (this.itemView == null) {
            return;
        }
        if (this.feedView != null) {
            if (this.playerContainer != null) {
                this.playerContainer.removeView(this.feedView);
            }
        }
        this.feedView = new PlayerFeedVideoView(this.activity, this.feedList);
        this.feedView.setCallback(videoCallback);
        this.playerContainer.addView(this.feedView, -1, -1);
        // Needs addLoadingView to have run and the row to contain its play icon, because
        // showLoading uses both without a null check.
        showLoading();

        this.feedView.setAlpha(0f);
        this.feedView.setBackgroundColor(Color.BLACK);

        this.feedView.startPlay(this.currentIndex);
        this.feedView.setOutSideTitle(titleFrame);
        if (feedView.rotateButton != null) {
            // The rotate button goes through the same callback as rotations the view starts
            // itself, so the fullscreen flag is toggled in one place.
            feedView.rotateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoCallback.rotateScreen();
                }
            });
        }
    }

    @WithTryCatchRuntime
    final void pauseWithNetworkTips() {
        if (this.feedView != null) {
            this.feedView.pausePlayback();
            this.feedView.showNetworkTips();
        }
        // Records the stopped state even when there is no player view.
        playStatus = 2;
    }

    @WithTryCatchRuntime
    public void releasePlayer() {
        // The screen lock is released on every call, even when no player exists.
        if (this.feedListener != null) {
            this.feedListener.requestScreenLock(false);
        }
        // Only an existing player restores the row: the play icon and title are shown again, the
        // view is hidden, the loading overlay is removed and the index returns to -1.
        if (this.feedView != null) {
            this.feedPlaying = false;
            this.feedView.release();
            View playView = this.playerContainer.findViewById(R.id.immersive_item_iv_play);
            if (playView != null) {
                playView.setVisibility(View.VISIBLE);
            }
            this.feedView.setVisibility(View.GONE);
            this.currentIndex = -1;
            if (this.playerContainer != null) {
                this.playerContainer.removeView(this.loadingView);
            }
            if (this.titleFrame != null) {
                this.titleFrame.setVisibility(View.VISIBLE);
            }
        }
        // release之前定义为清理itemView，当点击或自动播放的时机，都需要重新渲染播放
        this.itemView = null;
    }

    private void addLoadingView() {
        // A new overlay is inflated for each start and stays hidden until play() calls
        // showLoading.
        this.loadingView = (FrameLayout) View.inflate(this.activity, R.layout.layout_feed_loading, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.playerContainer.addView(this.loadingView, lp);
        this.loadingView.setVisibility(View.GONE);
    }

    private void showLoading() {
        this.loadingView.setVisibility(View.VISIBLE);
        ((ImageView) this.itemView.findViewById(R.id.immersive_item_iv_play)).setVisibility(View.GONE);
    }

    final void hideLoading() {
        this.loadingView.setVisibility(View.GONE);
    }

    public void setFeedListener(PlayerFeedListener listener) {
        this.feedListener = listener;
    }

    public void release() {
        // Unlike releasePlayer, this also unregisters the network observer.
        resetState();
        if (networkMonitor != null) {
            networkMonitor.unregister();
        }
    }

    /**
     * Leaves playStatus, pendingReattach, nextVideoReady and pageId unchanged.
     */
    private void resetState() {
        this.activity = null;
        this.feedList = null;
        this.feedView = null;
        this.itemView = null;
        this.playerContainer = null;
        this.titleFrame = null;
        this.loadingView = null;
        this.feedListener = null;
        this.fullscreen = false;
        this.currentIndex = -1;
        autoPlayEnabled = false;
        this.feedPlaying = false;
    }

    @WithTryCatchRuntime
    final void enterFullscreen() {
        // Uses currentIndex, so a row must be bound; the current video is recorded in
        // RecommendCache with action "3".
        if (this.feedList == null || this.feedList.size() == 0) {
            return;
        }
        ListItemBean listItem = feedList.get(this.currentIndex);
        if (listItem == null || listItem.dataList == null || listItem.dataList.size() == 0) {
            return;
        }
        PlayerVideoBean video = (PlayerVideoBean) listItem.dataList.get(0);
        if (video != null) {
            RecommendCache.getInstance(AppContext.getContext()).record(pageId, video.videoId, "3", video.fdParams);
        }
        // 判断原来的播放状态，是否自动恢复
        if (feedView.isPlayerPlaying()) {
            playStatus = 1;
        } else {
            playStatus = 2;
        }
        // The layout-refresh skip flag is set before the orientation request and cleared again in
        // exitFullscreen.
        ScreenOrientationContainer.skipLayoutRefresh = true;
        // 切换到横屏
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The view leaves the row container and is added full size to android.R.id.content, so it
        // covers the activity in landscape.
        this.playerContainer.removeView(this.feedView);
        ScreenUtil.setFullscreen(this.activity, true);
        ViewGroup layout = activity.findViewById(android.R.id.content);
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        layout.addView(this.feedView, params);
        if (playStatus == 1) {
            feedView.resumePlayback();
        } else {
            feedView.pausePlayback();
        }
        if (feedView.rotateButton != null) {
            feedView.rotateButton.setVisibility(View.VISIBLE);
        }
        RedPacketUtil.bringToFront(activity);
    }

    @WithTryCatchRuntime
    final void exitFullscreen() {
        // The play state is captured again, because it may have changed while in fullscreen.
        if (feedView.isPlayerPlaying()) {
            playStatus = 1;
        } else {
            playStatus = 2;
        }
        ScreenOrientationContainer.skipLayoutRefresh = false;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ViewGroup layout = activity.findViewById(android.R.id.content);
        layout.removeView(feedView);
        ScreenUtil.setFullscreen(activity, false);
        // After a fullscreen auto-advance the view goes back into the container it came from. The
        // scroll and the resume or pause are posted to the main looper, so they run after the
        // orientation change has started.
        if (pendingReattach) {
            playerContainer.addView(feedView, -1, -1);

            new Handler(activity.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (feedListener != null) {
                        feedListener.scrollToPos(currentIndex, false, false, true);
                    }
                    if (playStatus == 1) {
                        feedView.resumePlayback();
                    } else {
                        feedView.pausePlayback();
                        if (feedListener != null) {
                            feedListener.onWholeStop();
                        }
                    }
                }
            });
        } else {
            // Posted so the list can lay out again in portrait before the row is found. The child
            // index is currentIndex minus the first visible position: index 7 with row 5 first
            // visible gives child 2. If that child is not a ViewGroup, the player is not re-added.
            new Handler(activity.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    RecyclerView recyclerView = feedListener.getRecyclerView();
                    if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int firstPos = layoutManager.findFirstVisibleItemPosition();
                        View v = recyclerView.getChildAt(currentIndex - firstPos);
                        if (v instanceof ViewGroup) {
                            itemView = (ViewGroup) v;
                            playerContainer = itemView.findViewById(R.id.immersive_item_fl_container);
                            playerContainer.addView(feedView, -1, -1);
                            if (playStatus == 1) {
                                feedView.resumePlayback();
                            } else {
                                feedView.pausePlayback();
                                if (feedListener != null) {
                                    feedListener.onWholeStop();
                                }
                            }
                        }
                    }
                }
            });
        }
        // Cleared on both paths, so a later exit does not reuse a stale reattach request.
        pendingReattach = false;
        if (feedView.rotateButton != null) {
            feedView.rotateButton.setVisibility(View.GONE);
        }
    }

    final boolean isFullscreen() {
        return fullscreen;
    }

    @WithTryCatchRuntime
    public boolean onBackPressed() {
        // In fullscreen the back press goes to the player view and is consumed; otherwise the
        // caller handles it.
        if (isFullscreen()) {
            feedView.handleBack();
            return true;
        }
        return false;
    }

    /**
     * Receives every playback event from the current PlayerFeedVideoView; play() and
     * enterFullscreen use it for rotation.
     */
    PlayerFeedVideoView.FeedPlaybackCallback videoCallback = new PlayerFeedVideoView.FeedPlaybackCallback() {

        @WithTryCatchRuntime
        @Override
        public void onRenderStart() {
            // Makes the player visible now that the first frame is rendered, matching the alpha 0
            // set in play().
            feedView.setAlpha(1f);
            // 设置播放按钮状态，加载view显示
            hideLoading();

            // Same mobile-data rule as onNetworkChange, checked again once rendering starts.
            if (NetworkUtil.isMobileNetwork()
                    && PrefUtils.getBoolean("me_setting_play_warn_non_wifi", true)
                    && !BroadcastActions.isNonWifiPlayAllowed()) {
                pauseWithNetworkTips();
            }
        }

        @WithTryCatchRuntime
        @Override
        public void onCompletion() {
            // Looks only at the next row. Example: with index 3 in a list of 5, row 4 is checked,
            // and with index 4 nothing is. A row of item type 16 whose first data item is a
            // PlayerVideoBean marks the next video ready. In fullscreen the same view starts it at
            // once, and the listener is asked to scroll there with needPlay set.
            nextVideoReady = false;
            if (currentIndex < feedList.size() - 1 && feedList.get(currentIndex + 1) != null) {
                ListItemBean listItem = feedList.get(currentIndex + 1);
                if (listItem != null) {
                    if (listItem.itemType == 16 && !ListUtil.isEmpty(listItem.dataList)) {
                        Object object = listItem.dataList.get(0);
                        if (object instanceof PlayerVideoBean) {
                            nextVideoReady = true;
                            currentVideo = (PlayerVideoBean) object;
                            if (fullscreen) {
                                View playView = playerContainer.findViewById(R.id.immersive_item_iv_play);
                                if (playView != null) {
                                    playView.setVisibility(View.VISIBLE);
                                }
                                feedView.startPlay(currentIndex + 1);
                                pendingReattach = true;
                            }
                            if (feedListener != null) {
                                feedListener.scrollToPos(currentIndex + 1, true, true, false);
                            }
                        }
                    }
                }
            }
            // No next video: fullscreen keeps the view and hides its controls, while inline
            // playback notifies the stop and releases the player.
            if (!nextVideoReady) {
                if (fullscreen) {
                    feedView.hideControls();
                } else {
                    if (feedListener != null) {
                        feedListener.onWholeStop();
                    }
                    releasePlayer();
                }
            }
        }

        @WithTryCatchRuntime
        @Override
        public void onPlayClick(boolean isPlay) {
            // Play and pause clicks are both reported as event 44, with "2" and "1". A play click
            // also records the current video in RecommendCache with action "1".
            if (isPlay) {
                // 播放大数据
                EventClickData eventClickData = new EventClickData("", String.valueOf(44), "2");
                BigDataReporter2.getInstance(AppContext.getContext()).reportClick(eventClickData);

                if (feedList == null || feedList.size() == 0) {
                    return;
                }
                ListItemBean listItem = feedList.get(currentIndex);
                if (listItem == null || listItem.dataList == null || listItem.dataList.size() == 0) {
                    return;
                }
                PlayerVideoBean video = (PlayerVideoBean) listItem.dataList.get(0);
                if (video != null) {
                    RecommendCache.getInstance(AppContext.getContext()).record(pageId, video.videoId, "1", video.fdParams);
                }
            } else {
                // 暂停大数据
                EventClickData eventClickData = new EventClickData("", String.valueOf(44), "1");
                BigDataReporter2.getInstance(AppContext.getContext()).reportClick(eventClickData);
                // 点击暂停要添加显示控件
                if (!fullscreen) {
                    if (feedListener != null) {
                        feedListener.onWholeStop();
                    }
                }
            }
        }

        @WithTryCatchRuntime
        @Override
        public void onSeriesReport(boolean isPlay) {
            if (currentVideo != null) {
                // Types 4 to 7 map to "1", "0", "3" and "4"; any other type is sent as its own
                // number, so type 9 sends "9".
                String seriesType = String.valueOf(currentVideo.type);
                switch (currentVideo.type) {
                    case 4:
                        seriesType = "1";
                        break;
                    case 5:
                        seriesType = "0";
                        break;
                    case 6:
                        seriesType = "3";
                        break;
                    case 7:
                        seriesType = "4";
                        break;
                    default:
                        break;
                }
                statisticsTracker.report(
                        "40",
                        GlobalConfig3.getInstance().pageName,
                        "8",
                        currentVideo.videoId,
                        "",
                        currentVideo.clipId,
                        "",
                        "",
                        autoTriggered ? "0" : "1",
                        "1",
                        "0",
                        isPlay ? "1" : "0",
                        seriesType,
                        fullscreen ? "1" : "0",
                        "",
                        "6"
                );
            }
        }

        @WithTryCatchRuntime
        @Override
        public void onError() {
            // Views are touched only while the activity is still alive, so a late error after the
            // screen closes changes nothing.
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                hideLoading();
                feedView.setAlpha(1f);
            }
        }

        @WithTryCatchRuntime
        @Override
        public boolean rotateScreen() {
            // Switches mode first and then flips the flag, and returns the new fullscreen state.
            if (!fullscreen) {
                enterFullscreen();
                fullscreen = true;
            } else {
                exitFullscreen();
                fullscreen = false;
            }
            return isFullscreen();
        }

        @Override
        public void onPlayingChanged(boolean isPlaying) {
            if (feedListener != null) {
                if (isPlaying) {
                    feedListener.onWholePlay();
                } else {
                    feedListener.onWholeStop();
                }
            }
        }
    };

    public void dispatchVisibility(boolean visible) {
        // Does nothing when no player has been built.
        if (feedView != null) {
            feedView.onVisibilityChanged(visible);
        }
    }

    /**
     * Host callbacks; setEnvironData clears the current listener, so it must be set again after
     * each new environment.
     */
    public interface PlayerFeedListener {
        void scrollToPos(int position, boolean needPlay, boolean needControl, boolean fromAutoPlay);

        RecyclerView getRecyclerView();

        // 开始播放feed窗口时通知
        void playFeed();

        // 网络切换到wifi时通知
        void notifyWifi();
        // 请求锁定屏幕
        void requestScreenLock(boolean need);
        // 播放状态变化时的控制功能
        void onWholePlay();
        void onWholeStop();
    }
}
