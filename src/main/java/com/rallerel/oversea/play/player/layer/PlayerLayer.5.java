package com.rallerel.oversea.play.player.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.rallerel.oversea.play.entity.CategoryBean;
import com.rallerel.oversea.play.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.helper.VodPlayRecordHelper;
import com.rallerel.oversea.play.helper.VodVideoHelper;
import com.rallerel.oversea.play.report.VodReportManager;
import com.rallerel.oversea.lansaza.MGVodPlayerView;
import com.rallerel.oversea.lansaza.cling.cast.DLNAManager;
import com.rallerel.oversea.lansaza.cling.cast.view.CastManager;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.p2p.P2pConfigManager;
import com.rallerel.oversea.lansaza.screenorientation.ScreenOrientationContainer;
import com.teltenix.ads.api.NoticeControlEvent;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.easydatasource.p2p.ImgoP2pTask;

import app.log4.LogController;
import mod.app.base.util.BitmapUtils;
import app.player.playback.NetworkUtils;
import app.tracking.StatEvent;
import mod.app.play.common.request.PlayRequestParams;
import mod.app.play.common.status.PlayProtectInfo;
import mod.app.play.common.status.PlayerStatus;
import app.report.aspect.Tracker;
import mod.app.play.vod.PlaybackEvent;
import mod.app.play.vod.PlayerConfigManager;
import app.player.bridge2.PlayerLayerPreparedCall;
import app.player.bridge2.PlayerLayerRenderStartCall;
import app.player.bridge2.PlayerLayerTickCall;
import app.player.bridge2.PlayerLayerToastCall;
import app.player.bridge2.PlayerSeekCompleteCall;
import app.player.bridge2.PlayerVideoCompletionBody;
import app.player.bridge2.PlayerVideoPauseCall;
import mod.kit.ad.api.data.state.AdStateManager;
import mod.kit.bus.event.Beacon;
import download.observer.BusEvent;
import mod.kit.bus.store.MoonBox;

import java.util.HashMap;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Reacts to player callbacks for on-demand playback. Each callback method routes its work through
 * the try/catch aspect, and the logic itself lives in a static *Body method that takes the layer
 * as its first argument.
 */
public class PlayerLayer extends BaseLayer {
    private static final JoinPoint.StaticPart joinPointVideoPrepared = null;
    private static final JoinPoint.StaticPart joinPointVideoPause = null;
    private static final JoinPoint.StaticPart joinPointVideoSeekComplete = null;
    private static final JoinPoint.StaticPart joinPointVideoCompletion = null;
    private static final JoinPoint.StaticPart joinPointRenderStart = null;
    private static final JoinPoint.StaticPart joinPointPlayerToast = null;
    private static final JoinPoint.StaticPart joinPointVideoTick = null;
    public boolean hasEndPointAds;
    public boolean isNextVideoNotifyShow;
    Beacon<PlaybackEvent> mBeacon;
    CastManager mCastManager;
    private ScreenOrientationContainer mContainer;
    Context mContext;
    public boolean mIsErrorCompletion;
    private boolean mIsUserPause;
    MoonBox mMoonBox;
    String mOfflineToastTxt;
    private VodPlayRecordHelper mPlayRecordHelper;
    PlayRequestParams<PlaybackEvent> mPlayRequestParams;
    PlayStartInfo mPlayStartInfo;
    int mRetryCount;
    MGVodPlayerView mVodPlayerView;
    VodVideoHelper mVodVideoHelper;
    private Set<Integer> mWaitTaskChain;
    private boolean mOnPauseIsPlaying;
    PlayerStatus mPlayerStatus;

    public static final void onPauseBody(PlayerLayer layer, JoinPoint joinPoint) {
        // The base pause runs first. The playing state is read before the pause below changes it.
        layer.superOnPause();
        boolean adRunning = layer.mMoonBox.hasFlag("KEY_IS_AD_RUNNING");
        boolean foldPlayShow = layer.mMoonBox.getBoolean("KEY_IS_FOLD_PLAY_SHOW", false);
        // 记录进入后台前是否在播放正片
        layer.mOnPauseIsPlaying = layer.mVodPlayerView.isPlaying() && !adRunning && !foldPlayShow;
        // The view is marked as in the background before playback is paused.
        layer.mVodPlayerView.setBackground(true);
        layer.processPauseVideoFromLifeCycle();
    }

    @WithTryCatchRuntime
    final void onRenderStart() {
        try {
            // A checked exception from the wrapped body is rethrown through sneakyThrow without
            // being declared.
            JoinPoint joinPoint = Factory.makeJP(joinPointRenderStart, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayerLayerRenderStartCall(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onRenderStartBody(PlayerLayer layer, JoinPoint joinPoint) {
        layer.jumpBeforePlay();
    }

    @StatEvent(bid = "01", isCompleteLog = false, isPublic = true, step = "36")
    @WithTryCatchRuntime
    final void onVideoCompletion() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointVideoCompletion, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayerVideoCompletionBody(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onVideoCompletionBody(PlayerLayer layer, JoinPoint joinPoint) {
        /* 收集播放打点-视频播放结束 */
        VodReportManager.getInstance().onPlayCompletion();
        // Records are saved with the current error flag before the status is marked completed.
        layer.mPlayRecordHelper.saveLocalPlayRecord(layer.mIsErrorCompletion);
        layer.mPlayRecordHelper.sendRemotePlayRecord(layer.mIsErrorCompletion);
        PlayerStatus playerStatus = layer.mPlayerStatus;
        playerStatus.completed = true;
        playerStatus.paused = false;
        playerStatus.playing = false;
        playerStatus.interrupted = false;
        layer.mMoonBox.put("KEY_PLAYER_STATUS", playerStatus);
        // The just-look flag is one-shot. It is cleared before the VIP view is shown, and no next
        // episode is played in that case.
        if (layer.mPlayStartInfo.mIsInJustLook) {
            layer.mPlayStartInfo.mIsInJustLook = false;
            layer.mBeacon.sendEvent(BusEvent.create(PlaybackEvent.class, "VOD_SHOW_VIP_VIEW"));
        } else {
            layer.playNext(true);
        }
    }

    public static final void onVideoErrorBody(PlayerLayer playerLayer, int what, int extra, JoinPoint joinPoint) {
        playerLayer.log("onVideoError: what=" + what + ", extra=" + extra);

        // The break point is marked as not applied, so the next start can apply it again.
        playerLayer.mVodPlayerView.breakPointApplied = false;
        playerLayer.mBeacon.sendEvent((PlaybackEvent) BusEvent.builder(PlaybackEvent.class, "ACTION_RESET_BARRAGE").build());
        VodReportManager.getInstance().onPlayError(what, extra, "vod");

        // Only error code 500005 resets the definition-switch info, and only when a video helper
        // exists.
        if (what == 500005) {
            VodVideoHelper vodVideoHelper = playerLayer.mVodVideoHelper;
            if (vodVideoHelper != null) {
                vodVideoHelper.switchDefChangeResetInfo();
            }
        }

        // The P2P task for the current video and definition is stopped before any retry or failure
        // handling.
        if (playerLayer.mPlayStartInfo.mPlayP2pHandler != null) {
            playerLayer.mPlayStartInfo.mPlayP2pHandler.stopTask(
                    playerLayer.mPlayStartInfo.mVideoId,
                    playerLayer.mPlayStartInfo.getCurrentDefinition()
            );
        }
        // 本地视频出错时，有网络则改为在线播放
        if (!TextUtils.isEmpty(playerLayer.mPlayStartInfo.mLocalPath)) {
            playerLayer.log("onVideoError mLocalPath:" + playerLayer.mPlayStartInfo.mLocalPath + " what:" + what + " extra:" + extra);
            // A local file that fails is retried online only when there is a network. Ads are
            // turned off and the offline data is reset before retryOnline, so the retry is not set
            // up as a local play with ads.
            if (NetworkUtils.isNetworkConnected()) {
                // The pending wait tasks are cleared only if the player never reached prepared.
                // Otherwise playVideo would keep returning early on tasks left over from the
                // failed local start.
                if (!playerLayer.mVodPlayerView.isPrepared()) {
                    playerLayer.clearWaitTaskChain();
                }
                playerLayer.log("onVideoError mLocalPath,handlerUrl");
                playerLayer.mPlayRequestParams.adEnabled = false;
                playerLayer.mPlayStartInfo.resetOfflineData();
                playerLayer.retryOnline();
            } else {
                playerLayer.errorFailed(what, extra);
            }
        } else {
            // 最多重试两次
            if (playerLayer.mRetryCount < 2) {
                playerLayer.mRetryCount++;
                Tracker.ErrorRetry.INSTANCE.setRetryState(1);
                playerLayer.errorRetry(what, extra);
            } else if (playerLayer.mRetryCount == 2) {
                Tracker.ErrorRetry.INSTANCE.setRetryState(0);
                playerLayer.errorFailed(what, extra);
            }
        }
    }

    @StatEvent(bid = "01", isPublic = true, step = "31")
    @WithTryCatchRuntime
    final void onVideoPause() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointVideoPause, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayerVideoPauseCall(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onVideoPauseBody(PlayerLayer layer, JoinPoint joinPoint) {
        // Only a user pause sends the snapshot, the ad pause and the barrage pause. Pauses from
        // the lifecycle or from the player do not.
        if (layer.mIsUserPause) {
            Bitmap bitmap = null;
            if (layer.mVodPlayerView.isSupportedSnapshot()) {
                Bitmap origin = layer.mVodPlayerView.getSnapshot(-1, -1);
                // The bitmap stays null when snapshots are unsupported, and the event is sent with
                // null.
                bitmap = BitmapUtils.scale(origin, layer.mContainer.getMeasuredWidth(), layer.mContainer.getMeasuredHeight());
            }
            layer.mBeacon.sendEvent((PlaybackEvent) BusEvent.builder(PlaybackEvent.class, "AD_SNAP_SHOT").setObject(bitmap).build());
            layer.mBeacon.sendEvent((PlaybackEvent) BusEvent.builder(PlaybackEvent.class, "AD_NOTICE_AD_CONTROL").setObject(NoticeControlEvent.PAUSEPLAYER).build());
            layer.mBeacon.sendEvent((PlaybackEvent) BusEvent.builder(PlaybackEvent.class, "ACTION_PAUSE_BARRAGE").build());
        }
    }

    @StatEvent(bid = "01", isPublic = true, step = "22")
    @WithTryCatchRuntime
    final void onVideoPrepared() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointVideoPrepared, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayerLayerPreparedCall(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onVideoPreparedBody(PlayerLayer layer, JoinPoint joinPoint) {
        layer.log("onVideoPrepared");
        /* 播放打点-播放器初始化完成 */
        VodReportManager.getInstance().preparedReport();
        VodReportManager.getInstance().onPlayRenderStart();
        // When showFreeLayout returns false, the reports above are still sent. The error flag,
        // duration, P2P duration and wait task 3 are then left untouched.
        if (!layer.showFreeLayout()) return;
        layer.mIsErrorCompletion = false;
        layer.mPlayStartInfo.duration = layer.mVodPlayerView.getDuration();
        if (layer.mPlayStartInfo.mPlayP2pHandler != null) {
            PlayAuthRouterEntity temp = layer.mPlayStartInfo.mCurrentRouterInfo;
            // With no router info, the P2P task is looked up with definition 0. Other callbacks
            // look it up with getCurrentDefinition instead.
            int definition = temp != null ? temp.definition : 0;
            ImgoP2pTask currentTask = layer.mPlayStartInfo.mPlayP2pHandler.findTask(layer.mPlayStartInfo.mVideoId, definition);
            //这里因为播放器可以直接获取到duration数据  所以在播放器初始化完成后 需要给P2pHelper更新一次视频总时长数据
            layer.mPlayStartInfo.mPlayP2pHandler.setVideoDuration(currentTask, layer.mVodPlayerView.getDuration() / 1000);
        }
        // Completes wait task 3. playVideo will not start while any wait task is still pending.
        layer.finishWaitTaskChain(3);
        if (DLNAManager.getInstance().isDLNAing() && layer.mVodPlayerView.getPlayerCore() != null) {
            DLNAManager.getInstance().setDLNADuration(layer.mVodPlayerView.getPlayerCore().getDuration());
        }
    }

    @StatEvent(bid = "01", isPublic = true, step = "30")
    @WithTryCatchRuntime
    final void onVideoSeekComplete() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointVideoSeekComplete, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayerSeekCompleteCall(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onVideoSeekCompleteBody(PlayerLayer layer, JoinPoint joinPoint) {
        // The P2P playing time point is not moved while an ad runs. This check reads
        // PlayerConfigManager, not mMoonBox.
        if (layer.mPlayStartInfo.mPlayP2pHandler != null && !PlayerConfigManager.getInstance().hasFlag("KEY_IS_AD_RUNNING")) {
            layer.mPlayStartInfo.mPlayP2pHandler.setPlayingTimepoint2(
                    layer.mPlayStartInfo.mPlayP2pHandler.findTask(
                            layer.mPlayStartInfo.mVideoId,
                            layer.mPlayStartInfo.getCurrentDefinition()),
                    layer.mVodPlayerView.getCurrentPosition(),
                    true
            );
        }
        layer.mBeacon.sendEvent((PlaybackEvent) BusEvent.builder(PlaybackEvent.class, "ACTION_VIDEO_SEEK_COMPLETION").build());
        VodReportManager.getInstance().onPlayChangeEnd(layer.mVodPlayerView.getCurrentPosition());
    }

    public static final void onVideoStartBody(PlayerLayer playerLayer, JoinPoint joinPoint) {
        playerLayer.log("onVideoStart");

        if (playerLayer.mVodVideoHelper != null) {
            playerLayer.mVodVideoHelper.resumeP2pTask();
        }

        // Any start clears the user-pause flag, so a later pause from another source does not
        // trigger the snapshot.
        playerLayer.mIsUserPause = false;
        playerLayer.mBeacon.sendEvent((PlaybackEvent) BusEvent.builder(PlaybackEvent.class, "AD_NOTICE_AD_CONTROL").setObject(NoticeControlEvent.RESUMEPLAYER).build());
        playerLayer.mBeacon.sendEvent((PlaybackEvent) BusEvent.builder(PlaybackEvent.class, "ACTION_RESUME_BARRAGE").build());
    }

    @WithTryCatchRuntime
    final void onVideoTick() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointVideoTick, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayerLayerTickCall(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onVideoTickBody(PlayerLayer layer, JoinPoint joinPoint) {
        // 片尾广告播放中时不处理跳过与下一集提示
        if (!layer.hasEndPointAds || !AdStateManager.isEndPointAdPlaying()) {
            layer.jumpInPlay();
            if (layer.needShowNextVideoNotify()) {
                // The notice is shown only while it is not already marked as shown.
                if (!layer.isNextVideoNotifyShow) {
                    layer.showNextVideoNotify();
                }
            } else if (layer.isNextVideoNotifyShow) {
                // The notice is hidden and the flag cleared once it is no longer needed, so it can
                // show again later.
                layer.mBeacon.sendEvent(BusEvent.create(PlaybackEvent.class, "VOD_HIDE_CONTROL_LAYER_NOTIFY"));
                layer.isNextVideoNotifyShow = false;
            }
        }
    }

    final void pauseVideo() {
        if (mVodPlayerView != null) {
            // The pause method depends on whether data should be kept during a pause.
            if (NetworkUtils.isKeepDataOnPause()) {
                mVodPlayerView.pauseKeepingData();
            } else {
                mVodPlayerView.pause();
            }
        }
    }

    private void pauseVideoWithDlna() {
        if (mVodPlayerView != null) {
            mVodPlayerView.pausePlayback();
        }
    }

    /**
     * 播放下一集
     *
     * @param isCompletion 是否是播放结束自动播放下一集
     */
    private void playNext(boolean isCompletion) {
        PlayerVideoSubBean videoSub = PlayerConfigManager.getInstance()
                .getValue("KEY_NEXT_VIDEO", new PlayerVideoSubBean());
        // 判断是否是最后一个视频
        if (isLastVideo()) {
            // 投屏中,不要显示重播
            if (mCastManager != null && mCastManager.isCasting()) return;
            mBeacon.sendEvent(BusEvent.create(PlaybackEvent.class, "VOD_SHOW_REPLAY_VIEW"));
            return;
        }
        HashMap<String, String> params = new HashMap<>(4);
        params.put("VIDEO_ID", videoSub.videoId);
        params.put("PLAY_LIST_ID", videoSub.plId);
        params.put("CLIP_ID", videoSub.clipId);
        // The next episode always starts from position 0.
        params.put("START_POSITION", "0");
        // 填入下一个数据的dataType
        params.put("dataType", String.valueOf(PlayerConfigManager.getInstance()
                .getValue("KEY_NEXT_CATEGORY", new CategoryBean()).dataType));

        // 缓存新的播放记录视频
        PlayerConfigManager.getInstance().put("KEY_PRE_PLAY_VIDEO", videoSub);
        requestPlay(params, isCompletion);
    }

    /**
     * 播放视频
     */
    private void playVideo() {
        boolean adRunning = mMoonBox.hasFlag("KEY_IS_AD_RUNNING");
        boolean foldPlayerShow = mMoonBox.hasFlag("KEY_IS_FOLD_PLAY_SHOW");
        if (mVodPlayerView != null && !mVodPlayerView.isPlaying() && !adRunning && !foldPlayerShow) {
            // Play is held back while any wait task is pending.
            if (mWaitTaskChain.size() != 0) {
                return;
            }
            // When stopped, play is deferred by marking it as playing-on-pause so it can resume
            // later.
            if (mIsStop) {
                mOnPauseIsPlaying = true;
            } else {
                mVodPlayerView.play();
            }
        }
    }

    @WithTryCatchRuntime
    final void playerToast() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointPlayerToast, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayerLayerToastCall(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void playerToastBody(PlayerLayer layer, JoinPoint joinPoint) {
        // 离线提示只展示一次
        if (!TextUtils.isEmpty(layer.mOfflineToastTxt)) {
            layer.mBeacon.updateProgress((PlaybackEvent) BusEvent.builder(PlaybackEvent.class, "VOD_SHOW_OFFLINE_TOAST").setString(layer.mOfflineToastTxt).build(),
                    700L);
            // The text is cleared so the offline toast shows only once.
            layer.mOfflineToastTxt = "";
        }
    }

    private void processPauseVideoFromLifeCycle() {
        mBeacon.sendEvent((PlaybackEvent) BusEvent.builder(PlaybackEvent.class, "AD_NOTICE_AD_CONTROL").setObject(NoticeControlEvent.PAUSE).build());
        // 暂停视频播放,P2P任务暂停
        if (mVodVideoHelper != null) {
            mVodVideoHelper.pauseP2pTask();
        }
        pauseVideo();

        // A completed video already saved its local record in onVideoCompletionBody, so it is not
        // saved again. The remote record is always sent.
        if (!mVodPlayerView.isCompletion()) {
            mPlayRecordHelper.saveLocalPlayRecord(mIsErrorCompletion);
        }
        mPlayRecordHelper.sendRemotePlayRecord(mIsErrorCompletion);

        if (mPlayStartInfo.mPlayP2pHandler != null) {
            // Status is saved before the tasks are paused. The logs below then report each task's
            // state after the pause.
            mPlayStartInfo.mPlayP2pHandler.saveAllStatus();
            mPlayStartInfo.mPlayP2pHandler.pauseAllTasks();
            if (mPlayStartInfo.mPlayP2pHandler.getCurrentTask() != null) {
                LogController.logError("00", "PlayerLayer", "[SmoothSwitch]pausePlay: P2pTask status=" + mPlayStartInfo.mPlayP2pHandler.getCurrentTask().getStatus());
            }
            if (mPlayStartInfo.mPlayP2pHandler.getNextTask() != null) {
                LogController.logError("00", "PlayerLayer", "[SmoothSwitch]pausePlay: SwitchP2pTask status=" + mPlayStartInfo.mPlayP2pHandler.getNextTask().getStatus());
            }
        }
        // Both P2P switches are turned off on every lifecycle pause, even with no P2P handler.
        P2pConfigManager.setP2pSwitches(false, false);
    }

    private void processPlayProtect(PlayProtectInfo protectInfo) {
        if (protectInfo.needProtect) {
            // Screen protection is applied before any error view is sent. With a rooted device and
            // no Widevine support, both error views are sent, root first.
            screenProtect();
            // 设备已root
            if (protectInfo.rooted) {
                mBeacon.sendEvent((PlaybackEvent) BusEvent.builder(PlaybackEvent.class, "VOD_SHOW_ERROR_VIEW")
                        .setStrings(new String[]{mContext.getString(mod.app.play.vod.R.string.hdcp_root), ""}).build());
            }
            // 不支持widevine
            if (!protectInfo.widevineSupported) {
                mBeacon.sendEvent((PlaybackEvent) BusEvent.builder(PlaybackEvent.class, "VOD_SHOW_ERROR_VIEW")
                        .setStrings(new String[]{mContext.getString(mod.app.play.vod.R.string.hdcp_widevine), ""}).build());
            }
        }
    }
}
