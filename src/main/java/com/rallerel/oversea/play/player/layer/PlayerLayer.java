/*
 * Drives video-on-demand playback around one MGVodPlayerView that attach places inside a
 * ScreenOrientationContainer, so attach must run before any other member. PlaybackEvent messages
 * arrive through onChanged and are handled by the switch in onChanged_aroundBody10. Requests run
 * as TaskLauncher chains (auth, source select, online, definition switch), and
 * CrossbowFinishListener either shows an error view for the failed stage or prepares the player.
 * The player is started only once the wait-key set mWaitTaskChain is empty. Player callbacks for
 * prepare, error, completion, pause and tick feed back into retry, skip and next-episode logic.
 * mPlayStartInfo, mPlayRequestParams and the PlayerConfigManager store are shared with helpers and
 * task chains, and many methods run their body through a static ...Body method with an AspectJ
 * JoinPoint.
 */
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
import android.view.ViewGroup;
import com.rallerel.imgo.util.FileUtils;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.media.config.NetPlayConfig;
import com.rallerel.media.report.ReportParams;
import com.rallerel.oversea.lansaza.cling.cast.DLNAManager;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.utils.PlayProtectUtils;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.rallerel.oversea.lansaza.utils.ViewUtils;
import download.observer.EventBus;
import com.unicom.traffic.free.FreeManager;
import app.web.PlaySettings;
import app.core.AppContext;
import common.lib.base.debug.DebugConfig;
import app.util7.CollectionUtils;
import app.util.NetworkUtil;
import app.stats.ReportParams2;
import common.lib.video.player.PlaybackEvent;
import common.lib.video.player.PlayerConfigManager;
import common.lib.video.player.R;
import common.lib.video.vod.cast.remote.session.CastSessionHelper;
import common.lib.video.vod.protect.PlayProtectInfo;
import app.player.playback.PlayerSettings;
import java.io.File;
import app.log4.LogController;
import app.base.play.module.cast.session.manager.CastSessionManager;
import app.flowreport.MobileConfigLoader;
import app.player.playback.NetworkUtils;
import app.base.play.module.status.PlayerStatus;
import app.base.play.player.PlaybackEvent;
import app.base.play.player.PlayerConfigManager;
import app.base.play.player.R;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity;
import com.rallerel.oversea.lansaza.p2p.PlayP2pHandler;
import com.rallerel.oversea.starter.ImgoApplication;
import app.util.SharedPrefs;
import app.util.Logger2;
import app.util.SharedPrefs2;
import player.PlaybackEvent;
import player.PlayerConfigManager;
import lansaza.torrent.bridge.PlayRouterState;
import lansaza.torrent.bridge.TorrentTaskKeys;
import lansaza.torrent.protect.PlayProtectInfo;
import player.report.ReportHub;
import player.R;
import android.graphics.Bitmap;
import com.rallerel.oversea.play.report.entity.CategoryBean;
import com.rallerel.oversea.lansaza.p2p.P2pConfigManager;
import com.teltenix.ads.api.NoticeControlEvent;
import com.cyvenor.easydatasource.p2p.ImgoP2pTask;
import mod.app.base.util.BitmapUtils;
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
import mod.kit.bus.store.MoonBox;
import java.util.HashMap;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import androidx.annotation.Nullable;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.oversea.lansaza.task.PlayAuthTorrent;
import com.rallerel.oversea.lansaza.task.PlayOnlineTorrent;
import com.cyvenor.crashhandler.MgtvCrashHandler;
import com.cyvenor.easydatasource.p2p.ImgoP2pManager;
import com.cyvenor.mgfp.crossbow.CrossbowException;
import lib.base.core.config.AppConfig;
import app.util.DateFormatUtils;
import app.util.DeviceInfo;
import app.bigdata.report.ClickEventSender;
import lib.base.player.core.entity.PlayTickEntity;
import lib.base.player.core.entity.PlayerStatus;
import lansaza.torrent.bridge.PlaySourceSelectTask;
import app.report.session.ReportSession;
import lib.base.player.vod.PlaybackEvent;
import lib.base.player.vod.PlayerConfigManager;
import lib.base.player.vod.R;
import app.player.report.ops.PfcReporter;
import crossbow.dispatch.callback.ResultListener;
import java.util.Map;
import java.util.UUID;
import android.graphics.Point;
import com.rallerel.oversea.lansaza.task.PlayAsyncDefinitionTorrent;
import com.rallerel.oversea.lansaza.task.PlaySyncDefinitionTorrent;
import com.rallerel.oversea.report.MGDCManager;
import app.util.ScreenUtils;
import app.player.core.PlaybackEvent;
import app.player.core.PlayerConfigManager;
import app.crossbow.task.PlayerContext;
import app.http.trace.CollectCallExecutor;
import player.report.PlayReportOps;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.task.http.HttpFormatException;
import app.core.base.feedback.FeedbackRecorder;
import com.rallerel.imgo.util.ToastUtils;
import app.core.stats.error.ErrorReporter;
import app.core.vod.common.account.AccountHelper;
import app.flowreport.FlowReportHelper;
import app.core.vod.common.task.PlayContext;
import app.core.vod.play.PlaybackEvent;
import app.core.vod.play.R;
import app.player.bridge2.CrossbowFinishInvoker;
import app.player.bridge2.PlayerChangedBody;
import app.player.bridge2.PlayerLayerScreenModelCall;
import app.player.bridge2.PlayerRefreshWindowBody;
import app.player.bridge2.PlayerVideoErrorCall;
import app.player.bridge2.PlayerVideoStartCall;
import app.lib.flow.crossbow.callback.ErrorListener;
import crossbow.dispatch.callback.PostExecuteListener;
import app.lib.flow.event.Beacon;
import app.lib.flow.event.Events;
import java.net.SocketTimeoutException;
import org.aspectj.runtime.internal.Conversions;

/**
 * Holds the playback state for one player screen. Each lifecycle call (onPause, onStop, onResume,
 * onDestroy) pauses, saves, resumes or resets both the player and its P2P tasks, and bus events
 * change that state from outside.
 */
public class PlayerLayer extends BaseLayer {
    private static final String TAG = "PlayerLayer";


    /**
     * The one TaskLauncher chain that is currently running. Every launcher method calls
     * cancelCrossbow first, so a new request chain cancels and replaces any older chain still in
     * flight.
     */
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

    /**
     * One-shot toast text chosen when playback moves between local and online sources.
     * playerToastBody shows it and then sets it to "", and resetData clears it too, so a stale
     * toast cannot appear on the next video.
     */
    String mOfflineToastTxt;
    // 播放器请求串联表
    private Set<Integer> mWaitTaskChain = new HashSet<>();


    /**
     * Writes the local play record and sends the remote one. It is called on completion, on
     * lifecycle pause and in requestPlay before the old video's state is reset, so progress is
     * saved at each point where the current video ends.
     */
    private VodPlayRecordHelper mPlayRecordHelper;
    /**
     * An empty FrameLayout added to the container after the player view. On AD_SET_AI_AD_CONTAINER
     * it is handed to the caller's callback together with the player view.
     */
    private FrameLayout mFlAiContainer;
    /**
     * 调用视频播放后才会置为true，否则一直为false
     */
    boolean isVideoRendered;
    /**
     * The ViewGroup given to attach, cast to ScreenOrientationContainer. It hosts the player view
     * and the AI container, and orientation handling calls setLandScape, setPortrait and
     * setPortraitVideo on it.
     */
    private ScreenOrientationContainer mContainer;
    /**
     * VOD统计中心
     */
    private VvReportEntity mVvReportEntity;

    /**
     * Set in onPauseBody only when the main video (not an ad and not the fold player) was playing,
     * and set by playVideo when a start is asked for while stopped.
     * processResumeVideoFromLifeCycle reads it to decide whether to restart playback, then clears
     * it.
     */
    private boolean mOnPauseIsPlaying = false;
    /**
     * 请求VIP接口，弹出对话框的标志，来判断是回来的否显示
     */
    private boolean mIsShowVip;

    /**
     * Set by AD_END_POINT_AD and cleared in resetData. While it is true and an end-point ad is
     * playing, the tick handler skips the jump and next-video checks. AD_FIRST_FRAME_RENDER uses
     * it to show the next-video notice.
     */
    public boolean hasEndPointAds;
    /**
     * True after a user pause: ACTION_CLICK_PAUSE, or a double click while playing.
     * onVideoPauseBody sends the snapshot and ad events only when it is true.
     * netWorkChangeForVideo will not resume while it is set. onVideoStartBody and AD_PAUSE_VOD
     * clear it.
     */
    private boolean mIsUserPause;
    /**
     * Set when ACTION_BASE_REQUEST_AD arrives. finishWaitTaskChain copies it into the report
     * params as hasAd 1 or 0 once the wait set drains.
     */
    private boolean mIsRequestAd;


    /**
     * Passed to both play-record calls. It is cleared when the video is prepared, on sync and
     * seamless definition switches, before jumpInPlay plays the next video, and in resetData.
     */
    public boolean mIsErrorCompletion;
    /**
     * Set when a network change forces a new request. The ONLINE_ON_PRE_EXECUTE report event reads
     * it once to pick the Wi-Fi toast, then clears it.
     */
    boolean needShowNetChangeToast;

    /**
     * Set back to 0 whenever a new definition switch is requested and in resetRetryCount.
     */
    public int mAsyncFailRetryCount;
    private final int mMaxRetryCount = 2;

    /**
     * Set in netWorkChangeForVideo when the player is stalled and the device has no connection at
     * the moment of the change.
     */
    public boolean mIsPlayBufferByNoNet;
    /**
     * 请求失败，是否因为没网
     */
    private boolean mRequestFailByNoNet;
    /**
     * Guards the automatic retryStartPlay for codes 620 to 629 in stages 9 and 11 of
     * CrossbowFinishListener. When false, the listener sets it and retries; when true, it shows an
     * error view instead. resetData sets it back to false.
     */
    private boolean mIsLoseAutoRetry;
    /**
     * Records that a VIP refresh arrived while the layer was stopped. doVipProcessBody sets it and
     * returns early, and onResume calls doVipProcess again when it is true.
     */
    private boolean isDoVipProcess;

    /**
     * Time in milliseconds of the last onStop. processResumeVideoFromLifeCycle compares it with
     * the current time to decide whether the play URL should be fetched again.
     */
    private long mActivityStoppedTime;
    /**
     * Touch listener read once from the PlayerConfigManager key KEY_TOUCH_LISTENER and cached.
     * While that key yields null, the lookup is repeated on every touch.
     */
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


    /**
     * Reused tick object. resetData zeroes its four fields and puts it back under KEY_PLAY_TICK,
     * so readers of the store see an empty tick for a new video.
     */
    PlayTickEntity mPlayTickEntity = new PlayTickEntity();

    /**
     * Reused status object. resetData and onVideoCompletionBody set its flags and put the same
     * instance under KEY_PLAYER_STATUS. netWorkChangeForVideo reads isStalled from it.
     */
    PlayerStatus mPlayerStatus = new PlayerStatus();

    /**
     * Tracks whether the next-video notice is on screen, so onVideoTickBody sends the show or hide
     * event only when the state actually changes.
     */
    public boolean isNextVideoNotifyShow;
    /**
     * Passed to resetPlayer by resetVideo. jumpInPlay sets it to false so the reset before the
     * next episode does not save a breakpoint. resetData sets it back to true after resetVideo has
     * used it.
     */
    public boolean mIsNeedSaveWhenReset = true;

    /**
     * Set when auth succeeds and DLNA is configured, and cleared when auth fails with a business
     * error. startPlayAfterExitCast acts only while it is true.
     */
    private boolean mStartPlay = false;

    /**
     * Created in initPlayer. Most methods touch it without a null check, so they assume attach has
     * run.
     */
    MGVodPlayerView mVodPlayerView;
    /**
     * The PlayerConfigManager store, read and written with the same keys used through
     * PlayerConfigManager.getInstance() elsewhere in this class.
     */
    Store mMoonBox;
    /**
     * Shared start info taken from the store key KEY_PLAY_START_INFO in attach. The helpers and
     * every task chain receive this same reference, so what the tasks write into it is visible
     * here.
     */
    PlayStartInfo mPlayStartInfo;
    Context mContext;
    CastManager mCastManager;
    VodVideoHelper mVodVideoHelper;
    SubtitleFetcher mSubtitleFetcher;
    private final String VOD_DATA_SOURCE = "PlayerLayer";
    /**
     * Request flags (adEnabled, offlinePreferred, needsAuth, cacheKey, routerState and others)
     * that go to each chain under KEY_PLAY_REQUEST_PARAMS. Callers set them just before launching
     * a chain to change what that chain does.
     */
    PlayRequestHolder<PlaybackEvent> mPlayRequestParams;

    KeyFrameHelper mKeyFrameHelper;
    /**
     * Playback event bus obtained in attach. All show and hide requests for views and ads go
     * through it.
     */
    TaskObservable<PlaybackEvent> mBeacon;

    /**
     * Gets subtitle results from mSubtitleFetcher. Null data is ignored. Data triggers the
     * opaque-subtitle event through runOnUiThread, so the bus notification runs on the activity's
     * main thread.
     */
    private final SubtitleFetcher.SubtitleListener mSubtitleListener = new SubtitleFetcher.SubtitleListener() {
        @Override
        public void onSubTitleData(SubtitleRequester.SubtitleData data) {
            if (data == null) return;
            mActivity.runOnUiThread(() -> mBeacon.notifyObservers(BusEvent.of(PlaybackEvent.class, "VOD_SET_SUBTITLE_OPAQUE")));
        }

        @Override
        public void onHideSubTitle() {
            // Unlike onSubTitleData, this notifies on whatever thread the fetcher calls from.
            mBeacon.notifyObservers(BusEvent.of(PlaybackEvent.class, "VOD_HIDE_SUBTITLE"));
        }
    };

    /**
     * Empty CastCallback registered on mCastManager in attach.
     */
    private final CastCallback mCastEventCallBack = new CastCallback() {
    };

    /**
     * 投屏event回调
     */
    private final CastController mPlayerCastEventCallback = new CastController(){
        // Shows the cast view first and then runs the base onEnter with the same arguments.
        @Override
        public void onEnter(Object... args) {
            mBeacon.notifyObservers(BusEvent.of(PlaybackEvent.class, "VOD_SHOW_CAST_VIEW"));
            super.onEnter(args);
        }
    };

    /**
     * Static join-point descriptors set by initJoinPoints in the static block. Each wrapper passes
     * its descriptor to Factory.makeJP, so the aspect receives that method's signature.
     */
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
        initJoinPoints();
    }


    /**
     * Builds each descriptor from a method signature: modifier code, name, declaring type,
     * parameter types, parameter names, exceptions and return type. The modifier strings "1" and
     * "2" are the java.lang.reflect.Modifier values for public and private.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("PlayerLayer.java", PlayerLayer.class);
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
        // The flag and the view are both changed only when both exist; if either is null nothing
        // changes and any secure state stays as it was.
        if (activity != null && layer.mVodPlayerView != null) {
            activity.getWindow().clearFlags(8192);
            layer.mVodPlayerView.setSecure(false);
        }
    }

    /**
     * Touches are handed to the idle listener registered in PlayerConfigManager. The method
     * returns false, so the event is not consumed, when no listener is registered.
     */
    private boolean dispatchIdleTouch(View view, MotionEvent event) {
        if (null == mIdleTouchListener) {
            mIdleTouchListener = (View.OnTouchListener) PlayerConfigManager.getInstance()
                    .get("KEY_TOUCH_LISTENER");
        }
        if (null != mIdleTouchListener) {
            return mIdleTouchListener.onTouch(view, event);
        }
        return false;
    }

    // Woven body of calculateSize(): remaining file size in MB, "0" when unknown
    public static final String calculateSizeBody(PlayerLayer layer, JoinPoint joinPoint) {
        // Converts the router's fileSize from bytes to whole or tenth megabytes, scaled to the
        // part not yet played. The result stays "0" when fileSize is missing or not positive, or
        // when the player view is absent.
        PlayAuthRouterEntity routerInfo = layer.mPlayStartInfo.mCurrentRouterInfo;
        String size = "0";
        if (routerInfo != null && !TextUtils.isEmpty(routerInfo.fileSize)
                && layer.mVodPlayerView != null) {
            float fileBytes = NumberUtil.parseFloat(routerInfo.fileSize);
            int currentPosition = layer.mVodPlayerView.getCurrentPosition();
            int duration = layer.mVodPlayerView.getDuration();
            DecimalFormat format = new DecimalFormat("0.0");
            if (fileBytes > 0.0F) {
                // 1.048576E06 is 1024 × 1024 bytes. For fileSize "524288000" this gives 500 MB and
                // the text "500". For 524288 bytes it gives 0.5 and the text "0.5". Anything below
                // 0.1 MB leaves "0".
                float totalMb = fileBytes / 1.048576E06F;
                if (totalMb >= 1.0F) {
                    size = String.valueOf((int) totalMb);
                } else {
                    double total = totalMb;
                    if (total >= 0.1) {
                        size = format.format(total);
                    }
                }
                // Scaling happens only when the position lies strictly between 0 and the duration;
                // otherwise the total size stands. Example: 500 MB at 120000 of 600000 ms gives
                // 500 − 120000 × 500 / 600000 = 400, so "400". The math is in float, so large
                // positions do not overflow int.
                if (currentPosition > 0 && duration > 0 && currentPosition < duration) {
                    float remainingMb = totalMb - currentPosition * totalMb / duration;
                    if (remainingMb >= 1.0F) {
                        size = String.valueOf((int) remainingMb);
                    } else {
                        double remaining = remainingMb;
                        if (remaining >= 0.1) {
                            size = format.format(remaining);
                        }
                    }
                }
            }
        }
        return size;
    }

    /**
     * Cancels the running chain and drops the reference, so a late result from the cancelled chain
     * is not tied to a new one.
     */
    private void cancelCrossbow() {
        TaskLauncher crossbowDoing = this.mCrossbowDoing;
        if (crossbowDoing != null) {
            crossbowDoing.cancel();
            this.mCrossbowDoing = null;
        }
    }

    /**
     * Empties the wait set without starting playback, unlike finishWaitTaskChain. Retry paths call
     * it so a leftover ad, VIP or prepare key from the failed attempt cannot hold back the new
     * start.
     */
    private void clearWaitTaskChain() {
        mWaitTaskChain.clear();
    }

    /**
     * Runs doVipProcessBody with this layer and a fresh join point, handing the closure to
     * LibTryCatchRuntimeAspect.excuteWithTryCatch. Throwables raised on this path go to rethrow$.
     */
    @WithTryCatchRuntime
    private void doVipProcess() {
        try {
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
        // While stopped, the refresh is only remembered; onResume sees isDoVipProcess and calls
        // doVipProcess again.
        if (layer.mIsStop) {
            layer.isDoVipProcess = true;
            return;
        }
        layer.isDoVipProcess = false;
        // The flag was cleared above, so a refresh skipped while the fold player shows is not
        // retried on resume.
        if (PlayerConfigManager.getInstance().getBoolean("KEY_IS_FOLD_PLAY_SHOW", false)) {
            return;
        }
        // If a pre-roll ad runs before the main video has rendered, later pre-roll is turned off
        // and the ad is finished, so the refreshed VIP state starts the video at once.
        if (PlayerConfigManager.getInstance().booleanValue("KEY_IS_AD_RUNNING") && !layer.isVideoRendered) {
            PlayerConfigManager.getInstance().put("KEY_NO_PRE_AD", Boolean.TRUE);
            layer.mBeacon.notifyObservers(BusEvent.of(PlaybackEvent.class, "AD_MSG_FINISH"));
        }
        if (layer.mMoonBox.booleanValue("KEY_IS_AD_RUNNING") && !layer.isVideoRendered) {
            VodReportManager.getInstance().onVipSkipAd();
        }
        // The report state is reset and the refresh is marked, so the restart is reported as a VIP
        // refresh and not as a new play.
        VodReportManager.getInstance().reportState = 0;
        VodReportManager.getInstance().setVipRefresh(true);
        VodReportManager.getInstance().sendKpiAe();
        layer.mBeacon.notifyObservers((PlaybackEvent) BusEvent.builder(PlaybackEvent.class, "VOD_SHOW_LOADING_VIEW").withArg(1).withTag("").build());
        layer.mBeacon.notifyObservers(BusEvent.of(PlaybackEvent.class, "VOD_HIDE_ORDER_DIALOG"));
        // Once the video has rendered, a user who is not logged in does not get an ad request on
        // the restart.
        if (layer.isVideoRendered && !SessionManager.isLogin()) {
            layer.mPlayRequestParams.requestAd = false;
        }
        layer.refreshWindow();
        VodReportManager.getInstance().resetPlayReport();
        VodReportManager.getInstance().reportContinue();
        // retryStartPlay calls resetData and reruns auth, source select and online, so the new VIP
        // state gets a fresh auth result.
        layer.retryStartPlay();
    }


    /**
     * 完成一个等待任务后移除，队列为空时开始播放
     *
     * @param key 等待任务的key
     */
    private void finishWaitTaskChain(int key) {
        log("finishWaitTaskChain:key=" + key + ",mWaitTaskChain:" + mWaitTaskChain);
        mWaitTaskChain.remove(key);
        // Playback waits until every key is removed. Example: keys {1, 3} pending;
        // AD_DONE_START_VIDEO removes 1 and {3} remains, so nothing plays; onVideoPreparedBody
        // removes 3 and the empty set calls playVideo. Removing a key that was never added still
        // leads here when the set is empty.
        if (mWaitTaskChain.size() == 0) {
            // The start info here is read from PlayerConfigManager only to put the video name into
            // the VOD_SHOW_LOADING_VIEW event sent with int arg 1.
            PlayStartInfo info = PlayerConfigManager.getInstance()
                    .getObject("KEY_PLAY_START_INFO", new PlayStartInfo());
            // 初始化loading布局
            EventBus.get(PlaybackEvent.class).cancel((PlaybackEvent) BusEvent.builder(PlaybackEvent.class,
                    "VOD_SHOW_LOADING_VIEW")
                    .setIntArg(1)
                    .setStringArg(info.mVideoName).build());
            // The request time is stamped right before playVideo, so reports measure from the
            // moment every wait key has cleared.
            VodReportManager.getInstance().playRequestTime = System.currentTimeMillis();
            ReportParams videoReportParams = mPlayStartInfo.mVideoReportParams;
            if (videoReportParams != null) {
                videoReportParams.setHasAd(mIsRequestAd ? 1 : 0);
            }
            playVideo();
        }
    }

    /**
     * Records the failing CDN host in cacheKey and relaunches a request chain. mRetryCount has
     * already been raised by onVideoErrorBody.
     */
    @WithTryCatchRuntime
    private void errorRetry(int what, int extra) {
        log("errorRetry,retryCount=" + mRetryCount);
        VodReportManager.getInstance().routeType = 2;
        final String mVideoUrl = mPlayStartInfo.mVideoUrl;
        String cdn = mVideoUrl;
        if (mVideoUrl != null) {
            int index = mVideoUrl.indexOf("//");
            if (index >= 0) {
                if (index + 2 < mVideoUrl.length()) {
                    cdn = mVideoUrl.substring(index + 2);
                    int end = cdn.indexOf("/");
                    if (end >= 0) {
                        cdn = cdn.substring(0, end);
                    }
                }
            }
            // The first retry starts a new key "&svrip=hostA"; a second retry appends ",hostB",
            // giving "&svrip=hostA,hostB". This list is also copied to lastUrl for reporting.
            if (mRetryCount == 1) {
                mPlayRequestParams.cacheKey = "&svrip=" + cdn;
            } else {
                mPlayRequestParams.cacheKey += "," + cdn;
            }
            // For this what/extra pair the key must end with "&sh=1". An existing trailing "&sh=1"
            // is cut first, so "&svrip=a&sh=1" stays "&svrip=a&sh=1" and is not doubled at the
            // end.
            if (what == 400602 && extra == 300021) {
                if (mPlayRequestParams.cacheKey.endsWith("&sh=1")) {
                    mPlayRequestParams.cacheKey = mPlayRequestParams.cacheKey
                            .substring(0, mPlayRequestParams.cacheKey.lastIndexOf("&sh=1"));
                }
                mPlayRequestParams.cacheKey = mPlayRequestParams.cacheKey + "&sh=1";
            }
            VodReportManager.getInstance().lastUrl = mPlayRequestParams.cacheKey;
        }
        // An error before the video has started is reported as error stage 3.
        if (!mVodPlayerView.isVideoStarted()) {
            VodReportManager.getInstance().errorStage = 3;
        }
        if (mPlayStartInfo.mVideoReportParams != null) {
            mPlayStartInfo.mVideoReportParams.setLastErrorCodeExtra(extra);
        }
        // For what 30030 to 30032 the path depends on the KEY_IS_HDR_ING flag. With it set, the
        // backup source is used and source select plus online rerun without ads. Without it,
        // needsAuth is set so the full retryStartPlay chain runs, and resetData keeps mRetryCount
        // instead of zeroing it.
        if (what == 30030
                || what == 30031
                || what == 30032) {
            boolean isHdr = PlayerConfigManager.getInstance().getBoolean("KEY_IS_HDR_ING");
            if (isHdr) {
                mPlayStartInfo.mIsUseBackUp = true;
                clearWaitTaskChain();
                mPlayRequestParams.adEnabled = false;
                retryOfflineAndOnline();
            } else {
                mPlayRequestParams.needsAuth = true;
                VodReportManager.getInstance().reportContinue();
                retryStartPlay();
            }
        } else {
            // Wait keys are cleared only if the video never started, because keys from the failed
            // first start would block the replay.
            if (!mVodPlayerView.isVideoStarted()) {
                clearWaitTaskChain();
            }

            mPlayRequestParams.adEnabled = false;

            retryOfflineAndOnline();
        }
        VodReportManager.getInstance().onErrorRetryNotLastOne(what, extra);
    }

    @WithTryCatchRuntime
    private void errorFailed(int what, int extra) {
        // Final failure after the retries are used up. The accumulated CDN key is cleared so the
        // next request starts fresh.
        mPlayRequestParams.cacheKey = "";
        VodReportManager.getInstance().lastUrl = "";
        VodReportManager.getInstance().onErrorRetryLastOne(what, extra, "vod");
        VodReportManager.getInstance().errorReport();

        // 展示错误view
        errorView(what, extra);

        // For extra 100905 on a locally stored video, the local file at mOriginLocalPath is
        // deleted recursively on a ThreadManager thread, keeping file I/O off the calling thread.
        if (extra == 100905 && !TextUtils.isEmpty(mPlayStartInfo.mOriginLocalPath)) {
            final String localPath = mPlayStartInfo.mOriginLocalPath;
            // 删除异常文件
            ThreadManager.execute(new Runnable() {
                @Override
                public void run() {
                    FileUtils.recurDel(new File(localPath));
                }
            });
        }

        // 快进异常上报
        if (what == 30011) {
            // what 30011 is reported with the extra as its subcode.
            ReportParams2.reportErrorWithExtras(0, "跳片tsSkip what:" + what + " extra:" + extra,
                    "310010", ReportParams2.vodParamsWithSubcode(String.valueOf(extra)));
        }
        //播放累计时长上报
        if (mVodPlayerView.isVideoStarted()) {
            // Accumulated play time is reported only if playback had started.
            VodReportManager.getInstance().playerTimeReport();
        }
    }

    private void errorView(int what, int extra) {
        if (mVodPlayerView.isVideoStarted()) {
            // After start, what 300001, 300002 and 300004 take the timeout view (arg 3, "3.103").
            // Every other code takes the parse-error view (arg 5, "3.105").
            if (what != 300001 && what != 300002 && what != 300004) {
                String errorS = extra == 100701 ?
                        AppContext.getContext().getResources().getString(R.string.player_error_100701) :
                        AppContext.getContext().getResources().getString(R.string.player_parse_data_error);
                mBeacon.cancel((PlaybackEvent) BusEvent.builder(PlaybackEvent.class,
                        "VOD_SHOW_ERROR_VIEW")
                        .setIntArg(5)
                        .setStringArrayArg(new String[]{errorS, "3.105."
                                + what + "."
                                + extra}).build());
            } else {
                String errorS = extra == 100701 ?
                        AppContext.getContext().getResources().getString(R.string.player_error_100701) :
                        AppContext.getContext().getResources().getString(R.string.player_request_timeout);
                mBeacon.cancel((PlaybackEvent) BusEvent.builder(PlaybackEvent.class,
                        "VOD_SHOW_ERROR_VIEW")
                        .setIntArg(3)
                        .setStringArrayArg(new String[]{errorS, "3.103."
                                + what + "."
                                + extra}).build());
            }
        } else if (what != 300002 && what != 300003 && what != 300004) {
            String errorS = extra == 100701 ?
                    AppContext.getContext().getResources().getString(R.string.player_error_100701) :
                    AppContext.getContext().getResources().getString(R.string.player_get_play_url_failed);
            mBeacon.cancel((PlaybackEvent) BusEvent.builder(PlaybackEvent.class,
                    "VOD_SHOW_ERROR_VIEW")
                    .setIntArg(6)
                    .setStringArrayArg(new String[]{errorS, "4.106."
                            + what + "."
                            + extra}).build());
        } else {
            String errorS = extra == 100701 ?
                    AppContext.getContext().getResources().getString(R.string.player_error_100701) :
                    AppContext.getContext().getResources().getString(R.string.player_request_timeout);
            mBeacon.cancel((PlaybackEvent) BusEvent.builder(PlaybackEvent.class,
                    "VOD_SHOW_ERROR_VIEW")
                    .setIntArg(4)
                    .setStringArrayArg(new String[]{errorS, "4.103."
                            + what + "."
                            + extra}).build());
        }
    }

    /**
     * 查找指定类型的打点
     */
    @WithTryCatchRuntime
    private PlayAuthEntity.PointEntity getPoint(int pointType) {
        // Returns the first point whose type matches, or null when there is no auth entity or no
        // match. In this class type 1 is the start point jumpBeforePlay seeks to, and type 2 is
        // the point where jumpInPlay moves to the next video.
        PlayAuthEntity authEntity = mPlayStartInfo.mAuthEntity;
        if (authEntity != null) {
            for (PlayAuthEntity.PointEntity entity : authEntity.point) {
                if (entity.pointType == pointType) {
                    return entity;
                }
            }
        }
        return null;
    }

    /**
     * 处理VIP相关
     */
    @WithTryCatchRuntime
    private void handleVip() {
        // Called on auth code 10022 for a logged-in user and for stage 5 in
        // CrossbowFinishListener. With no video sources or no router URL, only the VIP view is
        // shown.
        final PlayAuthEntity entity = mPlayStartInfo.mAuthEntity;
        final PlayAuthRouterEntity routerInfo = mPlayStartInfo.mCurrentRouterInfo;
        if (entity == null || CollectionUtils.isEmpty(entity.videoSources)
                || routerInfo == null || TextUtils.isEmpty(routerInfo.url)) {
            mBeacon.cancel(BusEvent.create(PlaybackEvent.class, "VOD_SHOW_VIP_VIEW"));
            return;
        }
        // On a connected mobile network with the non-Wi-Fi warning on and the free-data service
        // off, the mobile-data prompt (type 0) is shown instead of preview playback.
        if (NetworkUtil.isConnected() && !NetworkUtil.isWifi() && PlaySettings.isPlayWarnNonWifi()
                && !FreeManager.isFreeServiceActive()) {
            showMobileDataView(0);
        } else {
            // 防盗链
            PlayProtectInfo playProtectInfo = PlayProtectUtils
                    .checkForbiddenPlay(mPlayStartInfo.mAuthEntity);
            // processPlayProtect may set the screen secure and show error views. A forbidden
            // result stops here before the preview starts.
            processPlayProtect(playProtectInfo);
            if (playProtectInfo.forbidden) {
                return;
            }
            justLook(entity);
        }
    }

    /**
     * 起播后若正在投屏，暂停本地播放并交给投屏设备
     */
    @WithTryCatchRuntime
    final void handleCastAfterRend() {
        // After render, playback is handed to an active cast target. DLNA takes priority over the
        // cast session. Local playback is paused first, so audio does not play on both devices.
        PlayStartInfo info = PlayerConfigManager.getInstance()
                .getObject("KEY_PLAY_START_INFO", new PlayStartInfo());
        if (DLNAManager.getInstance().isDLNAing()) {
            // A DLNA connection without an enabled cast manager leaves local playback untouched.
            if (mCastManager == null || !mCastManager.isCastEnabled()) {
                return;
            }
            mVodPlayerView.getPlayerCore().pause();
            if (info != null && info.mAuthEntity != null) {
                int definition = PlayerUtil.getDefinition(info.mAuthEntity);
                // DLNA gets only the definition taken from the auth entity.
                mCastManager.play(definition);
            }
            mBeacon.cancel(BusEvent.create(PlaybackEvent.class, "VOD_START_DLNA_FOR_CTL"));
        } else if (CastSessionHelper.getInstance(mContext).isConnected()) {
            if (mCastManager != null && mCastManager.isCastEnabled()) {
                mVodPlayerView.getPlayerCore().pause();
                String url = mVodPlayerView.getUrl();
                if (mCastManager != null && !TextUtils.isEmpty(url)) {
                    // A session cast needs the player's current URL, position and duration; it is
                    // skipped when the URL is empty.
                    mCastManager.configGCAndPlay(url, mVodPlayerView.getCurrentPosition(),
                            mVodPlayerView.getDuration(), info);
                }
                mBeacon.cancel(BusEvent.create(PlaybackEvent.class, "VOD_START_DLNA_FOR_CTL"));
            }
        }
    }

    @WithTryCatchRuntime
    final void handleSubTitle() {
        // Results arrive asynchronously through mSubtitleListener.
        if (mSubtitleFetcher != null) {
            mSubtitleFetcher.fetchSubtitleList();
        }
    }

    @WithTryCatchRuntime
    private void initPlayer() {
        // textureViewMode 0 follows the user setting; 1 forces TextureView; any other value turns
        // it off. Example: mode 2 gives false regardless of the setting.
        int textureViewMode = DebugConfig.textureViewMode;
        boolean useTextureView = textureViewMode != 0 ? textureViewMode == 1 : PlayerSettings.isTextureViewEnabled();
        mVodPlayerView = new MGVodPlayerView(mContext, useTextureView);
        VodReportManager.getInstance().playerView = mVodPlayerView;
        NetPlayConfig config;
        if (NetPlayConfig.getsGlobalNetPlayConfig() != null) {
            config = NetPlayConfig.getsGlobalNetPlayConfig();
        } else {
            config = new NetPlayConfig();
        }
        // 解码方式
        if (PlaySettings.getDecodeType() == 0) {
            // Decode type 0 uses hardware decoding unless the debug mode asks for software. Any
            // other decode type forces software.
            if (DebugConfig.decodeMode == DebugConfig.DecodeMode.SOFTWARE) {
                mVodPlayerView.setPlayerHardwareMode(false);
            } else {
                mVodPlayerView.setPlayerHardwareMode(true);
            }
        } else {
            mVodPlayerView.setPlayerHardwareMode(false);
        }
        // Timeouts that are zero or negative default to 10, 10 and 180. Positive configured values
        // are kept.
        if (config.getOpen_timeout() <= 0) {
            config.setOpen_timeout(10);
        }
        if (config.getRw_timeout() <= 0) {
            config.setRw_timeout(10);
        }
        if (config.getBuffer_timeout() <= 0) {
            config.setBuffer_timeout(180);
        }
        mVodPlayerView.setNetPlayConfig(config);
        mVodPlayerView.configurePlayerOptions(PlayerSettings.getPrimaryOption(), PlayerSettings.getSecondaryOption(), true);
        mVodPlayerView.setPlayerDebug(false);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The player fills the container. initAIContainer runs later in attach, so the AI
        // container is added after this view.
        ViewUtils.addView(mContainer, mVodPlayerView, params);
    }

    @WithTryCatchRuntime
    private void initTouchListener() {
        // Container touches go to onContainerTouch. This needs mContainer, which attach sets
        // before calling this method.
        mContainer.setOnTouchListener((view, event) -> onContainerTouch(view, event));
    }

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
        mVodPlayerView.startProgressTicker(new TickListener(this), 1000);
        mVodPlayerView.setOuterOnUpdateStatusListener(new StatusListener(this));
        mVodPlayerView.setOuterOnWarningListener(new TsSkipListener(this));
        mVodPlayerView.setOuterOnSwitchSmoothSourceListener(new OnSwitchSmoothSourceListener(this));
        // Network changes from the player reach this layer through NetworkListener.
        mVodPlayerView.setOnNetStatusChangedListener(new NetworkListener(this));
    }

    private void initAIContainer() {
        // 初始化容器
        mFlAiContainer = new FrameLayout(mContext);
        // The fixed id lets other code find the AI ad container by id.
        mFlAiContainer.setId(R.id.id_ai_ad_container);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewUtils.addView(mContainer, mFlAiContainer, params);
    }


    /**
     * 是否正在投屏（DLNA 或其他投屏会话）
     */
    @WithTryCatchRuntime
    private boolean isCasting() {
        // True during a DLNA cast or a connected cast session. ACTION_SEEK_TO uses it to send
        // seeks to the cast manager instead of the local player.
        return DLNAManager.getInstance().isDLNAing() || CastSessionManager.getInstance(mContext).isConnected();
    }

    /**
     * 判断当前视频是否为最后一个视频
     */
    private boolean isLastVideo() {
        PlayerVideoSubBean playingVideo = PlayerConfigManager.getInstance().getOrDefault("KEY_PLAYING_VIDEO", new PlayerVideoSubBean());
        PlayerVideoSubBean nextVideo = PlayerConfigManager.getInstance().getOrDefault("KEY_NEXT_VIDEO", new PlayerVideoSubBean());
        // True when both keys give the same object, or when the next video has no id.
        return playingVideo == nextVideo || TextUtils.isEmpty(nextVideo.videoId);
    }

    /**
     * 起播时根据打点位置跳转，在开始播的时候执行
     */
    @WithTryCatchRuntime
    private void jumpBeforePlay() {
        // Skips when the view is absent, in preview, or when an outside caller already set the
        // seek. Positions and durations are in milliseconds, while pointStart is in seconds and is
        // multiplied by 1000.
        if (mVodPlayerView == null || mPlayStartInfo.mIsInJustLook || mPlayStartInfo.isSeekFromOut) {
            return;
        }
        int position = mVodPlayerView.getCurrentPosition();
        int duration = mVodPlayerView.getDuration();
        if (position < 0 || duration <= 0 || position > duration) {
            return;
        }
        if (mPlayStartInfo.mAuthEntity == null) {
            return;
        }
        // A start time sent by the server wins, so no local point jump is done.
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
                if (pointEntity1 == null || pointEntity1.pointStart <= 0 || pointEntity1.pointStart >= duration / 1000) {
                    return;
                }
                if (mVodPlayerView.getCurrentPosition() > pointEntity1.pointStart * 1000) {
                    return;
                }
                log("jumpBeforePlay: seekTo startTime=" + pointEntity1.pointStart);
                mVodPlayerView.seekTo(pointEntity1.pointStart * 1000);
            }
        } else {
            log("jumpBeforePlay: \u6709\u5386\u53f2\u64ad\u653e\u8fdb\u5ea6\u8bb0\u5f55");
            // Resume within the last 3 seconds replays from start point 1, or from 0 when jumping
            // is off. Example: 598000 of 600000 ms gives 598 ≥ 600 − 3, so replay.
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
                // Resume near end point 2 (within one second either side) restarts from start
                // point 1, or from 0 when there is no valid start point. Example: point 540 s
                // matches positions 539000 to 541999 ms.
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
        // Runs on every tick. Reaching the end point moves straight to the next video, treated as
        // a completion.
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
        // An end point at or past the video length is ignored.
        if (pointEntity2.pointStart >= duration / 1000) {
            return;
        }
        // Integer seconds within one of pointStart. Example: point 1300 s matches positions
        // 1299000 to 1301999 ms.
        if (position / 1000 >= pointEntity2.pointStart - 1 && position / 1000 <= pointEntity2.pointStart + 1) {
            // The reset does not save. The breakpoint is cleared and mIsNeedSaveWhenReset turned
            // off, so the skipped tail is not kept as resume progress.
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
        mPlayStartInfo.mIsInJustLook = true;
        if (mPlayStartInfo.mCurrentRouterInfo != null && mPlayStartInfo.mCurrentRouterInfo.ftime > 0 && mVodPlayerView != null) {
            // Example: ftime 360 sets a 360000 ms preview limit. onVideoCompletionBody later sees
            // mIsInJustLook and shows the VIP view instead of the next episode.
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
        // All layer logs use tag "PlayerLayer" under channel "00".
        LogController.logInfo("00", "PlayerLayer", msg);
    }

    /**
     * 网络状态改变时，判断是否需要重新请求播放地址
     */
    @WithTryCatchRuntime
    private boolean needRequestUrlAgain() {
        // A new URL is needed if the last chain failed for lack of network, or if the network type
        // is 0.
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
        // requestPlay passes the old and new clip ids here. An empty or "0" value on either side,
        // or any difference, returns true and speed goes back to 1.0. Example: "12" then "12"
        // returns false and keeps the speed; "12" then "13" returns true.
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
        // Videos shorter than 30 seconds, and preview playback, never show the notice.
        if (mVodPlayerView == null || mVodPlayerView.getDuration() < 30 * 1000 || mPlayStartInfo.mIsInJustLook) {
            return false;
        }
        // The window is the last 5 seconds. With jumping on and end point 2 after 5 s, it starts 5
        // seconds before that point. Example: duration 600000 gives (595000, 600000); point 550
        // gives (545000, 600000). Both ends are exclusive.
        int startTime = mVodPlayerView.getDuration() - 5 * 1000;
        int endTime = mVodPlayerView.getDuration();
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
        // The net play config is refreshed first; any Throwable from it is printed and ignored so
        // the rest still runs.
        try {
            NetPlayConfig.updateNetworkType(AppContext.getContext());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        int networkType = NetworkUtils.getNetworkType();
        log("onNetWorkChange networkType:" + networkType);
        // When called with true, the method goes on only if the layer is not paused and the
        // network type is 1.
        if (newNetWork && (mIsPause || networkType != 1)) {
            return;
        }

        // Work happens only if the player is stalled or the last request failed for lack of
        // network; other changes are ignored.
        if (mPlayerStatus.isStalled || mRequestFailByNoNet) {
            mBeacon.dispatch(BusEvent.create(PlaybackEvent.class, "VOD_HIDE_ERROR_VIEW"));
            mBeacon.dispatch(BusEvent.create(PlaybackEvent.class, "VOD_HIDE_OFFLINE_TOAST"));
            // A downloaded video plays from disk, so the network does not matter after the error
            // and toast views are hidden.
            if (mPlayStartInfo.mDownloadInfo != null) {
                log("Do nothing when local video");
                return;
            }

            // 无网络时优先播放本地资源
            if (!NetworkUtils.isNetworkConnected()) {
                // With no connection, a local copy found by video, clip and playlist id is tried
                // through source select with ads off.
                boolean bHaveLocalSource = false;
                PlayerUtil.LocalVideoResult localVideoResult = PlayerUtil.findLocalVideo(mPlayStartInfo.mVideoId, mPlayStartInfo.mClipId, mPlayStartInfo.mPlId);
                if (localVideoResult != null) {
                    if (!TextUtils.isEmpty(localVideoResult.localPath)) {
                        bHaveLocalSource = true;
                    }
                }

                if (bHaveLocalSource) {
                    log("no network and has local source");

                    mPlayRequestParams.adEnabled = false;
                    mPlayRequestParams.offlinePreferred = false;
                    retryOfflineAndOnline();
                    return;
                }
            }

            // Remembers that buffering was caused by the lost network.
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
                // No new URL is needed: the mobile prompt is hidden and playback resumes unless
                // the type is 2 or the user paused.
                log("just continue playing");
                mBeacon.dispatch(BusEvent.create(PlaybackEvent.class, "VOD_HIDE_MOBILE_DATA_VIEW"));
                if (networkType != 2 && !mIsUserPause) {
                    if (mVodPlayerView != null && !mVodPlayerView.isPlaying()) {
                        mVodPlayerView.resumePlayback();
                    }
                }
                return;
            }
            PlayerInfoEntity.VideoInfo videoInfo = (PlayerInfoEntity.VideoInfo) PlayerConfigManager.getInstance().get("KEY_VIDEO_INFO");
            // Type 0 loads the mobile config with ConfigRequestCallback, which gets the current
            // video info. Type 1 either re-requests sources with offline preferred, after pausing
            // and arming the toast, or reruns what is missing. Other types do nothing here.
            if (networkType == 0) {
                MobileConfigLoader.getInstance().request(AppContext.getContext(),
                        "https://mobile.api.videoapp.example/mobile/config",
                        new ConfigRequestCallback(this, videoInfo));
            } else if (networkType == 1) {
                if (mPlayStartInfo.mAuthEntity != null && videoInfo != null) {
                    pauseVideo();
                    needShowNetChangeToast = true;
                    mPlayRequestParams.offlinePreferred = true;
                    retryOfflineAndOnline();
                } else {
                    // A missing auth entity means the full chain runs again. Missing video info is
                    // asked for separately, so both can happen on the same change.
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
        mVodPlayerView.pause();
        mVodPlayerView.resetNetStatus();
        mBeacon.dispatch(BusEvent.builder(PlaybackEvent.class, "VOD_SHOW_ERROR_VIEW")
                .arg(0)
                .strings(new String[]{mContext.getString(R.string.player_network_not_connected), "4.101"})
                .build());
        mBeacon.dispatch(BusEvent.create(PlaybackEvent.class, "ACTION_HIDE_BARRAGE"));
    }

    /**
     * Body of onChanged. It switches on the event type string; null events are ignored. Many cases
     * only forward to reporting; others change wait keys, request flags or start a chain.
     */
    public static final void onChanged_aroundBody10(PlayerLayer layer, PlaybackEvent data, JoinPoint joinPoint) {
        if (data == null) {
            return;
        }
        Logger2.log("PlayerLayer", "onChanged: " + data.type);
        switch (data.type) {
            // intValue counts 10-second steps and may be negative. Example: 2 at 50000 ms seeks to
            // 70000; −1 at 4000 ms gives −6000, clamped to 0. Outside preview, a forward seek past
            // the real duration resets and plays the next video without counting as completion.
            case "DOUBLE_TAP_SEEK":
                int mSeekTime = data.intValue * 10 * 1000;
                if (layer.mVodPlayerView != null && mSeekTime != 0) {
                    int currentPosition = layer.mVodPlayerView.getCurrentPosition();
                    if (!layer.mPlayStartInfo.mIsInJustLook && currentPosition + mSeekTime > layer.mVodPlayerView.getRealDuration()) {
                        layer.mVodPlayerView.resetPlayer(false);
                        layer.playNext(false);
                        return;
                    }
                    mSeekTime = currentPosition + mSeekTime;
                    if (mSeekTime < 0) {
                        mSeekTime = 0;
                    }
                    layer.mVodPlayerView.seekTo(mSeekTime);
                }
                break;
            // At scroll layout status 0 the change applies at once. Otherwise the content above
            // must come first, and OrientationCallback carries the requested state and mode.
            case "VOD_CHANGE_SCREEN_ORIENTATION":
                boolean changeToVertical = data.boolValue;
                int currentMode = PlayerConfigManager.getInstance().getInt("KEY_VIDEO_MODE");
                int layoutStatus = PlayerConfigManager.getInstance().getInt("KEY_SCROLL_LAYOUT_STATUS");
                if (layoutStatus == 0) {
                    layer.refreshChangeOrientation(changeToVertical, currentMode);
                } else {
                    PlaybackEvent event = BusEvent
                            .builder(PlaybackEvent.class)
                            .type("ACTION_SHOW_ABOVE_CONTENT")
                            .callback(layer.new OrientationCallback(changeToVertical, currentMode))
                            .build();
                    layer.mBeacon.cancel(event);
                }
                break;
            // The play button is ignored while the remind view is shown.
            case "ACTION_CLICK_SCROLL_TOP_PLAY_BTN":
                if (!layer.mMoonBox.getBoolean("KEY_IS_REMIND_VIEW_SHOW")) {
                    layer.playVideo();
                }
                break;
            // Play type is set to 0 before the key frame request, which runs on mTaskStarter.
            case "ACTION_BASE_REQUEST_KEY_FRAME":
                VodReportManager.getInstance().playType = 0;//设置播放类型
                layer.mKeyFrameHelper.requestKeyFrame(false, layer.mTaskStarter);

                break;

            // A switch check passed. What happens depends on the switch type chosen in
            // ACTION_AUTO_SWITCH_DEFINITION or ACTION_NORMAL_SWITCH_DEFINITION. A null payload
            // stops the handler.
            case "ACTION_BASE_SWITCH_DEFINITION_CHECK_SUCCESS":
                PlayAuthRouterEntity PlayAuthRouterEntity1 = (PlayAuthRouterEntity) data.payload;
                if (null == PlayAuthRouterEntity1) {
                    return;
                }
                VodReportManager.getInstance().routeType = 4;
                VodReportManager.getInstance().errorStage = 1;
                VodReportManager.getInstance().setSwitchDefinition(true);
                VodReportManager.getInstance().changeDefinitionClick();
                switch (layer.mPlayStartInfo.mSwitchType) {
                    // Type 1 (async) marks the router ready and plays on the same player without a
                    // reset.
                    case 1:
                        //异步切换成功
                        VodReportManager.getInstance().playReporter.setRouterReady(true);
                        layer.mVodPlayerView.play();
                        break;
                    // Type 0 (sync) saves the definition as the default, sets the HDR flag only
                    // for definition 101 and resets with save, so the new source resumes from the
                    // saved point.
                    case 0:
                        //同步切换，直接切换
                        SharedPrefs.putInt("video_definition", PlayAuthRouterEntity1.definition);
                        layer.mIsErrorCompletion = false;
                        boolean isHdr = false;
                        if (PlayAuthRouterEntity1.definition == 101) {
                            isHdr = true;
                        }
                        PlayerConfigManager.getInstance().put("KEY_IS_HDR_ING", isHdr);
                        layer.mVodPlayerView.resetPlayer(true);
                        break;
                    // Type 2 (seamless) is only chosen for definition 101, so the HDR flag is set
                    // to true at once.
                    case 2:
                        //无缝切换
                        PlayerConfigManager.getInstance().put("KEY_IS_HDR_ING", true);
                        SharedPrefs.putInt("video_definition", PlayAuthRouterEntity1.definition);
                        layer.mVodPlayerView.resetPlayer(true);
                        layer.mIsErrorCompletion = false;
                        break;
                    default:
                        break;

                }
                break;
            // Going down a definition turns off HDR and drops the wait keys, so the lower source
            // is not held back by keys from the failed attempt.
            case "ACTION_BASE_PLAY_ONLINE_CHANGE_TO_LOWER_DEFINITION": //在线播放降级到低一级的清晰度
                //降级复位HDR状态
                PlayerConfigManager.getInstance().put("KEY_IS_HDR_ING", false);
                layer.clearWaitTaskChain();
                break;
            case "ACTION_BASE_PLAY_AUTH_SUCCESS": //鉴权成功返回实体数据
                //重新获取鉴权实体数据
                VodReportManager.getInstance().reportAuthSuccessCheckBefore();
                // A null payload returns after the pre-check report, so none of the auth-success
                // steps run.
                PlayAuthEntity PlayAuthEntity = (PlayAuthEntity) data.payload;
                if (null == PlayAuthEntity) {
                    return;
                }
                layer.checkSessionAvailable(PlayAuthEntity);
                layer.updateAuthData(PlayAuthEntity);
                VodReportManager.getInstance().reportAuthSuccess();
                VodReportManager.getInstance().authSuccess("");
                VodReportManager.getInstance().playReporter.setAuthFailed(false);
                // Enhancement flag 1 selects the unsharp-edge render filter; any other value
                // selects normal.
                if (PlayAuthEntity.qualityEnhanceFilter == 1) {
                    layer.mVodPlayerView.setRenderFilter(IVideoView.RenderFilter.UNSHARP_EDGE);
                } else {
                    layer.mVodPlayerView.setRenderFilter(IVideoView.RenderFilter.NORMAL);
                }

                layer.writePlayHistoryForFeedback(PlayAuthEntity.videoId, PlayAuthEntity.videoName);
                // Configuring DLNA with the new auth data also sets mStartPlay, which
                // startPlayAfterExitCast checks.
                if (null != layer.mCastManager) {
                    layer.mStartPlay = true;
                    layer.mCastManager.configDLNA(PlayAuthEntity);
                }
                break;
            // A toast text is chosen only after the first render. On mobile there are three texts
            // by reason. With no network, only a forced-local switch gets one. isReportNowPlayDef
            // is then cleared and the screen mode recomputed.
            case "ACTION_BASE_PLAY_OFFLINE_SUCCESS":
                if (layer.isVideoRendered) {
                    if (NetworkUtil.isMobile()) {
                        if (layer.mPlayRequestParams.isReportNowPlayDef) {
                            layer.mOfflineToastTxt = AppContext.getContext().getResources().getString(R.string.player_local_play_mobile_definition);
                        } else if (layer.mPlayStartInfo.mIsForceLocalByDef) {
                            layer.mOfflineToastTxt = AppContext.getContext().getResources().getString(R.string.player_local_play_mobile_net_change);
                        } else {
                            layer.mOfflineToastTxt = AppContext.getContext().getResources().getString(R.string.player_local_play_mobile_net);
                        }
                    } else if (!NetworkUtil.isNetworkAvailable()) {
                        if (layer.mPlayStartInfo.mIsForceLocalByDef) {
                            layer.mOfflineToastTxt = AppContext.getContext().getResources().getString(R.string.player_local_play_no_network_change);
                        }
                    }
                }
                layer.mPlayRequestParams.isReportNowPlayDef = false;
                layer.setScreenModel();
                break;
            // The callback gets the player view and the AI container as two payloads.
            case "AD_SET_AI_AD_CONTAINER":
                if (data.callback != null) {
                    BusEvent playerEvent = new PlaybackEvent();
                    playerEvent.payloads = new Object[]{layer.mVodPlayerView, layer.mFlAiContainer};
                    data.callback.onResult(playerEvent);
                }
                break;
            // Speed goes to the player and, when present, to the P2P handler so downloading keeps
            // pace.
            case "ACTION_CHANGE_PLAY_SPEED":
                float mmPlaySpeed = data.floatValue;
                if (layer.mVodPlayerView != null) {
                    layer.mVodPlayerView.setPlayBackSpeed(mmPlaySpeed);
                }
                PlayP2pHandler mPlayP2pHandler = layer.mPlayStartInfo.mPlayP2pHandler;
                if (mPlayP2pHandler != null) {
                    mPlayP2pHandler.setPlaySpeed2(mmPlaySpeed);
                }
                break;
            // A double click counts as a user pause only if the video was playing before the
            // toggle.
            case "ACTION_DOUBLE_CLICK":
                if (layer.mVodPlayerView != null) {
                    if (layer.mVodPlayerView.isPlaying()) {
                        layer.mIsUserPause = true;
                    }
                    layer.mVodPlayerView.togglePlayPause();
                }
                break;
            case "BARRAGE_GET_PLAYER_VIEW":
                if (data.callback != null) {
                    BusEvent playerEvent = new PlaybackEvent();
                    playerEvent.payload = layer.mVodPlayerView;
                    data.callback.onResult(playerEvent);
                }
                break;
            // Adds wait key 1, so the main video does not start until AD_DONE_START_VIDEO or
            // AD_VIP_SKIP_AD removes it.
            case "ACTION_BASE_REQUEST_AD":
                layer.mIsRequestAd = true;
                layer.mWaitTaskChain.add(1);
                break;
            case "AD_START_PLAY":
                layer.pauseVideo();
                break;
            case "AD_VIP_SKIP_AD":
            case "AD_DONE_START_VIDEO":
                layer.finishWaitTaskChain(1);
                break;
            // Returns the render view's width and height in an int array. With no player view or
            // no render view, the callback is not called.
            case "AD_VOD_PLAYER_REAL_SIZE":
                if (layer.mVodPlayerView == null) {
                    return;
                }
                View playerView = layer.mVodPlayerView.getVideoView().getRenderView();
                if (playerView != null) {
                    if (data.callback != null) {
                        data.callback.onResult(new int[]{playerView.getWidth(), playerView.getHeight()});
                    }
                }
                break;
            case "VOD_RESET_RETRY_COUNT":
                layer.resetRetryCount();
                break;
            // A manual retry clears the wait keys and the error count, then prepares again from
            // retry count 0.
            case "VOD_RETRY_PLAY_VIDEO":
                if (layer.mVodVideoHelper != null) {
                    layer.clearWaitTaskChain();
                    layer.mRetryCount = 0;
                    layer.mVodVideoHelper.preStartPlay(0);
                }
                break;
            // Scaling happens only in full screen. The orientation mode string is passed through
            // into the scale event.
            case "VOD_SCALE_PLAYER_BY_OUTSIDE":
                boolean isFullScreen = PlayerConfigManager.getInstance().getBoolean("KEY_IS_FULLSCREEN");
                boolean isVertical = data.boolValue;
                String orientationMode = data.stringValue;
                if (isFullScreen) {
                    layer.scaleAnimation(isVertical, orientationMode);
                }
                break;
            // The chosen language is saved, so later videos can preselect it.
            case "VOD_FETCH_REAL_SUBTITLE_SOURCE":
                PlayerSubtitleEntity.TitleBean titleBean = (PlayerSubtitleEntity.TitleBean) data.payload;
                if (layer.mSubtitleFetcher != null) {
                    layer.mSubtitleFetcher.selectSubtitle(titleBean);
                    SharedPrefs2.putString("KEY_SELECTED_SUBTITLE", titleBean.language);
                }
                break;
            case "VOD_CLEAR_PLAYER_ANIMATION":
                layer.mVodPlayerView.clearAnimation();
                break;
            case "VOD_GET_SIZE_FOR_MOBILE_DATA":
                if (data.callback != null) {
                    data.callback.onResult(layer.calculateSize());
                }
                break;
            case "AD_PAUSE_VOD":
                layer.mIsUserPause = false;
                layer.pauseVideoWithDlna();
                break;
            // Resume is skipped while the app is in the background and the layer is paused.
            case "AD_RESUME_VOD":
                if (!ImgoApplication.getApplication().isAppForeground() && layer.mIsPause) {
                    return;
                }
                layer.resumeVideoWithDlna();
                break;
            case "VOD_REQUEST_PLAY_NEXT":
                layer.playNext(false);
                break;
            case "AD_END_POINT_AD":
                layer.hasEndPointAds = true;
                break;
            // With an end-point ad and jumping on, the next-video notice shows at the ad's first
            // frame.
            case "AD_FIRST_FRAME_RENDER":
                if (layer.hasEndPointAds && PlaySettings.isPlayJumpEnabled()) {
                    layer.showNextVideoNotify();
                }
                VodReportManager.getInstance().reportStartUmengAnalytics("FAD-Consume");
                break;
            case "ACTION_CLICK_PAUSE":
                layer.mIsUserPause = true;
                if (layer.mVodPlayerView != null) {
                    layer.mVodPlayerView.pausePlayback();
                }
                break;
            case "ACTION_CLICK_PLAY":
                if (layer.mVodPlayerView != null) {
                    layer.mVodPlayerView.resumePlayback();
                }
                break;
            // intValue is the target position, sent to the cast target while casting.
            case "ACTION_SEEK_TO":
                if (null != layer.mVodPlayerView) {
                    int time = data.intValue;
                    if (layer.isCasting()) {
                        layer.mCastManager.seek(time);
                    } else {
                        layer.mVodPlayerView.seekTo(time);
                    }
                }
                break;
            // mIsShowVip makes a network failure of this auth attempt show the VIP retry view.
            // CrossbowFinishListener clears it after every chain.
            case "VOD_REQUEST_PLAY_WITH_TICKET":
                layer.mIsShowVip = true;
                layer.retryStartPlay();
                break;
            case "VOD_USER_INFO_CHANGE":
                layer.doVipProcess();
                break;
            // The DRM retry flag travels in the request params to the new auth chain.
            case "VOD_DRM_ERROR_RETRY":
                if (layer.mPlayRequestParams != null) {
                    layer.mPlayRequestParams.isDrmRetry = true;
                }
                layer.retryStartPlay();
                break;

            case "VOD_RETRY_ONLINE_OFFLINE":
                //切换离线模式
                layer.retryOfflineAndOnline();
                break;

            // Volume changes go to the cast target only when the volume is not locked.
            case "VOD_CHANGE_VOLUME_FOR_DLNA":
                boolean lockVolume = data.boolValue;
                int volume = data.intValue;
                if (!lockVolume) {
                    layer.mCastManager.setVolume(volume);
                }
                break;

            // Full screen opens the horizontal panel; otherwise the vertical one. Both reporters
            // record the click.
            case "VOD_CLICK_DLNA":
                //DLNA投屏
                if (PlayerConfigManager.getInstance().getBoolean("KEY_IS_FULLSCREEN")) {
                    layer.mCastManager.showHorizontalPanel(true);
                } else {
                    layer.mCastManager.showVerticalPanel();
                }
                ReportHub.sessionReporter.onCastClick();
                ReportHub.eventReporter.onCastClick();
                break;
            case "VOD_BACK_PRESS_EXIT_DLNA":
                //退出投屏
                if (layer.mCastManager != null) {
                    layer.mCastManager.exit();
                }
                break;
            /**
             * =======================播放流程上报处理================================
             */
            case "ACTION_BASE_REPORT_PLAY_AUTH_ON_PRE_EXECUTE":
                //鉴权请求开始
                VodReportManager.getInstance().reportAuthPre();
                break;
            // Start of the routing request; this also consumes needShowNetChangeToast, choosing
            // the Wi-Fi toast only after render, on Wi-Fi and when not playing a download.
            case "ACTION_BASE_REPORT_PLAY_ONLINE_ON_PRE_EXECUTE":
                if (layer.needShowNetChangeToast) {
                    if (layer.isVideoRendered && NetworkUtil.isWifi() && layer.mPlayStartInfo.mDownloadInfo == null) {
                        layer.mOfflineToastTxt = AppContext.getContext().getResources().getString(R.string.player_local_play_wifi);
                    }
                    layer.needShowNetChangeToast = false;
                }
                //路由请求开始
                VodReportManager.getInstance().reportOnlinePre();
                break;
            // From here to the protect case, the report cases forward outcomes to VodReportManager
            // with their boolean, result or error payload.
            case "ACTION_BASE_REPORT_PLAY_ONLINE_SUCCESS":
                VodReportManager.getInstance().playReporter.setRouterReady(true);
                //资源获取成功
                VodReportManager.getInstance().getPlayUrlSuccess();
                VodReportManager.getInstance().CDNReady(data.boolValue);
                break;
            case "ACTION_BASE_REPORT_PLAY_ASYNC_SUCCESS":
                //异步资源获取成功
                VodReportManager.getInstance().asyncRouterSuccess(4);
                VodReportManager.getInstance().CDNReady(data.boolValue);
                break;
            case "ACTION_BASE_REPORT_PLAY_ONLINE_SUCCESS_BEFORE":
                //资源获取成功
                VodReportManager.getInstance().reportOnlineSuccess();
                break;

            // A payload of another type is ignored, so no retry is reported.
            case "ACTION_BASE_REPORT_PLAY_ONLINE_RETRY":
                if (data.payload instanceof TorrentTaskKeys.PlayErrorInfo2) {
                    TorrentTaskKeys.PlayErrorInfo2 onlineRetry = (TorrentTaskKeys.PlayErrorInfo2) data.payload;
                    //router获取失败重试
                    VodReportManager.getInstance().retryRouter(onlineRetry.serverCode, onlineRetry.message, onlineRetry.maxRetry, onlineRetry.httpCode);
                    //资源路由重试
                    VodReportManager.getInstance().getPlayUrlFail(onlineRetry.httpCode, onlineRetry.throwable, false);
                }
                break;

            case "ACTION_BASE_REPORT_PLAY_ONLINE_FAIL": //业务层错误
                VodReportManager.getInstance().reportOnlineFail();
                break;
            case "ACTION_BASE_REPORT_PLAY_AUTH_ON_POST_EXECUTE":
                VodReportManager.getInstance().reportAuthPostExecute(data.result);
                break;
            case "ACTION_BASE_REPORT_PLAY_ONLINE_ON_POST_EXECUTE":
                VodReportManager.getInstance().reportOnlinePostExecute(data.result);
                break;

            case "ACTION_BASE_REPORT_PLAY_ASYNC_RETRY":
                if (data.payload instanceof TorrentTaskKeys.PlayErrorInfo2) {
                    TorrentTaskKeys.PlayErrorInfo2 asyncRetry = (TorrentTaskKeys.PlayErrorInfo2) data.payload;
                    //资源重试上报
                    VodReportManager.getInstance().asyncRouterFailed(asyncRetry.serverCode + "", "", false, asyncRetry.httpCode);
                }
                break;
            case "ACTION_BASE_REPORT_PLAY_ASYNC_FAIL":
                if (data.payload instanceof TorrentTaskKeys.PlayErrorInfo2) {
                    TorrentTaskKeys.PlayErrorInfo2 onlineRetry = (TorrentTaskKeys.PlayErrorInfo2) data.payload;
                    // An async failure is reported only with a nonzero HTTP code.
                    if (onlineRetry.httpCode != 0) {
                        VodReportManager.getInstance().getPlayUrlFail(onlineRetry.httpCode, onlineRetry.throwable, true);
                    }
                }
                break;
            case "ACTION_BASE_REPORT_PLAY_ASYNC_RETRY_FAIL":
                if (data.payload instanceof TorrentTaskKeys.PlayErrorInfo2) {
                    TorrentTaskKeys.PlayErrorInfo2 asyncFail = (TorrentTaskKeys.PlayErrorInfo2) data.payload;
                    //资源重试失败上报
                    VodReportManager.getInstance().asyncRouterFailed(asyncFail.serverCode + "", "", true, asyncFail.httpCode);
                }
                break;

            case "ACTION_BASE_REPORT_PLAY_AUTH_NOT_BUSINESS_RETRY":
                VodReportManager.getInstance().reportContinue();
                break;
            case "ACTION_BASE_REPORT_PLAY_AUTH_NOT_BUSINESS":
                VodReportManager.getInstance().reportFail();
                break;

            case "ACTION_BASE_REPORT_PLAY_ONLINE_RETRY_FAIL":
                if (data.payload instanceof TorrentTaskKeys.PlayErrorInfo2) {
                    TorrentTaskKeys.PlayErrorInfo2 onlineRetryFail = (TorrentTaskKeys.PlayErrorInfo2) data.payload;
                    VodReportManager.getInstance().retryRouter(onlineRetryFail.serverCode, onlineRetryFail.message, onlineRetryFail.maxRetry, onlineRetryFail.httpCode);
                    VodReportManager.getInstance().getPlayUrlFail(onlineRetryFail.httpCode, onlineRetryFail.throwable, true);
                }
                break;
            // The protect result comes back from the task chain and gets the same handling as in
            // handleVip.
            case "ACTION_BASE_PLAY_CHECK_PROTECT_RESULT": //检测主动保护的结果回调
                PlayProtectInfo playProtectInfo = (PlayProtectInfo) data.payload;
                layer.processPlayProtect(playProtectInfo);
                break;
            // Key 2 holds back playback while VIP recommend content shows, until
            // VOD_VIP_RECOMMEND_END removes it.
            case "VOD_VIP_RECOMMEND_START":
                layer.mWaitTaskChain.add(2);
                break;
            case "VOD_VIP_RECOMMEND_END":
                layer.finishWaitTaskChain(2);
                break;
            // An automatic switch resets retry state and picks the switch type. Definition 101
            // goes seamless through the sync chain and hides the control notice.
            case "ACTION_AUTO_SWITCH_DEFINITION":
                PlayAuthRouterEntity routerEntitySwitch = (PlayAuthRouterEntity) data.payload;
                PlayRouterState routerState = new PlayRouterState();
                routerState.routerEntity = routerEntitySwitch;
                routerState.isAutoSwitch = true;
                routerState.isForce = false;
                layer.mPlayRequestParams.routerState = routerState;
                layer.mPlayRequestParams.isReportNowPlayDef = true;
                layer.mPlayRequestParams.isRetry = false;
                layer.mAsyncFailRetryCount = 0;
                if (routerEntitySwitch.definition == 101) {
                    layer.mPlayStartInfo.mSwitchType = 2;
                    layer.mBeacon.cancel(BusEvent.create(PlaybackEvent.class, "VOD_HIDE_CONTROL_LAYER_NOTIFY"));
                    layer.switchDefBySync();
                } else {
                    // The async switch needs smooth switching on the player, no local file and a
                    // current definition other than 101; otherwise the sync chain is used.
                    if (layer.mVodPlayerView.isSmoothSwitchSupported()
                            && TextUtils.isEmpty(PlayerUtil.findLocalVideo(layer.mPlayStartInfo.mVideoId, layer.mPlayStartInfo.mClipId, layer.mPlayStartInfo.mPlId).filePath)
                            && (layer.mPlayStartInfo.mCurrentRouterInfo == null || layer.mPlayStartInfo.mCurrentRouterInfo.definition != 101)) {
                        layer.mPlayStartInfo.mSwitchType = 1;
                        layer.switchDefByAsync();
                    } else {
                        layer.mPlayStartInfo.mSwitchType = 0;
                        layer.switchDefBySync();
                    }
                }
                break;
            // A normal switch with a router entity uses the sync chain.
            case "ACTION_NORMAL_SWITCH_DEFINITION":
                //普通切换
                PlayAuthRouterEntity routerEntity = (PlayAuthRouterEntity) data.payload;
                final boolean isReportNowPlayDef = data.boolValue;
                if (routerEntity != null) {
                    PlayRouterState routerState2 = new PlayRouterState();
                    routerState2.routerEntity = routerEntity;
                    routerState2.isAutoSwitch = false;
                    routerState2.isForce = false;
                    layer.mPlayRequestParams.routerState = routerState2;
                    layer.mPlayRequestParams.isReportNowPlayDef = isReportNowPlayDef;
                    layer.mPlayRequestParams.isRetry = false;
                    layer.mAsyncFailRetryCount = 0;
                    layer.mPlayStartInfo.mSwitchType = 0;
                    layer.switchDefBySync();
                } else {
                    // Without an entity only the definition preference is saved, then source
                    // select and online rerun to pick it up.
                    SharedPrefs.putInt("video_definition", data.intValue);
                    layer.retryOfflineAndOnline();
                }
                break;
            case "ACTION_APP_BACK_TO_FRONT":
                //App从后台回到前台的时候之前网络异常的情况就重新请求
                if (NetworkUtil.isNetworkAvailable()) {
                    // Only a load that never got an auth entity is retried after returning to the
                    // foreground.
                    if (layer.mPlayStartInfo.mAuthEntity == null) {
                        layer.retryStartPlay();
                    }
                }
                break;
            case "ACTION_VOD_REQUEST_PLAY":
                layer.requestPlay(data.requestData, false);
                break;
            // Replay reruns the full chain as route type 5.
            case "ACTION_VOD_REQUEST_REPLAY":
                VodReportManager.getInstance().routeType = 5;
                layer.retryStartPlay();
                break;
            default:
                break;
        }
    }
    /**
     * These copies of the descriptors are set after the static block in source order, so they hold
     * the values initJoinPoints assigned.
     */
    private static final JoinPoint.StaticPart joinPointVideoPrepared = onVideoPreparedJoinPoint;
    private static final JoinPoint.StaticPart joinPointVideoPause = onVideoPauseJoinPoint;
    private static final JoinPoint.StaticPart joinPointVideoSeekComplete = onVideoSeekCompleteJoinPoint;
    private static final JoinPoint.StaticPart joinPointVideoCompletion = onVideoCompletionJoinPoint;
    private static final JoinPoint.StaticPart joinPointRenderStart = onRenderStartJoinPoint;
    private static final JoinPoint.StaticPart joinPointPlayerToast = playerToastJoinPoint;
    private static final JoinPoint.StaticPart joinPointVideoTick = onVideoTickJoinPoint;

    /**
     * Calls the base onPause through superOnPause, then remembers whether the main video was
     * playing. Background mode is set before the shared pause work runs.
     */
    public static final void onPauseBody(PlayerLayer layer, JoinPoint joinPoint) {
        layer.superOnPause();
        boolean adRunning = layer.mMoonBox.hasFlag("KEY_IS_AD_RUNNING");
        boolean foldPlayShow = layer.mMoonBox.getBoolean("KEY_IS_FOLD_PLAY_SHOW", false);
        // 记录进入后台前是否在播放正片
        layer.mOnPauseIsPlaying = layer.mVodPlayerView.isPlaying() && !adRunning && !foldPlayShow;
        layer.mVodPlayerView.setBackground(true);
        layer.processPauseVideoFromLifeCycle();
    }

    /**
     * Render start runs jumpBeforePlay through the try/catch aspect. The seek happens once the
     * player knows its position and duration.
     */
    @WithTryCatchRuntime
    final void onRenderStart() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointRenderStart, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayerLayerRenderStartCall(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onRenderStartBody(PlayerLayer layer, JoinPoint joinPoint) {
        layer.jumpBeforePlay();
    }

    /**
     * Completion handling runs through the aspect; the StatEvent annotation tags it step 36.
     */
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
        // Records are saved before the status is marked complete and before the next video
        // replaces the start info.
        layer.mPlayRecordHelper.saveLocalPlayRecord(layer.mIsErrorCompletion);
        layer.mPlayRecordHelper.sendRemotePlayRecord(layer.mIsErrorCompletion);
        PlayerStatus playerStatus = layer.mPlayerStatus;
        playerStatus.completed = true;
        playerStatus.paused = false;
        playerStatus.playing = false;
        playerStatus.interrupted = false;
        layer.mMoonBox.put("KEY_PLAYER_STATUS", playerStatus);
        // When preview ends, the flag is cleared and the VIP view is shown instead of the next
        // episode.
        if (layer.mPlayStartInfo.mIsInJustLook) {
            layer.mPlayStartInfo.mIsInJustLook = false;
            layer.mBeacon.sendEvent(BusEvent.create(PlaybackEvent.class, "VOD_SHOW_VIP_VIEW"));
        } else {
            layer.playNext(true);
        }
    }

    /**
     * Local videos fall back to online when connected. Online videos retry twice and then fail.
     * The breakpoint flag is cleared first, so the restart does not treat the old position as
     * applied.
     */
    public static final void onVideoErrorBody(PlayerLayer playerLayer, int what, int extra, JoinPoint joinPoint) {
        playerLayer.log("onVideoError: what=" + what + ", extra=" + extra);

        playerLayer.mVodPlayerView.breakPointApplied = false;
        playerLayer.mBeacon.sendEvent((PlaybackEvent) BusEvent.builder(PlaybackEvent.class, "ACTION_RESET_BARRAGE").build());
        VodReportManager.getInstance().onPlayError(what, extra, "vod");

        // what 500005 resets the definition-switch state.
        if (what == 500005) {
            VodVideoHelper vodVideoHelper = playerLayer.mVodVideoHelper;
            if (vodVideoHelper != null) {
                vodVideoHelper.switchDefChangeResetInfo();
            }
        }

        // The P2P task for this video and definition is stopped, so the retry does not reuse it.
        if (playerLayer.mPlayStartInfo.mPlayP2pHandler != null) {
            playerLayer.mPlayStartInfo.mPlayP2pHandler.stopTask(
                    playerLayer.mPlayStartInfo.mVideoId,
                    playerLayer.mPlayStartInfo.getCurrentDefinition()
            );
        }
        // 本地视频出错时，有网络则改为在线播放
        if (!TextUtils.isEmpty(playerLayer.mPlayStartInfo.mLocalPath)) {
            // With a network, offline data is reset and only the online step reruns with ads off.
            // Wait keys are cleared only if the player never reached prepared.
            playerLayer.log("onVideoError mLocalPath:" + playerLayer.mPlayStartInfo.mLocalPath + " what:" + what + " extra:" + extra);
            if (NetworkUtils.isNetworkConnected()) {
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

    /**
     * Pause handling runs through the aspect as StatEvent step 31.
     */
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
        // Only a user pause sends the snapshot, the ad pause notice and the barrage pause. A
        // snapshot is taken and scaled to the container when supported; otherwise a null bitmap is
        // sent.
        if (layer.mIsUserPause) {
            Bitmap bitmap = null;
            if (layer.mVodPlayerView.isSupportedSnapshot()) {
                Bitmap origin = layer.mVodPlayerView.getSnapshot(-1, -1);
                bitmap = BitmapUtils.scale(origin, layer.mContainer.getMeasuredWidth(), layer.mContainer.getMeasuredHeight());
            }
            layer.mBeacon.sendEvent((PlaybackEvent) BusEvent.builder(PlaybackEvent.class, "AD_SNAP_SHOT").setObject(bitmap).build());
            layer.mBeacon.sendEvent((PlaybackEvent) BusEvent.builder(PlaybackEvent.class, "AD_NOTICE_AD_CONTROL").setObject(NoticeControlEvent.PAUSEPLAYER).build());
            layer.mBeacon.sendEvent((PlaybackEvent) BusEvent.builder(PlaybackEvent.class, "ACTION_PAUSE_BARRAGE").build());
        }
    }

    /**
     * Prepared handling runs through the aspect as step 22.
     */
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
        // On mobile with the warning active, showFreeLayout pauses and shows the data prompt.
        // Returning here leaves wait key 3 in place, so playback does not start automatically.
        if (!layer.showFreeLayout()) return;
        layer.mIsErrorCompletion = false;
        // The P2P handler takes the duration in seconds. Example: 2700000 ms is sent as 2700.
        layer.mPlayStartInfo.duration = layer.mVodPlayerView.getDuration();
        if (layer.mPlayStartInfo.mPlayP2pHandler != null) {
            PlayAuthRouterEntity temp = layer.mPlayStartInfo.mCurrentRouterInfo;
            int definition = temp != null ? temp.definition : 0;
            ImgoP2pTask currentTask = layer.mPlayStartInfo.mPlayP2pHandler.findTask(layer.mPlayStartInfo.mVideoId, definition);
            //这里因为播放器可以直接获取到duration数据  所以在播放器初始化完成后 需要给P2pHelper更新一次视频总时长数据
            layer.mPlayStartInfo.mPlayP2pHandler.setVideoDuration(currentTask, layer.mVodPlayerView.getDuration() / 1000);
        }
        // Removing key 3 starts playback when no ad or VIP key is still pending.
        layer.finishWaitTaskChain(3);
        // A DLNA session also gets the core player's duration.
        if (DLNAManager.getInstance().isDLNAing() && layer.mVodPlayerView.getPlayerCore() != null) {
            DLNAManager.getInstance().setDLNADuration(layer.mVodPlayerView.getPlayerCore().getDuration());
        }
    }

    /**
     * Seek completion runs through the aspect as step 30.
     */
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
        // P2P gets the new playhead, unless an ad is running, so it downloads from the seek point.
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

    /**
     * A start clears the user-pause flag, resumes P2P and tells the ad and barrage layers to
     * resume.
     */
    public static final void onVideoStartBody(PlayerLayer playerLayer, JoinPoint joinPoint) {
        playerLayer.log("onVideoStart");

        if (playerLayer.mVodVideoHelper != null) {
            playerLayer.mVodVideoHelper.resumeP2pTask();
        }

        playerLayer.mIsUserPause = false;
        playerLayer.mBeacon.sendEvent((PlaybackEvent) BusEvent.builder(PlaybackEvent.class, "AD_NOTICE_AD_CONTROL").setObject(NoticeControlEvent.RESUMEPLAYER).build());
        playerLayer.mBeacon.sendEvent((PlaybackEvent) BusEvent.builder(PlaybackEvent.class, "ACTION_RESUME_BARRAGE").build());
    }

    /**
     * Tick handling runs through the aspect on every progress tick.
     */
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
            // The end-point check runs first, so a jump to the next video happens before the
            // notice window is checked.
            layer.jumpInPlay();
            if (layer.needShowNextVideoNotify()) {
                // The show and hide events go out only when the notice state changes.
                if (!layer.isNextVideoNotifyShow) {
                    layer.showNextVideoNotify();
                }
            } else if (layer.isNextVideoNotifyShow) {
                layer.mBeacon.sendEvent(BusEvent.create(PlaybackEvent.class, "VOD_HIDE_CONTROL_LAYER_NOTIFY"));
                layer.isNextVideoNotifyShow = false;
            }
        }
    }

    final void pauseVideo() {
        if (mVodPlayerView != null) {
            // The keep-data variant is chosen by NetworkUtils.isKeepDataOnPause.
            if (NetworkUtils.isKeepDataOnPause()) {
                mVodPlayerView.pauseKeepingData();
            } else {
                mVodPlayerView.pause();
            }
        }
    }

    private void pauseVideoWithDlna() {
        if (mVodPlayerView != null) {
            // Unlike pauseVideo, this calls pausePlayback. AD_PAUSE_VOD uses it.
            mVodPlayerView.pausePlayback();
        }
    }

    /**
     * 播放下一集
     *
     * @param isCompletion 是否是播放结束自动播放下一集
     */
    private void playNext(boolean isCompletion) {
        // Builds the request for the next video from the store. START_POSITION is "0" and dataType
        // comes from the next category.
        PlayerVideoSubBean videoSub = PlayerConfigManager.getInstance()
                .getValue("KEY_NEXT_VIDEO", new PlayerVideoSubBean());
        // 判断是否是最后一个视频
        if (isLastVideo()) {
            // 投屏中,不要显示重播
            if (mCastManager != null && mCastManager.isCasting()) return;
            // At the last video the replay view shows, except while casting.
            mBeacon.sendEvent(BusEvent.create(PlaybackEvent.class, "VOD_SHOW_REPLAY_VIEW"));
            return;
        }
        HashMap<String, String> params = new HashMap<>(4);
        params.put("VIDEO_ID", videoSub.videoId);
        params.put("PLAY_LIST_ID", videoSub.plId);
        params.put("CLIP_ID", videoSub.clipId);
        params.put("START_POSITION", "0");
        // 填入下一个数据的dataType
        params.put("dataType", String.valueOf(PlayerConfigManager.getInstance()
                .getValue("KEY_NEXT_CATEGORY", new CategoryBean()).dataType));

        // 缓存新的播放记录视频
        PlayerConfigManager.getInstance().put("KEY_PRE_PLAY_VIDEO", videoSub);
        // The next video is cached as KEY_PRE_PLAY_VIDEO, then requestPlay resets state and starts
        // a full chain.
        requestPlay(params, isCompletion);
    }

    /**
     * 播放视频
     */
    private void playVideo() {
        // Nothing starts while an ad or the fold player shows, while already playing, or while any
        // wait key remains.
        boolean adRunning = mMoonBox.hasFlag("KEY_IS_AD_RUNNING");
        boolean foldPlayerShow = mMoonBox.hasFlag("KEY_IS_FOLD_PLAY_SHOW");
        if (mVodPlayerView != null && !mVodPlayerView.isPlaying() && !adRunning && !foldPlayerShow) {
            if (mWaitTaskChain.size() != 0) {
                return;
            }
            // When stopped, the start is only remembered; processResumeVideoFromLifeCycle plays it
            // on resume.
            if (mIsStop) {
                mOnPauseIsPlaying = true;
            } else {
                mVodPlayerView.play();
            }
        }
    }

    /**
     * Toast handling runs through the aspect.
     */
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
            // The text is sent with 700L and then cleared, so each text shows once.
            layer.mBeacon.updateProgress((PlaybackEvent) BusEvent.builder(PlaybackEvent.class, "VOD_SHOW_OFFLINE_TOAST").setString(layer.mOfflineToastTxt).build(),
                    700L);
            layer.mOfflineToastTxt = "";
        }
    }

    /**
     * Shared by onPause and onStop. It notifies ads, pauses P2P and the player, saves records,
     * saves and pauses all P2P tasks, and finally turns both P2P switches off.
     */
    private void processPauseVideoFromLifeCycle() {
        mBeacon.sendEvent((PlaybackEvent) BusEvent.builder(PlaybackEvent.class, "AD_NOTICE_AD_CONTROL").setObject(NoticeControlEvent.PAUSE).build());
        // 暂停视频播放,P2P任务暂停
        if (mVodVideoHelper != null) {
            mVodVideoHelper.pauseP2pTask();
        }
        pauseVideo();

        // A completed video already saved its local record in onVideoCompletionBody, so only the
        // remote record is sent.
        if (!mVodPlayerView.isCompletion()) {
            mPlayRecordHelper.saveLocalPlayRecord(mIsErrorCompletion);
        }
        mPlayRecordHelper.sendRemotePlayRecord(mIsErrorCompletion);

        if (mPlayStartInfo.mPlayP2pHandler != null) {
            mPlayStartInfo.mPlayP2pHandler.saveAllStatus();
            mPlayStartInfo.mPlayP2pHandler.pauseAllTasks();
            if (mPlayStartInfo.mPlayP2pHandler.getCurrentTask() != null) {
                LogController.logError("00", "PlayerLayer", "[SmoothSwitch]pausePlay: P2pTask status=" + mPlayStartInfo.mPlayP2pHandler.getCurrentTask().getStatus());
            }
            if (mPlayStartInfo.mPlayP2pHandler.getNextTask() != null) {
                LogController.logError("00", "PlayerLayer", "[SmoothSwitch]pausePlay: SwitchP2pTask status=" + mPlayStartInfo.mPlayP2pHandler.getNextTask().getStatus());
            }
        }
        P2pConfigManager.setP2pSwitches(false, false);
    }

    private void processPlayProtect(PlayProtectInfo protectInfo) {
        // needProtect makes the screen secure. A rooted device and missing DRM support each send
        // their own error view, so both can be sent.
        if (protectInfo.needProtect) {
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

    private void processResumeVideoFromLifeCycle() {
        // P2P tasks resume before the checks below, which may stop a task again.
        if (mPlayStartInfo.mPlayP2pHandler != null)
            mPlayStartInfo.mPlayP2pHandler.resumeTasks();

        // Stops of 10 minutes or more get a new URL. Example: stopped at T, resumed at T + 650000
        // ms → 650000 ≥ 600000, so the wait keys clear and source select plus online rerun without
        // ads.
        if (mActivityStoppedTime != 0 && System.currentTimeMillis() - mActivityStoppedTime >= 600000L) { //Expired
            mActivityStoppedTime = 0;
            clearWaitTaskChain();
            mPlayRequestParams.adEnabled = false;
            retryOfflineAndOnline();
            return;
        }

        if (mPlayStartInfo.mPlayP2pHandler != null) {
            final ImgoP2pTask task = mPlayStartInfo.mPlayP2pHandler.findTask(mPlayStartInfo.mVideoId, mPlayStartInfo.getCurrentDefinition());
            // A nonzero isTaskExist result makes the current P2P task stop and the source
            // re-request.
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
        // Playback resumes only if it ran before the pause, resume is not blocked and neither the
        // fold player nor the VIP view shows. An active DLNA connection keeps local playback off.
        if (mOnPauseIsPlaying && !AppConfig.resumeBlocked && !isShowFoldPlay && !isNeedShowVip) {
            log("resumePlay play");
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

    /**
     * Modes 0 and 1 store full screen and switch the container orientation. Higher modes switch
     * between 3 (full) and 2 (half) and notify listeners; the container is not changed.
     */
    final void refreshChangeOrientation(boolean isFullScreen, int videoMode) {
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
        if (mActivity != null) {
            Window window = mActivity.getWindow();
            if (window != null) {
                window.getDecorView().requestLayout();
            }
        }
    }

    /**
     * Sends a click event under the "air" category with the given name and value.
     */
    final void reportDlnaWithValue(String dlna, String value) {
        //电视相关点击事件上报
        EventClickData mClickEvent = new EventClickData("air", dlna, value);
        ClickEventSender.getInstance(AppContext.getContext()).sendEventData(mClickEvent);
    }

    /**
     * Resets report fields for a new play: new ids, route type 1, play type 0, no retry. isActive
     * is used once: if true it is only cleared; if false the next-video fields and the series-play
     * event are sent.
     */
    private void reportInitParams(boolean isAutoPlay, String dataType) {
        VodReportManager.getInstance().adType = UUID.randomUUID().toString();
        VodReportManager.getInstance().isVip = false;
        VodReportManager.getInstance().pauseStartTime = 0;
        VodReportManager.getInstance().errorStage = 0;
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

    /**
     * Records for the old video are saved before resetData clears its state. A null map does
     * nothing.
     */
    private void requestPlay(final Map<String, String> params, boolean isAutoPlay) {
        if (params == null) {
            return;
        }

        final String oldClipId = mPlayStartInfo.mClipId;
        VodReportManager.getInstance().markStartTime();
        VodReportManager.getInstance().sessionStage = 1;
        VodReportManager.getInstance().isOfflinePlay = false;
        VodReportManager.getInstance().cancelStartTime = System.currentTimeMillis();
        mBeacon.cancel(BusEvent.newEvent(PlaybackEvent.class,
                "ACTION_VOD_VIDEO_FIRST_REQUEST_PLAY"));

        mPlayRecordHelper.saveLocalPlayRecord(mIsErrorCompletion);
        mPlayRecordHelper.sendRemotePlayRecord(mIsErrorCompletion);

        resetData();
        mPlayRequestParams.reset();

        mPlayStartInfo.mVideoId = params.get("VIDEO_ID");
        mPlayStartInfo.mPlId = params.get("PLAY_LIST_ID");
        mPlayStartInfo.mClipId = params.get("CLIP_ID");

        // A missing start position gives 0. A non-numeric value is printed and does not set
        // mOutSeekMillis here.
        final String outPosition = params.get("START_POSITION");
        try {
            mPlayStartInfo.mOutSeekMillis = outPosition == null ? 0 : Integer.parseInt(outPosition);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // The player's report params are reused when present; otherwise a new object is made.
        ReportParams reportParams = mVodPlayerView.getReportParams();
        if (reportParams == null) {
            reportParams = new ReportParams();
        }

        mPlayStartInfo.mVideoReportParams = reportParams;

        // A new P2P handler is made per request only when P2P is enabled and its config is ready.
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

        reportInitParams(isAutoPlay, params.get("dataType"));

        // Uses the clip id saved at the top, before the reset overwrote it.
        if (needResetSpeed(oldClipId, mPlayStartInfo.mClipId)) {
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

        // resetVideo runs while mIsNeedSaveWhenReset still holds the caller's value. It is set
        // back to true only after that.
        resetVideo();
        mPlayStartInfo.resetData();

        /**
         * 若mPlayRequestParams.needsAuth = true则不重置重试次数
         */
        if (!mPlayRequestParams.needsAuth) {
            // With needsAuth set, the retry count is kept, so an auth retry from errorRetry still
            // counts toward the two-retry limit.
            mRetryCount = 0;
            log("resetData,retryCount=0");
        }

        mVodPlayerView.resetForceDisableSmoothSwitch();
        mVodPlayerView.setJustLookDuration(0);

        mPlayTickEntity.position = 0;
        mPlayTickEntity.duration = 0;
        mPlayTickEntity.bufferedTime = 0;
        mPlayTickEntity.playedTime = 0;
        mMoonBox.put("KEY_PLAY_TICK", mPlayTickEntity);

        mPlayerStatus.completed = false;
        mPlayerStatus.paused = false;
        mPlayerStatus.started = false;
        mPlayerStatus.hasError = false;
        mMoonBox.put("KEY_PLAYER_STATUS", mPlayerStatus);

        if (mVodVideoHelper != null) {
            mVodVideoHelper.releaseDrm();
        }
        mIsNeedSaveWhenReset = true;
        mIsLoseAutoRetry = false;

        mKeyFrameHelper.reset();
        allowScreenShot();
        if (mCastManager != null) {
            mCastManager.reset();
        }

        // A negative session stage marks the next report as VIP before the report manager resets.
        if (VodReportManager.getInstance().sessionStage < 0) {
            VodReportManager.getInstance().isVip = true;
        }
        VodReportManager.getInstance().reset();
    }

    /**
     * Clears the error retry count, the last error extra, the async retry count and the key-frame
     * helper.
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

    /**
     * Reruns source select and online with request type 1, keeping the current auth entity.
     * Nothing starts once the layer is destroyed.
     */
    @WithTryCatchRuntime
    final void retryOfflineAndOnline() {
        if (mIsDestroy) {
            return;
        }

        TorrentTaskKeys keys = new TorrentTaskKeys();
        keys.put("KEY_RESULT_INFO", mPlayStartInfo);
        keys.put("KEY_PLAY_REQUEST_PARAMS", mPlayRequestParams);
        keys.put("KEY_REQUEST_TYPE", 1);

        cancelCrossbow();
        mCrossbowDoing = TaskLauncher.with(keys)
                .addTask(new PlaySourceSelectTask())
                .addTask(new PlayOnlineTorrent())
                .setContext(mContext)
                .setPostExecuteListener(new CrossbowFinishListener())
                .setErrorListener(new CrossbowExceptionListener())
                .execute();
    }

    /**
     * Reruns only the online step with request type 1, for preview start and local-to-online
     * fallback.
     */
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

    /**
     * The full chain (auth, source select, online) with request type 1 after resetData. It is used
     * for refreshes and retries that need new auth data.
     */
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

    /**
     * The flag picks the scale-in or scale-up animation. Fill-after is set only for scale-in, so
     * the final frame stays. The string argument is passed on in VOD_PLAYER_SCALE_ANIMATED.
     */
    private void scaleAnimation(boolean isScaleUp, String videoId) {
        Animation animation = AnimationUtils.loadAnimation(mContext,
                isScaleUp ? R.anim.anim_player_scale_in
                        : R.anim.anim_player_scale_up);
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
        if (mActivity != null && mVodPlayerView != null) {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            mVodPlayerView.setSecure(true);
        }
    }

    /**
     * 监听 Crossbow 事务的异常
     * 通常被用于上报异常信息
     */
    public class CrossbowExceptionListener implements ResultListener<TorrentTaskKeys> {

        /**
         * Private constructor: only this layer creates it, as the error listener of each chain.
         */
        private CrossbowExceptionListener() {
        }

        @Override
        public void onCrossbowException(TorrentTaskKeys keys, @Nullable CrossbowException exception) {
            // A null exception is replaced by a generic RuntimeException, so the crash handler
            // always gets an error object.
            log("Crossbowon Exception message:" + (exception != null ? exception.getMessage() : "") );
            MgtvCrashHandler.getInstance().sendCustomError(exception == null
                    ? new RuntimeException("Crossbowon Exception") : exception);
        }
    }

    @Override
    public void attach(ViewGroup container) {
        // The container must be a ScreenOrientationContainer, or the cast fails. The start info is
        // taken from the store, so other holders of KEY_PLAY_START_INFO share it.
        mContainer = (ScreenOrientationContainer) container;
        mContext = container.getContext();
        mBeacon = EventBus.obtain(PlaybackEvent.class);
        mMoonBox = PlayerConfigManager.getStore();
        mPlayStartInfo = mMoonBox.getOrDefault("KEY_PLAY_START_INFO", new PlayStartInfo());
        mVvReportEntity = mMoonBox.getOrDefault("KEY_PLAY_VV_INFO", new VvReportEntity());
        mPlayStartInfo.mVideoReportParams = new ReportParams();

        // The player is created before listeners, touch handling and the AI container, since all
        // of them use the view or the container.
        initPlayer();
        initVideoListener();
        initTouchListener();
        initAIContainer();

        mCastManager = new CastManager(mContext, 1);
        mCastManager.setCastListener(mCastEventCallBack);

        mSubtitleFetcher = new SubtitleFetcher(mSubtitleListener);

        mPlayerTaskStarter = new HttpClient(mContext,
                new CollectCallExecutor(ThreadManager.getSystemExecutorServiceForVod(), false), null);

        mTaskStarter = new HttpClient(mContext,
                new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false), null);

        // Helpers get the same player view and start info, so their changes are visible to this
        // layer and to the task chains.
        mPlayRequestParams = new PlayRequestHolder<>(mPlayerTaskStarter, PlaybackEvent.class);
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
        P2pConfigManager.setP2pSwitches(isNetAvailable,isNetAvailable);

    }

    @Override
    public void onStop() {
        super.onStop();
        mActivityStoppedTime = System.currentTimeMillis();
        mVodPlayerView.setBackground(true);
        processPauseVideoFromLifeCycle();
        if (!ImgoApplication.getApplication().isAppForeground()) {
            VodReportManager.getInstance().onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PlayReportOps.Tracker.track(mPlayStartInfo == null ? "" : mPlayStartInfo.mVideoId);
        PlayReportOps.Tracker.flush();
        VodReportManager.getInstance().onPlayFinish();
        VodReportManager.getInstance().finish();
        VodReportManager.getInstance().onDestroy();
        if (null != mCastManager) {
            mCastManager.destroy();
        }
        resetData();
    }

    /**
     * 根据鉴权或下载信息计算视频模式，并通知按屏幕模式更新尺寸
     */
    static void applyScreenModel(PlayerLayer layer) {
        // Chooses the video mode. A portrait source gives 2 (half) or 3 (full, kept when it was
        // 3). A landscape source gives 1 in full screen, else 0. With no auth or download info,
        // the last mode stays. Example: portrait after mode 0 → 2.
        PlayStartInfo startInfo = layer.mPlayStartInfo;
        PlayAuthEntity authEntity = startInfo.mAuthEntity;
        boolean isFullScreen = PlayerConfigManager.getStore().getFlag("KEY_IS_FULLSCREEN");
        int lastMode = PlayerConfigManager.getStore().getInt("KEY_VIDEO_MODE");
        int videoMode;
        if (authEntity != null || startInfo.mDownloadInfo != null) {
            boolean portraitVideo = authEntity != null
                    ? authEntity.screenMode == 1
                    : startInfo.mDownloadInfo.screenMode != null && startInfo.mDownloadInfo.screenMode == 1;
            if (portraitVideo) {
                videoMode = lastMode != 3 ? 2 : 3;
            } else {
                videoMode = isFullScreen ? 1 : 0;
            }
        } else {
            videoMode = lastMode;
        }
        if (layer.mVodPlayerView != null) {
            // Modes above 1 are portrait, and anti-shake is turned on for them.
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
        if (mPlayStartInfo.mDownloadInfo == null && NetworkUtil.isMobile()
                && SharedPrefs.getBoolean("me_setting_play_warn_non_wifi", true)
                && !FreeManager.isFreeActive()) {
            pauseVideo();
            if (mPlayStartInfo.mAuthEntity != null && mMoonBox.get("KEY_VIDEO_INFO") != null) {
                showMobileDataView(1);
            } else {
                showMobileDataView(0);
            }
            return false;
        }
        return true;
    }

    /**
     * The size text comes from calculateSize(). It is sent on the remind layer with the prompt
     * type.
     */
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

    /**
     * Shows the next title, or the name when there is no title, and records that the notice is
     * visible. Nothing happens at the last video.
     */
    private void showNextVideoNotify() {
        if (!isLastVideo()) {
            PlayerVideoSubBean nextVideo = PlayerConfigManager.getStore().getOrDefault("KEY_NEXT_VIDEO", new PlayerVideoSubBean());
            mBeacon.dispatch(BusEvent.builder(PlaybackEvent.class, "VOD_SHOW_NEXT_VIDEO_NOTIFY")
                    .text(TextUtils.isEmpty(nextVideo.title) ? nextVideo.name : nextVideo.title)
                    .build());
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
        keys.put("KEY_REQUEST_TYPE", 0);

        cancelCrossbow();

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

    /**
     * A videoId that is empty or "0" is not copied to the session. The HDR flag follows whether
     * the stored router definition is 101. The screen mode is recomputed, then a seek frame is
     * asked for.
     */
    private void updateAuthData(PlayAuthEntity authEntity) {
        if (!TextUtils.isEmpty(authEntity.videoId) && !"0".equals(authEntity.videoId)) {
            ReportSession.getInstance().playSource = authEntity.videoId;
        }
        PlayStartInfo result = (PlayStartInfo) PlayerConfigManager.getStore().get("KEY_PLAY_START_INFO");
        boolean isHdr = result != null && result.mCurrentRouterInfo != null && result.mCurrentRouterInfo.definition == 101;
        PlayerConfigManager.getStore().put("KEY_IS_HDR_ING", isHdr);
        setScreenModel();
        mBeacon.dispatch(BusEvent.create(PlaybackEvent.class, "VOD_REQUEST_SEEK_FRAME"));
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

        mCrossbowDoing = TaskLauncher.with(keys)
            .next(new PlaySyncDefinitionTorrent())
            .next(new PlaySourceSelectTask())
            .next(new PlayOnlineTorrent())
            .bind(mContext)
            .onFinish(new CrossbowFinishListener())
            .onException(new CrossbowExceptionListener())
            .execute();
    }

    /**
     * Shows the text on the player's buffering indicator when the view exists.
     */
    public void onBufferUpdate(String text) {
        if (mVodPlayerView != null) {
            mVodPlayerView.setBufferingText(text);
        }
    }

    @WithTryCatchRuntime
    public void allowScreenShot() {
        if (mContext instanceof Activity) {
            ((Activity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (mVodPlayerView != null) {
            mVodPlayerView.setSecure(false);
        }
    }

    @WithTryCatchRuntime
    public String calculateSize() {
        return "";
    }

    @Override
    public void onScreenOrientationChange(int currentOrientation) {
        int videoMode = mMoonBox.getFlag("KEY_IS_FULLSCREEN") ? 1 : 0;
        if (mMoonBox.getInt("KEY_VIDEO_MODE") <= 1) {
            mMoonBox.put("KEY_VIDEO_MODE", videoMode);
            if (videoMode != 0) {
                ViewGroup.LayoutParams params = mContainer.getLayoutParams();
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
        onPauseBody(this, Factory.makeJP(onPauseJoinPoint, this, this));
    }
    /**
     * Set after the static block in source order, so these hold the initialized descriptors.
     */
    private static JoinPoint.StaticPart videoStartPart = onVideoStartJoinPoint;
    private static JoinPoint.StaticPart videoErrorPart = onVideoErrorJoinPoint;
    private static JoinPoint.StaticPart changedPart = onChangedJoinPoint;
    private static JoinPoint.StaticPart refreshWindowPart = refreshWindowJoinPoint;
    private static JoinPoint.StaticPart screenModelPart = setScreenModelJoinPoint;

    @WithTryCatchRuntime
    public void onVideoError(int what, int extra) {
        try {
            JoinPoint joinPoint = Factory.makeJP(videoErrorPart, this, this, Conversions.intObject(what), Conversions.intObject(extra));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(what), Conversions.intObject(extra), joinPoint};
            aspect.excuteWithTryCatch(new PlayerVideoErrorCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Start handling runs through the aspect as Tracker step 32.
     */
    @Tracker(bid = "01", isPublic = true, step = "32")
    @WithTryCatchRuntime
    public void onVideoStart() {
        try {
            JoinPoint joinPoint = Factory.makeJP(videoStartPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new PlayerVideoStartCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @WithTryCatchRuntime
    public void refreshWindow() {
        try {
            JoinPoint joinPoint = Factory.makeJP(refreshWindowPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new PlayerRefreshWindowBody(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @WithTryCatchRuntime
    public void setScreenModel() {
        try {
            JoinPoint joinPoint = Factory.makeJP(screenModelPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new PlayerLayerScreenModelCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Adds a timestamped "videoId videoName:name" line to the feedback record.
     */
    public void writePlayHistoryForFeedback(String videoId, String videoName) {
        FeedbackRecorder.record(AppContext.getContext(), System.currentTimeMillis(), videoId + " videoName:" + videoName);
    }

    @Override
    @WithTryCatchRuntime
    public void onChanged(PlaybackEvent event) {
        try {
            JoinPoint joinPoint = Factory.makeJP(changedPart, this, this, event);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, event, joinPoint};
            aspect.excuteWithTryCatch(new PlayerChangedBody(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Both ends are exclusive. Example: window (595000, 600000) excludes 595000 itself.
     */
    private boolean inTimeRegion(int position, int start, int end) {
        return position > start && position < end;
    }

    public boolean onMadeTouch(View view, MotionEvent event) {
        return handleTouch(view, event);
    }

    /**
     * The type key this layer uses as a bus observer.
     */
    @Override
    public String observerType() {
        return "type_layer_player";
    }

    /**
     * The unchecked cast to T is erased, so the original Throwable is thrown unchanged even if it
     * is checked. The RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Same logging and crash-handler report as CrossbowExceptionListener, for the ErrorListener
     * interface.
     */
    public class CrossbowErrorListener implements ErrorListener<PlayContext> {
        private CrossbowErrorListener() {}

        @Override
        public void onError(PlayContext playContext, @Nullable CrossbowException exception) {
            PlayerLayer.this.log("Crossbowon Exception message:" + (exception != null ? exception.getMessage() : ""));
            MgtvCrashHandler.getInstance()
                    .sendCustomError(exception == null ? new RuntimeException("Crossbowon Exception") : exception);
        }
    }

    /**
     * Handles the end of each request chain through onPostExecuteBody. Its private constructor
     * means only this layer creates it.
     */
    public class CrossbowFinishListener implements PostExecuteListener<PlayContext> {
        private static JoinPoint.StaticPart postExecutePart;

        static {
            initStaticParts();
        }

        private CrossbowFinishListener() {}

        private static void initStaticParts() {
            Factory factory;
            postExecutePart = (factory = new Factory("PlayerLayer.java", CrossbowFinishListener.class))
                    .makeSJP("method-execution",
                    factory.makeMethodSig("1", "onPostExecute",
                    "com.rallerel.oversea.play.player.layer.PlayerLayer$CrossbowFinishListener",
                    "com.rallerel.oversea.lansaza.task.PlayContext", "playContext", "", "void"), 1664);
        }

        // Handles the result of the request chain: shows the error view matching the failed stage,
        // or continues with playback when no error was recorded.
        public static final void onPostExecuteBody(CrossbowFinishListener listener, PlayContext playContext, JoinPoint joinPoint) {
            // Stage codes in the error info choose the handling: 0 no network, 1 auth, 2 empty
            // router list, 4 local file, 5 VIP, 6 mobile data, 8 format, 9 source, 11 smooth
            // switch. Any other stage shows nothing.
            PlayContext.ErrorInfo errorInfo = (PlayContext.ErrorInfo) playContext.get("KEY_ERROR_INFO");
            int requestType = playContext.getInt("KEY_REQUEST_TYPE", 0).intValue();
            if (errorInfo != null) {
                listener.outer()
                        .log("Crossbow \u4efb\u52a1\u6267\u884c\u5931\u8d25\uff0cerrorInfo\uff1a" + errorInfo.toString());
                int httpCode = errorInfo.httpCode;
                ImgoHttpCallBack.ErrorType errorType = errorInfo.errorType;
                int code = errorInfo.code;
                String message = errorInfo.message;
                Throwable throwable = errorInfo.throwable;
                int stage = errorInfo.stage;
                if (stage != 0) {
                    String authCode = "1.105.200";
                    if (stage != 1) {
                        if (stage != 2) {
                            String empty = "";
                            if (stage != 4) {
                                if (stage != 5) {
                                    if (stage != 6) {
                                        String sourceCode = "2.105.200";
                                        if (stage != 8) {
                                            if (stage != 9) {
                                                // Stage 11 is handled only for async switches. Codes
                                                // 620 to 629 get one auto retry, then error view arg
                                                // 2 with "2.104.httpCode". Other codes are reported
                                                // and the helper is told the smooth switch failed.
                                                if (stage == 11 && listener.outer().mPlayStartInfo.mSwitchType == 1) {
                                                    VodReportManager.getInstance().smoothSwitchError = 2;
                                                    if (code >= 620 && code <= 629) {
                                                        if (!listener.outer().mIsLoseAutoRetry) {
                                                            listener.outer().mIsLoseAutoRetry = true;
                                                            listener.outer().retryStartPlay();
                                                        } else {
                                                            String failCode = "2.104." + httpCode;
                                                            listener.outer().mBeacon
                                                                    .post((PlaybackEvent) Events.builder(PlaybackEvent.class,
                                                                    "VOD_SHOW_ERROR_VIEW").intArg(2).error(throwable)
                                                                    .strArgs(new String[]{listener.outer().mContext
                                                                    .getString(R.string.player_request_failed),
                                                                    failCode}).build());
                                                        }
                                                    } else {
                                                        ErrorReporter.report(httpCode,
                                                                "\u70b9\u64ad\u4e8c\u5c42\u65e0\u7f1d\u4e1a\u52a1\u5f02\u5e38code:"
                                                                + code + (!TextUtils.isEmpty(message) ? " info:" + message : empty),
                                                                "310001", ErrorReporter.commonInfo());
                                                        if (listener.outer().mVodVideoHelper != null) {
                                                            listener.outer().mVodVideoHelper
                                                                    .smoothSwitchDefinitionFail();
                                                        }
                                                    }
                                                }
                                            } else if (code >= 620 && code <= 629) {
                                                if (!listener.outer().mIsLoseAutoRetry) {
                                                    listener.outer().mIsLoseAutoRetry = true;
                                                    listener.outer().retryStartPlay();
                                                } else {
                                                    listener.outer().mBeacon
                                                            .post((PlaybackEvent) Events.builder(PlaybackEvent.class, "VOD_SHOW_ERROR_VIEW")
                                                            .intArg(12).error(throwable).strArgs(new String[]{message, String.valueOf(code)}).build());
                                                }
                                            } else {
                                                // The code string is derived from HTTP status and
                                                // exception. Example: 500 with a socket timeout
                                                // gives "2.103.500" and the timeout text. Other 500
                                                // errors give "2.104.500". 200 with a format
                                                // exception keeps "2.105.200". Other 200 errors give
                                                // "2.104.200".
                                                String failCode = "2.104." + httpCode;
                                                int messageRes = R.string.player_request_failed;
                                                if (httpCode != 200) {
                                                    if (throwable instanceof SocketTimeoutException) {
                                                        sourceCode = "2.103." + httpCode;
                                                        messageRes = R.string.player_request_timeout;
                                                    } else {
                                                        sourceCode = failCode;
                                                    }
                                                } else if (throwable instanceof HttpFormatException) {
                                                    messageRes = R.string.player_request_formatexception;
                                                } else {
                                                    sourceCode = failCode;
                                                }
                                                listener.outer().mBeacon
                                                        .post((PlaybackEvent) Events.builder(PlaybackEvent.class, "VOD_SHOW_ERROR_VIEW").intArg(2)
                                                        .error(throwable)
                                                        .strArgs(new String[]{listener.outer().mContext
                                                        .getString(messageRes), sourceCode}).build());
                                            }
                                        } else {
                                            // Stage 8 shows the format-error view with the fixed
                                            // code "2.105.200".
                                            listener.outer().mBeacon
                                                    .post((PlaybackEvent) Events.builder(PlaybackEvent.class, "VOD_SHOW_ERROR_VIEW").intArg(2)
                                                    .strArgs(new String[]{listener.outer().mContext
                                                    .getString(R.string.player_request_formatexception),
                                                    "2.105.200"}).build());
                                        }
                                    } else {
                                        listener.outer().showMobileDataView(0);
                                    }
                                } else {
                                    listener.outer().handleVip();
                                }
                            } else {
                                listener.outer().mBeacon
                                        .post((PlaybackEvent) Events.builder(PlaybackEvent.class, "VOD_SHOW_ERROR_VIEW").intArg(13)
                                        .strArgs(new String[]{listener.outer().mContext
                                        .getString(R.string.player_local_failed_retry_download), "" + code}).build());
                            }
                        } else {
                            // Stage 2 checks the session, shows arg 1 with "1.105.200" and reports
                            // an empty router list.
                            PlayerLayer layer = listener.outer();
                            layer.checkSessionAvailable(layer.mPlayStartInfo.mAuthEntity);
                            listener.outer().mBeacon
                                    .post((PlaybackEvent) Events.builder(PlaybackEvent.class, "VOD_SHOW_ERROR_VIEW").intArg(1)
                                    .strArgs(new String[]{listener.outer().mContext
                                    .getString(R.string.player_request_formatexception), "1.105.200"}).build());
                            VodReportManager.getInstance().routerEmptyList();
                        }
                    } else {
                        PlayerLayer layer = listener.outer();
                        layer.checkSessionAvailable(layer.mPlayStartInfo.mAuthEntity);
                        // A business auth error still refreshes the auth data and DLNA when an
                        // entity came back. It then maps codes: 10023 → arg 8, 10008 → arg 9,
                        // 10025 → arg 10 with the overseas VIP text, 10024 → arg 7 with an extra
                        // offline report.
                        if (errorType == ImgoHttpCallBack.ErrorType.BUSINESS_ERROR) {
                            VodReportManager.getInstance().reportAuthFailed();
                            VodReportManager.getInstance().reportFailedEvent();
                            if (listener.outer().mPlayStartInfo.mAuthEntity != null) {
                                PlayerLayer layer1 = listener.outer();
                                layer1.updateAuthData(layer1.mPlayStartInfo.mAuthEntity);
                            }
                            if (listener.outer().mCastManager != null) {
                                listener.outer().mStartPlay = false;
                                listener.outer().mCastManager
                                        .configDLNA(listener.outer().mPlayStartInfo.mAuthEntity);
                            }
                            ErrorReporter.report(httpCode,
                                    "\u70b9\u64ad\u4e00\u5c42getSource\u4e1a\u52a1\u5f02\u5e38code:" + code + " info:"
                                    + message, "310001", ErrorReporter.commonInfo());
                            VodReportManager.getInstance().reportErrorAuth(httpCode, code, message);
                            if (code == 10023) {
                                listener.outer().mBeacon
                                        .post((PlaybackEvent) Events.builder(PlaybackEvent.class, "VOD_SHOW_ERROR_VIEW").intArg(8).error(throwable)
                                        .strArgs(new String[]{message, Integer.toString(10023)}).build());
                            } else if (code == 10008) {
                                listener.outer().mBeacon
                                        .post((PlaybackEvent) Events.builder(PlaybackEvent.class, "VOD_SHOW_ERROR_VIEW").intArg(9).error(throwable)
                                        .strArgs(new String[]{message, Integer.toString(10008)}).build());
                            } else if (code == 10025) {
                                listener.outer().mBeacon
                                        .post((PlaybackEvent) Events.builder(PlaybackEvent.class, "VOD_SHOW_ERROR_VIEW").intArg(10).error(throwable)
                                        .strArgs(new String[]{listener.outer().mContext
                                        .getString(R.string.error_abroad_vip), Integer.toString(10025)}).build());
                            } else if (code == 10024) {
                                VodReportManager.getInstance().authError();
                                ErrorReporter.report(httpCode, "\u89c6\u9891\u6e90\u4e0b\u7ebfcode:" + code + " info:" + message, "310609", ErrorReporter.commonInfo());
                                listener.outer().mBeacon
                                        .post((PlaybackEvent) Events.builder(PlaybackEvent.class, "VOD_SHOW_ERROR_VIEW").intArg(7).error(throwable)
                                        .strArgs(new String[]{message, Integer.toString(10024)}).build());
                            } else if (listener.outer().mPlayStartInfo.mAuthEntity == null) {
                                VodReportManager.getInstance().authError();
                                listener.outer().mBeacon
                                        .post((PlaybackEvent) Events.builder(PlaybackEvent.class, "VOD_SHOW_ERROR_VIEW").intArg(1).error(throwable)
                                        .strArgs(new String[]{message, "1." + code}).build());
                            } else {
                                VodReportManager.getInstance().authError();
                                // With an entity, 10022 opens the VIP flow for logged-in users;
                                // others see the not-connected view with "1.101". Other codes are
                                // only reported.
                                if (code == 10022) {
                                    if (AccountHelper.isLoggedIn()) {
                                        listener.outer().handleVip();
                                    } else {
                                        listener.outer().mBeacon
                                                .post((PlaybackEvent) Events.builder(PlaybackEvent.class, "VOD_SHOW_ERROR_VIEW").intArg(0).error(throwable)
                                                .strArgs(new String[]{listener.outer().mContext
                                                .getString(R.string.player_network_not_connected), "1.101"}).build());
                                    }
                                }
                            }
                        } else {
                            // A network-level auth failure shows the error view with a code built
                            // like stage 9 but with prefix 1, plus a toast. When mIsShowVip is
                            // set, the VIP retry view shows instead.
                            VodReportManager.getInstance().authFailed(httpCode, true, throwable);
                            if (!listener.outer().mIsShowVip) {
                                String failCode = "1.104." + httpCode;
                                int messageRes = R.string.player_request_failed;
                                listener.outer().mBeacon.post((PlaybackEvent) Events.create(PlaybackEvent.class, "VOD_HIDE_VIP_VIEW"));
                                if (httpCode != 200) {
                                    if (throwable instanceof SocketTimeoutException) {
                                        authCode = "1.103." + httpCode;
                                        messageRes = R.string.player_request_timeout;
                                    } else {
                                        authCode = failCode;
                                    }
                                } else if (throwable instanceof HttpFormatException) {
                                    messageRes = R.string.player_request_formatexception;
                                } else {
                                    authCode = failCode;
                                }
                                listener.outer().mBeacon
                                        .post((PlaybackEvent) Events.builder(PlaybackEvent.class, "VOD_SHOW_ERROR_VIEW").intArg(1)
                                        .strArgs(new String[]{listener.outer().mContext.getString(messageRes), authCode})
                                        .error(throwable).build());
                                ToastUtils.show(R.string.player_load_failure_unknown_reason);
                            } else {
                                listener.outer().mBeacon.post((PlaybackEvent) Events.create(PlaybackEvent.class, "VOD_SHOW_VIP_RETRY_VIEW"));
                            }
                        }
                    }
                } else {
                    // Stage 0 marks the failure as no-network, so netWorkChangeForVideo
                    // re-requests when the network returns. The backup-source choice is also
                    // cleared.
                    listener.outer().mRequestFailByNoNet = true;
                    listener.outer().mPlayStartInfo.mIsUseBackUp = false;
                    listener.outer().mBeacon
                            .post((PlaybackEvent) Events.builder(PlaybackEvent.class, "VOD_SHOW_ERROR_VIEW").intArg(0)
                            .strArgs(new String[]{listener.outer().mContext
                            .getString(R.string.player_network_not_connected), "2.101"}).build());
                }
            } else {
                listener.outer().log("Crossbow \u4efb\u52a1\u6267\u884c\u6210\u529f");
                // On success, an async switch only reports to the helper. Otherwise online sources
                // get a flow tag before the player is prepared.
                listener.outer().mRequestFailByNoNet = false;
                if (requestType == 2 && listener.outer().mPlayStartInfo.mSwitchType == 1) {
                    listener.outer().mVodVideoHelper.smoothSwitchDefinitionSuccess();
                } else {
                    if (TextUtils.isEmpty(listener.outer().mPlayStartInfo.mLocalPath)) {
                        String flowTag = FlowReportHelper.getFlowTag(listener.outer().mPlayStartInfo.mVideoUrl);
                        listener.outer().mVodPlayerView.setTsFlowTag(flowTag);
                    }
                    // Key 3 is added before preStartPlay, so an ad or VIP finish during
                    // preparation cannot start playback before onVideoPreparedBody removes it. If
                    // preStartPlay returns false, the key is removed so it does not block later
                    // starts.
                    listener.outer().mWaitTaskChain.add(3);
                    if (!listener.outer().mVodVideoHelper.preStartPlay(listener.outer().mRetryCount)) {
                        listener.outer().mWaitTaskChain.remove(3);
                    }
                }
            }
            // Cleared after every chain, so the VIP retry view is tied only to the chain started
            // by VOD_REQUEST_PLAY_WITH_TICKET.
            listener.outer().mIsShowVip = false;
        }

        @Override
        @WithTryCatchRuntime
        public void onPostExecute(PlayContext playContext) {
            try {
                JoinPoint joinPoint = Factory.makeJP(postExecutePart, this, this, playContext);
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] args = {this, playContext, joinPoint};
                aspect.excuteWithTryCatch(new CrossbowFinishInvoker(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Gives the static body access to the enclosing layer, since static code cannot use
         * PlayerLayer.this.
         */
        private PlayerLayer outer() {
            return PlayerLayer.this;
        }
    }

    /**
     * Lets the static onPauseBody call the base class onPause, which a static method cannot reach
     * through super.
     */
    private void superOnPause() {
        super.onPause();
    }
}
