package com.rallerel.oversea.play.player.layer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.media.report.ReportParams;
import com.rallerel.oversea.play.report.entity.CategoryBean;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.vod.entity.VvReportEntity;
import com.rallerel.oversea.play.helper.KeyFrameHelper;
import com.rallerel.oversea.play.helper.VodPlayRecordHelper;
import com.rallerel.oversea.play.helper.VodVideoHelper;
import com.rallerel.oversea.play.report.VodReportManager;
import com.rallerel.oversea.play.subtitle.SubtitleFetcher;
import com.rallerel.oversea.lansaza.MGVodPlayerView;
import com.rallerel.oversea.lansaza.cling.cast.view.CastManager;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.p2p.P2pConfigManager;
import com.rallerel.oversea.lansaza.screenorientation.ScreenOrientationContainer;
import com.rallerel.oversea.lansaza.task.PlayAsyncDefinitionTorrent;
import com.rallerel.oversea.lansaza.task.PlayAuthTorrent;
import com.rallerel.oversea.lansaza.task.PlayOnlineTorrent;
import com.rallerel.oversea.lansaza.task.PlaySyncDefinitionTorrent;
import com.rallerel.oversea.report.MGDCManager;
import com.rallerel.oversea.starter.ImgoApplication;
import com.teltenix.ads.api.NoticeControlEvent;
import com.cyvenor.crashhandler.MgtvCrashHandler;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.crossbow.CrossbowException;

import app.util.NetworkUtil;
import app.util.SharedPrefs;
import app.util.ScreenUtils;
import app.player.core.PlaybackEvent;
import app.player.core.PlayerConfigManager;
import lansaza.torrent.bridge.PlayRequestHolder;
import lansaza.torrent.bridge.TorrentTaskKeys;
import lansaza.torrent.bridge.PlaySourceSelectTask;
import app.player.playback.NetworkUtils;
import download.observer.TaskObservable;
import download.observer.EventBus;
import download.observer.BusEvent;
import app.crossbow.task.TaskLauncher;
import app.crossbow.task.PlayerContext;
import crossbow.store.Store;
import crossbow.dispatch.callback.ResultListener;
import app.http.trace.HttpClient;
import app.http.trace.CollectCallExecutor;
import app.cast.listener.CastCallback;
import app.report.session.ReportSession;
import com.unicom.traffic.free.FreeManager;
import player.report.PlayReportOps;

/**
 * 播放层
 * <p>
 * 播放器层
 *
 */
public class PlayerLayer extends BaseLayer {

    int mRetryCount;
    Store mMoonBox;
    private ScreenOrientationContainer mContainer;
    MGVodPlayerView mVodPlayerView;
    TaskObservable<PlaybackEvent> mBeacon;
    private VodPlayRecordHelper mPlayRecordHelper;
    CastManager mCastManager;
    SubtitleFetcher mSubtitleFetcher;
    private VvReportEntity mVvReportEntity;
    VodVideoHelper mVodVideoHelper;
    KeyFrameHelper mKeyFrameHelper;
    private boolean mStartPlay;
    PlayRequestHolder<PlaybackEvent> mPlayRequestParams;
    public boolean isNextVideoNotifyShow;

    PlayStartInfo mPlayStartInfo;

    private long mActivityStoppedTime;

    private boolean isDoVipProcess;

    Context mContext;

    public HttpClient mTaskStarter;

    public HttpClient mPlayerTaskStarter;

    private TaskLauncher mCrossbowDoing;

    private final SubtitleFetcher.Callback mSubtitleListener;

    private final CastCallback mCastEventCallBack;

    @Override
    public void attach(ViewGroup container) {
        mContainer = (ScreenOrientationContainer) container;
        mContext = container.getContext();
        mBeacon = EventBus.obtain(PlaybackEvent.class);
        mMoonBox = PlayerConfigManager.getStore();
        mPlayStartInfo = mMoonBox.getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
        mVvReportEntity = mMoonBox.getOrDefault("KEY_PLAY_VV_INFO", new VvReportEntity());
        // Each attach gives the start info a fresh ReportParams, even when the instance came from
        // the store.
        mPlayStartInfo.mVideoReportParams = new ReportParams();

        initPlayer();
        initVideoListener();
        initTouchListener();
        initAIContainer();

        mCastManager = new CastManager(mContext, 1);
        mCastManager.setCastListener(mCastEventCallBack);

        mSubtitleFetcher = new SubtitleFetcher(mSubtitleListener);

        // Play requests go through the VOD system executor. mTaskStarter uses the network
        // executor.
        mPlayerTaskStarter = new HttpClient(mContext,
                new CollectCallExecutor(ThreadManager.getSystemExecutorServiceForVod(), false), null);

        mTaskStarter = new HttpClient(mContext,
                new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false), null);

        mPlayRequestParams = new PlayRequestHolder<>(mPlayerTaskStarter, PlaybackEvent.class);
        // These helpers capture mVodPlayerView and mPlayStartInfo as they are now, so they must be
        // built after the store reads.
        mVodVideoHelper = new VodVideoHelper(mVodPlayerView, mPlayStartInfo);
        mPlayRecordHelper = new VodPlayRecordHelper(mVodPlayerView, mPlayStartInfo);
        mKeyFrameHelper = new KeyFrameHelper(mVodVideoHelper,mPlayStartInfo);

        /* 注册dc 上报数据源　*/
        MGDCManager.getInstance().registerDSource("PlayerLayer", this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mVodPlayerView.setBackground(false);
        VodReportManager.getInstance().onResume();

        CategoryBean playingCategoryBean = mMoonBox.getOrDefault("KEY_PLAYING_CATEGORY", new CategoryBean());
        PlayerInfoEntity.VideoInfo videoInfo = (PlayerInfoEntity.VideoInfo) mMoonBox.get("KEY_VIDEO_INFO");
        if (null != videoInfo) {
            VodReportManager.getInstance().sendPvData(videoInfo, "", String.valueOf(playingCategoryBean.dataType));
        }
        VodReportManager.getInstance().subscribe();

        boolean isBack = mMoonBox.getBoolean("KEY_IS_FOLD_PLAY_SHOW",false);
        // The ad resume notice is skipped while the fold-play flag is set.
        if (!isBack) {
            mBeacon.dispatch(BusEvent.builder(PlaybackEvent.class,
                    "AD_NOTICE_AD_CONTROL")
                    .extra(NoticeControlEvent.RESUME)
                    .build());
        }

        processResumeVideoFromLifeCycle();
        if (isDoVipProcess) {
            doVipProcess();
        }

        boolean isNetAvailable = NetworkUtils.isNetworkAvailable();
        // The P2P switches are re-applied on every resume from current network availability.
        P2pConfigManager.setP2pSwitches(isNetAvailable,isNetAvailable);

    }

    @Override
    public void onStop() {
        super.onStop();
        mActivityStoppedTime = System.currentTimeMillis();
        mVodPlayerView.setBackground(true);
        processPauseVideoFromLifeCycle();
        // The report stop is sent only when the whole app has left the foreground, not when just
        // this screen stops.
        if (!ImgoApplication.getApplication().isAppForeground()) {
            VodReportManager.getInstance().onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null start info is reported with an empty id so the track call still runs before
        // flush.
        PlayReportOps.Tracker.track(mPlayStartInfo == null ? "" : mPlayStartInfo.mVideoId);
        PlayReportOps.Tracker.flush();
        VodReportManager.getInstance().onPlayFinish();
        VodReportManager.getInstance().finish();
        VodReportManager.getInstance().onDestroy();
        if (null != mCastManager) {
            mCastManager.destroy();
        }
        // Data is reset last, after the reports that read it have been sent.
        resetData();
    }

    /**
     * 根据鉴权或下载信息计算视频模式，并通知按屏幕模式更新尺寸
     */
    static void applyScreenModel(PlayerLayer layer) {
        PlayStartInfo startInfo = layer.mPlayStartInfo;
        PlayAuthEntity authEntity = startInfo.mAuthEntity;
        boolean isFullScreen = PlayerConfigManager.getStore().getFlag("KEY_IS_FULLSCREEN");
        int lastMode = PlayerConfigManager.getStore().getInt("KEY_VIDEO_MODE");
        int videoMode;
        // Mode values used here: 0 and 1 are landscape video (half or full screen), 2 and 3 are
        // portrait video (half or full). The auth entity takes precedence over download info. With
        // neither, the stored mode is kept unchanged.
        if (authEntity != null || startInfo.mDownloadInfo != null) {
            // The download screenMode is a boxed value, so it is null-checked before comparing to
            // avoid an unboxing NullPointerException.
            boolean portraitVideo = authEntity != null
                    ? authEntity.screenMode == 1
                    : startInfo.mDownloadInfo.screenMode != null && startInfo.mDownloadInfo.screenMode == 1;
            if (portraitVideo) {
                // A portrait video stays in portrait full screen only if it already was (mode 3).
                // Any other previous mode starts it half screen (2).
                videoMode = lastMode != 3 ? 2 : 3;
            } else {
                videoMode = isFullScreen ? 1 : 0;
            }
        } else {
            videoMode = lastMode;
        }
        if (layer.mVodPlayerView != null) {
            layer.mVodPlayerView.setAntiViewShake(videoMode > 1);
        }
        // 仅在当前为横屏视频时，记录之前是否为竖屏全屏 / 竖屏半屏
        boolean fromPortraitFull = videoMode <= 1 && lastMode == 3;
        boolean fromPortraitHalf = videoMode <= 1 && lastMode == 2;
        layer.mContainer.setPortraitVideo(videoMode > 1);
        PlayerConfigManager.getStore().put("KEY_VIDEO_MODE", videoMode);
        layer.mBeacon.dispatch(BusEvent.builder(PlaybackEvent.class, "ACTION_UPDATE_SIZE_BY_SCREEN_MODE_CHANGE")
                .booleans(new boolean[]{fromPortraitFull, fromPortraitHalf})
                .build());
    }

    @WithTryCatchRuntime
    private boolean showFreeLayout() {
        // This returns false only after pausing and showing the mobile-data warning. That happens
        // for online playback on a mobile network when the warning setting is on (default true)
        // and free traffic is inactive. true lets playback continue.
        if (mPlayStartInfo.mDownloadInfo == null && NetworkUtil.isMobile()
                && SharedPrefs.getBoolean("me_setting_play_warn_non_wifi", true)
                && !FreeManager.isFreeActive()) {
            pauseVideo();
            // Type 1 is used only when both auth data and video info exist. Otherwise type 0 is
            // used.
            if (mPlayStartInfo.mAuthEntity != null && mMoonBox.get("KEY_VIDEO_INFO") != null) {
                showMobileDataView(1);
            } else {
                showMobileDataView(0);
            }
            return false;
        }
        return true;
    }

    private void showMobileDataView(int type) {
        String size = calculateSize();
        mBeacon.dispatch(
            BusEvent.builder(PlaybackEvent.class, "VOD_SHOW_MOBILE_DATA_VIEW")
                .layer("type_layer_remind")
                .number(type)
                .text(size)
                .build()
        );
    }

    private void showNextVideoNotify() {
        if (!isLastVideo()) {
            PlayerVideoSubBean nextVideo = PlayerConfigManager.getStore().getOrDefault("KEY_NEXT_VIDEO", new PlayerVideoSubBean());
            mBeacon.dispatch(BusEvent.builder(PlaybackEvent.class, "VOD_SHOW_NEXT_VIDEO_NOTIFY")
                    .text(TextUtils.isEmpty(nextVideo.title) ? nextVideo.name : nextVideo.title)
                    .build());
            // The flag is set only when the notify was actually dispatched.
            isNextVideoNotifyShow = true;
        }
    }

    @WithTryCatchRuntime
    private void startPlay() {
        if (mIsDestroy) {
            return;
        }
        PlayerContext keys = new TorrentTaskKeys();
        keys.put("KEY_RESULT_INFO", mPlayStartInfo);
        keys.put("KEY_PLAY_REQUEST_PARAMS", mPlayRequestParams);
        // Request type 0 marks a normal start. The definition switches use 2.
        keys.put("KEY_REQUEST_TYPE", 0);

        // Any running chain is cancelled before a new one is stored in mCrossbowDoing, so only one
        // play chain is ever live.
        cancelCrossbow();

        // The order matters: auth, then source selection, then online playback. Each step works on
        // the same keys holding mPlayStartInfo.
        mCrossbowDoing = TaskLauncher.with(keys)
            .next(new PlayAuthTorrent())//鉴权
            .next(new PlaySourceSelectTask())//源选择
            .next(new PlayOnlineTorrent())//在线相关逻辑
            .bind(mContext)
            .onFinish(new CrossbowFinishListener())
            .onException(new CrossbowExceptionListener())
            .execute();
    }

    @WithTryCatchRuntime
    final void startPlayAfterExitCast(boolean reload) {
        mBeacon.dispatch(BusEvent.builder(PlaybackEvent.class, "VOD_STOP_DLNA").build());
        // Nothing restarts unless playback had started. Reloading clears the immediate-resume flag
        // before retrying. Otherwise the helper restarts with the current retry count.
        if (mStartPlay) {
            if (reload) {
                mPlayRequestParams.mImmediatelyResume = false;
                retryOfflineAndOnline();
            } else if (mVodVideoHelper != null) {
                mVodVideoHelper.preStartPlay(mRetryCount);
            }
        }
    }

    private void stopVideo() {
        if (mVodPlayerView != null) {
            mVodPlayerView.stop();
        }
    }

    private void updateAuthData(PlayAuthEntity authEntity) {
        // An empty id or "0" never overwrites the current play source.
        if (!TextUtils.isEmpty(authEntity.videoId) && !"0".equals(authEntity.videoId)) {
            ReportSession.getInstance().playSource = authEntity.videoId;
        }
        PlayStartInfo result = (PlayStartInfo) PlayerConfigManager.getStore().get("KEY_PLAY_START_INFO");
        // The HDR flag is true only when the stored start info's current router definition is 101.
        boolean isHdr = result != null && result.mCurrentRouterInfo != null && result.mCurrentRouterInfo.definition == 101;
        PlayerConfigManager.getStore().put("KEY_IS_HDR_ING", isHdr);
        setScreenModel();
        mBeacon.dispatch(BusEvent.create(PlaybackEvent.class, "VOD_REQUEST_SEEK_FRAME"));
    }

    /**
     * 监听 Crossbow 事务的异常
     * 通常被用于上报异常信息
     */
    public class CrossbowExceptionListener implements ResultListener<TorrentTaskKeys> {

        private CrossbowExceptionListener() {
        }

        @Override
        public void onCrossbowException(TorrentTaskKeys keys, @Nullable CrossbowException exception) {
            log("Crossbowon Exception message:" + (exception != null ? exception.getMessage() : "") );
            // A null exception is replaced so the crash handler always receives a non-null error.
            MgtvCrashHandler.getInstance().sendCustomError(exception == null
                    ? new RuntimeException("Crossbowon Exception") : exception);
        }
    }

    @WithTryCatchRuntime
    final void switchDefByAsync() {
        mPlayStartInfo.resetSwitchDefinitionData();
        PlayerContext keys = new TorrentTaskKeys();
        keys.put("KEY_RESULT_INFO", mPlayStartInfo);
        keys.put("KEY_PLAY_REQUEST_PARAMS", mPlayRequestParams);
        keys.put("KEY_REQUEST_TYPE", 2);

        cancelCrossbow();

        mCrossbowDoing = TaskLauncher.with(keys)
                .next(new PlayAsyncDefinitionTorrent())
                .bind(mContext)
                .onFinish(new CrossbowFinishListener())
                .onException(new CrossbowExceptionListener())
                .execute();
    }

    @WithTryCatchRuntime
    private void switchDefBySync() {
        mPlayStartInfo.resetSwitchDefinitionData();
        PlayerContext keys = new TorrentTaskKeys();
        keys.put("KEY_RESULT_INFO", mPlayStartInfo);
        keys.put("KEY_PLAY_REQUEST_PARAMS", mPlayRequestParams);
        keys.put("KEY_REQUEST_TYPE", 2);

        cancelCrossbow();

        // The sync switch reruns source selection and online playback after the definition step.
        // The async switch runs only the definition task.
        mCrossbowDoing = TaskLauncher.with(keys)
            .next(new PlaySyncDefinitionTorrent())
            .next(new PlaySourceSelectTask())
            .next(new PlayOnlineTorrent())
            .bind(mContext)
            .onFinish(new CrossbowFinishListener())
            .onException(new CrossbowExceptionListener())
            .execute();
    }

    public void onBufferUpdate(String text) {
        if (mVodPlayerView != null) {
            mVodPlayerView.setBufferingText(text);
        }
    }

    @WithTryCatchRuntime
    public void allowScreenShot() {
        // FLAG_SECURE can only be cleared through an Activity window. Other contexts are ignored.
        if (mContext instanceof Activity) {
            ((Activity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @WithTryCatchRuntime
    public String calculateSize() {
        return "";
    }

    @Override
    public void onScreenOrientationChange(int currentOrientation) {
        int videoMode = mMoonBox.getFlag("KEY_IS_FULLSCREEN") ? 1 : 0;
        // A stored mode of 1 or less means a landscape video, which follows the full-screen flag
        // as 0 or 1. A portrait video keeps its portrait family and maps full screen to 3 and half
        // screen to 2.
        if (mMoonBox.getInt("KEY_VIDEO_MODE") <= 1) {
            mMoonBox.put("KEY_VIDEO_MODE", videoMode);
            if (videoMode != 0) {
                ViewGroup.LayoutParams params = mContainer.getLayoutParams();
                // -1 is MATCH_PARENT. In full screen the height is the shorter screen side, e.g.
                // 1080 for a 2340x1080 display. It falls back to getScreenHeight when the size is
                // unknown or zero.
                params.width = -1;
                Point point = ScreenUtils.getScreenSize(mContext);
                int height = 0;
                if (point != null) {
                    height = Math.min(point.x, point.y);
                }
                params.height = height > 0 ? height : ScreenUtils.getScreenHeight(mContext);
                mContainer.setLayoutParams(params);
            }
        } else {
            mMoonBox.put("KEY_VIDEO_MODE", videoMode != 0 ? 3 : 2);
        }
        if (null != mCastManager) {
            mCastManager.onOrientationChange(videoMode != 0);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onPause() {
        super.onPause();
    }

}
