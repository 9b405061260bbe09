/*
 * Plays one entry of a feed list inside a FrameLayout. The view stacks a player, a control
 * overlay, an error panel, a mobile-data tip and a short toast, in that z-order. startPlay picks a
 * clip and calls requestVideoInfo, then requestSource, which fetches the source list.
 * requestRealUrl resolves a playable URL, trying one domain after another through tryNextDomain,
 * and setDataSource starts playback. Failures end in showErrorView. The async steps share the
 * requesting, detached, domainIndex, sourceEntity and currentSource fields, and the host learns of
 * state changes through FeedPlaybackCallback. Only the list constructor calls init, so only that
 * constructor produces a usable player.
 */
package com.cyvenor.ui.player.detail.feed;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.entity.AppConfig;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.util.UrlParamUtils;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.report.ReportParams;
import com.rallerel.mpdt.statistics.bigdata.BigDataPlayReporter;
import com.rallerel.player.bean.ListItemBean;
import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.bean.PlayerSourceRouterEntity;
import com.rallerel.player.bean.PlayerUrlEntity;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.bean.RequestTraceInfo;
import com.rallerel.player.listener.PlayerEventHelper;
import com.rallerel.player.report.reporter.BigDataReporter;
import com.rallerel.player.utils.PlayerSourceSelector;
import com.rallerel.player.utils.PlayerUtil;
import com.rallerel.player.widget.ImgoPlayer;
import route.Router.RouterBuilder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.BroadcastActions;
import com.cyvenor.task.HttpExecutor;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.channel.selected.VideoPreviewManager;
import com.cyvenor.ui.channel.utils.ChannelPreviewHelper;

import java.net.URL;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * feed播放视频view
 */
public class PlayerFeedVideoView extends FrameLayout {
    public static final String KEY_VIDEO_ID = "videoId";

    /**
     * Starts true, so the first onVisibilityChanged(false) counts as a transition;
     * onVisibilityChanged acts only when the incoming value differs from this flag.
     */
    private boolean visible = true;
    /**
     * Set by the start listener and resumePlayback, cleared by pausePlayback and showErrorView;
     * the player's pause listener leaves it alone, which lets onVisibilityChanged tell an
     * off-screen pause apart from a user pause.
     */
    private boolean playing;

    //播放状态及按钮事件回调
    public interface FeedPlaybackCallback {
        /**
         * 返回键
         */
        boolean rotateScreen();

        /**
         * Forwarded unchanged from the controller's play button, with no null check on the host
         * callback.
         */
        void onPlayClick(boolean isPlaying);

        /**
         * 播放改变回调
         *
         * @param isPlaying 当前播放状态
         */
        void onPlayingChanged(boolean isPlaying);

        /**
         * 播放出错回调
         */
        void onError();

        /**
         * The argument is true only when a business-error response still carried usable sources,
         * and false on normal success and after every failure.
         */
        void onSeriesReport(boolean detachPlayer);

        void onRenderStart();

        void onCompletion();
    }

    Context context;
    private ImgoPlayer player;
    /**
     * Guards requestVideoInfo so that only one source lookup runs at a time; it is cleared on the
     * early error paths or in the source request's onPostExecute.
     */
    boolean requesting;
    /**
     * Set and cleared by the window attach callbacks; the HTTP callbacks and requestRealUrl check
     * it so that late responses do not drive a view that has left the window.
     */
    boolean detached;

    /**
     * Order matters: the player must exist before the listeners, controller and buffering view
     * attach to it, and each overlay added later draws above the earlier ones in this FrameLayout.
     */
    @WithTryCatchRuntime
    private void init() {
        createPlayer();
        applyPlayerConfig(player);
        setPlayerListeners(player);
        setupController(player);
        setupBufferingView(player);
        setupErrorView();
        setupNetworkTipView();
        setupToastView();
    }


    private void createPlayer() {
        // The player gets the shared reportParams, so the video id, session and CDN host written
        // later into reportParams reach the same object the player reports with.
        player = new ImgoPlayer(context, 2);
        player.setReportParams(reportParams);
        // Breakpoint resume is turned off; resume positions come only from seekPosition in the
        // prepared listener.
        player.setPlayBreakPoint(false);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(player, lp);
    }

    /**
     * Static, so a mute choice made on one feed view carries over to every other instance in the
     * process until toggled again.
     */
    public static boolean soundEnabled = true;

    /**
     * 设置播放器的是否可见标记
     */
    @WithTryCatchRuntime
    public void onVisibilityChanged(boolean visialbe) {
        // Hiding while playing only pauses the player and leaves playing true, so the matching
        // show can resume; hiding while idle releases the feed player unless the user started
        // playback manually.
        if (!visialbe && this.visible) {
            this.visible = false;
            if (playing) {
                if (player != null) {
                    player.pause();
                    resumeOnVisible = true;
                }
            } else {
                if (!controller.isManualPlay()) {
                    PlayerFeedManager.getInstance().releasePlayer();
                }
            }
        } else if (visialbe && !this.visible) {
            this.visible = true;
            // Resumes only a pause made by the hide branch above; resumeOnVisible is cleared by
            // the start listener, so a later start resets it.
            if (playing && resumeOnVisible) {
                if (player != null) {
                    player.start();
                }
            }
        }
    }

    private PlayerFeedController controller;
    /**
     * Volume read at render start, before any muting, so the mute toggle can restore the level the
     * player had at that point.
     */
    private float savedVolume;

    /**
     * 播放器设置
     */
    private void applyPlayerConfig(ImgoPlayer player) {
        // Hardware decoding is used only when the platform type is 0 and the app decode mode is
        // not SOFTWARE; every other platform type forces software decoding.
        int pltype = DeviceInfo.getPlatformType();
        if (pltype == 0) {
            if (AppConfig.decodeMode == AppConfig.DecodeMode.SOFTWARE) {
                player.setPlayerHardwareMode(false);
            } else {
                player.setPlayerHardwareMode(true);
            }
        } else {
            player.setPlayerHardwareMode(false);
        }
        player.setImgoPlayerDebug(false);
        player.setAccurateSeekEnable(PlayerUtil.getAccurateSeekSwitch() == 1); //精确seek
        player.setKernelSwitch(PlayerUtil.getKernelSwitch() == 1);
        player.setKernelConfig(PlayerUtil.getKernelConfig());
        player.setKernelExtraConfig(PlayerUtil.getKernelExtraConfig());
        //Feed流关闭手势
        player.setLongClickable(false);
        player.setDoubleClickSlideGesture(false);
        player.setBrightnessSlideGesture(false);
        player.setProgressSlideGesture(false);
        player.setVolumeSlideGesture(false);
        // Configured values are multiplied by 1000; any result of zero or less falls back to a
        // fixed default, so a configured 0 gives a 10000 ms connect timeout, while 5 gives 5000
        // ms.
        int nwConnectTimeout = PlayerUtil.getConnectTimeout() * 1000;
        int dataReceiveTimeout = PlayerUtil.getReceiveTimeout() * 1000;
        int bufferTimeout = PlayerUtil.getBufferTimeout() * 1000;
        if (nwConnectTimeout > 0) {
            player.setNetWorkConnectTimeout(nwConnectTimeout);
        } else {
            player.setNetWorkConnectTimeout(10000);
        }
        if (dataReceiveTimeout > 0) {
            player.setDataReceiveTimeout(dataReceiveTimeout);
        } else {
            player.setDataReceiveTimeout(10000);
        }
        if (bufferTimeout > 0) {
            player.setBufferTimeout(bufferTimeout);
        } else {
            player.setBufferTimeout(180000);
        }
        // Devices flagged by isCustomDisplayDevice get the device-specific display call with an
        // extra true flag; others get the plain mode and ratio.
        if (DeviceUtil.isCustomDisplayDevice()) {
            player.setDisplayOptionsForDevice(PlayerUtil.getDisplayMode(), PlayerUtil.getDisplayRatio(), true);
        } else {
            player.setDisplayOptions(PlayerUtil.getDisplayMode(), PlayerUtil.getDisplayRatio());
        }
    }

    /**
     * 设置播放器状态监听
     */
    private void setPlayerListeners(final ImgoPlayer player) {
        //准备完成后seek到记录的位置
        player.setOnPreparedListener(new PlayerEventHelper.PlayerPreparedListener() {
            @Override
            public void onPrepared() {
                // seekPosition is set only by a definition change and reset to 0 by startPlay, so
                // a fresh clip starts from the beginning and a quality switch resumes at the old
                // position.
                if (seekPosition > 0)
                    player.seekTo(seekPosition);
            }
        });
        player.setOnStartListener(new PlayerEventHelper.PlayerStartListener() {
            @Override
            public void onStart() {
                // Clearing resumeOnVisible here means any start, not just the visibility resume,
                // ends the pending auto-resume state.
                playing = true;
                resumeOnVisible = false;
                if (callback != null) {
                    callback.onPlayingChanged(true);
                }
                // Once any feed player starts, this shared flag lets the fullscreen button work
                // even when playback was not started manually.
                PlayerFeedManager.autoPlayEnabled = true;
            }
        });
        player.setOnInfoListener(new PlayerEventHelper.PlayerInfoListener() {
            @Override
            public boolean onInfo(int what, int extra) {
                // Only code 900 is handled; the handler returns true for it and for every other
                // code.
                switch (what) {
                    case 900:        // render start
                        if (callback != null) {
                            callback.onRenderStart();
                        }
                        if (outsideTitleView != null) {
                            outsideTitleView.setVisibility(GONE);
                        }
                        controller.onRenderStart();
                        ScreenUtil.keepScreenOn((Activity) context);
                        // The volume is saved before the static mute setting is applied, so
                        // savedVolume holds the unmuted level even when the view starts muted.
                        savedVolume = player.getVolume();
                        if (!soundEnabled) {
                            player.setVolume(0);
                        }
                        muteIcon.setSelected(!soundEnabled);
                        if (statsReporter != null) {
                            // A new session id is drawn at each render start; requests made before
                            // this point carry the previous session id.
                            GlobalConfig3.getInstance().sessionId = UUID.randomUUID().toString();   // 随机生成sessionId
                            statsReporter.reportRenderStart();
                        }
                        // The mobile-data toast is skipped while the network tip panel is showing,
                        // so the two data-cost messages never stack.
                        if (networkTipView.getVisibility() != VISIBLE) {
                            showMobileWarning();
                        }
                        return true;
                }
                return true;
            }
        });
        player.setOnPauseListener(new PlayerEventHelper.PlayerPauseListener() {
            @Override
            public void onPause() {
                if (callback != null) {
                    callback.onPlayingChanged(false);
                }
            }
        });
        player.setOnCompletionListener(new PlayerEventHelper.PlayerCompletionListener() {
            @Override
            public void onCompletion(int what, int extra) {
                if (callback != null) {
                    callback.onCompletion();
                }
                if (statsReporter != null) {
                    statsReporter.reportStop();
                }
            }
        });
        player.setOnErrorListener(new PlayerEventHelper.PlayerErrorListener() {
            @Override
            public boolean onError(int framework_err, int impl_err) {
                // Every player error shows the generic play-failure panel with a retry button, not
                // the VIP text variant.
                showErrorView(false, null, false);
                if (statsReporter != null) {
                    statsReporter.reportPlayError(framework_err, impl_err, true);
                }
                return false;
            }
        });
        player.setOnBufferListener(new PlayerEventHelper.PlayerBufferListener() {
            @Override
            public void onStartBuffer(int cause) {
                if (statsReporter != null) {
                    statsReporter.onStartBuffer(cause);
                }
            }

            @Override
            public void onEndBuffer(int cause) {
                if (statsReporter != null) {
                    statsReporter.onEndBuffer(cause);
                }
            }

            @Override
            public void onBufferUpdate(String peername) {
                if (statsReporter != null) {
                    statsReporter.onBufferUpdate(peername);
                }
            }
        });
        player.setOnTickListener(new PlayerEventHelper.PlayerTickListener() {
            @Override
            public void onTick(int currentPosition, int duration, int bpst) {
                // The tick fires every 1000 ms; the controller gets the player's own getDuration
                // while the stats reporter gets the duration passed with the tick.
                controller.onTick(currentPosition, PlayerFeedVideoView.this.player.getDuration());
                statsReporter.onTick(currentPosition, duration, bpst);
            }
        }, 1000);
    }

    private void setupController(final ImgoPlayer player) {
        // The controller is built around the same player instance, and its control panel is handed
        // back to the player below, so both must exist before either is wired.
        controller = new PlayerFeedController(context, player);
        controller.setCallback(new PlayerFeedController.PlayerFeedCallback() {
            @Override
            public void onDefinitionChanged(int quality) {
                if (PlayerFeedVideoView.this.player != null) {
                    // Saving the current position first lets the prepared listener seek back to it
                    // after the new definition's URL is loaded.
                    seekPosition = PlayerFeedVideoView.this.player.getCurrentPosition();
                }
                // The first source whose definition equals quality wins; if none matches,
                // currentSource keeps its previous value and that source is requested again.
                List<PlayerSourceRouterEntity> footCliff = sourceEntity.videoSources;   // 遍历切换清晰度
                for (PlayerSourceRouterEntity _videoSource : footCliff) {
                    if (_videoSource.definition == quality) {
                        currentSource = _videoSource;
                        break;
                    }
                }
                // The chosen definition is persisted under video_definition before the URL
                // request, whether or not that request later succeeds.
                PrefUtils.putInt("video_definition", quality);
                requestRealUrl(currentSource);
            }

            @Override
            public void onPlayClick(boolean isPlaying) {
                callback.onPlayClick(isPlaying);
            }

            @Override
            public void onControlsVisibilityChanged(boolean show) {
                if (outsideTitleView != null) {
                    outsideTitleView.setVisibility(show ? VISIBLE : GONE);
                }
            }

            @Override
            public void onRetryClick() {
                // Retry from the controller restarts the whole clip at startIndex, which also
                // resets seekPosition, unlike the error panel's retry, which repeats only the
                // source lookup.
                startPlay(startIndex);
            }
        });
        // The controller is added after the player with -1, -1 (MATCH_PARENT) so that it covers
        // the video surface.
        addView(controller, -1, -1);
        player.setControlPanel(controller.getControlPanel());
        muteIcon = controller.getMuteView();
        if (muteIcon != null) {
            muteIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Muting sets volume 0 and unmuting restores savedVolume; the static
                    // soundEnabled flag is flipped so later render starts in any instance follow
                    // it.
                    if (soundEnabled) {
                        PlayerFeedVideoView.this.player.setVolume(0);
                        soundEnabled = false;
                    } else {
                        PlayerFeedVideoView.this.player.setVolume(savedVolume);
                        soundEnabled = true;
                    }
                    muteIcon.setSelected(!soundEnabled);
                }
            });
        }
        ImageView fullscreenButton = controller.getIvFullscreen();
        if (fullscreenButton != null) {
            fullscreenButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fullscreen is ignored until playback was manual or some feed player has
                    // started; the boolean returned by rotateScreen becomes the controller's
                    // player state.
                    if (controller.isManualPlay() || PlayerFeedManager.autoPlayEnabled) {
                        if (callback != null) {
                            // If no callback is set, the rotation step is skipped but the render
                            // view is still refreshed.
                            controller.setPlayerState(callback.rotateScreen());
                        }
                        PlayerFeedVideoView.this.player.refreshRenderView();
                    }
                }
            });
        }
        ImageView backButton = controller.getIvBack();
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null)
                        controller.setPlayerState(callback.rotateScreen());
                }
            });
        }
    }

    private void setupBufferingView(final ImgoPlayer player) {
        // The buffering view is owned by the player; the listener writes the player's buffering
        // text into the percentage label when that label exists in the layout.
        View bufferVIew = View.inflate(context, com.rallerel.imgo.activity.R.layout.layout_player_bufferring_view, null);
        final TextView percentage = bufferVIew.findViewById(com.rallerel.imgo.activity.R.id.tvBufferringText);
        player.setBufferingView(bufferVIew, new ImgoPlayer.BufferingListener() {
            @Override
            public void onBuffering(String text) {
                if (percentage != null) {
                    percentage.setText(text);
                }
            }
        });
    }

    private FrameLayout errorView;
    private LinearLayout retryLayout;
    private TextView vipText;

    FeedPlaybackCallback callback;

    private void setupErrorView() {
        errorView = (FrameLayout) View.inflate(context, com.rallerel.imgo.activity.R.layout.immersive_item_media_controller_error_view, null);
        // This retry repeats requestVideoInfo for the current videoId, so it is still subject to
        // the requesting guard.
        retryLayout = errorView.findViewById(com.rallerel.imgo.activity.R.id.ll_retry);
        retryLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideErrorView();
                requestVideoInfo(videoId);
            }
        });
        vipText = errorView.findViewById(com.rallerel.imgo.activity.R.id.tv_vip);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        addView(errorView, lp);
        errorView.setVisibility(GONE);
        // Making the hidden panel clickable stops taps on it from reaching the controller
        // underneath while it is visible.
        errorView.setClickable(true);
    }

    private boolean networkError;

    @WithTryCatchRuntime
    public void showErrorView(boolean isPlayErr, String err, boolean isNetErr) {
        // Playing is forced false and the host's onError is always invoked, before any view
        // change.
        playing = false;
        networkError = isNetErr;
        if (callback != null) {
            callback.onError();
        }
        errorView.setVisibility(VISIBLE);
        // isPlayErr selects the VIP-style text without a retry button; otherwise the retry button
        // is shown with either the network or the play failure hint.
        if (isPlayErr) {
            retryLayout.setVisibility(GONE);
            vipText.setVisibility(VISIBLE);
            if (TextUtils.isEmpty(err)) {
                // With no error text, a two-part HTML message is built from two string resources,
                // and tapping it opens the full player page for the current videoId.
                String text = String.format("<font color='#FFFFFF'>%1$s</font><font color='#FF4500'><u>%2$s</u></font>",
                        context.getString(com.rallerel.player.R.string.vip_fail_retry_remind1),
                        context.getString(com.rallerel.player.R.string.vip_fail_retry_remind2));
                vipText.setText(Html.fromHtml(text));
                vipText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new RouterBuilder().withPath("/mgtv/VodPlayerPageActivity").withString("videoid", videoId)
                                .withString("plid", "").withString("clipid", "").withLong("comment_id", -1L)
                                .withString("report_fpn", "1101").build().navigateFrom(context);
                    }
                });
            } else {
                // A supplied error message is shown as plain text, and any earlier click handler
                // is cleared.
                vipText.setTextColor(context.getResources().getColor(com.teltenix.R.color.color_FFFFFF));
                vipText.setText(err);
                vipText.setOnClickListener(null);
            }
        } else {
            retryLayout.setVisibility(VISIBLE);
            vipText.setVisibility(GONE);
            // For network errors the network tip panel is hidden so that only the retry panel is
            // left on screen.
            if (isNetErr) {
                ((TextView) retryLayout.findViewById(com.rallerel.imgo.activity.R.id.tv_retry_tips))
                        .setText(com.rallerel.player.R.string.network_fail_retry_remind);
                hideNetworkTips();
            } else {
                ((TextView) retryLayout.findViewById(com.rallerel.imgo.activity.R.id.tv_retry_tips))
                        .setText(com.rallerel.player.R.string.play_fail_retry_remind);
            }
        }
    }

    public void hideErrorView() {
        errorView.setVisibility(GONE);
    }

    public boolean isNetworkErrorShown() {
        // True only when the retry layout is showing and the last showErrorView call was a network
        // error.
        return retryLayout.getVisibility() == VISIBLE && networkError;
    }

    private RelativeLayout networkTipView;
    private TextView networkPlayText;

    private void setupNetworkTipView() {
        networkTipView = (RelativeLayout) View.inflate(context, com.rallerel.imgo.activity.R.layout.immersive_item_media_controller_netwotk_tips_view, null);
        networkPlayText = networkTipView.findViewById(com.rallerel.imgo.activity.R.id.immersive_item_tv_network_play);
        networkPlayText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no connection the tap only shows a toast; otherwise mobile playback is
                // allowed app-wide through BroadcastActions, the tip is hidden, the cost toast is
                // shown and playback resumes.
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtils.show(com.teltenix.R.string.network_unavailable);
                    return;
                }
                BroadcastActions.setMobileNetworkAllowed(true);
                hideNetworkTips();
                showMobileWarning();
                resumePlayback();
            }
        });
        backButton = networkTipView.findViewById(com.rallerel.imgo.activity.R.id.ivBack);
        LayoutParams lp = new LayoutParams(-1, -1);
        lp.gravity = Gravity.CENTER;
        // Added after the error panel, so when both are visible the network tip draws above it.
        addView(networkTipView, lp);
        networkTipView.setVisibility(GONE);
    }

    private RelativeLayout toastView;
    private TextView toastText;

    private void setupToastView() {
        toastView = (RelativeLayout) View.inflate(context, com.rallerel.imgo.activity.R.layout.layout_player_toast, null);
        toastText = toastView.findViewById(com.teltenix.R.id.tvToast);
        LayoutParams lp = new LayoutParams(-1, -1);
        // Added last, so the toast overlays every other child; it starts hidden and
        // showMobileWarning controls it.
        addView(toastView, lp);
        toastView.setVisibility(GONE);
    }

    private String getDataCostText() {
        // Returns "0" when the player or source size is unknown, and an empty string when the size
        // is zero or less or the computed value falls below 0.1.
        String tips = "";
        if (player != null && sourceEntity != null && currentSource != null && !TextUtils.isEmpty(currentSource.fileSize)) {
            float size = NumberUtil.toFloat(currentSource.fileSize);
            int max = player.getCurrentPosition();
            int total = player.getDuration();
            DecimalFormat df = new DecimalFormat("0.0");
            if (size > 0) {
                // The file size is divided by 1024 twice, so 52428800 gives 50.0 and shows as
                // "50", while 0.25 becomes "0.3" through the one-decimal format.
                float tmp = size / 1024 / 1024;
                if (tmp >= 1) {
                    tips = String.valueOf((int) tmp);
                } else if ((double) tmp >= 0.1) {
                    tips = df.format((double) tmp);
                }
                // When playback is partway through, only the remaining share is shown, so at 30000
                // of 60000 ms a 50.0 size becomes 25.0 and shows as "25".
                if (max > 0 && total > 0 && max < total) {
                    float tmpVal = tmp - (((float) max * tmp) / ((float) total));
                    if (tmpVal >= 1) {
                        tips = String.valueOf((int) tmpVal);
                    } else if ((double) tmpVal >= 0.1) {
                        tips = df.format((double) tmpVal);
                    }
                }
            }
        } else {
            // The same "0" also reaches callers when fileSize is empty, which they treat as having
            // no cost to show.
            tips = "0";
        }
        return tips;
    }

    /**
     * 显示非wifi情况下的流量提示
     */
    public void showNetworkTips() {
        // A real cost value is followed by the free-data suffix; otherwise a generic network-play
        // label is used.
        if (!TextUtils.isEmpty(getDataCostText()) && !"0".equals(getDataCostText())) {
            networkPlayText.setText(getDataCostText() + "" + context.getResources().getString(com.rallerel.imgo.activity.R.string.player_free_mobile_cost));
        } else {
            networkPlayText.setText(context.getResources().getString(com.rallerel.player.R.string.network_play));
        }
        networkTipView.setVisibility(VISIBLE);
        // A network-error panel is replaced by this tip; other error panels stay visible beneath
        // it.
        if (isNetworkErrorShown()) {
            hideErrorView();
        }
    }

    public void hideNetworkTips() {
        networkTipView.setVisibility(GONE);
    }

    /**
     * 显示移动网络流量提示
     */
    public void showMobileWarning() {
        if (NetworkUtil.isMobileNetwork()) {
            //判断是否提示
            boolean warn = PrefUtils.getBoolean("me_setting_play_warn_non_wifi", true);
            if (warn) {
                String dataCountText = getDataCostText();
                // No toast is shown when the cost is unknown or too small to format.
                if (TextUtils.isEmpty(dataCountText) || "0".equals(dataCountText)) {
                    return;
                }
                String text = StringUtil2.wrapColor("", getContext().getResources().getString(com.rallerel.imgo.activity.R.string.player_mobile_play_cost)) +
                        StringUtil2.wrapColor("", dataCountText + "") +
                        StringUtil2.wrapColor("", getContext().getResources().getString(com.rallerel.imgo.activity.R.string.player_free_mobile_cost));
                toastText.setText(Html.fromHtml(text));
                toastView.setVisibility(VISIBLE);
                // The toast hides itself after 3000 ms; each call posts its own hide, so an
                // earlier pending hide can close a newer toast sooner.
                toastView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toastView.setVisibility(GONE);
                    }
                }, 3000);
            }
        }
    }

    private com.cyvenor.task.HttpTask httpTaskManager;
    PlayerSourceRouterEntity currentSource;
    PlayerSourceEntity sourceEntity;

    @WithTryCatchRuntime
    public void startPlay(int index) {
        // startIndex is stored before any check so that the controller's retry reuses it; index
        // must be a valid position in videoList, or List.get throws.
        startIndex = index;
        if (videoList != null && videoList.size() != 0) {
            ListItemBean clip = videoList.get(index);
            if (clip != null && clip.videos != null && clip.videos.size() != 0) {
                //选择某视频分集
                PlayerVideoBean playerClip = (PlayerVideoBean) clip.videos.get(0);
                // Only the first video of the clip is played, and its id also becomes the report
                // vid.
                videoId = playerClip.videoId;
                reportParams.setVid(videoId);
                // Resetting the seek position stops a position saved for the previous clip from
                // applying to this one.
                seekPosition = 0;
                requestVideoInfo(videoId);
                controller.setCurrentVideo(playerClip);
                // Collection for the previous clip is stopped after the new source request has
                // been issued.
                bigDataReporter.stopCollect();
            }
        }
    }

    public void toggleScreenMode() {
        if (callback != null) {
            controller.setPlayerState(callback.rotateScreen());
        }
    }

    public void restartPlayer() {
        if (player != null) {
            player.refreshRenderView();
        }
    }

    @WithTryCatchRuntime
    private void requestVideoInfo(String videoId) {
        // A second call while a lookup is pending is dropped, not queued.
        if (requesting) {
            return;
        }
        requesting = true;
        // An empty id or "0" goes straight to the generic error panel, and a missing network gives
        // the network-error panel and a toast.
        if (!TextUtils.isEmpty(videoId) && !"0".equals(videoId)) {
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtils.show(com.teltenix.R.string.network_unavailable);
                requesting = false;
                showErrorView(false, null, true);
                return;
            }
            // The HTTP task is created once and reused, so the cancel calls in requestSource and
            // requestRealUrl can act on earlier requests.
            if (httpTaskManager == null) {
                httpTaskManager = new com.cyvenor.task.HttpTask(context,
                        new HttpExecutor(ThreadManager.getSystemExecutorServiceForVod(), false), null);
            }
            statsReporter.reportRequestStart();
            requestSource(videoId);
            return;
        }
        showErrorView(false, null, false);
        requesting = false;
    }

    String currentDomain;
    int domainIndex;

    /**
     * Uses the domain at domainIndex while one exists; past the end it uses fallbackDomain, the
     * last domain that returned a URL, and if that is empty currentDomain keeps its earlier value.
     */
    private String resolveSourceUrl(List<String> supportDomain, PlayerSourceRouterEntity playerSource) {
        // 默认第一个域名
        if (domainIndex < supportDomain.size()) {
            currentDomain = supportDomain.get(domainIndex);
        } else if (!TextUtils.isEmpty(fallbackDomain)) {
            currentDomain = fallbackDomain;
        }
        return appendSourcePath(currentDomain, playerSource);
    }

    @WithTryCatchRuntime
    private void requestSource(String videoId) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("videoId", videoId);
        params.put("playType", Integer.valueOf(7));
        // Any earlier lookup still in flight is cancelled so that only the newest response updates
        // sourceEntity.
        if (infoRequest != null) {
            httpTaskManager.cancel(infoRequest);
        }
        // The reporter is bound to the current player before the request so that the source and
        // URL reports below refer to it.
        statsReporter.attachPlayer(player);
        // The lookup uses a 5000 ms timeout; the callbacks run in onPostExecute, which the
        // override below skips once the view is detached.
        infoRequest = httpTaskManager.setTimeout(5000).request("https://mobile.api.example/feed/source", params,
                new ImgoHttpCallBack<PlayerSourceEntity>() {
                    @Override
                    public void success(PlayerSourceEntity entity) {
                        RequestTraceInfo trace = new RequestTraceInfo();
                        if (getTraceObject() != null) {
                            trace.stepDuration = getTraceObject().getStepDuration(1);
                            trace.url = getTraceObject().getFinalUrl();
                        }
                        if (statsReporter != null) {
                            statsReporter.setSourceEntity(entity);
                            statsReporter.reportSourceSuccess(entity, trace);
                        }
                        // Playback continues only when the response has at least one video source;
                        // otherwise the generic error panel is shown.
                        if (entity != null && entity.videoSources != null && entity.videoSources.size() != 0) {
                            sourceEntity = entity;
                            BigDataPlayReporter.getInstance(context)
                                    .report("", sourceEntity.videoId, String.valueOf(startIndex), "", "", "6");
                            currentSource = PlayerSourceSelector.selectSource(sourceEntity);
                            requestRealUrl(currentSource);
                            // This callback is dereferenced without a null check on the success
                            // path.
                            PlayerFeedVideoView.this.callback.onSeriesReport(false);
                            return;
                        }
                        showErrorView(false, null, false);
                    }

                    @Override
                    public void failed(@Nullable PlayerSourceEntity entity, int httpStatus, int code,
                                       @Nullable String msg, @Nullable Throwable throwable) {
                        RequestTraceInfo trace = new RequestTraceInfo();
                        if (getTraceObject() != null) {
                            trace.stepDuration = getTraceObject().getStepDuration(1);
                            trace.url = getTraceObject().getFinalUrl();
                        }
                        // A business error may still carry sources, in which case playback goes
                        // ahead; code 10022 shows the default VIP message, and any other code
                        // shows the server message.
                        if (getErrorType() == ImgoHttpCallBack.ErrorType.BUSINESS_ERROR) {
                            sourceEntity = entity;
                            if (entity != null && entity.videoSources != null && entity.videoSources.size() > 0) {
                                currentSource = PlayerSourceSelector.selectSource(sourceEntity);
                                requestRealUrl(currentSource);
                                PlayerFeedVideoView.this.callback.onSeriesReport(true);
                            } else if (code == 10022) {
                                showErrorView(true, null, false);
                                if (PlayerFeedVideoView.this.callback != null) {
                                    PlayerFeedVideoView.this.callback.onError();
                                }
                            } else {
                                showErrorView(true, msg, false);
                                if (PlayerFeedVideoView.this.callback != null) {
                                    PlayerFeedVideoView.this.callback.onError();
                                }
                            }
                            if (statsReporter != null) {
                                statsReporter.setSourceEntity(entity);
                                statsReporter.reportSourceBusinessError(httpStatus, code, msg, entity, trace);
                            }
                        } else {
                            if (statsReporter != null) {
                                statsReporter.reportSourceNetworkError(httpStatus, code, msg, throwable, trace);
                            }
                            showErrorView(false, null, false);
                        }
                        // This runs after every failure, so the business-error path with sources
                        // reports true above and then false here.
                        if (PlayerFeedVideoView.this.callback != null) {
                            PlayerFeedVideoView.this.callback.onSeriesReport(false);
                        }
                    }

                    @Override
                    public void onPostExecute(HttpResponseObject object, Object data, Throwable error) {
                        // The super call, and with it the success or failed dispatch, runs only
                        // while attached; requesting is cleared after it.
                        if (detached) {
                            return;
                        }
                        super.onPostExecute(object, data, error);
                        requesting = false;
                    }

                    @Override
                    public void previewCache(PlayerSourceEntity entity) {
                    }
                });
    }

    @WithTryCatchRuntime
    final void requestRealUrl(PlayerSourceRouterEntity routerInfo) {
        // The URL step stops silently once detached, so responses that arrive late do not restart
        // playback.
        if (detached) {
            return;
        }
        // Both a domain list and a first source are required; without them the generic error panel
        // is shown.
        if (sourceEntity != null && sourceEntity.videoDomains != null && sourceEntity.videoSources.get(0) != null) {
            if (statsReporter != null) {
                statsReporter.setCurrentSource(routerInfo);
            }
            List<String> videoDomains = sourceEntity.videoDomains;
            // The controller receives the chosen definition and the full source list so that its
            // quality picker matches the source being requested.
            controller.setDefinitionData(routerInfo.definition, sourceEntity.videoSources);
            String url = resolveSourceUrl(videoDomains, routerInfo);
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // Device id, OAID and the current session id go with the URL request, and the same
            // session id is copied into reportParams.
            HttpParams params = new HttpParams();
            params.put("did", DeviceUtil.getDeviceId());
            params.put("oaid", DeviceUtil.getOaid());
            params.put("suuid", GlobalConfig3.getInstance().sessionId);
            reportParams.setVideoSession(GlobalConfig3.getInstance().sessionId);
            // An earlier URL request is cancelled, so a quick definition change keeps only the
            // latest response.
            if (sourceRequest != null) {
                httpTaskManager.cancel(sourceRequest);
            }
            sourceRequest = httpTaskManager.setKeepAlive(true).request(url, params,
                    new ImgoHttpCallBack<PlayerUrlEntity>() {
                        @Override
                        public void success(PlayerUrlEntity entity) {
                            RequestTraceInfo trace = new RequestTraceInfo();
                            if (getTraceObject() != null) {
                                trace.stepDuration = getTraceObject().getStepDuration(1);
                                trace.url = getTraceObject().getFinalUrl();
                            }
                            if (statsReporter != null) {
                                statsReporter.reportUrlSuccess(entity, trace);
                            }
                            // A non-empty info field is the play URL; success resets domainIndex
                            // and keeps this domain as the fallback for later requests.
                            if (entity != null && !TextUtils.isEmpty(entity.info)) {
                                domainIndex = 0;
                                fallbackDomain = currentDomain;
                                setDataSource(entity);
                                return;
                            }
                            // An empty URL is handled like a failure and moves on to the next
                            // domain.
                            tryNextDomain();
                        }

                        @Override
                        public void failed(@Nullable PlayerUrlEntity entity, int httpStatus, int code,
                                           @Nullable String msg, @Nullable Throwable throwable) {
                            RequestTraceInfo trace = new RequestTraceInfo();
                            if (getTraceObject() != null) {
                                trace.stepDuration = getTraceObject().getStepDuration(1);
                                trace.url = getTraceObject().getUrl();
                                trace.response = getTraceObject().getResponse();
                            }
                            if (statsReporter != null) {
                                if (getErrorType() == ImgoHttpCallBack.ErrorType.BUSINESS_ERROR) {
                                    statsReporter.reportUrlBusinessError(httpStatus, code, msg, entity, trace);
                                } else {
                                    statsReporter.reportUrlNetworkError(httpStatus, code, msg, throwable, trace);
                                }
                            }
                            // Both business and network errors move to the next domain; the error
                            // type only decides which report is sent.
                            tryNextDomain();
                        }

                        @Override
                        public void onPostExecute(HttpResponseObject object, Object data, Throwable error) {
                            if (detached) {
                                return;
                            }
                            super.onPostExecute(object, data, error);
                        }

                        @Override
                        public void previewCache(PlayerUrlEntity entity) {
                        }
                    });
            return;
        }
        showErrorView(false, null, false);
    }

    String fallbackDomain;

    @WithTryCatchRuntime
    final void setDataSource(PlayerUrlEntity urlEntity) {
        if (player == null) {
            return;
        }
        // Format and bitrate always come from the first source in the list, not from
        // currentSource.
        PlayerSourceRouterEntity firstSource = sourceEntity.videoSources.get(0);
        if (firstSource != null) {
            player.setDataSourceInfo(new MgtvMediaPlayer.DataSourceInfo().setVideoFormat(firstSource.videoFormat)
                    .setFileFormat(firstSource.fileFormat).setBitRate(firstSource.filebitrate));
        } else {
            player.setDataSourceInfo(null);
        }
        Map<String, String> map = new HashMap<>();
        map.put("did", DeviceUtil.getDeviceId());
        map.put("oaid", DeviceUtil.getOaid());
        map.put("suuid", GlobalConfig3.getInstance().sessionId);
        try {
            // The URL host is recorded as the CDN address; a malformed URL is only logged, and
            // playback still goes ahead.
            URL url = new URL(urlEntity.info);
            reportParams.setCdnip(url.getHost());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same three identifiers are appended to the play URL, which is passed as both URLs to
        // setVideoSource.
        String playUrl = UrlParamUtils.appendParams(urlEntity.info, map);
        player.setVideoSource(sourceEntity.videoName, playUrl, playUrl, videoId);
        // Start triggers the prepared listener, which applies any saved seekPosition.
        player.start();
        if (statsReporter != null) {
            statsReporter.setRefPageName(GlobalConfig3.getInstance().refPageName);
            statsReporter.setRefPageId(GlobalConfig3.getInstance().refPageId);
            statsReporter.setAutoPlay(true);
            statsReporter.setVideoId(videoId);
            statsReporter.setPlayUrl(playUrl);
        }
    }

    /**
     * Walks the domain list one step at a time; with domains a, b, c, failures on a and b move on
     * to b and c, and a failure on c makes domainIndex 3, which equals the size, so the error
     * panel is shown.
     */
    final void tryNextDomain() {
        domainIndex += 1;
        if (domainIndex == sourceEntity.videoDomains.size()) {
            showErrorView(false, null, false);
            return;
        }
        // The source is chosen again by the selector, so a definition picked by hand is replaced
        // by the selector's choice on retry.
        currentSource = PlayerSourceSelector.selectSource(sourceEntity);
        requestRealUrl(currentSource);
    }

    private String appendSourcePath(String domain, PlayerSourceRouterEntity playerSource) {
        return domain + playerSource.url;
    }

    int startIndex;
    String videoId;

    public boolean isPlayerPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Sets playing directly; unlike the start listener, it leaves resumeOnVisible unchanged.
     */
    public void resumePlayback() {
        if (player != null) {
            player.start();
            playing = true;
        }
    }

    /**
     * Marking playing false here means a later hide releases the player instead of pausing it for
     * resume.
     */
    public void pausePlayback() {
        if (player != null) {
            player.pause();
            playing = false;
        }
    }

    /**
     * A stop is reported, then the player is stopped, released and nulled; the null-checked
     * methods become no-ops afterwards, but the view cannot play again.
     */
    public void releasePlayer2() {
        if (player != null) {
            statsReporter.reportStop();
            player.stop(false);
            player.release();
            player = null;
        }
    }

    @Override
    @WithTryCatchRuntime
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Set after super so that callbacks arriving from this point see the view as detached.
        detached = true;
    }

    @Override
    protected void onAttachedToWindow() {
        // Cleared before super so that work triggered during attachment is not blocked.
        detached = false;
        super.onAttachedToWindow();
    }


    private int seekPosition;
    /**
     * Set only when the hide branch of onVisibilityChanged paused active playback.
     */
    private boolean resumeOnVisible;  // 不可见时暂停了播放, 再次可见时继续播放

    private View outsideTitleView;

    public void setCallback(FeedPlaybackCallback callback) {
        this.callback = callback;
    }

    public ImageView backButton;
    ImageView muteIcon;
    /**
     * Shared with the player at creation; startPlay, requestRealUrl and setDataSource fill in the
     * vid, session and CDN host.
     */
    private ReportParams reportParams = new ReportParams().setVideoType(ReportParams.VideoType.VOD_FEED);

    public void setOutSideTitle(View view) {
        outsideTitleView = view;
    }

    /**
     * Does not call init, so a view built this way has no player or controller.
     */
    public PlayerFeedVideoView(@NonNull Context context) {
        super(context);
    }

    public PlayerFeedVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private com.cyvenor.task.HttpCallback infoRequest;
    private com.cyvenor.task.HttpCallback sourceRequest;

    private List<ListItemBean> videoList;
    ChannelPreviewHelper statsReporter;
    BigDataReporter bigDataReporter;

    public PlayerFeedVideoView(@NonNull Context context, @NonNull List<ListItemBean> videoList) {
        this(context);
        this.context = context;
        this.videoList = videoList;
        // init needs context and videoList set first; statsReporter is created after init, which
        // is why the listeners null-check it.
        init();
        VideoPreviewManager.PreviewOptions reportOptions = new VideoPreviewManager.PreviewOptions(true, true, true);
        // The big-data reporter is bound to the player created in init, so it must be built after
        // init.
        statsReporter = new ChannelPreviewHelper("24", reportOptions);
        bigDataReporter = new BigDataReporter(player);
    }

    /**
     * Delegates straight to the controller, which exists only when the list constructor ran.
     */
    public void hideControls() {
        controller.hide();
    }
}
