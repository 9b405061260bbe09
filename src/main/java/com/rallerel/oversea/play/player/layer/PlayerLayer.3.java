package com.rallerel.oversea.play.player.layer;

import android.content.Context;
import android.text.TextUtils;
import app.core.AppContext;
import app.log4.LogController;
import app.cast.listener.CastController;
import app.base.play.module.cast.session.manager.CastSessionManager;
import app.flowreport.MobileConfigLoader;
import app.player.playback.NetworkUtils;
import lansaza.torrent.bridge.PlayRequestHolder;
import app.base.play.module.status.PlayerStatus;
import app.base.play.player.PlaybackEvent;
import app.base.play.player.PlayerConfigManager;
import app.base.play.player.R;
import download.observer.BusEvent;
import download.observer.TaskObservable;
import app.web.PlaySettings;
import com.rallerel.media.config.NetPlayConfig;
import com.rallerel.oversea.play.entity.PlayerInfoEntity;
import com.rallerel.oversea.play.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.report.VodReportManager;
import com.rallerel.oversea.lansaza.MGVodPlayerView;
import com.rallerel.oversea.lansaza.cling.cast.DLNAManager;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class PlayerLayer extends BaseLayer {

    Context mContext;
    TaskObservable<PlaybackEvent> mBeacon;
    PlayRequestHolder<PlaybackEvent> mPlayRequestParams;
    MGVodPlayerView mVodPlayerView;
    public boolean mIsNeedSaveWhenReset;
    public boolean mIsErrorCompletion;
    public boolean mIsPlayBufferByNoNet;
    private boolean mRequestFailByNoNet;
    private boolean mIsUserPause;
    PlayerStatus mPlayerStatus;
    PlayStartInfo mPlayStartInfo;
    boolean needShowNetChangeToast;

    /**
     * Cast控制后的相关回调
     */
    private final CastController mPlayerCastEventCallback;

    @WithTryCatchRuntime
    void initVideoListener() {
        mVodPlayerView.setPlayerCastEventCallback(mPlayerCastEventCallback);
        mVodPlayerView.setOuterOnStartListener(new StartListener(this));
        mVodPlayerView.setOuterOnPauseListener(new PauseListener(this));
        mVodPlayerView.setOuterOnPreparedListener(new PreparedListener(this));
        mVodPlayerView.setOuterOnSeekCompleteListener(new SeekCompleteListener(this));
        mVodPlayerView.setOuterOnErrorListener(new ErrorListener(this));
        mVodPlayerView.setOuterOnCompletionListener(new CompletionListener(this));
        mVodPlayerView.setOuterOnBufferListener(new BufferListener(this));
        mVodPlayerView.setOuterOnInfoListener(new InfoListener(this));
        // Progress ticks every 1000 ms, and this tick drives the in-play point checks.
        mVodPlayerView.startProgressTicker(new TickListener(this), 1000);
        mVodPlayerView.setOuterOnUpdateStatusListener(new StatusListener(this));
        mVodPlayerView.setOuterOnWarningListener(new TsSkipListener(this));
        mVodPlayerView.setOuterOnSwitchSmoothSourceListener(new OnSwitchSmoothSourceListener(this));
        mVodPlayerView.setOnNetStatusChangedListener(new NetworkListener(this));
    }


    /**
     * 是否正在投屏（DLNA 或其他投屏会话）
     */
    @WithTryCatchRuntime
    private boolean isCasting() {
        return DLNAManager.getInstance().isDLNAing() || CastSessionManager.getInstance(mContext).isConnected();
    }

    /**
     * 判断当前视频是否为最后一个视频
     */
    private boolean isLastVideo() {
        PlayerVideoSubBean playingVideo = PlayerConfigManager.getInstance().getOrDefault("KEY_PLAYING_VIDEO", new PlayerVideoSubBean());
        PlayerVideoSubBean nextVideo = PlayerConfigManager.getInstance().getOrDefault("KEY_NEXT_VIDEO", new PlayerVideoSubBean());
        // Identity comparison, not equals(). The two defaults are separate new objects, so this is
        // true only when both keys return the same stored instance.
        return playingVideo == nextVideo || TextUtils.isEmpty(nextVideo.videoId);
    }

    /**
     * 起播时根据打点位置跳转，在开始播的时候执行
     */
    @WithTryCatchRuntime
    private void jumpBeforePlay() {
        // Returns without seeking during a trial view or when the start position came from
        // outside. All point times are in whole seconds, while player positions are in
        // milliseconds.
        if (mVodPlayerView == null || mPlayStartInfo.mIsInJustLook || mPlayStartInfo.isSeekFromOut) {
            return;
        }
        int position = mVodPlayerView.getCurrentPosition();
        int duration = mVodPlayerView.getDuration();
        // A negative position, an unknown duration, or a position past the end means the player
        // has no usable timeline yet.
        if (position < 0 || duration <= 0 || position > duration) {
            return;
        }
        if (mPlayStartInfo.mAuthEntity == null) {
            return;
        }
        // Point-based jumping runs only when the auth entity carries no start_time.
        if (!TextUtils.isEmpty(mPlayStartInfo.mAuthEntity.start_time)) {
            return;
        }
        log("jumpBeforePlay: seek \u4e00\u5c42\u6ca1\u6709\u4e0b\u53d1\u8d77\u64ad\u65f6\u95f4\u70b9");
        PlayAuthEntity.PointEntity pointEntity1 = getPoint(1);
        PlayAuthEntity.PointEntity pointEntity2 = getPoint(2);
        /*
         * 跳转逻辑
         */
        if (!mVodPlayerView.breakPointApplied) {
            /*
               1. 播放起点，无历史播放进度记录。
             */
            log("jumpBeforePlay: seek \u65e0\u5386\u53f2\u64ad\u653e\u8fdb\u5ea6\u8bb0\u5f55");
            if (PlaySettings.isPlayJumpEnabled()) {
                // Point 1 is used only if it lies strictly between 0 and the duration in seconds.
                // For example, a 1,200,000 ms duration allows pointStart values from 1 to 1199.
                if (pointEntity1 == null || pointEntity1.pointStart <= 0 || pointEntity1.pointStart >= duration / 1000) {
                    return;
                }
                // Seeks only forward. If playback is already past point 1, it stays where it is.
                if (mVodPlayerView.getCurrentPosition() > pointEntity1.pointStart * 1000) {
                    return;
                }
                log("jumpBeforePlay: seekTo startTime=" + pointEntity1.pointStart);
                mVodPlayerView.seekTo(pointEntity1.pointStart * 1000);
            }
        } else {
            log("jumpBeforePlay: \u6709\u5386\u53f2\u64ad\u653e\u8fdb\u5ea6\u8bb0\u5f55");
            // Compares in whole seconds, truncated. For example, duration 125,400 ms gives 125 s,
            // so any position of 122,000 ms or more counts as being in the last 3 seconds.
            if (position / 1000 >= duration / 1000 - 3) {
                /*
                   2. 有播放历史，且播放进度在最后3s范围内。
                 */
                log("jumpBeforePlay: \u5f53\u524d\u8fdb\u5ea6\u5728\u6700\u540e3s\u5185");
                if (PlaySettings.isPlayJumpEnabled()) {
                    if (pointEntity1 == null || pointEntity1.pointStart <= 0 || pointEntity1.pointStart >= duration / 1000) {
                        return;
                    }
                    log("jumpBeforePlay: seekTo startTime=" + pointEntity1.pointStart);
                    mVodPlayerView.seekTo(pointEntity1.pointStart * 1000);
                } else {//开关关闭时从 0 秒开始播放
                    log("jumpBeforePlay: seek \u4ece0s\u5f00\u59cb\u64ad\u653e");
                    mVodPlayerView.seekTo(0);
                }
            } else {
                /*
                   3. 有播放历史，且播放进度不在最后3秒范围内。
                 */
                log("jumpBeforePlay: seek \u5f53\u524d\u8fdb\u5ea6\u4e0d\u5728\u6700\u540e3s\u5185");
                if (pointEntity2 == null) {
                    return;
                }
                // A ±1 s window around point 2. With pointStart 600, positions of 599 to 601 s
                // (599,000 to 601,999 ms) match.
                if (position / 1000 >= pointEntity2.pointStart - 1
                        && position / 1000 <= pointEntity2.pointStart + 1
                        && PlaySettings.isPlayJumpEnabled()) {
                    if (pointEntity1 != null && pointEntity1.pointStart > 0 && pointEntity1.pointStart < duration / 1000) {
                        log("jumpBeforePlay: seek \u4ece\u7247\u5934\u70b9\u5f00\u59cb\u64ad\u653e");
                        mVodPlayerView.seekTo(pointEntity1.pointStart * 1000);
                    } else {
                        log("jumpBeforePlay: seek \u65e0\u7247\u5934\u70b9\uff0c\u4ece0s\u5f00\u59cb\u64ad\u653e");
                        mVodPlayerView.seekTo(0);
                    }
                }
            }
        }
    }


    /**
     * 播放中到达第二个打点位置时，直接播放下一个视频
     */
    @WithTryCatchRuntime
    private void jumpInPlay() {
        if (mVodPlayerView == null || mPlayStartInfo.mIsInJustLook) {
            return;
        }
        if (!PlaySettings.isPlayJumpEnabled()) {
            return;
        }

        int position = mVodPlayerView.getCurrentPosition();
        int duration = mVodPlayerView.getDuration();
        if (position < 0 || duration <= 0 || position > duration) {
            return;
        }
        PlayAuthEntity.PointEntity pointEntity2 = getPoint(2);
        if (pointEntity2 == null) {
            return;
        }
        // A point 2 at or beyond the duration in seconds never triggers.
        if (pointEntity2.pointStart >= duration / 1000) {
            return;
        }
        // The same ±1 s window as in jumpBeforePlay. The tick runs once a second, so a
        // 3-second-wide window is hit by at least one tick during normal playback.
        if (position / 1000 >= pointEntity2.pointStart - 1 && position / 1000 <= pointEntity2.pointStart + 1) {
            // The player is reset and the flags and break point are cleared before playNext, so
            // the next video does not start with this video's state.
            mVodPlayerView.resetPlayer(false);
            mIsErrorCompletion = false;
            mVodPlayerView.clearBreakPoint();
            mIsNeedSaveWhenReset = false;
            playNext(true);
        }

    }


    @WithTryCatchRuntime
    private void justLook(PlayAuthEntity authEntity) {
        log("[\u8bd5\u770b]");
        writePlayHistoryForFeedback(authEntity.videoId, authEntity.videoName);
        // The trial flag is set first, because jumpBeforePlay, jumpInPlay and the notice check all
        // skip while it is true.
        mPlayStartInfo.mIsInJustLook = true;
        if (mPlayStartInfo.mCurrentRouterInfo != null && mPlayStartInfo.mCurrentRouterInfo.ftime > 0 && mVodPlayerView != null) {
            // ftime is multiplied by 1000. For example, 360 becomes 360,000.
            mVodPlayerView.setJustLookDuration(mPlayStartInfo.mCurrentRouterInfo.ftime * 1000);
        }
        mBeacon.dispatch(BusEvent.builder(PlaybackEvent.class, "VOD_AUTH_FAIL_JUST_LOOK")
                .data(authEntity)
                .build());
        VodReportManager.getInstance().reportPreview();
        retryOnline();
    }

    /**
     * 输出播放器日志
     */
    final void log(String msg) {
        LogController.logInfo("00", "PlayerLayer", msg);
    }

    /**
     * 网络状态改变时，判断是否需要重新请求播放地址
     */
    @WithTryCatchRuntime
    private boolean needRequestUrlAgain() {
        if (mRequestFailByNoNet) {
            return true;
        }
        return NetworkUtils.getNetworkType() == 0;
    }

    /**
     * 判断是否需要重置倍速
     */
    @WithTryCatchRuntime
    private boolean needResetSpeed(String oldSpeed, String newSpeed) {
        // An empty or "0" speed on either side always counts as needing a reset. Otherwise the
        // strings are compared as text, so "1" and "1.0" differ.
        if (TextUtils.isEmpty(newSpeed) || "0".equals(newSpeed) ||
                TextUtils.isEmpty(oldSpeed) || "0".equals(oldSpeed)) {
            return true;
        }
        return !newSpeed.equals(oldSpeed);
    }

    /**
     * 是否需要显示下一个视频提示
     */
    @WithTryCatchRuntime
    private boolean needShowNextVideoNotify() {
        PlayAuthEntity.PointEntity pointEntity2 = getPoint(2);
        // Videos shorter than 30 s, and trial views, never show the next-video notice.
        if (mVodPlayerView == null || mVodPlayerView.getDuration() < 30 * 1000 || mPlayStartInfo.mIsInJustLook) {
            return false;
        }
        // By default the notice window is the last 5 s. For example, a duration of 300,000 ms
        // gives a window from 295,000 to 300,000.
        int startTime = mVodPlayerView.getDuration() - 5 * 1000;
        int endTime = mVodPlayerView.getDuration();
        // The requirement pointStart > 5 keeps the start at or above 1,000 ms. For example,
        // pointStart 600 moves the start to 595,000, while the end stays at the duration.
        if (PlaySettings.isPlayJumpEnabled() && pointEntity2 != null && pointEntity2.pointStart > 5) {
            startTime = pointEntity2.pointStart * 1000 - 5 * 1000;
        }
        return inTimeRegion(mVodPlayerView.getCurrentPosition(), startTime, endTime);
    }

    /**
     * 网络变化时继续播放或重新请求播放地址
     */
    @WithTryCatchRuntime
    final void netWorkChangeForVideo(final boolean newNetWork) {
        // A failure here is swallowed so that network handling still continues.
        try {
            NetPlayConfig.updateNetworkType(AppContext.getContext());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        int networkType = NetworkUtils.getNetworkType();
        log("onNetWorkChange networkType:" + networkType);
        // For a new-network event, nothing happens while paused or unless the type is 1.
        if (newNetWork && (mIsPause || networkType != 1)) {
            return;
        }

        // Recovery runs only after a stall or after a request failed for lack of network.
        if (mPlayerStatus.isStalled || mRequestFailByNoNet) {
            mBeacon.dispatch(BusEvent.create(PlaybackEvent.class, "VOD_HIDE_ERROR_VIEW"));
            mBeacon.dispatch(BusEvent.create(PlaybackEvent.class, "VOD_HIDE_OFFLINE_TOAST"));
            if (mPlayStartInfo.mDownloadInfo != null) {
                log("Do nothing when local video");
                return;
            }

            // 无网络时优先播放本地资源
            if (!NetworkUtils.isNetworkConnected()) {
                boolean bHaveLocalSource = false;
                PlayerUtil.LocalVideoResult localVideoResult = PlayerUtil.findLocalVideo(mPlayStartInfo.mVideoId, mPlayStartInfo.mClipId, mPlayStartInfo.mPlId);
                if (localVideoResult != null) {
                    if (!TextUtils.isEmpty(localVideoResult.localPath)) {
                        bHaveLocalSource = true;
                    }
                }

                if (bHaveLocalSource) {
                    log("no network and has local source");

                    // Ads are turned off and the offline preference is cleared before the retry
                    // that uses the local file.
                    mPlayRequestParams.adEnabled = false;
                    mPlayRequestParams.offlinePreferred = false;
                    retryOfflineAndOnline();
                    return;
                }
            }

            if (mPlayerStatus.isStalled && !NetworkUtils.isNetworkConnected()) {
                mIsPlayBufferByNoNet = true;
            }

            if (mVodPlayerView != null) {
                mVodPlayerView.setNetworkBroken(!NetworkUtils.isNetworkConnected());
            }

            /*
             * 网络类型改变时，判断是否需要重新请求播放地址
             */
            if (!needRequestUrlAgain()) {
                log("just continue playing");
                mBeacon.dispatch(BusEvent.create(PlaybackEvent.class, "VOD_HIDE_MOBILE_DATA_VIEW"));
                // A user pause is never overridden by a network change.
                if (networkType != 2 && !mIsUserPause) {
                    if (mVodPlayerView != null && !mVodPlayerView.isPlaying()) {
                        mVodPlayerView.resumePlayback();
                    }
                }
                return;
            }
            PlayerInfoEntity.VideoInfo videoInfo = (PlayerInfoEntity.VideoInfo) PlayerConfigManager.getInstance().get("KEY_VIDEO_INFO");
            if (networkType == 0) {
                MobileConfigLoader.getInstance().request(AppContext.getContext(),
                        "https://mobile.api.videoapp.example/mobile/config",
                        new ConfigRequestCallback(this, videoInfo));
            } else if (networkType == 1) {
                // When auth and video info are both present, playback is paused and the retry
                // prefers offline. Otherwise each missing piece is requested separately, and both
                // requests fire if both are null.
                if (mPlayStartInfo.mAuthEntity != null && videoInfo != null) {
                    pauseVideo();
                    needShowNetChangeToast = true;
                    mPlayRequestParams.offlinePreferred = true;
                    retryOfflineAndOnline();
                } else {
                    if (mPlayStartInfo.mAuthEntity == null) {
                        needShowNetChangeToast = true;
                        retryStartPlay();
                    }
                    if (videoInfo == null) {
                        mBeacon.dispatch(BusEvent.create(PlaybackEvent.class, "ACTION_REQUEST_VIDEO_INFO"));
                    }
                }
            }
        }
    }

    @WithTryCatchRuntime
    final void onBufferNotEnough() {
        log("onBufferNotEnough");
        // Playback is paused and the net status reset before the error view appears.
        mVodPlayerView.pause();
        mVodPlayerView.resetNetStatus();
        mBeacon.dispatch(BusEvent.builder(PlaybackEvent.class, "VOD_SHOW_ERROR_VIEW")
                .arg(0)
                .strings(new String[]{mContext.getString(R.string.player_network_not_connected), "4.101"})
                .build());
        mBeacon.dispatch(BusEvent.create(PlaybackEvent.class, "ACTION_HIDE_BARRAGE"));
    }

}
