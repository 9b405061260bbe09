package com.rallerel.oversea.play.player.layer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import com.rallerel.oversea.play.vod.entity.VvReportEntity;
import com.rallerel.oversea.play.helper.KeyFrameHelper;
import com.rallerel.oversea.play.helper.VodPlayRecordHelper;
import com.rallerel.oversea.play.helper.VodVideoHelper;
import com.rallerel.oversea.play.report.VodReportManager;
import com.rallerel.oversea.play.subtitle.SubtitleFetcher;
import com.rallerel.oversea.play.subtitle.SubtitleRequester;
import com.rallerel.oversea.lansaza.MGVodPlayerView;
import com.rallerel.oversea.lansaza.cling.cast.view.CastManager;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.screenorientation.ScreenOrientationContainer;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Set;
import app.util.NumberUtil;
import app.cast.listener.CastCallback;
import app.cast.listener.CastController;
import lansaza.torrent.bridge.PlayRequestHolder;
import lib.app.player.core.status.PlayTickEntity;
import lib.app.player.core.status.PlayerStatus;
import lib.app.player.vod.PlaybackEvent;
import lib.app.player.vod.PlayerConfigManager;
import app.player.bridge2.PlayerDoVipProcessBody;
import download.observer.BusEvent;
import download.observer.TaskObservable;
import crossbow.store.Store;
import app.crossbow.task.TaskLauncher;
import app.http.trace.HttpClient;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PlayerLayer extends BaseLayer {
    private static final String TAG = "PlayerLayer";


    private TaskLauncher mCrossbowDoing;
    /**
     * 请求广告
     */
    private static final int WAIT_TASK_KEY_AD = 1;
    /**
     * 请求VIP开放状态
     */
    private static final int WAIT_TASK_KEY_VIP = 2;
    /**
     * 请求视频Prepare
     */
    private static final int WAIT_TASK_KEY_VIDEO_PREPARE = 3;

    String mOfflineToastTxt;
    // 播放器请求串联表
    private Set<Integer> mWaitTaskChain = new HashSet<>();


    private VodPlayRecordHelper mPlayRecordHelper;
    private FrameLayout mFlAiContainer;
    /**
     * 调用视频播放后才会置为true，否则一直为false
     */
    boolean isVideoRendered;
    private ScreenOrientationContainer mContainer;
    /**
     * VOD统计中心
     */
    private VvReportEntity mVvReportEntity;

    private boolean mOnPauseIsPlaying = false;
    /**
     * 请求VIP接口，弹出对话框的标志，来判断是回来的否显示
     */
    private boolean mIsShowVip;

    public boolean hasEndPointAds;
    private boolean mIsUserPause;
    private boolean mIsRequestAd;


    public boolean mIsErrorCompletion;
    boolean needShowNetChangeToast;

    public int mAsyncFailRetryCount;
    private final int mMaxRetryCount = 2;

    public boolean mIsPlayBufferByNoNet;
    /**
     * 请求失败，是否因为没网
     */
    private boolean mRequestFailByNoNet;
    private boolean mIsLoseAutoRetry;
    private boolean isDoVipProcess;

    private long mActivityStoppedTime;
    private View.OnTouchListener mIdleTouchListener;
    /*
    播放器错误信息重试次数
    */
    int mRetryCount;

    /*
     * 同步获取json失败的重试
     */
    public HttpClient mTaskStarter;

    /**
     * 播放视频 相关的catid\videoid信息 供打点使用 相关网络请求
     */
    public HttpClient mPlayerTaskStarter;


    PlayTickEntity mPlayTickEntity = new PlayTickEntity();

    PlayerStatus mPlayerStatus = new PlayerStatus();

    public boolean isNextVideoNotifyShow;
    public boolean mIsNeedSaveWhenReset = true;

    private boolean mStartPlay = false;

    MGVodPlayerView mVodPlayerView;
    Store mMoonBox;
    PlayStartInfo mPlayStartInfo;
    Context mContext;
    CastManager mCastManager;
    VodVideoHelper mVodVideoHelper;
    SubtitleFetcher mSubtitleFetcher;
    private final String VOD_DATA_SOURCE = "PlayerLayer";
    PlayRequestHolder<PlaybackEvent> mPlayRequestParams;

    KeyFrameHelper mKeyFrameHelper;
    TaskObservable<PlaybackEvent> mBeacon;

    private final SubtitleFetcher.SubtitleListener mSubtitleListener = new SubtitleFetcher.SubtitleListener() {
        @Override
        public void onSubTitleData(SubtitleRequester.SubtitleData data) {
            // Null subtitle data is ignored. This notification is posted to the UI thread, whereas
            // onHideSubTitle notifies on whichever thread calls it.
            if (data == null) return;
            mActivity.runOnUiThread(() -> mBeacon.notifyObservers(BusEvent.of(PlaybackEvent.class, "VOD_SET_SUBTITLE_OPAQUE")));
        }

        @Override
        public void onHideSubTitle() {
            mBeacon.notifyObservers(BusEvent.of(PlaybackEvent.class, "VOD_HIDE_SUBTITLE"));
        }
    };

    private final CastCallback mCastEventCallBack = new CastCallback() {
    };

    /**
     * 投屏event回调
     */
    private final CastController mPlayerCastEventCallback = new CastController(){
        @Override
        public void onEnter(Object... args) {
            // The cast view event goes out before super.onEnter runs.
            mBeacon.notifyObservers(BusEvent.of(PlaybackEvent.class, "VOD_SHOW_CAST_VIEW"));
            super.onEnter(args);
        }
    };

    private static JoinPoint.StaticPart startPlayAfterExitCastJoinPoint;
    private static JoinPoint.StaticPart handleCastAfterRendJoinPoint;
    private static JoinPoint.StaticPart onVideoPreparedJoinPoint;
    private static JoinPoint.StaticPart showFreeLayoutJoinPoint;
    private static JoinPoint.StaticPart handleVipJoinPoint;
    private static JoinPoint.StaticPart justLookJoinPoint;
    private static JoinPoint.StaticPart resetDataJoinPoint;
    private static JoinPoint.StaticPart onPauseJoinPoint;
    private static JoinPoint.StaticPart onVideoStartJoinPoint;
    private static JoinPoint.StaticPart onVideoPauseJoinPoint;
    private static JoinPoint.StaticPart onVideoSeekCompleteJoinPoint;
    private static JoinPoint.StaticPart onVideoErrorJoinPoint;
    private static JoinPoint.StaticPart isCastingJoinPoint;
    private static JoinPoint.StaticPart errorFailedJoinPoint;
    private static JoinPoint.StaticPart errorRetryJoinPoint;
    private static JoinPoint.StaticPart startPlayJoinPoint;
    private static JoinPoint.StaticPart retryStartPlayJoinPoint;
    private static JoinPoint.StaticPart retryOnlineJoinPoint;
    private static JoinPoint.StaticPart retryOfflineAndOnlineJoinPoint;
    private static JoinPoint.StaticPart switchDefBySyncJoinPoint;
    private static JoinPoint.StaticPart switchDefByAsyncJoinPoint;
    private static JoinPoint.StaticPart onVideoCompletionJoinPoint;
    private static JoinPoint.StaticPart onBufferNotEnoughJoinPoint;
    private static JoinPoint.StaticPart initTouchListenerJoinPoint;
    private static JoinPoint.StaticPart initVideoListenerJoinPoint;
    private static JoinPoint.StaticPart onRenderStartJoinPoint;
    private static JoinPoint.StaticPart playerToastJoinPoint;
    private static JoinPoint.StaticPart handleSubTitleJoinPoint;
    private static JoinPoint.StaticPart onVideoTickJoinPoint;
    private static JoinPoint.StaticPart needShowNextVideoNotifyJoinPoint;
    private static JoinPoint.StaticPart jumpBeforePlayJoinPoint;
    private static JoinPoint.StaticPart jumpInPlayJoinPoint;
    private static JoinPoint.StaticPart getPointJoinPoint;
    private static JoinPoint.StaticPart netWorkChangeForVideoJoinPoint;
    private static JoinPoint.StaticPart initPlayerJoinPoint;
    private static JoinPoint.StaticPart calculateSizeJoinPoint;
    private static JoinPoint.StaticPart needRequestUrlAgainJoinPoint;
    private static JoinPoint.StaticPart screenProtectJoinPoint;
    private static JoinPoint.StaticPart allowScreenShotJoinPoint;
    private static JoinPoint.StaticPart onChangedJoinPoint;
    private static JoinPoint.StaticPart doVipProcessJoinPoint;
    private static JoinPoint.StaticPart refreshWindowJoinPoint;
    private static JoinPoint.StaticPart needResetSpeedJoinPoint;
    private static JoinPoint.StaticPart setScreenModelJoinPoint;

    static {
        // The join point statics must be filled before any woven method runs, because each wrapper
        // hands its static part to Factory.makeJP.
        initJoinPoints();
    }


    private static void initJoinPoints() {
        Factory factory = new Factory("PlayerLayer.java", PlayerLayer.class);
        // Each signature string gives modifiers, method name, declaring class, parameter types and
        // names, and return type. It has to be kept in step with the real method when that method
        // is renamed or its parameters change.
        startPlayAfterExitCastJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "startPlayAfterExitCast", "com.rallerel.oversea.play.player.layer.PlayerLayer", "boolean", "isSkipAd", "", "void"), 628);
        handleCastAfterRendJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handleCastAfterRend", "com.rallerel.oversea.play.player.layer.PlayerLayer", "", "", "", "void"), 646);
        onVideoPreparedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onVideoPrepared", "com.rallerel.oversea.play.player.layer.PlayerLayer", "", "", "", "void"), 1952);
        showFreeLayoutJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showFreeLayout", "com.rallerel.oversea.play.player.layer.PlayerLayer", "", "", "", "boolean"), 1976);
        handleVipJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handleVip", "com.rallerel.oversea.play.player.layer.PlayerLayer", "", "", "", "void"), 2027);
        justLookJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "justLook", "com.rallerel.oversea.play.player.layer.PlayerLayer", "com.rallerel.oversea.lansaza.entity.PlayAuthEntity", "entity", "", "void"), 2060);
        resetDataJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "resetData", "com.rallerel.oversea.play.player.layer.PlayerLayer", "", "", "", "void"), 2083);
        onPauseJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPause", "com.rallerel.oversea.play.player.layer.PlayerLayer", "", "", "", "void"), 2138);
        onVideoStartJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onVideoStart", "com.rallerel.oversea.play.player.layer.PlayerLayer", "", "", "", "void"), 2253);
        onVideoPauseJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onVideoPause", "com.rallerel.oversea.play.player.layer.PlayerLayer", "", "", "", "void"), 2273);
        onVideoSeekCompleteJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onVideoSeekComplete", "com.rallerel.oversea.play.player.layer.PlayerLayer", "", "", "", "void"), 2291);
        onVideoErrorJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onVideoError", "com.rallerel.oversea.play.player.layer.PlayerLayer", "int:int", "what:extra", "", "void"), 2301);
        isCastingJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "isCasting", "com.rallerel.oversea.play.player.layer.PlayerLayer", "", "", "", "boolean"), 675);
        errorFailedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "errorFailed", "com.rallerel.oversea.play.player.layer.PlayerLayer", "int:int", "what:extra", "", "void"), 2348);
        errorRetryJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "errorRetry", "com.rallerel.oversea.play.player.layer.PlayerLayer", "int:int", "what:extra", "", "void"), 2452);
        startPlayJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "startPlay", "com.rallerel.oversea.play.player.layer.PlayerLayer", "", "", "", "void"), 2520);
        retryStartPlayJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "retryStartPlay", "com.rallerel.oversea.play.player.layer.PlayerLayer", "", "", "", "void"), 2538);
        retryOnlineJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "retryOnline", "com.rallerel.oversea.play.player.layer.PlayerLayer", "", "", "", "void"), 2557);
        retryOfflineAndOnlineJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "retryOfflineAndOnline", "com.rallerel.oversea.play.player.layer.PlayerLayer", "", "", "", "void"), 2574);
        switchDefBySyncJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "switchDefBySync", "com.rallerel.oversea.play.player.layer.PlayerLayer", "", "", "", "void"), 2592);
        switchDefByAsyncJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "switchDefByAsync", "com.rallerel.oversea.play.player.layer.PlayerLayer", "", "", "", "void"), 2608);
        onVideoCompletionJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onVideoCompletion", "com.rallerel.oversea.play.player.layer.PlayerLayer", "", "", "", "void"), 2622);
        onBufferNotEnoughJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onBufferNotEnough", "com.rallerel.oversea.play.player.layer.PlayerLayer", "", "", "", "void"), 2678);
        initTouchListenerJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "initTouchListener", "com.rallerel.oversea.play.player.layer.PlayerLayer", "", "", "", "void"), 722);
        initVideoListenerJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "initVideoListener", "com.rallerel.oversea.play.player.layer.PlayerLayer", "", "", "", "void"), 2694);
        onRenderStartJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onRenderStart", "com.rallerel.oversea.play.player.layer.PlayerLayer", "", "", "", "void"), 3052);
        playerToastJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "playerToast", "com.rallerel.oversea.play.player.layer.PlayerLayer", "", "", "", "void"), 3058);
        handleSubTitleJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handleSubTitle", "com.rallerel.oversea.play.player.layer.PlayerLayer", "", "", "", "void"), 3073);
        onVideoTickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onVideoTick", "com.rallerel.oversea.play.player.layer.PlayerLayer", "", "", "", "void"), 3089);
        needShowNextVideoNotifyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "needShowNextVideoNotify", "com.rallerel.oversea.play.player.layer.PlayerLayer", "", "", "", "boolean"), 3127);
        jumpBeforePlayJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "jumpBeforePlay", "com.rallerel.oversea.play.player.layer.PlayerLayer", "", "", "", "void"), 3157);
        jumpInPlayJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "jumpInPlay", "com.rallerel.oversea.play.player.layer.PlayerLayer", "", "", "", "void"), 3253);
        getPointJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getPoint", "com.rallerel.oversea.play.player.layer.PlayerLayer", "int", "pointType", "", "com.rallerel.oversea.lansaza.entity.PlayAuthEntity$PointEntity"), 3289);
        netWorkChangeForVideoJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "netWorkChangeForVideo", "com.rallerel.oversea.play.player.layer.PlayerLayer", "boolean", "forceWhenPaused", "", "void"), 3308);
        initPlayerJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "initPlayer", "com.rallerel.oversea.play.player.layer.PlayerLayer", "", "", "", "void"), 739);
        calculateSizeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "calculateSize", "com.rallerel.oversea.play.player.layer.PlayerLayer", "", "", "", "java.lang.String"), 3420);
        needRequestUrlAgainJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "needRequestUrlAgain", "com.rallerel.oversea.play.player.layer.PlayerLayer", "", "", "", "boolean"), 3457);
        screenProtectJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "screenProtect", "com.rallerel.oversea.play.player.layer.PlayerLayer", "", "", "", "void"), 3488);
        allowScreenShotJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "allowScreenShot", "com.rallerel.oversea.play.player.layer.PlayerLayer", "", "", "", "void"), 3501);
        onChangedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onChanged", "com.rallerel.oversea.play.player.layer.PlayerLayer", "com.rallerel.oversea.play.VodMessage", "vodMessage", "", "void"), 893);
        doVipProcessJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "doVipProcess", "com.rallerel.oversea.play.player.layer.PlayerLayer", "", "", "", "void"), 1389);
        refreshWindowJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "refreshWindow", "com.rallerel.oversea.play.player.layer.PlayerLayer", "", "", "", "void"), 1434);
        needResetSpeedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "needResetSpeed", "com.rallerel.oversea.play.player.layer.PlayerLayer", "java.lang.String:java.lang.String", "lastClipId:clipId", "", "boolean"), 1480);
        setScreenModelJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setScreenModel", "com.rallerel.oversea.play.player.layer.PlayerLayer", "", "", "", "void"), 1612);
    }

    // Woven body of allowScreenShot(): lifts FLAG_SECURE (8192) again
    public static final void allowScreenShotBody(PlayerLayer layer, JoinPoint joinPoint) {
        Activity activity = layer.mActivity;
        // The window flag and the player view's secure mode are lifted together. If either the
        // activity or the view is null, neither one changes.
        if (activity != null && layer.mVodPlayerView != null) {
            activity.getWindow().clearFlags(8192);
            layer.mVodPlayerView.setSecure(false);
        }
    }

    private boolean dispatchIdleTouch(View view, MotionEvent event) {
        // The listener is taken from PlayerConfigManager on first use and cached. While the config
        // holds none, it is looked up again on every touch.
        if (null == mIdleTouchListener) {
            mIdleTouchListener = (View.OnTouchListener) PlayerConfigManager.getInstance()
                    .get("KEY_TOUCH_LISTENER");
        }
        if (null != mIdleTouchListener) {
            return mIdleTouchListener.onTouch(view, event);
        }
        // With no listener the event is reported as not consumed.
        return false;
    }

    // Woven body of calculateSize(): remaining file size in MB, "0" when unknown
    public static final String calculateSizeBody(PlayerLayer layer, JoinPoint joinPoint) {
        // mPlayStartInfo is read without a null check, so it must be set before this runs.
        PlayAuthRouterEntity routerInfo = layer.mPlayStartInfo.mCurrentRouterInfo;
        String size = "0";
        if (routerInfo != null && !TextUtils.isEmpty(routerInfo.fileSize)
                && layer.mVodPlayerView != null) {
            float fileBytes = NumberUtil.parseFloat(routerInfo.fileSize);
            int currentPosition = layer.mVodPlayerView.getCurrentPosition();
            int duration = layer.mVodPlayerView.getDuration();
            DecimalFormat format = new DecimalFormat("0.0");
            if (fileBytes > 0.0F) {
                // 1.048576E06 is 1024 * 1024, so the byte count becomes megabytes; e.g. fileSize
                // "52428800" gives 50.0.
                float totalMb = fileBytes / 1.048576E06F;
                if (totalMb >= 1.0F) {
                    // Whole megabytes are truncated, not rounded, so 1.9 MB shows as "1".
                    size = String.valueOf((int) totalMb);
                } else {
                    double total = totalMb;
                    // A total under 0.1 MB leaves size at "0". From 0.1 up to under 1 MB one
                    // decimal is kept, e.g. 0.5 MB gives "0.5".
                    if (total >= 0.1) {
                        size = format.format(total);
                    }
                }
                // Only a position strictly between 0 and duration scales the figure. This also
                // keeps duration from being zero in the division below.
                if (currentPosition > 0 && duration > 0 && currentPosition < duration) {
                    // Remaining share of the file by play progress; e.g. 50 MB at position 30000
                    // of 60000 gives 50 - 25 = 25, shown as "25". Position and duration only need
                    // to share a unit.
                    float remainingMb = totalMb - currentPosition * totalMb / duration;
                    if (remainingMb >= 1.0F) {
                        size = String.valueOf((int) remainingMb);
                    } else {
                        double remaining = remainingMb;
                        // Below 0.1 MB the remaining figure is not written, so size keeps the
                        // value derived from the total.
                        if (remaining >= 0.1) {
                            size = format.format(remaining);
                        }
                    }
                }
            }
        }
        return size;
    }

    private void cancelCrossbow() {
        TaskLauncher crossbowDoing = this.mCrossbowDoing;
        if (crossbowDoing != null) {
            // The field is nulled after cancel, so a second call does nothing.
            crossbowDoing.cancel();
            this.mCrossbowDoing = null;
        }
    }

    private void clearWaitTaskChain() {
        mWaitTaskChain.clear();
    }

    @WithTryCatchRuntime
    private void doVipProcess() {
        try {
            // The body runs through LibTryCatchRuntimeAspect. Anything that escapes the wrapper is
            // passed to rethrow$ and the result is thrown.
            JoinPoint joinPoint = Factory.makeJP(doVipProcessJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new PlayerDoVipProcessBody(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    // Woven body of doVipProcess(): restarts playback after the VIP state changed
    public static final void doVipProcessBody(PlayerLayer layer, JoinPoint joinPoint) {
        // While stopped, the VIP process is only flagged as pending and nothing is reported or
        // restarted. The flag is cleared as soon as a run gets past this point.
        if (layer.mIsStop) {
            layer.isDoVipProcess = true;
            return;
        }
        layer.isDoVipProcess = false;
        // With fold play shown, nothing below runs, but isDoVipProcess has already been cleared.
        if (PlayerConfigManager.getInstance().getBoolean("KEY_IS_FOLD_PLAY_SHOW", false)) {
            return;
        }
        // If an ad is still running before the video first rendered, the ad is ended and pre-roll
        // ads are turned off for the restart.
        if (PlayerConfigManager.getInstance().booleanValue("KEY_IS_AD_RUNNING") && !layer.isVideoRendered) {
            PlayerConfigManager.getInstance().put("KEY_NO_PRE_AD", Boolean.TRUE);
            layer.mBeacon.notifyObservers(BusEvent.of(PlaybackEvent.class, "AD_MSG_FINISH"));
        }
        // This check reads the flag from mMoonBox, not from PlayerConfigManager, so the skip
        // report depends on that store alone.
        if (layer.mMoonBox.booleanValue("KEY_IS_AD_RUNNING") && !layer.isVideoRendered) {
            VodReportManager.getInstance().onVipSkipAd();
        }
        VodReportManager.getInstance().reportState = 0;
        VodReportManager.getInstance().setVipRefresh(true);
        VodReportManager.getInstance().sendKpiAe();
        // The loading view goes up and the order dialog is hidden before the restart, so loading
        // is what shows during the new request.
        layer.mBeacon.notifyObservers((PlaybackEvent) BusEvent.builder(PlaybackEvent.class, "VOD_SHOW_LOADING_VIEW").withArg(1).withTag("").build());
        layer.mBeacon.notifyObservers(BusEvent.of(PlaybackEvent.class, "VOD_HIDE_ORDER_DIALOG"));
        // Once the video had rendered, a logged-out user gets no new ad request on the restart.
        if (layer.isVideoRendered && !SessionManager.isLogin()) {
            layer.mPlayRequestParams.requestAd = false;
        }
        // The window refresh and the play report reset come before retryStartPlay, so the new play
        // starts with the refreshed window and a fresh report.
        layer.refreshWindow();
        VodReportManager.getInstance().resetPlayReport();
        VodReportManager.getInstance().reportContinue();
        layer.retryStartPlay();
    }

}
