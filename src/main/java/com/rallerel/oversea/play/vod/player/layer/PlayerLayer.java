package com.rallerel.oversea.play.vod.player.layer;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.rallerel.imgo.net.ApiEndpoints;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.oversea.lansaza.MGVodPlayerView;
import com.rallerel.oversea.lansaza.cling.cast.DLNAManager;
import com.rallerel.oversea.lansaza.cling.cast.view.CastManager;
import com.rallerel.oversea.lansaza.cling.cast.widget.DlnaPanel;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.p2p.MobileConfigLoader;
import com.rallerel.oversea.lansaza.screenorientation.ScreenOrientationContainer;
import com.rallerel.oversea.lansaza.task.PlayAsyncDefinitionTorrent;
import com.rallerel.oversea.lansaza.task.PlayAuthResult;
import com.rallerel.oversea.lansaza.task.PlayAuthTorrent;
import com.rallerel.oversea.lansaza.task.PlayOnlineTorrent;
import com.rallerel.oversea.lansaza.task.PlayRequestParams;
import com.rallerel.oversea.lansaza.task.PlaySyncDefinitionTorrent;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.rallerel.oversea.lansaza.task.PlayTaskParams;
import com.rallerel.oversea.lansaza.utils.ViewUtils;
import com.rallerel.oversea.play.report.entity.CategoryBean;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity;
import com.rallerel.oversea.play.vod.helper.KeyFrameHelper;
import com.rallerel.oversea.play.vod.helper.VodPlayRecordHelper;
import com.rallerel.oversea.play.vod.helper.VodVideoHelper;
import com.rallerel.oversea.play.vod.report.VodReportManager;
import com.rallerel.oversea.play.vod.subtitle.SubtitleFetcher;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconCore;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.cyvenor.mgfp.moonbox.Store;
import com.teltenix.ads.api.NoticeControlEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.core.AppContext;
import app.crossbow.CrossbowBuilder;
import app.crossbow.listener.PostExecuteListener;
import app.flags.BoolQuad;
import app.flags.IntQuad;
import app.http.trace.HttpClient;
import app.log4.LogController;
import app.res.ResourceIds;
import app.util7.NetworkUtils;
import app.vod.VodMessage;
import app.vod.VodPlayerState;

/**
 * The vod page's video layer: it holds the player view ({@link MGVodPlayerView}) under the page's
 * other layers, turns the page's play request ({@code ACTION_VOD_REQUEST_PLAY}) into the auth and
 * play-URL task chain ({@link PlayAuthTorrent}, {@link PlayOnlineTorrent}) over one
 * {@link PlayStartInfo}, hands the result to {@link VodVideoHelper}, and answers the other layers'
 * {@link VodMessage}s (play, pause, seek, speed, definition switch, retry).
 *
 * <p>What it publishes in the page's moonbox ({@link VodPlayerState#getMoonbox()}):
 * {@code KEY_PLAY_TICK} as an {@link IntQuad} (valueOne the position in ms, valueTwo the duration
 * in ms, valueThree the buffer percent, valueFour the total buffering) and
 * {@code KEY_PLAYER_STATUS} as a {@link BoolQuad} (flagOne completed, flagTwo playing, flagThree
 * prepared, flagFour first frame rendered), {@code KEY_PLAY_START_INFO} the current start info.
 *
 * <p>Its work methods run through the crash-handler aspect the way the page's other classes do:
 * each one wraps its body (the static {@code ...Body} / {@code ..._aroundBodyN} method) in its
 * closure and hands it to {@link LibTryCatchRuntimeAspect}.
 */
public class PlayerLayer extends BaseLayer {

    public static final String TAG = "PlayerLayer";

    /** Wait-chain key: a pre-roll ad is running. */
    public static final int WAIT_TASK_KEY_AD = 1;
    /** Wait-chain key: the VIP recommendation is showing. */
    public static final int WAIT_TASK_KEY_VIP = 2;
    /** Wait-chain key: the video is being prepared. */
    public static final int WAIT_TASK_KEY_VIDEO_PREPARE = 3;

    public Context mContext;
    public ScreenOrientationContainer mContainer;
    public MGVodPlayerView mVodPlayerView;
    public Store mMoonBox;
    public BeaconSender<VodMessage> mBeacon;
    public PlayStartInfo mPlayStartInfo;
    public PlayRequestParams<VodMessage> mPlayRequestParams;
    public VodVideoHelper mVodVideoHelper;
    public VodPlayRecordHelper mPlayRecordHelper;
    public KeyFrameHelper mKeyFrameHelper;
    public SubtitleFetcher mSubtitleFetcher;
    public CastManager mCastManager;
    /** Requests of the key frames and other side requests of the playing video. */
    public HttpClient mTaskStarter;
    public CrossbowBuilder<PlayTaskParams> mCrossbow;

    public IntQuad mPlayTickEntity = new IntQuad();
    public BoolQuad mPlayerStatus = new BoolQuad();

    /** Tasks that must finish before the video starts (ad, VIP recommendation, prepare). */
    public Set<Integer> mWaitTaskChain = new HashSet<>();

    public boolean isVideoRendered;
    public boolean hasEndPointAds;
    public boolean isNextVideoNotifyShow;
    public boolean needShowNetChangeToast;
    public boolean mIsErrorCompletion;
    public boolean mIsPlayBufferByNoNet;
    public boolean mIsNeedSaveWhenReset = true;
    public boolean mIsUserPause;
    public boolean mIsRequestAd;
    public boolean mIsShowVip;
    public boolean mOnPauseIsPlaying;
    public boolean mRequestFailByNoNet;
    public boolean isDoVipProcess;
    public int mRetryCount;
    public int mAsyncFailRetryCount;
    public String mOfflineToastTxt = "";

    public static JoinPoint.StaticPart startPlayAfterExitCastPoint;
    public static JoinPoint.StaticPart isCastingPoint;
    public static JoinPoint.StaticPart onChangedPoint;
    public static JoinPoint.StaticPart doVipProcessPoint;
    public static JoinPoint.StaticPart refreshWindowPoint;
    public static JoinPoint.StaticPart needResetSpeedPoint;
    public static JoinPoint.StaticPart setScreenModelPoint;
    public static JoinPoint.StaticPart onVideoPreparedPoint;
    public static JoinPoint.StaticPart showFreeLayoutPoint;
    public static JoinPoint.StaticPart handleVipPoint;
    public static JoinPoint.StaticPart justLookPoint;
    public static JoinPoint.StaticPart resetDataPoint;
    public static JoinPoint.StaticPart retryStartPlayPoint;
    public static JoinPoint.StaticPart retryOnlinePoint;
    public static JoinPoint.StaticPart retryOfflineAndOnlinePoint;
    public static JoinPoint.StaticPart switchDefBySyncPoint;
    public static JoinPoint.StaticPart switchDefByAsyncPoint;
    public static JoinPoint.StaticPart onVideoCompletionPoint;
    public static JoinPoint.StaticPart onBufferNotEnoughPoint;
    public static JoinPoint.StaticPart initVideoListenerPoint;
    public static JoinPoint.StaticPart onRenderStartPoint;
    public static JoinPoint.StaticPart playerToastPoint;
    public static JoinPoint.StaticPart handleSubTitlePoint;
    public static JoinPoint.StaticPart onVideoTickPoint;
    public static JoinPoint.StaticPart needShowNextVideoNotifyPoint;
    public static JoinPoint.StaticPart jumpBeforePlayPoint;
    public static JoinPoint.StaticPart jumpInPlayPoint;
    public static JoinPoint.StaticPart getPointPoint;
    public static JoinPoint.StaticPart onPausePoint;
    public static JoinPoint.StaticPart onVideoStartPoint;
    public static JoinPoint.StaticPart onVideoPausePoint;
    public static JoinPoint.StaticPart onVideoSeekCompletePoint;
    public static JoinPoint.StaticPart onVideoErrorPoint;
    public static JoinPoint.StaticPart errorFailedPoint;
    public static JoinPoint.StaticPart errorRetryPoint;
    public static JoinPoint.StaticPart startPlayPoint;
    public static JoinPoint.StaticPart initTouchListenerPoint;
    public static JoinPoint.StaticPart netWorkChangeForVideoPoint;
    public static JoinPoint.StaticPart initPlayerPoint;
    public static JoinPoint.StaticPart calculateSizePoint;
    public static JoinPoint.StaticPart needRequestUrlAgainPoint;
    public static JoinPoint.StaticPart screenProtectPoint;
    public static JoinPoint.StaticPart allowScreenShotPoint;
    public static JoinPoint.StaticPart handleCastAfterRendPoint;

    static {
        // The static parts exist before any wrapped method builds its join point from them.
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory f = new Factory("PlayerLayer.java", PlayerLayer.class);
        String c = "com.rallerel.oversea.play.vod.player.layer.PlayerLayer";
        startPlayAfterExitCastPoint = f.makeSJP("method-execution", f.makeMethodSig("1", "startPlayAfterExitCast", c, "boolean", "isSkipAd", "", "void"), 0);
        isCastingPoint = f.makeSJP("method-execution", f.makeMethodSig("2", "isCasting", c, "", "", "", "boolean"), 0);
        onChangedPoint = f.makeSJP("method-execution", f.makeMethodSig("1", "onChanged", c, "app.vod.VodMessage", "message", "", "void"), 0);
        doVipProcessPoint = f.makeSJP("method-execution", f.makeMethodSig("2", "doVipProcess", c, "", "", "", "void"), 0);
        refreshWindowPoint = f.makeSJP("method-execution", f.makeMethodSig("1", "refreshWindow", c, "", "", "", "void"), 0);
        needResetSpeedPoint = f.makeSJP("method-execution", f.makeMethodSig("2", "needResetSpeed", c, "java.lang.String:java.lang.String", "lastClipId:clipId", "", "boolean"), 0);
        setScreenModelPoint = f.makeSJP("method-execution", f.makeMethodSig("1", "setScreenModel", c, "", "", "", "void"), 0);
        onVideoPreparedPoint = f.makeSJP("method-execution", f.makeMethodSig("0", "onVideoPrepared", c, "", "", "", "void"), 0);
        showFreeLayoutPoint = f.makeSJP("method-execution", f.makeMethodSig("2", "showFreeLayout", c, "", "", "", "boolean"), 0);
        handleVipPoint = f.makeSJP("method-execution", f.makeMethodSig("2", "handleVip", c, "", "", "", "void"), 0);
        justLookPoint = f.makeSJP("method-execution", f.makeMethodSig("2", "justLook", c, "com.rallerel.oversea.lansaza.entity.PlayAuthEntity", "entity", "", "void"), 0);
        resetDataPoint = f.makeSJP("method-execution", f.makeMethodSig("2", "resetData", c, "", "", "", "void"), 0);
        retryStartPlayPoint = f.makeSJP("method-execution", f.makeMethodSig("0", "retryStartPlay", c, "", "", "", "void"), 0);
        retryOnlinePoint = f.makeSJP("method-execution", f.makeMethodSig("2", "retryOnline", c, "", "", "", "void"), 0);
        retryOfflineAndOnlinePoint = f.makeSJP("method-execution", f.makeMethodSig("0", "retryOfflineAndOnline", c, "", "", "", "void"), 0);
        switchDefBySyncPoint = f.makeSJP("method-execution", f.makeMethodSig("2", "switchDefBySync", c, "", "", "", "void"), 0);
        switchDefByAsyncPoint = f.makeSJP("method-execution", f.makeMethodSig("0", "switchDefByAsync", c, "", "", "", "void"), 0);
        onVideoCompletionPoint = f.makeSJP("method-execution", f.makeMethodSig("0", "onVideoCompletion", c, "", "", "", "void"), 0);
        onBufferNotEnoughPoint = f.makeSJP("method-execution", f.makeMethodSig("0", "onBufferNotEnough", c, "", "", "", "void"), 0);
        initVideoListenerPoint = f.makeSJP("method-execution", f.makeMethodSig("2", "initVideoListener", c, "", "", "", "void"), 0);
        onRenderStartPoint = f.makeSJP("method-execution", f.makeMethodSig("0", "onRenderStart", c, "", "", "", "void"), 0);
        playerToastPoint = f.makeSJP("method-execution", f.makeMethodSig("0", "playerToast", c, "", "", "", "void"), 0);
        handleSubTitlePoint = f.makeSJP("method-execution", f.makeMethodSig("0", "handleSubTitle", c, "", "", "", "void"), 0);
        onVideoTickPoint = f.makeSJP("method-execution", f.makeMethodSig("0", "onVideoTick", c, "", "", "", "void"), 0);
        needShowNextVideoNotifyPoint = f.makeSJP("method-execution", f.makeMethodSig("2", "needShowNextVideoNotify", c, "", "", "", "boolean"), 0);
        jumpBeforePlayPoint = f.makeSJP("method-execution", f.makeMethodSig("2", "jumpBeforePlay", c, "", "", "", "void"), 0);
        jumpInPlayPoint = f.makeSJP("method-execution", f.makeMethodSig("2", "jumpInPlay", c, "", "", "", "void"), 0);
        getPointPoint = f.makeSJP("method-execution", f.makeMethodSig("2", "getPoint", c, "int", "pointType", "", "com.rallerel.oversea.lansaza.entity.PlayAuthEntity$PointEntity"), 0);
        onPausePoint = f.makeSJP("method-execution", f.makeMethodSig("1", "onPause", c, "", "", "", "void"), 0);
        onVideoStartPoint = f.makeSJP("method-execution", f.makeMethodSig("0", "onVideoStart", c, "", "", "", "void"), 0);
        onVideoPausePoint = f.makeSJP("method-execution", f.makeMethodSig("0", "onVideoPause", c, "", "", "", "void"), 0);
        onVideoSeekCompletePoint = f.makeSJP("method-execution", f.makeMethodSig("0", "onVideoSeekComplete", c, "", "", "", "void"), 0);
        onVideoErrorPoint = f.makeSJP("method-execution", f.makeMethodSig("0", "onVideoError", c, "int:int", "what:extra", "", "void"), 0);
        errorFailedPoint = f.makeSJP("method-execution", f.makeMethodSig("2", "errorFailed", c, "int:int", "what:extra", "", "void"), 0);
        errorRetryPoint = f.makeSJP("method-execution", f.makeMethodSig("2", "errorRetry", c, "int:int", "what:extra", "", "void"), 0);
        startPlayPoint = f.makeSJP("method-execution", f.makeMethodSig("2", "startPlay", c, "", "", "", "void"), 0);
        initTouchListenerPoint = f.makeSJP("method-execution", f.makeMethodSig("2", "initTouchListener", c, "", "", "", "void"), 0);
        netWorkChangeForVideoPoint = f.makeSJP("method-execution", f.makeMethodSig("0", "netWorkChangeForVideo", c, "boolean", "isConnected", "", "void"), 0);
        initPlayerPoint = f.makeSJP("method-execution", f.makeMethodSig("2", "initPlayer", c, "", "", "", "void"), 0);
        calculateSizePoint = f.makeSJP("method-execution", f.makeMethodSig("1", "calculateSize", c, "", "", "", "java.lang.String"), 0);
        needRequestUrlAgainPoint = f.makeSJP("method-execution", f.makeMethodSig("2", "needRequestUrlAgain", c, "", "", "", "boolean"), 0);
        screenProtectPoint = f.makeSJP("method-execution", f.makeMethodSig("2", "screenProtect", c, "", "", "", "void"), 0);
        allowScreenShotPoint = f.makeSJP("method-execution", f.makeMethodSig("1", "allowScreenShot", c, "", "", "", "void"), 0);
        handleCastAfterRendPoint = f.makeSJP("method-execution", f.makeMethodSig("0", "handleCastAfterRend", c, "", "", "", "void"), 0);
    }

    /**
     * Runs one body closure through the crash-handler aspect and returns its result.
     */
    public static Object weave(AroundClosure closure) {
        try {
            return LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    public static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // ------------------------------------------------------------------ the layer

    @Override
    public void attach(ViewGroup container) {
        mContext = container.getContext();
        mContainer = (ScreenOrientationContainer) container;
        mMoonBox = VodPlayerState.getMoonbox();
        mBeacon = BeaconCore.getInstance().getChannelByClass(VodMessage.class);
        mPlayStartInfo = new PlayStartInfo();
        mMoonBox.put("KEY_PLAY_START_INFO", mPlayStartInfo);
        mTaskStarter = new HttpClient(mContext);
        mPlayRequestParams = new PlayRequestParams<>(mTaskStarter, VodMessage.class);
        initPlayer();
        mVodVideoHelper = new VodVideoHelper(mVodPlayerView, mPlayStartInfo);
        mPlayRecordHelper = new VodPlayRecordHelper(mVodPlayerView, mPlayStartInfo);
        mKeyFrameHelper = new KeyFrameHelper(mVodVideoHelper, mPlayStartInfo);
        mCastManager = new CastManager(mContext, CastManager.SCREEN_TYPE_FIRST, new DlnaPanel.DefaultDlnaPanelFactory());
        mCastManager.setListener(new PlayerLayerCastView(this));
        mSubtitleFetcher = new SubtitleFetcher(new PlayerLayerSubtitleListener(this));
        initVideoListener();
        initTouchListener();
    }

    @Override
    public String observerType() {
        return PlayerLayerContract.layerTypePlayer;
    }

    @Override
    public void onChanged(VodMessage message) {
        JoinPoint joinPoint = Factory.makeJP(onChangedPoint, this, this, message);
        weave(new PlayerLayerOnChangedInvoker(new Object[]{this, message, joinPoint}));
    }

    @Override
    public void onScreenOrientationChange(int orientation) {
        refreshWindow();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isDoVipProcess) {
            doVipProcess();
        }
        if (mVodPlayerView == null) {
            return;
        }
        mVodPlayerView.setBackground(false);
        // Playback goes on only when it was playing at the pause and nothing covers it.
        if (mOnPauseIsPlaying && !mMoonBox.getFlag("KEY_IS_FOLD_PLAY_SHOW")
                && !DLNAManager.getInstance().isDLNAing()) {
            playVideo();
            mBeacon.send(BeaconBuilder.create(VodMessage.class, "ACTION_RESUME_BARRAGE").build());
        }
        mOnPauseIsPlaying = false;
    }

    @Override
    public void onPause() {
        JoinPoint joinPoint = Factory.makeJP(onPausePoint, this, this);
        weave(new OnPauseInvoker(new Object[]{this, joinPoint}));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelCrossbow();
        if (mPlayRecordHelper != null) {
            mPlayRecordHelper.saveLocalPlayRecord(mIsErrorCompletion);
        }
        if (mVodPlayerView != null) {
            mVodPlayerView.cleanUp();
        }
        if (mCastManager != null) {
            mCastManager.destroy();
        }
        if (mVodVideoHelper != null) {
            mVodVideoHelper.releaseDrm();
        }
    }

    /** Calls BaseLayer.onPause for the woven body. */
    public final void superOnPause() {
        super.onPause();
    }

    // ------------------------------------------------------------------ wrapped methods

    @WithTryCatchRuntime
    public void startPlayAfterExitCast(boolean isSkipAd) {
        JoinPoint joinPoint = Factory.makeJP(startPlayAfterExitCastPoint, this, this, isSkipAd);
        weave(new PlayerLayerStartPlayAfterExitCastWrapper(new Object[]{this, isSkipAd, joinPoint}));
    }

    @WithTryCatchRuntime
    public boolean isCasting() {
        JoinPoint joinPoint = Factory.makeJP(isCastingPoint, this, this);
        return (Boolean) weave(new PlayerLayerIsCastingInvoker(new Object[]{this, joinPoint}));
    }

    @WithTryCatchRuntime
    public void doVipProcess() {
        JoinPoint joinPoint = Factory.makeJP(doVipProcessPoint, this, this);
        weave(new PlayerLayerDoVipProcessInvoker(new Object[]{this, joinPoint}));
    }

    @WithTryCatchRuntime
    public void refreshWindow() {
        JoinPoint joinPoint = Factory.makeJP(refreshWindowPoint, this, this);
        weave(new PlayerLayerRefreshWindowInvoker(new Object[]{this, joinPoint}));
    }

    @WithTryCatchRuntime
    public boolean needResetSpeed(String lastClipId, String clipId) {
        JoinPoint joinPoint = Factory.makeJP(needResetSpeedPoint, this, this, lastClipId, clipId);
        return (Boolean) weave(new PlayerLayerNeedResetSpeedInvoker(new Object[]{this, lastClipId, clipId, joinPoint}));
    }

    @WithTryCatchRuntime
    public void setScreenModel() {
        JoinPoint joinPoint = Factory.makeJP(setScreenModelPoint, this, this);
        weave(new PlayerLayerSetScreenModelWrapper(new Object[]{this, joinPoint}));
    }

    @WithTryCatchRuntime
    final void onVideoPrepared() {
        JoinPoint joinPoint = Factory.makeJP(onVideoPreparedPoint, this, this);
        weave(new PlayerLayerVideoPreparedAdvice(new Object[]{this, joinPoint}));
    }

    @WithTryCatchRuntime
    public boolean showFreeLayout() {
        JoinPoint joinPoint = Factory.makeJP(showFreeLayoutPoint, this, this);
        return (Boolean) weave(new PlayerLayerShowFreeAdvice(new Object[]{this, joinPoint}));
    }

    @WithTryCatchRuntime
    public void handleVip() {
        JoinPoint joinPoint = Factory.makeJP(handleVipPoint, this, this);
        weave(new PlayerLayerVipAdvice(new Object[]{this, joinPoint}));
    }

    @WithTryCatchRuntime
    public void justLook(PlayAuthEntity entity) {
        JoinPoint joinPoint = Factory.makeJP(justLookPoint, this, this, entity);
        weave(new PlayerLayerJustLookAdvice(new Object[]{this, entity, joinPoint}));
    }

    @WithTryCatchRuntime
    public void resetData() {
        JoinPoint joinPoint = Factory.makeJP(resetDataPoint, this, this);
        weave(new PlayerLayerResetDataAdvice(new Object[]{this, joinPoint}));
    }

    @WithTryCatchRuntime
    final void retryStartPlay() {
        JoinPoint joinPoint = Factory.makeJP(retryStartPlayPoint, this, this);
        weave(new RetryStartPlayInvoker(new Object[]{this, joinPoint}));
    }

    @WithTryCatchRuntime
    public void retryOnline() {
        JoinPoint joinPoint = Factory.makeJP(retryOnlinePoint, this, this);
        weave(new RetryOnlineInvoker(new Object[]{this, joinPoint}));
    }

    @WithTryCatchRuntime
    final void retryOfflineAndOnline() {
        JoinPoint joinPoint = Factory.makeJP(retryOfflineAndOnlinePoint, this, this);
        weave(new RetryOfflineAndOnlineInvoker(new Object[]{this, joinPoint}));
    }

    @WithTryCatchRuntime
    public void switchDefBySync() {
        JoinPoint joinPoint = Factory.makeJP(switchDefBySyncPoint, this, this);
        weave(new SwitchDefBySyncInvoker(new Object[]{this, joinPoint}));
    }

    @WithTryCatchRuntime
    final void switchDefByAsync() {
        JoinPoint joinPoint = Factory.makeJP(switchDefByAsyncPoint, this, this);
        weave(new SwitchDefByAsyncInvoker(new Object[]{this, joinPoint}));
    }

    @WithTryCatchRuntime
    final void onVideoCompletion() {
        JoinPoint joinPoint = Factory.makeJP(onVideoCompletionPoint, this, this);
        weave(new PlayerLayerVideoCompletionInvoker(new Object[]{this, joinPoint}));
    }

    @WithTryCatchRuntime
    final void onBufferNotEnough() {
        JoinPoint joinPoint = Factory.makeJP(onBufferNotEnoughPoint, this, this);
        weave(new PlayerLayerBufferNotEnoughInvoker(new Object[]{this, joinPoint}));
    }

    @WithTryCatchRuntime
    public void initVideoListener() {
        JoinPoint joinPoint = Factory.makeJP(initVideoListenerPoint, this, this);
        weave(new PlayerLayerInitVideoListenerInvoker(new Object[]{this, joinPoint}));
    }

    @WithTryCatchRuntime
    final void onRenderStart() {
        JoinPoint joinPoint = Factory.makeJP(onRenderStartPoint, this, this);
        weave(new PlayerLayerRenderStartInvoker(new Object[]{this, joinPoint}));
    }

    @WithTryCatchRuntime
    final void playerToast() {
        JoinPoint joinPoint = Factory.makeJP(playerToastPoint, this, this);
        weave(new PlayerLayerPlayerToastWrapper(new Object[]{this, joinPoint}));
    }

    @WithTryCatchRuntime
    final void handleSubTitle() {
        JoinPoint joinPoint = Factory.makeJP(handleSubTitlePoint, this, this);
        weave(new PlayerLayerHandleSubTitleWrapper(new Object[]{this, joinPoint}));
    }

    @WithTryCatchRuntime
    final void onVideoTick() {
        JoinPoint joinPoint = Factory.makeJP(onVideoTickPoint, this, this);
        weave(new PlayerLayerVideoTickAdvice(new Object[]{this, joinPoint}));
    }

    @WithTryCatchRuntime
    public boolean needShowNextVideoNotify() {
        JoinPoint joinPoint = Factory.makeJP(needShowNextVideoNotifyPoint, this, this);
        return (Boolean) weave(new PlayerLayerNextVideoAdvice(new Object[]{this, joinPoint}));
    }

    @WithTryCatchRuntime
    public void jumpBeforePlay() {
        JoinPoint joinPoint = Factory.makeJP(jumpBeforePlayPoint, this, this);
        weave(new PlayerLayerJumpBeforePlayAdvice(new Object[]{this, joinPoint}));
    }

    @WithTryCatchRuntime
    public void jumpInPlay() {
        JoinPoint joinPoint = Factory.makeJP(jumpInPlayPoint, this, this);
        weave(new PlayerLayerJumpInPlayAdvice(new Object[]{this, joinPoint}));
    }

    @WithTryCatchRuntime
    public PlayAuthEntity.PointEntity getPoint(int pointType) {
        JoinPoint joinPoint = Factory.makeJP(getPointPoint, this, this, pointType);
        return (PlayAuthEntity.PointEntity) weave(new PlayerLayerGetPointAdvice(new Object[]{this, pointType, joinPoint}));
    }

    @WithTryCatchRuntime
    final void onVideoStart() {
        JoinPoint joinPoint = Factory.makeJP(onVideoStartPoint, this, this);
        weave(new OnVideoStartInvoker(new Object[]{this, joinPoint}));
    }

    @WithTryCatchRuntime
    final void onVideoPause() {
        JoinPoint joinPoint = Factory.makeJP(onVideoPausePoint, this, this);
        weave(new OnVideoPauseInvoker(new Object[]{this, joinPoint}));
    }

    @WithTryCatchRuntime
    final void onVideoSeekComplete() {
        JoinPoint joinPoint = Factory.makeJP(onVideoSeekCompletePoint, this, this);
        weave(new OnVideoSeekCompleteInvoker(new Object[]{this, joinPoint}));
    }

    @WithTryCatchRuntime
    final void onVideoError(int what, int extra) {
        JoinPoint joinPoint = Factory.makeJP(onVideoErrorPoint, this, this, what, extra);
        weave(new OnVideoErrorInvoker(new Object[]{this, what, extra, joinPoint}));
    }

    @WithTryCatchRuntime
    public void errorFailed(int what, int extra) {
        JoinPoint joinPoint = Factory.makeJP(errorFailedPoint, this, this, what, extra);
        weave(new PlayerLayerErrorFailedCall(new Object[]{this, what, extra, joinPoint}));
    }

    @WithTryCatchRuntime
    public void errorRetry(int what, int extra) {
        JoinPoint joinPoint = Factory.makeJP(errorRetryPoint, this, this, what, extra);
        weave(new PlayerLayerErrorRetryCall(new Object[]{this, what, extra, joinPoint}));
    }

    @WithTryCatchRuntime
    public void startPlay() {
        JoinPoint joinPoint = Factory.makeJP(startPlayPoint, this, this);
        weave(new PlayerLayerStartPlayCall(new Object[]{this, joinPoint}));
    }

    @WithTryCatchRuntime
    public void initTouchListener() {
        JoinPoint joinPoint = Factory.makeJP(initTouchListenerPoint, this, this);
        weave(new InitTouchListenerInvoker(new Object[]{this, joinPoint}));
    }

    @WithTryCatchRuntime
    final void netWorkChangeForVideo(boolean isConnected) {
        JoinPoint joinPoint = Factory.makeJP(netWorkChangeForVideoPoint, this, this, isConnected);
        weave(new NetWorkChangeVideoInvoker(new Object[]{this, isConnected, joinPoint}));
    }

    @WithTryCatchRuntime
    public void initPlayer() {
        JoinPoint joinPoint = Factory.makeJP(initPlayerPoint, this, this);
        weave(new PlayerLayerInitPlayerCall(new Object[]{this, joinPoint}));
    }

    @WithTryCatchRuntime
    public String calculateSize() {
        JoinPoint joinPoint = Factory.makeJP(calculateSizePoint, this, this);
        return (String) weave(new CalculateSizeInvoker(new Object[]{this, joinPoint}));
    }

    @WithTryCatchRuntime
    public boolean needRequestUrlAgain() {
        JoinPoint joinPoint = Factory.makeJP(needRequestUrlAgainPoint, this, this);
        return (Boolean) weave(new NeedRequestUrlAgainInvoker(new Object[]{this, joinPoint}));
    }

    @WithTryCatchRuntime
    public void screenProtect() {
        JoinPoint joinPoint = Factory.makeJP(screenProtectPoint, this, this);
        weave(new PlayerLayerScreenProtectCall(new Object[]{this, joinPoint}));
    }

    @WithTryCatchRuntime
    public void allowScreenShot() {
        JoinPoint joinPoint = Factory.makeJP(allowScreenShotPoint, this, this);
        weave(new PlayerLayerAllowScreenShotCall(new Object[]{this, joinPoint}));
    }

    @WithTryCatchRuntime
    final void handleCastAfterRend() {
        JoinPoint joinPoint = Factory.makeJP(handleCastAfterRendPoint, this, this);
        weave(new PlayerLayerHandleCastAfterRendCall(new Object[]{this, joinPoint}));
    }

    // ------------------------------------------------------------------ plain helpers

    /** Writes one line of the player's log. */
    final void log(String msg) {
        LogController.logInfo("00", TAG, msg);
    }

    /** Pauses the video and keeps its data. */
    final void pauseVideo() {
        if (mVodPlayerView != null) {
            mVodPlayerView.pause();
        }
    }

    /**
     * Starts the prepared video unless an ad or the folded player covers it or a wait task is
     * pending; while the page is stopped it is only marked to start on resume.
     */
    public final void playVideo() {
        boolean adRunning = mMoonBox.getFlag("KEY_IS_AD_RUNNING");
        boolean foldPlayShow = mMoonBox.getFlag("KEY_IS_FOLD_PLAY_SHOW");
        if (mVodPlayerView == null || mVodPlayerView.isPlaying() || adRunning || foldPlayShow
                || !mWaitTaskChain.isEmpty()) {
            return;
        }
        if (mIsStop) {
            mOnPauseIsPlaying = true;
        } else {
            mVodPlayerView.play();
        }
    }

    /** Removes one finished wait task; the video starts when none is left. */
    public final void finishWaitTaskChain(int key) {
        log("finishWaitTaskChain:key=" + key + ",mWaitTaskChain:" + mWaitTaskChain);
        mWaitTaskChain.remove(key);
        if (mWaitTaskChain.isEmpty()) {
            playVideo();
        }
    }

    /** Cancels the running auth/URL task chain, if any. */
    public final void cancelCrossbow() {
        if (mCrossbow != null) {
            mCrossbow.onDestroyCheck();
            mCrossbow = null;
        }
    }

    /**
     * Runs the play task chain over the current start info and request params: type 0 asks the
     * auth first, type 1 only the play URL, type 2 switches the definition first.
     */
    public final void runCrossbow(int requestType, boolean withAuth) {
        PlayTaskParams taskParams = new PlayTaskParams();
        taskParams.put("KEY_RESULT_INFO", mPlayStartInfo);
        taskParams.put("KEY_PLAY_REQUEST_PARAMS", mPlayRequestParams);
        taskParams.put("KEY_REQUEST_TYPE", requestType);
        cancelCrossbow();
        CrossbowBuilder<PlayTaskParams>.Starter starter = CrossbowBuilder.create(taskParams);
        if (withAuth) {
            starter.addTask(new PlayAuthTorrent());
        }
        if (withAuth && !NetworkUtils.isNetworkConnected()) {
            // Without a network a downloaded copy with its file on the device is played instead.
            PlayerUtil.LocalVideoInfo local = PlayerUtil.getLocalVideoInfo(mPlayRequestParams.videoId, mPlayRequestParams.clipId, mPlayRequestParams.plId);
            mPlayStartInfo.mLocalPath = local == null ? null : local.localUrl;
            mPlayStartInfo.mDownloadInfo = local == null ? null : local.downloadTask;
        }
        if (requestType == 2 && mPlayStartInfo.mSwitchType == 1) {
            // The smooth switch only asks the new definition's URL; the player turns to it.
            starter.addTask(new PlayAsyncDefinitionTorrent());
        } else {
            if (requestType == 2) {
                starter.addTask(new PlaySyncDefinitionTorrent());
            }
            starter.addTask(new PlayOnlineTorrent());
        }
        mCrossbow = starter.startWithContext(mActivity)
                .setPostExecuteListener(new CrossbowFinishListener(this))
                .execute();
    }

    /**
     * The page's play request: the ids of the video to play (VIDEO_ID, PLAY_LIST_ID, CLIP_ID), its
     * start position (START_POSITION, ms) and report fields (PRE, PAGE_ID, dataType).
     */
    public final void requestPlay(Map<String, String> params, boolean isAutoPlay) {
        if (params == null) {
            return;
        }
        final String oldClipId = mPlayStartInfo.mClipId;
        mBeacon.send(BeaconBuilder.create(VodMessage.class, "ACTION_VOD_VIDEO_FIRST_REQUEST_PLAY").build());
        if (mPlayRecordHelper != null) {
            mPlayRecordHelper.saveLocalPlayRecord(mIsErrorCompletion);
        }
        resetData();
        mPlayStartInfo.mVideoId = params.get("VIDEO_ID");
        mPlayStartInfo.mPlId = params.get("PLAY_LIST_ID");
        mPlayStartInfo.mClipId = params.get("CLIP_ID");
        String outPosition = params.get("START_POSITION");
        try {
            mPlayStartInfo.mOutSeekMillis = TextUtils.isEmpty(outPosition) ? 0 : Integer.parseInt(outPosition);
        } catch (NumberFormatException e) {
            mPlayStartInfo.mOutSeekMillis = 0;
        }
        mPlayStartInfo.isSeekFromOut = mPlayStartInfo.mOutSeekMillis > 0;
        mPlayRequestParams.videoId = mPlayStartInfo.mVideoId;
        mPlayRequestParams.clipId = mPlayStartInfo.mClipId;
        mPlayRequestParams.plId = mPlayStartInfo.mPlId;
        mPlayRequestParams.autoPlay = !isAutoPlay || mPlayRequestParams.autoPlay;
        mPlayRequestParams.requestTag = params.get("PAGE_ID") == null ? "" : params.get("PAGE_ID");
        mMoonBox.put("KEY_PLAY_START_INFO", mPlayStartInfo);
        if (needResetSpeed(oldClipId, mPlayStartInfo.mClipId)) {
            mMoonBox.put("KEY_PLAY_SPEED", 1.0f);
        }
        log("startPlay vid=" + mPlayStartInfo.mVideoId);
        startPlay();
    }

    /** Plays the video after this one, or shows the replay view after the last one. */
    public final void playNext(boolean isCompletion) {
        PlayerVideoSubBean playing = mMoonBox.getOr("KEY_PLAYING_VIDEO", new PlayerVideoSubBean());
        PlayerVideoSubBean next = mMoonBox.getOr("KEY_NEXT_VIDEO", new PlayerVideoSubBean());
        if (playing == next || TextUtils.isEmpty(next.videoId)) {
            mBeacon.send(BeaconBuilder.create(VodMessage.class, "VOD_SHOW_REPLAY_VIEW").build());
            return;
        }
        HashMap<String, String> params = new HashMap<>(5);
        params.put("VIDEO_ID", next.videoId);
        params.put("PLAY_LIST_ID", next.plId);
        params.put("CLIP_ID", next.clipId);
        params.put("START_POSITION", "0");
        params.put("dataType", String.valueOf(mMoonBox.getOr("KEY_NEXT_CATEGORY", new CategoryBean()).dataType));
        mMoonBox.put("KEY_PRE_PLAY_VIDEO", next);
        requestPlay(params, isCompletion);
    }

    /** Turns the page between portrait and landscape (or the portrait video's full screen). */
    final void refreshChangeOrientation(boolean isFullScreen, int videoMode) {
        if (videoMode <= 1) {
            mMoonBox.put("KEY_IS_FULLSCREEN", isFullScreen);
            if (isFullScreen) {
                mContainer.setLandScape();
            } else {
                mContainer.setPortrait();
            }
        } else {
            mMoonBox.put("KEY_VIDEO_MODE", isFullScreen ? 3 : 2);
            mBeacon.send(BeaconBuilder.create(VodMessage.class, "ACTION_PORTRAIT_VIDEO_CHANGE_FULL_SCREEN")
                    .booleanValue(isFullScreen).build());
        }
    }

    /** Publishes the player's status flags. */
    public final void publishStatus() {
        mMoonBox.put("KEY_PLAYER_STATUS", mPlayerStatus);
    }

    /** Shows the "next video" notice over the control layer. */
    public final void showNextVideoNotify() {
        isNextVideoNotifyShow = true;
        mBeacon.send(BeaconBuilder.create(VodMessage.class, "VOD_SHOW_NEXT_VIDEO_NOTIFY").build());
    }

    /** Shows the page's error view with its code, e.g. "4.106.30030.7". */
    public final void errorView(int what, int extra) {
        boolean started = mPlayerStatus.flagFour;
        boolean timeout = started ? (what == 300001 || what == 300002 || what == 300004)
                : (what == 300002 || what == 300003 || what == 300004);
        int text = extra == 100701 ? ResourceIds.StringIds.player_error_100701
                : timeout ? ResourceIds.StringIds.player_request_timeout
                : started ? ResourceIds.StringIds.player_parse_data_error
                : ResourceIds.StringIds.player_get_play_url_failed;
        String code = (started ? (timeout ? "3.103." : "3.105.") : (timeout ? "4.103." : "4.106.")) + what + "." + extra;
        int type = started ? (timeout ? 3 : 5) : (timeout ? 4 : 6);
        mBeacon.send(BeaconBuilder.create(VodMessage.class, "VOD_SHOW_ERROR_VIEW").intValue(type)
                .stringValues(AppContext.getContext().getString(text), code).build());
    }

    /** Sends one click report of the cast panel. */
    final void reportDlnaWithValue(String dlna, String value) {
        ClickEventReporter2.getInstance(AppContext.getContext()).sendClick(new EventClickData("air", dlna, value));
    }

    // ------------------------------------------------------------------ bodies

    // Body of startPlayAfterExitCast(): the local player takes over again after casting.
    public static final void startPlayAfterExitCast_aroundBody0(PlayerLayer layer, boolean isSkipAd, JoinPoint joinPoint) {
        if (layer.mVodPlayerView == null) {
            return;
        }
        if (isSkipAd) {
            layer.mWaitTaskChain.remove(WAIT_TASK_KEY_AD);
        }
        if (layer.mVodPlayerView.isPrepared()) {
            layer.playVideo();
        } else {
            layer.retryOfflineAndOnline();
        }
    }

    // Body of isCasting(): a DLNA or Google cast session is running.
    public static final boolean isCasting_aroundBody4(PlayerLayer layer, JoinPoint joinPoint) {
        return DLNAManager.getInstance().isDLNAing() || app.cast.live.CastManager2.getInstance(layer.mContext).isConnected();
    }

    // Body of onChanged(VodMessage): the page's messages to the video layer.
    public static final void onChanged_aroundBody10(PlayerLayer layer, VodMessage message, JoinPoint joinPoint) {
        if (message == null || TextUtils.isEmpty(message.mAction)) {
            return;
        }
        MGVodPlayerView view = layer.mVodPlayerView;
        switch (message.mAction) {
            case "ACTION_VOD_REQUEST_PLAY": {
                // The player page sends its params as the message's values, the details and audio
                // panels as its value.
                Object sent = message.mObjectValues != null && message.mObjectValues.length > 0
                        ? message.mObjectValues[0] : message.mObjectValue;
                @SuppressWarnings("unchecked")
                Map<String, String> params = sent instanceof Map ? (Map<String, String>) sent : null;
                layer.requestPlay(params, false);
                break;
            }
            case "ACTION_VOD_REQUEST_REPLAY":
                layer.retryStartPlay();
                break;
            case "VOD_RETRY_PLAY_VIDEO":
                layer.mWaitTaskChain.clear();
                layer.mRetryCount = 0;
                if (layer.mVodVideoHelper != null) {
                    layer.mVodVideoHelper.preStartPlay(0);
                }
                break;
            case "VOD_REQUEST_PLAY_WITH_TICKET":
                layer.mIsShowVip = true;
                layer.retryStartPlay();
                break;
            case "VOD_USER_INFO_CHANGE":
                layer.doVipProcess();
                break;
            case "ACTION_APP_BACK_TO_FRONT":
                if (NetworkUtils.isNetworkConnected() && layer.mPlayStartInfo.mAuthEntity == null) {
                    layer.retryStartPlay();
                }
                break;
            case "ACTION_CLICK_SCROLL_TOP_PLAY_BTN":
                if (!layer.mMoonBox.getFlag("KEY_IS_REMIND_VIEW_SHOW")) {
                    layer.playVideo();
                }
                break;
            case "ACTION_CLICK_PLAY":
                if (view != null) {
                    view.play();
                }
                break;
            case "ACTION_CLICK_PAUSE":
                layer.mIsUserPause = true;
                layer.pauseVideo();
                break;
            case "ACTION_DOUBLE_CLICK":
                if (view != null) {
                    if (view.isPlaying()) {
                        layer.mIsUserPause = true;
                        view.pause();
                    } else {
                        view.play();
                    }
                }
                break;
            case "ACTION_SEEK_TO":
                if (view != null) {
                    view.seekTo(message.mIntValue);
                }
                break;
            case "DOUBLE_TAP_SEEK":
                if (view != null && message.mIntValue != 0) {
                    int target = view.getCurrentPosition() + message.mIntValue * 10 * 1000;
                    if (!layer.mPlayStartInfo.mIsInJustLook && target > view.getRealDuration()) {
                        layer.playNext(false);
                        return;
                    }
                    view.seekTo(Math.max(target, 0));
                }
                break;
            case "ACTION_CHANGE_PLAY_SPEED":
                if (view != null) {
                    view.setPlayBackSpeed(message.mFloatValue);
                }
                break;
            case "VOD_CHANGE_SCREEN_ORIENTATION":
                layer.refreshChangeOrientation(message.mBooleanValue, layer.mMoonBox.getIntOrZero("KEY_VIDEO_MODE"));
                break;
            case "BARRAGE_GET_PLAYER_VIEW":
                if (message.mCallback != null) {
                    message.mCallback.onResult(view);
                }
                break;
            case "AD_VOD_PLAYER_REAL_SIZE":
                if (view != null && message.mCallback != null) {
                    View render = view.getVideoView().getRenderView();
                    if (render != null) {
                        message.mCallback.onResult(new int[]{render.getWidth(), render.getHeight()});
                    }
                }
                break;
            case "VOD_GET_SIZE_FOR_MOBILE_DATA":
                if (message.mCallback != null) {
                    message.mCallback.onResult(layer.calculateSize());
                }
                break;
            case "AD_START_PLAY":
                layer.pauseVideo();
                break;
            case "AD_PAUSE_VOD":
                layer.mIsUserPause = false;
                layer.pauseVideo();
                break;
            case "AD_RESUME_VOD":
                if (!layer.mIsPause && view != null) {
                    view.play();
                }
                break;
            case "AD_VIP_SKIP_AD":
            case "AD_DONE_START_VIDEO":
                layer.finishWaitTaskChain(WAIT_TASK_KEY_AD);
                break;
            case "AD_END_POINT_AD":
                layer.hasEndPointAds = true;
                break;
            case "VOD_VIP_RECOMMEND_START":
                layer.mWaitTaskChain.add(WAIT_TASK_KEY_VIP);
                break;
            case "VOD_VIP_RECOMMEND_END":
                layer.finishWaitTaskChain(WAIT_TASK_KEY_VIP);
                break;
            case "VOD_REQUEST_PLAY_NEXT":
                layer.playNext(false);
                break;
            case "VOD_RETRY_ONLINE_OFFLINE":
                layer.retryOfflineAndOnline();
                break;
            case "VOD_FETCH_REAL_SUBTITLE_SOURCE":
                if (layer.mSubtitleFetcher != null && message.mObjectValue instanceof PlayerSubtitleEntity.TitleBean) {
                    layer.mSubtitleFetcher.selectSubtitle((PlayerSubtitleEntity.TitleBean) message.mObjectValue);
                }
                break;
            case "VOD_CLEAR_PLAYER_ANIMATION":
                if (view != null) {
                    view.clearAnimation();
                }
                break;
            case "VOD_CLICK_DLNA":
                if (layer.mMoonBox.getFlag("KEY_IS_FULLSCREEN")) {
                    layer.mCastManager.showHorizontalPanel(true);
                } else {
                    layer.mCastManager.showVerticalPanel();
                }
                break;
            case "VOD_BACK_PRESS_EXIT_DLNA":
                if (layer.mCastManager != null) {
                    layer.mCastManager.exit();
                }
                break;
            case "ACTION_AUTO_SWITCH_DEFINITION":
            case "ACTION_NORMAL_SWITCH_DEFINITION":
                if (message.mObjectValue instanceof PlayAuthRouterEntity) {
                    // The definition task of the switch reads its target from the request's router result.
                    layer.mPlayRequestParams.routerResult = new PlayAuthResult();
                    layer.mPlayRequestParams.routerResult.routerEntity = (PlayAuthRouterEntity) message.mObjectValue;
                    layer.mAsyncFailRetryCount = 0;
                    // A definition picked (the auto switch) loads while the video plays on, where the
                    // player switches smoothly, the video is no local copy and HDR (101) is neither end.
                    if (message.getAction().equals("ACTION_AUTO_SWITCH_DEFINITION") && layer.mVodPlayerView.supportSmoothSwitch()
                            && TextUtils.isEmpty(layer.mPlayStartInfo.mLocalPath) && layer.mPlayStartInfo.getCurrentDefinition() != PlayAuthRouterEntity.DEFINITION_HDR
                            && layer.mPlayRequestParams.routerResult.routerEntity.definition != PlayAuthRouterEntity.DEFINITION_HDR) {
                        layer.mPlayStartInfo.mSwitchType = 1;
                        layer.switchDefByAsync();
                        break;
                    }
                    layer.mPlayStartInfo.mSwitchType = 0;
                    layer.switchDefBySync();
                } else {
                    layer.retryOfflineAndOnline();
                }
                break;
            case "ACTION_BASE_PLAY_AUTH_SUCCESS":
                if (message.mObjectValue instanceof PlayAuthEntity) {
                    PlayAuthEntity entity = (PlayAuthEntity) message.mObjectValue;
                    layer.checkSessionAvailable(entity);
                    layer.mPlayStartInfo.mAuthEntity = entity;
                    layer.mMoonBox.put("KEY_PLAY_START_INFO", layer.mPlayStartInfo);
                    // The cast panel takes the video's cast sources from the auth.
                    if (layer.mCastManager != null) {
                        layer.mCastManager.configDLNA(entity);
                    }
                }
                break;
            case "ACTION_BASE_REQUEST_AD":
                layer.mIsRequestAd = true;
                layer.mWaitTaskChain.add(WAIT_TASK_KEY_AD);
                break;
            case "ACTION_BASE_REQUEST_KEY_FRAME":
                if (layer.mKeyFrameHelper != null) {
                    layer.mKeyFrameHelper.requestKeyFrame(false, layer.mTaskStarter);
                }
                break;
            default:
                break;
        }
    }

    // Body of doVipProcess(): the user's VIP state changed, so the video is asked for again.
    public static final void doVipProcess_aroundBody12(PlayerLayer layer, JoinPoint joinPoint) {
        if (layer.mIsStop) {
            layer.isDoVipProcess = true;
            return;
        }
        layer.isDoVipProcess = false;
        if (layer.mMoonBox.getFlag("KEY_IS_FOLD_PLAY_SHOW")) {
            return;
        }
        layer.mBeacon.send(BeaconBuilder.create(VodMessage.class, "VOD_SHOW_LOADING_VIEW").intValue(1).build());
        layer.mBeacon.send(BeaconBuilder.create(VodMessage.class, "VOD_HIDE_ORDER_DIALOG").build());
        layer.refreshWindow();
        layer.retryStartPlay();
    }

    // Body of refreshWindow(): lays the window out again after an orientation or state change.
    public static final void refreshWindow_aroundBody14(PlayerLayer layer, JoinPoint joinPoint) {
        if (layer.mActivity != null) {
            Window window = layer.mActivity.getWindow();
            if (window != null) {
                window.getDecorView().requestLayout();
            }
        }
    }

    // Body of needResetSpeed(): the speed goes back to 1x when another clip starts.
    public static final boolean needResetSpeed_aroundBody16(PlayerLayer layer, String lastClipId, String clipId, JoinPoint joinPoint) {
        if (TextUtils.isEmpty(clipId) || "0".equals(clipId) || TextUtils.isEmpty(lastClipId) || "0".equals(lastClipId)) {
            return true;
        }
        return !clipId.equals(lastClipId);
    }

    // Body of setScreenModel(): applies the page's display type to the player view.
    public static final void setScreenModel_aroundBody18(PlayerLayer layer, JoinPoint joinPoint) {
        if (layer.mVodPlayerView != null) {
            layer.mVodPlayerView.setDisplayType(layer.mMoonBox.getIntOrZero("KEY_DISPLAY_TYPE"), false);
        }
    }

    // Body of onVideoPrepared(): the player is ready; the video starts once no wait task is left.
    public static final void onVideoPrepared_aroundBody20(PlayerLayer layer, JoinPoint joinPoint) {
        layer.log("onVideoPrepared");
        if (!layer.showFreeLayout()) {
            return;
        }
        layer.mIsErrorCompletion = false;
        layer.mPlayStartInfo.duration = layer.mVodPlayerView.getDuration();
        layer.mPlayerStatus.flagThree = true;
        layer.publishStatus();
        layer.finishWaitTaskChain(WAIT_TASK_KEY_VIDEO_PREPARE);
        if (DLNAManager.getInstance().isDLNAing() && layer.mVodPlayerView.getPlayerCore() != null) {
            DLNAManager.getInstance().setDLNADuration(layer.mVodPlayerView.getPlayerCore().getDuration());
        }
    }

    // Body of showFreeLayout(): false while the mobile-data notice holds the video back.
    public static final boolean showFreeLayout_aroundBody22(PlayerLayer layer, JoinPoint joinPoint) {
        if (layer.mPlayStartInfo.mDownloadInfo == null && NetworkUtils.isMobileAvailable()
                && !NetworkUtils.isWifiAvailable() && !layer.mMoonBox.getFlag("KEY_MOBILE_DATA_ALLOWED")) {
            layer.mBeacon.send(BeaconBuilder.create(VodMessage.class, "VOD_SHOW_MOBILE_DATA_VIEW").build());
            return false;
        }
        return true;
    }

    // Body of handleVip(): without a playable source the VIP view shows, else the preview plays.
    public static final void handleVip_aroundBody24(PlayerLayer layer, JoinPoint joinPoint) {
        PlayAuthEntity entity = layer.mPlayStartInfo.mAuthEntity;
        PlayAuthRouterEntity router = layer.mPlayStartInfo.mCurrentRouterInfo;
        if (entity == null || router == null || TextUtils.isEmpty(router.url)) {
            layer.mBeacon.send(BeaconBuilder.create(VodMessage.class, "VOD_SHOW_VIP_VIEW").build());
            return;
        }
        layer.justLook(entity);
    }

    // Body of justLook(): plays the free preview part of a paid video.
    public static final void justLook_aroundBody26(PlayerLayer layer, PlayAuthEntity entity, JoinPoint joinPoint) {
        layer.mPlayStartInfo.mIsInJustLook = true;
        if (layer.mPlayStartInfo.mCurrentRouterInfo != null && layer.mPlayStartInfo.mCurrentRouterInfo.ftime > 0
                && layer.mVodPlayerView != null) {
            layer.mVodPlayerView.setJustLookDuration(layer.mPlayStartInfo.mCurrentRouterInfo.ftime * 1000);
        }
        layer.mBeacon.send(BeaconBuilder.create(VodMessage.class, "VOD_AUTH_FAIL_JUST_LOOK").objectValue(entity).build());
        layer.retryOnline();
    }

    // Body of resetData(): clears the state of the last video before the next request.
    public static final void resetData_aroundBody28(PlayerLayer layer, JoinPoint joinPoint) {
        layer.mIsErrorCompletion = false;
        layer.mIsRequestAd = false;
        layer.hasEndPointAds = false;
        layer.isVideoRendered = false;
        layer.isNextVideoNotifyShow = false;
        layer.needShowNetChangeToast = false;
        layer.mOfflineToastTxt = "";
        layer.mWaitTaskChain.clear();
        if (layer.mVodPlayerView != null) {
            layer.mVodPlayerView.resetPlayer(layer.mIsNeedSaveWhenReset, false);
            layer.mVodPlayerView.setJustLookDuration(0);
        }
        try {
            layer.mPlayStartInfo.resetData();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
        layer.mRetryCount = 0;
        layer.mPlayTickEntity = new IntQuad();
        layer.mMoonBox.put("KEY_PLAY_TICK", layer.mPlayTickEntity);
        layer.mPlayerStatus = new BoolQuad();
        layer.publishStatus();
        if (layer.mVodVideoHelper != null) {
            layer.mVodVideoHelper.releaseDrm();
        }
        if (layer.mKeyFrameHelper != null) {
            layer.mKeyFrameHelper.reset();
        }
        layer.mIsNeedSaveWhenReset = true;
        layer.allowScreenShot();
        if (layer.mCastManager != null) {
            layer.mCastManager.reset();
        }
    }

    // Body of retryStartPlay(): asks the auth and then the play URL again.
    public static final void retryStartPlay_aroundBody46(PlayerLayer layer, JoinPoint joinPoint) {
        if (layer.mIsDestroy) {
            return;
        }
        layer.runCrossbow(0, true);
    }

    // Body of retryOnline(): asks the play URL again with the auth already held.
    public static final void retryOnline_aroundBody48(PlayerLayer layer, JoinPoint joinPoint) {
        if (layer.mIsDestroy) {
            return;
        }
        layer.runCrossbow(1, false);
    }

    // Body of retryOfflineAndOnline(): the local copy first, else the play URL again.
    public static final void retryOfflineAndOnline_aroundBody50(PlayerLayer layer, JoinPoint joinPoint) {
        if (layer.mIsDestroy) {
            return;
        }
        if (layer.mPlayStartInfo.mDownloadInfo != null && !TextUtils.isEmpty(layer.mPlayStartInfo.mLocalPath)
                && layer.mVodVideoHelper != null && layer.mVodVideoHelper.preStartPlay(layer.mRetryCount)) {
            return;
        }
        layer.runCrossbow(1, false);
    }

    // Body of switchDefBySync(): the player restarts on the chosen definition.
    public static final void switchDefBySync_aroundBody52(PlayerLayer layer, JoinPoint joinPoint) {
        layer.mPlayStartInfo.resetSwitchDefinitionData();
        if (layer.mVodPlayerView != null) {
            layer.mVodPlayerView.resetPlayer(true, false);
        }
        layer.runCrossbow(2, false);
    }

    // Body of switchDefByAsync(): the new definition is loaded while the old one plays on.
    public static final void switchDefByAsync_aroundBody54(PlayerLayer layer, JoinPoint joinPoint) {
        layer.mPlayStartInfo.resetSwitchDefinitionData();
        layer.runCrossbow(2, false);
    }

    // Body of onVideoCompletion(): records the play and goes on to the next video.
    public static final void onVideoCompletion_aroundBody56(PlayerLayer layer, JoinPoint joinPoint) {
        if (layer.mPlayRecordHelper != null) {
            layer.mPlayRecordHelper.saveLocalPlayRecord(layer.mIsErrorCompletion);
            layer.mPlayRecordHelper.sendRemotePlayRecord(layer.mIsErrorCompletion);
        }
        layer.mPlayerStatus.flagOne = true;
        layer.mPlayerStatus.flagTwo = false;
        layer.publishStatus();
        if (layer.mPlayStartInfo.mIsInJustLook) {
            layer.mPlayStartInfo.mIsInJustLook = false;
            layer.mBeacon.send(BeaconBuilder.create(VodMessage.class, "VOD_SHOW_VIP_VIEW").build());
        } else {
            layer.playNext(true);
        }
    }

    // Body of onBufferNotEnough(): the network is gone and the buffer ran out.
    public static final void onBufferNotEnough_aroundBody58(PlayerLayer layer, JoinPoint joinPoint) {
        layer.log("onBufferNotEnough");
        layer.pauseVideo();
        layer.mBeacon.send(BeaconBuilder.create(VodMessage.class, "VOD_SHOW_ERROR_VIEW").intValue(0)
                .stringValues(layer.mContext.getString(ResourceIds.StringIds.player_network_not_connected), "4.101").build());
        layer.mBeacon.send(BeaconBuilder.create(VodMessage.class, "ACTION_HIDE_BARRAGE").build());
    }

    // Body of initVideoListener(): the player view's callbacks.
    public static final void initVideoListener_aroundBody60(PlayerLayer layer, JoinPoint joinPoint) {
        MGVodPlayerView view = layer.mVodPlayerView;
        view.setOuterOnStartListener(new StartListener(layer));
        view.setOuterOnPauseListener(new PauseListener(layer));
        view.setOuterOnPreparedListener(new PreparedListener(layer));
        view.setOuterOnSeekCompleteListener(new SeekListener(layer));
        view.setOuterOnErrorListener(new ErrorListener(layer));
        view.setOuterOnCompletionListener(new CompletionListener(layer));
        view.setOuterOnBufferListener(new BufferListener(layer));
        view.setOuterOnInfoListener(new InfoListener(layer));
        view.setOuterOnUpdateStatusListener(new StatusListener(layer));
        view.setOuterOnWarningListener(new WarningListener(layer));
        view.setOuterOnSwitchSmoothSourceListener(new PlayerLayerSmoothSwitchListener(layer));
        view.setOnNetStatusChangedListener(new NetworkListener(layer));
        view.startTicker(new TickListener(layer), 1000);
    }

    // Body of onRenderStart(): the first frame is up; the start point of the video applies.
    public static final void onRenderStart_aroundBody62(PlayerLayer layer, JoinPoint joinPoint) {
        layer.jumpBeforePlay();
    }

    // Body of playerToast(): the offline notice of a local copy, shown once.
    public static final void playerToast_aroundBody64(PlayerLayer layer, JoinPoint joinPoint) {
        if (!TextUtils.isEmpty(layer.mOfflineToastTxt)) {
            layer.mBeacon.postDelayed(BeaconBuilder.create(VodMessage.class, "VOD_SHOW_OFFLINE_TOAST")
                    .stringValue(layer.mOfflineToastTxt).build(), 700L);
            layer.mOfflineToastTxt = "";
        }
    }

    // Body of handleSubTitle(): asks the video's subtitle list.
    public static final void handleSubTitle_aroundBody66(PlayerLayer layer, JoinPoint joinPoint) {
        if (layer.mSubtitleFetcher != null) {
            layer.mSubtitleFetcher.fetchSubtitleList();
        }
    }

    // Body of onVideoTick(): the skip points and the next-video notice follow the position.
    public static final void onVideoTick_aroundBody68(PlayerLayer layer, JoinPoint joinPoint) {
        if (layer.hasEndPointAds) {
            return;
        }
        layer.jumpInPlay();
        if (layer.needShowNextVideoNotify()) {
            if (!layer.isNextVideoNotifyShow) {
                layer.showNextVideoNotify();
            }
        } else if (layer.isNextVideoNotifyShow) {
            layer.mBeacon.send(BeaconBuilder.create(VodMessage.class, "VOD_HIDE_CONTROL_LAYER_NOTIFY").build());
            layer.isNextVideoNotifyShow = false;
        }
    }

    // Body of needShowNextVideoNotify(): within the last 5 s before the end (or the end credits).
    public static final boolean needShowNextVideoNotify_aroundBody70(PlayerLayer layer, JoinPoint joinPoint) {
        MGVodPlayerView view = layer.mVodPlayerView;
        if (view == null || view.getDuration() < 30 * 1000 || layer.mPlayStartInfo.mIsInJustLook) {
            return false;
        }
        int end = view.getDuration();
        int start = end - 5 * 1000;
        PlayAuthEntity.PointEntity credits = layer.getPoint(2);
        if (credits != null && credits.pointStart > 5) {
            start = credits.pointStart * 1000 - 5 * 1000;
        }
        int position = view.getCurrentPosition();
        return position >= start && position <= end;
    }

    // Body of jumpBeforePlay(): a fresh start skips the opening credits.
    public static final void jumpBeforePlay_aroundBody72(PlayerLayer layer, JoinPoint joinPoint) {
        MGVodPlayerView view = layer.mVodPlayerView;
        if (view == null || layer.mPlayStartInfo.mIsInJustLook || layer.mPlayStartInfo.isSeekFromOut
                || layer.mPlayStartInfo.mAuthEntity == null) {
            return;
        }
        int position = view.getCurrentPosition();
        int duration = view.getDuration();
        PlayAuthEntity.PointEntity opening = layer.getPoint(1);
        if (position < 0 || duration <= 0 || opening == null || opening.pointStart <= 0
                || opening.pointStart >= duration / 1000 || position > opening.pointStart * 1000) {
            return;
        }
        view.seekTo(opening.pointStart * 1000);
    }

    // Body of jumpInPlay(): at the end credits the next video starts.
    public static final void jumpInPlay_aroundBody74(PlayerLayer layer, JoinPoint joinPoint) {
        MGVodPlayerView view = layer.mVodPlayerView;
        if (view == null || layer.mPlayStartInfo.mIsInJustLook) {
            return;
        }
        int position = view.getCurrentPosition();
        int duration = view.getDuration();
        PlayAuthEntity.PointEntity credits = layer.getPoint(2);
        if (position < 0 || duration <= 0 || credits == null || credits.pointStart >= duration / 1000) {
            return;
        }
        if (position / 1000 >= credits.pointStart - 1 && position / 1000 <= credits.pointStart + 1) {
            view.resetPlayer(false, false);
            layer.mIsErrorCompletion = false;
            view.clearBreakPoint();
            layer.mIsNeedSaveWhenReset = false;
            layer.playNext(true);
        }
    }

    // Body of getPoint(): the auth's point of the given type (1 opening, 2 end credits).
    public static final PlayAuthEntity.PointEntity getPoint_aroundBody76(PlayerLayer layer, int pointType, JoinPoint joinPoint) {
        PlayAuthEntity auth = layer.mPlayStartInfo.mAuthEntity;
        if (auth != null && auth.point != null) {
            for (PlayAuthEntity.PointEntity entity : auth.point) {
                if (entity.pointType == pointType) {
                    return entity;
                }
            }
        }
        return null;
    }

    // Body of onPause(): remembers whether it played, pauses and saves the record.
    public static final void onPauseBody(PlayerLayer layer, JoinPoint joinPoint) {
        layer.superOnPause();
        if (layer.mVodPlayerView == null) {
            return;
        }
        layer.mOnPauseIsPlaying = layer.mVodPlayerView.isPlaying() && !layer.mMoonBox.getFlag("KEY_IS_AD_RUNNING")
                && !layer.mMoonBox.getFlag("KEY_IS_FOLD_PLAY_SHOW");
        layer.mVodPlayerView.setBackground(true);
        layer.pauseVideo();
        if (layer.mPlayRecordHelper != null) {
            if (!layer.mVodPlayerView.isCompletion()) {
                layer.mPlayRecordHelper.saveLocalPlayRecord(layer.mIsErrorCompletion);
            }
            layer.mPlayRecordHelper.sendRemotePlayRecord(layer.mIsErrorCompletion);
        }
    }

    // Body of onVideoStart(): playing; the barrage goes on.
    public static final void onVideoStartBody(PlayerLayer layer, JoinPoint joinPoint) {
        layer.log("onVideoStart");
        layer.mIsUserPause = false;
        layer.mPlayerStatus.flagTwo = true;
        layer.publishStatus();
        layer.mBeacon.send(BeaconBuilder.create(VodMessage.class, "AD_NOTICE_AD_CONTROL").objectValue(NoticeControlEvent.RESUMEPLAYER).build());
        layer.mBeacon.send(BeaconBuilder.create(VodMessage.class, "ACTION_RESUME_BARRAGE").build());
    }

    // Body of onVideoPause(): a pause by the user stops the barrage too.
    public static final void onVideoPauseBody(PlayerLayer layer, JoinPoint joinPoint) {
        layer.mPlayerStatus.flagTwo = false;
        layer.publishStatus();
        if (layer.mIsUserPause) {
            layer.mBeacon.send(BeaconBuilder.create(VodMessage.class, "AD_NOTICE_AD_CONTROL").objectValue(NoticeControlEvent.PAUSEPLAYER).build());
            layer.mBeacon.send(BeaconBuilder.create(VodMessage.class, "ACTION_PAUSE_BARRAGE").build());
        }
    }

    // Body of onVideoSeekComplete(): tells the other layers.
    public static final void onVideoSeekCompleteBody(PlayerLayer layer, JoinPoint joinPoint) {
        layer.mBeacon.send(BeaconBuilder.create(VodMessage.class, "ACTION_VIDEO_SEEK_COMPLETION").build());
    }

    // Body of onVideoError(): up to two retries, then the error view.
    public static final void onVideoErrorBody(PlayerLayer layer, int what, int extra, JoinPoint joinPoint) {
        layer.log("onVideoError: what=" + what + ", extra=" + extra);
        layer.mBeacon.send(BeaconBuilder.create(VodMessage.class, "ACTION_RESET_BARRAGE").build());
        if (!TextUtils.isEmpty(layer.mPlayStartInfo.mLocalPath)) {
            if (NetworkUtils.isNetworkConnected()) {
                layer.mPlayStartInfo.resetOfflineData();
                layer.retryOnline();
            } else {
                layer.errorFailed(what, extra);
            }
        } else if (layer.mRetryCount < 2) {
            layer.mRetryCount++;
            layer.errorRetry(what, extra);
        } else {
            layer.errorFailed(what, extra);
        }
    }

    // Body of errorFailed(): the error view, and the corrupt local copy goes.
    public static final void errorFailedBody(PlayerLayer layer, int what, int extra, JoinPoint joinPoint) {
        layer.errorView(what, extra);
    }

    // Body of errorRetry(): asks the play URL again (with the auth for a broken stream).
    public static final void errorRetryBody(PlayerLayer layer, int what, int extra, JoinPoint joinPoint) {
        layer.log("errorRetry,retryCount=" + layer.mRetryCount);
        if (what == 30030 || what == 30031 || what == 30032) {
            layer.retryStartPlay();
        } else {
            layer.retryOfflineAndOnline();
        }
    }

    // Body of startPlay(): the loading view, then the auth and play-URL chain.
    public static final void startPlayBody(PlayerLayer layer, JoinPoint joinPoint) {
        layer.mBeacon.send(BeaconBuilder.create(VodMessage.class, "VOD_SHOW_LOADING_VIEW").intValue(1).build());
        layer.mWaitTaskChain.add(WAIT_TASK_KEY_VIDEO_PREPARE);
        layer.runCrossbow(0, true);
    }

    // Body of initTouchListener(): a tap on the video goes to the control layer.
    public static final void initTouchListenerBody(PlayerLayer layer, JoinPoint joinPoint) {
        layer.mContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    layer.mBeacon.send(BeaconBuilder.create(VodMessage.class, "VOD_SINGLE_TAP_FOR_PLAYER_LAYER").build());
                }
                return false;
            }
        });
    }

    // Body of netWorkChangeForVideo(): the video goes on, or its URL is asked again.
    public static final void netWorkChangeForVideoBody(PlayerLayer layer, boolean isConnected, JoinPoint joinPoint) {
        if (!isConnected || layer.mIsPause) {
            return;
        }
        layer.mBeacon.send(BeaconBuilder.create(VodMessage.class, "VOD_HIDE_ERROR_VIEW").build());
        if (!layer.needRequestUrlAgain()) {
            if (!layer.mIsUserPause && layer.mVodPlayerView != null && !layer.mVodPlayerView.isPlaying()) {
                layer.mVodPlayerView.play();
            }
            return;
        }
        layer.mRequestFailByNoNet = false;
        if (layer.mPlayStartInfo.mAuthEntity == null) {
            layer.needShowNetChangeToast = true;
            layer.retryStartPlay();
        } else {
            PlayerInfoEntity.VideoInfo info = (PlayerInfoEntity.VideoInfo) layer.mMoonBox.get("KEY_VIDEO_INFO");
            MobileConfigLoader.getInstance().requestMobileConfig(AppContext.getContext(), ApiEndpoints.mobileConfig, new PlayerLayer$19(layer, info));
        }
    }

    // Body of initPlayer(): the player view fills the layer's container.
    public static final void initPlayerBody(PlayerLayer layer, JoinPoint joinPoint) {
        layer.mVodPlayerView = new MGVodPlayerView(layer.mContext, false);
        VodReportManager.getInstance().player = layer.mVodPlayerView;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewUtils.addViewWithParams(layer.mContainer, layer.mVodPlayerView, params);
    }

    // Body of calculateSize(): what is left of the file in MB, "0" when unknown.
    public static final String calculateSizeBody(PlayerLayer layer, JoinPoint joinPoint) {
        PlayAuthRouterEntity router = layer.mPlayStartInfo.mCurrentRouterInfo;
        if (router == null || TextUtils.isEmpty(router.fileSize) || layer.mVodPlayerView == null) {
            return "0";
        }
        float totalMb;
        try {
            totalMb = Float.parseFloat(router.fileSize) / 1.048576E06F;
        } catch (NumberFormatException e) {
            return "0";
        }
        int position = layer.mVodPlayerView.getCurrentPosition();
        int duration = layer.mVodPlayerView.getDuration();
        float left = position > 0 && duration > 0 && position < duration ? totalMb - position * totalMb / duration : totalMb;
        if (left >= 1.0F) {
            return String.valueOf((int) left);
        }
        return left >= 0.1F ? new java.text.DecimalFormat("0.0").format(left) : "0";
    }

    // Body of needRequestUrlAgain(): after a failed request, or on mobile data.
    public static final boolean needRequestUrlAgainBody(PlayerLayer layer, JoinPoint joinPoint) {
        return layer.mRequestFailByNoNet || (NetworkUtils.isMobileAvailable() && !NetworkUtils.isWifiAvailable());
    }

    // Body of screenProtect(): no screenshots of a protected video.
    public static final void screenProtectBody(PlayerLayer layer, JoinPoint joinPoint) {
        if (layer.mActivity != null && layer.mVodPlayerView != null) {
            layer.mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            layer.mVodPlayerView.setSecure(true);
        }
    }

    // Body of allowScreenShot(): lifts the screen protection again.
    public static final void allowScreenShotBody(PlayerLayer layer, JoinPoint joinPoint) {
        if (layer.mActivity != null && layer.mVodPlayerView != null) {
            layer.mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            layer.mVodPlayerView.setSecure(false);
        }
    }

    // Body of handleCastAfterRend(): while casting, the local player pauses and the renderer plays.
    public static final void handleCastAfterRendBody(PlayerLayer layer, JoinPoint joinPoint) {
        if (DLNAManager.getInstance().isDLNAing() && layer.mVodPlayerView != null) {
            layer.pauseVideo();
            // The renderer gets the cast source of the definition that plays here.
            if (layer.mCastManager != null && layer.mPlayStartInfo.mAuthEntity != null) {
                layer.mCastManager.play(layer.mPlayStartInfo.getCurrentDefinition());
            }
            layer.mBeacon.send(BeaconBuilder.create(VodMessage.class, "VOD_START_DLNA_FOR_CTL").build());
        }
    }

    /**
     * Told when the auth/URL task chain has run: with a play URL in the start info the player
     * view plays it; a failed chain shows the error view.
     */
    public static class CrossbowFinishListener implements PostExecuteListener<PlayTaskParams> {

        public final PlayerLayer layer;

        public CrossbowFinishListener(PlayerLayer layer) {
            this.layer = layer;
        }

        @Override
        public void onPostExecute(PlayTaskParams target) {
            JoinPoint joinPoint = Factory.makeJP(startPlayPoint, this, this, target);
            weave(new PlayerLayerCrossbowResultCall(new Object[]{this, target, joinPoint}));
        }

        // Body of onPostExecute.
        public static final void handleCrossbowResult(CrossbowFinishListener listener, PlayTaskParams target, JoinPoint joinPoint) {
            PlayerLayer layer = listener.layer;
            if (layer.mIsDestroy) {
                return;
            }
            Object error = target.get("KEY_ERROR_INFO");
            // A smooth switch's URL turns the playing video to it; without one the switch is given up.
            if (Integer.valueOf(2).equals(target.get("KEY_REQUEST_TYPE")) && layer.mPlayStartInfo.mSwitchType == 1) {
                if (error == null) {
                    layer.mVodVideoHelper.smoothPlayVideo();
                } else {
                    layer.mVodVideoHelper.smoothSwitchDefinitionFail();
                }
                return;
            }
            // Without a network the chain asks no auth: a start that holds a local copy plays it.
            boolean localStart = layer.mPlayStartInfo.mIsOfflineStartPlay && !TextUtils.isEmpty(layer.mPlayStartInfo.mLocalPath);
            if (!localStart && (error != null || layer.mPlayStartInfo.mAuthEntity == null)) {
                layer.mRequestFailByNoNet = !NetworkUtils.isNetworkConnected();
                layer.errorView(300003, 0);
                return;
            }
            layer.mMoonBox.put("KEY_PLAY_START_INFO", layer.mPlayStartInfo);
            if (layer.mVodVideoHelper != null && !layer.mVodVideoHelper.preStartPlay(layer.mRetryCount)) {
                layer.handleVip();
            }
        }
    }
}
