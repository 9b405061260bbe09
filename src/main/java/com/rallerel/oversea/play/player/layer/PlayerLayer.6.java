package com.rallerel.oversea.play.player.layer;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import com.rallerel.media.report.ReportParams;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.helper.KeyFrameHelper;
import com.rallerel.oversea.play.helper.VodPlayRecordHelper;
import com.rallerel.oversea.play.helper.VodVideoHelper;
import com.rallerel.oversea.play.report.VodReportManager;
import com.rallerel.oversea.lansaza.MGVodPlayerView;
import com.rallerel.oversea.lansaza.cling.cast.DLNAManager;
import com.rallerel.oversea.lansaza.cling.cast.view.CastManager;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.p2p.P2pConfigManager;
import com.rallerel.oversea.lansaza.p2p.PlayP2pHandler;
import com.rallerel.oversea.lansaza.screenorientation.ScreenOrientationContainer;
import com.rallerel.oversea.lansaza.task.PlayAuthTorrent;
import com.rallerel.oversea.lansaza.task.PlayOnlineTorrent;
import com.cyvenor.crashhandler.MgtvCrashHandler;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.easydatasource.p2p.ImgoP2pManager;
import com.cyvenor.easydatasource.p2p.ImgoP2pTask;
import com.cyvenor.mgfp.crossbow.CrossbowException;

import app.core.AppContext;
import lib.base.core.config.AppConfig;
import app.util.DateFormatUtils;
import app.util.DeviceInfo;
import app.util.NumberUtil;
import app.bigdata.report.ClickEventSender;
import lib.base.player.core.entity.PlayTickEntity;
import lib.base.player.core.entity.PlayerStatus;
import lansaza.torrent.bridge.PlayRequestHolder;
import lansaza.torrent.bridge.PlaySourceSelectTask;
import lansaza.torrent.bridge.TorrentTaskKeys;
import app.util.NetworkUtil;
import app.report.session.ReportSession;
import lib.base.player.vod.PlaybackEvent;
import lib.base.player.vod.PlayerConfigManager;
import lib.base.player.vod.R;
import app.player.report.ops.PfcReporter;
import download.observer.BusEvent;
import download.observer.TaskObservable;
import app.crossbow.task.TaskLauncher;
import crossbow.dispatch.callback.ResultListener;
import crossbow.store.Store;
import java.util.Map;
import java.util.UUID;

public class PlayerLayer extends BaseLayer {
    private boolean mOnPauseIsPlaying;//切换前后台播放状态flag

    boolean needShowNetChangeToast;//网络切换弹出土司

    PlayTickEntity mPlayTickEntity;

    boolean isVideoRendered;//视频是否加载完成

    String mOfflineToastTxt;

    public boolean hasEndPointAds;//是否含有贴片广告

    private boolean mIsRequestAd;//是否加载广告
    public boolean mIsErrorCompletion;//是否异常播放完成
    public int mAsyncFailRetryCount;//异步失败重试次数
    public boolean mIsNeedSaveWhenReset;//reset是否需要保存
    private boolean mIsLoseAutoRetry;

    private ScreenOrientationContainer mContainer;
    private VodPlayRecordHelper mPlayRecordHelper;
    Store mMoonBox;
    TaskObservable<PlaybackEvent> mBeacon;
    VodVideoHelper mVodVideoHelper;
    Context mContext;
    CastManager mCastManager;
    private TaskLauncher mCrossbowDoing;
    KeyFrameHelper mKeyFrameHelper;

    int mRetryCount;
    private long mActivityStoppedTime;
    MGVodPlayerView mVodPlayerView;
    PlayRequestHolder<PlaybackEvent> mPlayRequestParams;
    PlayerStatus mPlayerStatus;
    PlayStartInfo mPlayStartInfo;

    private void processResumeVideoFromLifeCycle() {
        if (mPlayStartInfo.mPlayP2pHandler != null)
            mPlayStartInfo.mPlayP2pHandler.resumeTasks();

        // Ten minutes (600000 ms) after the activity stopped, the old play request counts as
        // expired, so playback is rebuilt through source selection without ads. Zero means no stop
        // time was recorded, and it is cleared here so this branch runs only once per stop.
        if (mActivityStoppedTime != 0 && System.currentTimeMillis() - mActivityStoppedTime >= 600000L) { //Expired
            mActivityStoppedTime = 0;
            clearWaitTaskChain();
            mPlayRequestParams.adEnabled = false;
            retryOfflineAndOnline();
            return;
        }

        if (mPlayStartInfo.mPlayP2pHandler != null) {
            // A P2P task for the current video and definition that the manager still reports with
            // a nonzero result is stopped, and playback is re-requested instead of resumed.
            final ImgoP2pTask task = mPlayStartInfo.mPlayP2pHandler.findTask(mPlayStartInfo.mVideoId, mPlayStartInfo.getCurrentDefinition());
            if (task != null && ImgoP2pManager.getInstance().isTaskExist(task) != 0) {
                mPlayStartInfo.mPlayP2pHandler.stopTask(mPlayStartInfo.mVideoId, mPlayStartInfo.getCurrentDefinition());
                clearWaitTaskChain();
                mPlayRequestParams.adEnabled = false;
                retryOfflineAndOnline();
                return;
            }
        }

        if (NetworkUtil.isOnline() && mVodVideoHelper != null)
            mVodVideoHelper.resumeP2pTask();

        boolean isShowFoldPlay = mMoonBox.get("KEY_IS_FOLD_PLAY_SHOW");
        boolean isNeedShowVip = mMoonBox.get("KEY_IS_SHOW_VIP");
        // Resume only if the video was playing before the pause and no fold-play or VIP prompt is
        // showing and resuming is not blocked.
        if (mOnPauseIsPlaying && !AppConfig.resumeBlocked && !isShowFoldPlay && !isNeedShowVip) {
            log("resumePlay play");
            // While casting over DLNA the local player stays paused, and mOnPauseIsPlaying stays
            // set.
            if (DLNAManager.getInstance().isDLNAConnected()) {
                return;
            } else {
                playVideo();
                if (mVodPlayerView.isPlayerStarted()) {
                    mBeacon.cancel(BusEvent.newEvent(PlaybackEvent.class,
                            "VOD_HIDE_LOADING_VIEW"));
                }
                mBeacon.cancel(BusEvent.newBuilder(PlaybackEvent.class,
                        "ACTION_RESUME_BARRAGE").build());
                mOnPauseIsPlaying = false;
            }
        } else if (!mVodPlayerView.isCompletion()) {
            boolean hasError = mPlayerStatus.hasError;
        }
    }

    final void refreshChangeOrientation(boolean isFullScreen, int videoMode) {
        // Modes 0 and 1 switch the screen orientation. Higher modes stay in portrait and only
        // record mode 3 for full screen or 2 for normal.
        if (videoMode <= 1) {
            PlayerConfigManager.getInstance().put("KEY_IS_FULLSCREEN", isFullScreen);
            if (isFullScreen) {
                PfcReporter.getInstance().reportPfc(9); // 横屏视频全屏
                mContainer.setLandScape();
            } else {
                mContainer.setPortrait();
            }
        } else {
            if (isFullScreen) {
                mMoonBox.put("KEY_VIDEO_MODE", 3);
            } else {
                mMoonBox.put("KEY_VIDEO_MODE", 2);
            }

            mBeacon.cancel(BusEvent.newBuilder(PlaybackEvent.class,
                    "ACTION_PORTRAIT_VIDEO_CHANGE_FULL_SCREEN")
                    .putBoolean(isFullScreen).build());
        }
    }

    @WithTryCatchRuntime
    private void refreshWindowBody() {
        // Re-layout the decor view so the window picks up size changes. Skipped when there is no
        // activity or window.
        if (mActivity != null) {
            Window window = mActivity.getWindow();
            if (window != null) {
                window.getDecorView().requestLayout();
            }
        }
    }

    final void reportDlnaWithValue(String dlna, String value) {
        //电视相关点击事件上报
        EventClickData mClickEvent = new EventClickData("air", dlna, value);
        ClickEventSender.getInstance(AppContext.getContext()).sendEventData(mClickEvent);
    }

    private void reportInitParams(boolean isAutoPlay, String dataType) {
        VodReportManager.getInstance().adType = UUID.randomUUID().toString();
        VodReportManager.getInstance().isVip = false;
        VodReportManager.getInstance().pauseStartTime = 0;
        VodReportManager.getInstance().errorStage = 0;
        // Builds "VOD_" + device id + "_" + the formatted current time, e.g. VOD_<id>_<time>.
        VodReportManager.getInstance().playId = "VOD_" + DeviceInfo.getDeviceId() + "_" + DateFormatUtils.formatTimestamp(System.currentTimeMillis());
        VodReportManager.getInstance().routeType = 1;
        VodReportManager.getInstance().changeVideoSource(VodReportManager.getInstance().isActive);
        ReportSession.getInstance().sessionUuid = UUID.randomUUID().toString();
        VodReportManager.getInstance().reportKbbIn();
        VodReportManager.getInstance().pose = 0;
        VodReportManager.getInstance().playSource = ReportSession.getInstance().ipAddress;
        VodReportManager.getInstance().referrer = ReportSession.getInstance().appLanguage;
        VodReportManager.getInstance().playType = 0;
        VodReportManager.getInstance().isRetry = false;
        VodReportManager.getInstance().reportCancelTime();
        // isActive is a one-shot flag. When it is set, it is only cleared here. Otherwise this
        // start is reported as a series play, using the stored next-video bean or an empty
        // default.
        if (!VodReportManager.getInstance().isActive) {
            PlayerVideoSubBean nextData = PlayerConfigManager.getInstance().getOrDefault("KEY_NEXT_VIDEO", new PlayerVideoSubBean());
            VodReportManager.getInstance().autoPlayType = isAutoPlay ? 1 : 0;
            VodReportManager.getInstance().playNext();
            VodReportManager.getInstance().isStopped = true;
            VodReportManager.getInstance().resumePosition = NumberUtil.toInt(nextData.clipId);
            VodReportManager.getInstance().maxRetry = nextData.type;
            VodReportManager.getInstance().sendVodSeriesPlay(
                    "v_play",
                    ReportSession.getInstance().screenSize,
                    dataType == null ? "" : dataType);
        } else {
            VodReportManager.getInstance().isActive = false;
        }
    }

    private void requestPlay(final Map<String, String> params, boolean isAutoPlay) {
        if (params == null) {
            return;
        }

        // Capture the old clip id before resetData and the new params overwrite it, so
        // needResetSpeed compares the previous clip with the new one.
        final String oldClipId = mPlayStartInfo.mClipId;
        VodReportManager.getInstance().markStartTime();
        VodReportManager.getInstance().sessionStage = 1;
        VodReportManager.getInstance().isOfflinePlay = false;
        VodReportManager.getInstance().cancelStartTime = System.currentTimeMillis();
        mBeacon.cancel(BusEvent.newEvent(PlaybackEvent.class,
                "ACTION_VOD_VIDEO_FIRST_REQUEST_PLAY"));

        // Save the play records before resetData, because resetData clears mIsErrorCompletion,
        // which both calls read.
        mPlayRecordHelper.saveLocalPlayRecord(mIsErrorCompletion);
        mPlayRecordHelper.sendRemotePlayRecord(mIsErrorCompletion);

        resetData();
        mPlayRequestParams.reset();

        mPlayStartInfo.mVideoId = params.get("VIDEO_ID");
        mPlayStartInfo.mPlId = params.get("PLAY_LIST_ID");
        mPlayStartInfo.mClipId = params.get("CLIP_ID");

        final String outPosition = params.get("START_POSITION");
        try {
            // A missing START_POSITION means start from 0. A malformed one is only logged, and
            // mOutSeekMillis keeps whatever the earlier reset left.
            mPlayStartInfo.mOutSeekMillis = outPosition == null ? 0 : Integer.parseInt(outPosition);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        ReportParams reportParams = mVodPlayerView.getReportParams();
        if (reportParams == null) {
            reportParams = new ReportParams();
        }

        mPlayStartInfo.mVideoReportParams = reportParams;

        // A new P2P handler is created only when P2P is enabled and its config is ready, so later
        // readers must null-check mPlayP2pHandler.
        if (AppConfig.p2pEnabled && P2pConfigManager.getInstance().isReady()) {
            mPlayStartInfo.mPlayP2pHandler = new PlayP2pHandler(AppContext.getContext());
            mPlayStartInfo.mPlayP2pHandler.resetConfig();
            ImgoP2pManager.getInstance().startLog();
        }

        mPlayRequestParams.requestUrl = mPlayStartInfo.mVideoId;
        mPlayRequestParams.retryCount = mPlayStartInfo.mOutSeekMillis;
        mPlayRequestParams.requestKey = mPlayStartInfo.mClipId;
        mPlayRequestParams.requestToken = mPlayStartInfo.mPlId;
        mPlayRequestParams.errorMessage = params.get("PRE");
        mPlayRequestParams.requestTag = params.get("PAGE_ID");

        // Runs after the request params are filled and before startPlay, so each start gets fresh
        // report ids and a new session uuid.
        reportInitParams(isAutoPlay, params.get("dataType"));

        if (needResetSpeed(oldClipId, mPlayStartInfo.mClipId)) {
            // Speed goes back to 1.0 when the clip changes, and the change is announced.
            PlayerConfigManager.getInstance().put("KEY_PLAY_SPEED", 1.0f);
            mBeacon.cancel(BusEvent.newBuilder(PlaybackEvent.class,
                    "ACTION_CHANGE_PLAY_SPEED").putFloat(1.0f).putBoolean(false).putObject(null).build());
        }
        log("startPlay");
        startPlay();
    }

    @WithTryCatchRuntime
    private void resetData() {
        mIsErrorCompletion = false;
        mIsRequestAd = false;
        hasEndPointAds = false;
        isVideoRendered = false;
        needShowNetChangeToast = false;
        mOfflineToastTxt = "";
        VodReportManager.getInstance().isSkipAd = false;

        resetVideo();
        mPlayStartInfo.resetData();

        /**
         * 若mPlayRequestParams.needsAuth = true则不重置重试次数
         */
        if (!mPlayRequestParams.needsAuth) {
            mRetryCount = 0;
            log("resetData,retryCount=0");
        }

        mVodPlayerView.resetForceDisableSmoothSwitch();
        mVodPlayerView.setJustLookDuration(0);

        // Zeroes the tick and republishes it, so listeners stop showing the old clip's progress.
        mPlayTickEntity.position = 0;
        mPlayTickEntity.duration = 0;
        mPlayTickEntity.bufferedTime = 0;
        mPlayTickEntity.playedTime = 0;
        mMoonBox.put("KEY_PLAY_TICK", mPlayTickEntity);

        // Republished after clearing, so readers of KEY_PLAYER_STATUS see a fresh state.
        mPlayerStatus.completed = false;
        mPlayerStatus.paused = false;
        mPlayerStatus.started = false;
        mPlayerStatus.hasError = false;
        mMoonBox.put("KEY_PLAYER_STATUS", mPlayerStatus);

        if (mVodVideoHelper != null) {
            mVodVideoHelper.releaseDrm();
        }
        // Set only after resetVideo has used the previous value, so the next reset saves progress
        // by default.
        mIsNeedSaveWhenReset = true;
        mIsLoseAutoRetry = false;

        mKeyFrameHelper.reset();
        allowScreenShot();
        if (mCastManager != null) {
            mCastManager.reset();
        }

        // Must be read before VodReportManager.reset below, which may change sessionStage.
        if (VodReportManager.getInstance().sessionStage < 0) {
            VodReportManager.getInstance().isVip = true;
        }
        VodReportManager.getInstance().reset();
    }

    /**
     * Clears every retry counter together with the last error code extra, so the next failure is
     * counted from zero.
     */
    private void resetRetryCount() {
        mRetryCount = 0;
        ReportParams videoReportParams = mPlayStartInfo.mVideoReportParams;
        if (videoReportParams != null) {
            videoReportParams.setLastErrorCodeExtra(0);
        }

        mAsyncFailRetryCount = 0;

        if (mKeyFrameHelper != null) {
            mKeyFrameHelper.reset();
        }
    }

    private void resetVideo() {
        if (mVodPlayerView != null) {
            mVodPlayerView.resetPlayer(mIsNeedSaveWhenReset);
        }
    }

    private void resumeVideoWithDlna() {
        if (mVodPlayerView != null) {
            mVodPlayerView.resumePlayback();
        }
    }

    @WithTryCatchRuntime
    final void retryOfflineAndOnline() {
        if (mIsDestroy) {
            return;
        }

        TorrentTaskKeys keys = new TorrentTaskKeys();
        keys.put("KEY_RESULT_INFO", mPlayStartInfo);
        keys.put("KEY_PLAY_REQUEST_PARAMS", mPlayRequestParams);
        keys.put("KEY_REQUEST_TYPE", 1);

        // Cancel any running chain first, so mCrossbowDoing only ever holds one chain and stale
        // results cannot arrive.
        cancelCrossbow();
        mCrossbowDoing = TaskLauncher.with(keys)
                .addTask(new PlaySourceSelectTask())
                .addTask(new PlayOnlineTorrent())
                .setContext(mContext)
                .setPostExecuteListener(new CrossbowFinishListener())
                .setErrorListener(new CrossbowExceptionListener())
                .execute();
    }

    @WithTryCatchRuntime
    private void retryOnline() {
        if (mIsDestroy) {
            return;
        }

        TorrentTaskKeys keys = new TorrentTaskKeys();
        keys.put("KEY_RESULT_INFO", mPlayStartInfo);
        keys.put("KEY_PLAY_REQUEST_PARAMS", mPlayRequestParams);
        keys.put("KEY_REQUEST_TYPE", 1);

        cancelCrossbow();
        mCrossbowDoing = TaskLauncher.with(keys)
                .addTask(new PlayOnlineTorrent())
                .setContext(mContext)
                .setPostExecuteListener(new CrossbowFinishListener())
                .setErrorListener(new CrossbowExceptionListener())
                .execute();
    }

    @WithTryCatchRuntime
    final void retryStartPlay() {
        if (mIsDestroy) {
            return;
        }
        resetData();

        TorrentTaskKeys keys = new TorrentTaskKeys();
        keys.put("KEY_RESULT_INFO", mPlayStartInfo);
        keys.put("KEY_PLAY_REQUEST_PARAMS", mPlayRequestParams);
        keys.put("KEY_REQUEST_TYPE", 1);

        cancelCrossbow();
        mCrossbowDoing = TaskLauncher.with(keys)
                .addTask(new PlayAuthTorrent())
                .addTask(new PlaySourceSelectTask())
                .addTask(new PlayOnlineTorrent())
                .setContext(mContext)
                .setPostExecuteListener(new CrossbowFinishListener())
                .setErrorListener(new CrossbowExceptionListener())
                .execute();
    }

    private void scaleAnimation(boolean isScaleUp, String videoId) {
        Animation animation = AnimationUtils.loadAnimation(mContext,
                isScaleUp ? R.anim.anim_player_scale_in
                        : R.anim.anim_player_scale_up);
        // Scaling up keeps the last frame after the animation ends. Scaling down does not, so the
        // view returns to its normal size.
        if (isScaleUp) {
            animation.setFillEnabled(true);
            animation.setFillBefore(false);
            animation.setFillAfter(true);
        }
        mVodPlayerView.startAnimation(animation);


        mBeacon.cancel(BusEvent.newBuilder(PlaybackEvent.class,
                "VOD_PLAYER_SCALE_ANIMATED")
                .putBoolean(isScaleUp)
                .putString(videoId).build());
    }

    @WithTryCatchRuntime
    private void screenProtect() {
        // FLAG_SECURE blocks screenshots and screen recording of the window. The player surface is
        // marked secure as well.
        if (mActivity != null && mVodPlayerView != null) {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            mVodPlayerView.setSecure(true);
        }
    }

    public class CrossbowExceptionListener implements ResultListener<TorrentTaskKeys> {
        private CrossbowExceptionListener() {}

        @Override
        public void onResult(TorrentTaskKeys keys, @Nullable CrossbowException e) {
            // The exception may be null, so a placeholder RuntimeException is sent to keep the
            // crash report non-null.
            log("Crossbowon Exception message:" + (e != null ? e.getMessage() : ""));
            MgtvCrashHandler.getInstance().sendCustomError(e != null ? e: new RuntimeException("Crossbowon Exception"));
        }
    }
}
