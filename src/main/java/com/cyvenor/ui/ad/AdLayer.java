/*
 * Runs the ad phase of video-on-demand playback inside the player. A "play_ad" message from the
 * play center picks an ad request type from the network state, offline flag and ad mode. It builds
 * two fresh ImgoPlayer instances and hands them to the ad SDK through MgmiPlayCallback adapters,
 * so the SDK drives playback through the handle stored in adController. When the ad phase ends,
 * playFocusHead or playVideo dispatches "ad_done_start_video" or "vip_skip_ad" so the main video
 * can start. Other play-center messages, network changes and orientation changes adjust
 * visibility, sizing and control events on that handle. attach must run before any message
 * arrives, because it creates the containers and stores the play center that nearly every method
 * uses.
 */
package com.cyvenor.ui.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.abroad.AbroadConfig;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.GlobalConstants;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.NetworkObserver;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.StringUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.util.UrlParamUtils;
import com.rallerel.media.report.ReportParams;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.mpdt.statistics.bigdata.BigDataParams;
import com.rallerel.mpdt.statistics.vip.VipStatistics;
import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.bean.PlayerSourceRouterEntity;
import com.rallerel.player.center.BasePlayerCenter;
import com.rallerel.player.center.MsgResponseCallback;
import com.rallerel.player.center.PlayerCenter;
import com.rallerel.player.interfaces.IPlayCenter;
import com.rallerel.player.interfaces.PlayerLayer2;
import com.rallerel.player.msg.MsgEntity;
import com.rallerel.player.msg.PlayerEventBus;
import com.rallerel.player.p2p.P2pManager;
import com.rallerel.player.player.PlayerData;
import com.rallerel.player.report.proxy.RecommendReporter;
import com.rallerel.player.report.proxy.VodReportProxy;
import com.rallerel.player.utils.PlayReporter;
import com.rallerel.player.utils.PlayerUtil;
import com.rallerel.player.utils.stats.ApiConsumeReporter;
import com.rallerel.player.utils.stats.EventStats;
import com.rallerel.player.widget.ImgoPlayer;
import route.Router.RouterBuilder;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.HideAdReason;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.PositiveMutual;
import com.teltenix.ads.api.adview.BarrageAdView;
import com.teltenix.ads.api.core.AdBannerHandle;
import com.teltenix.ads.api.core.AdMgtBarrageAdRequest;
import com.teltenix.ads.api.core.AdRequest;
import com.teltenix.platform.sdk.AdPlayerCallback;
import com.teltenix.platform.sdk.AdsClient;
import com.teltenix.request.AdRequestParams;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.BroadcastActions;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.browser.WebViewFragment;
import com.cyvenor.ui.player.VodPlayerPageActivity;

/**
 * Registered with PlayerEventBus in attach and unregistered again by the "release_layer" message.
 * The PlayerLayer2 callbacks (tick, playState, onPauseChanged) only record player state into
 * fields that the ad callbacks read later.
 */
public class AdLayer implements PlayerLayer2, PlayerEventBus.PlayerEventListener {

    /**
     * Set in attach by casting the play center's context, so any context that is not a
     * VodPlayerPageActivity fails there. The fragment and size code all go through it.
     */
    public VodPlayerPageActivity activity;// 父容器

    RecommendReporter reportListener;
    VodReportProxy reportProxy;
    /**
     * Replaced on every playAd, and the previous handle is destroyed first. It stays null until
     * the first request, and also whenever createAdHandle returns null; most message branches then
     * return early.
     */
    public AdBannerHandle adController;
    boolean fullScreenVideoSize;
    boolean landscape;
    int definition;
    public HttpTask taskQueue;
    /**
     * Holds the outside-playing value that arrived while the main ad player was not yet prepared,
     * instead of dismissing the ad immediately.
     */
    boolean pendingOutsideFlag;
    PlayerSourceEntity sourceEntity;
    private boolean autoPlay;
    private boolean adPaused;
    boolean outsidePlaying;
    private boolean adPlaying;
    IPlayCenter playCenter;
    /**
     * Set in attach and cleared by "release_layer".
     */
    boolean attached;
    /**
     * When true, resumeIfNeeded will not restart a paused ad player.
     */
    boolean notified;
    /**
     * Also blocks automatic resume, and blocks the re-request path in netWorkChangeForAd;
     * "reset_data" clears it.
     */
    public boolean adAborted;
    // 广告互动弹幕是否打开
    boolean barrageChecked;

    public ImgoPlayer mainAdPlayer;
    ImgoPlayer innerAdPlayer;
    FrameLayout webViewContainer;
    private FrameLayout adContainer;
    private NetworkObserver adNetLoader;
    /**
     * Starts true, and the "screen_lock" message sets it true again.
     */
    boolean screenUnlocked = true;
    boolean videoPlayStarted;
    // 是否是免费试看
    boolean freeViewShow;
    private FrameLayout seekbarAdContainer;
    WebViewFragment halfWebFragment;
    /**
     * Copied from the source entity's time on "play_ad", or 0 when the message carries no
     * PlayerSourceEntity.
     */
    int sourceTime;
    boolean playing;
    int playPosition;
    /**
     * Both sizes stay -1 until "get_real_size" supplies them or full-screen mode fills them from
     * the screen metrics.
     */
    int realHeight = -1;
    int realWidth = -1;
    // 记录广告开始播放时间 ms
    long adStartTime;
    /**
     * Holds a timestamp in the same unit as adStartTime.
     */
    long adTimeMark;
    private boolean offlineVideo;

    // 广告来源：0 互联网，1 离线
    int adSourceType;
    /**
     * Values for adSourceType; reportAdStart picks one, and both finish paths branch on it to
     * choose the stats tag.
     */
    private final static int ADSOURCE_ONLINE = 0;
    private final static int ADSOURCE_OFFICE = 1;
    // 有埋点追踪
    private boolean statsEnabled;
    /**
     * Stored by playFocusHead so that a later playVideo call can still choose the normal or VIP
     * path when its own type argument matches neither.
     */
    private AdsListener.AdsEventType focusHeadType;
    private IVideoView aiVideoView;
    private FrameLayout aiAdContainer;
    // 播放速率
    float playSpeed = 1.0f;
    /**
     * Taken from intValue of "play_ad". A value of 0 counts as an online ad in reportAdStart; any
     * other value is passed on as the offline type in playAd.
     */
    private int adMode;
    /**
     * Read from the main ad player right after it is created, and sent as the version field of the
     * pay URL in gotoPay.
     */
    private String playerVersion;

    public void setReportListener(RecommendReporter listener) {
        this.reportListener = listener;
    }

    public void setVodReportProxy(VodReportProxy listener) {
        this.reportProxy = listener;
    }

    /**
     * Both listeners are created once per layer and reused for every ad request, so they must not
     * hold per-ad state.
     */
    private BasePlayerCenter playCenterListener = new AdLayerCenterListener(this);
    private AdsListener adsListener = new AdLayerAdsListener(this);

    // 供同包的监听器上报广告点击
    static void dispatchAdClick(AdLayer layer, String videoId, String playLength, int fromWhere) {
        layer.reportAdClick(videoId, playLength, fromWhere);
    }

    @WithTryCatchRuntime
    private void playVideoForNormalUser() {
        playCenter.dispatchMsg(this, new MsgEntity("ad_done_start_video"), null, null);
        if (adSourceType == ADSOURCE_ONLINE) {
            if (PlayerCenter.state <= 1) {
                EventStats.report("", "finish");
            } else {
                EventStats.report("VOD-Portrait-AD", "finish");
            }
        } else if (adSourceType == ADSOURCE_OFFICE) {
            EventStats.report("OFFLINE-AD", "finish");
        }
    }

    @WithTryCatchRuntime
    private void playVideoForVip() {
        int skipTime = (int) (System.currentTimeMillis() - adStartTime);
        ApiConsumeReporter.report("FAD-Skip-Consume", skipTime);
        playCenter.dispatchMsg(this, new MsgEntity("vip_skip_ad"), null, null);
        if (adSourceType == ADSOURCE_ONLINE) {
            if (PlayerCenter.state <= 1) {
                EventStats.report("", "finish");
                EventStats.report("", "none");
            } else {
                EventStats.report("VOD-Portrait-AD", "finish");
                EventStats.report("VOD-Portrait-AD", "none");
            }
        } else if (adSourceType == ADSOURCE_OFFICE) {
            EventStats.report("OFFLINE-AD", "finish");
        }
        PlayReporter.report(sourceEntity != null ? sourceEntity.videoId : "", "0", "", PlayerData.currentSourceId, 3, skipTime, PlayerData.isAutoPlayEnabled);
    }

    @WithTryCatchRuntime
    final void playVideo(final AdsListener.AdsEventType type) {
        MLog.i("00", "AdLayer", "playVideo: type=" + type);
        ScreenUtil.refreshScreen(activity);
        if (reportProxy != null) {
            reportProxy.onQualityReport();
        }
        if (reportListener != null) {
            reportListener.setAdFinished(true);
        }
        videoPlayStarted = true;
        if (AdsListener.AdsEventType.START_POSITIVE_REQUESTED.equals(type)) {
            playVideoForNormalUser();
        } else if (AdsListener.AdsEventType.VIP_START_POSITIVE_REQUESTED.equals(type)) {
            playVideoForVip();
        } else if (AdsListener.AdsEventType.START_POSITIVE_REQUESTED.equals(focusHeadType)) {
            playVideoForNormalUser();
        } else if (AdsListener.AdsEventType.VIP_START_POSITIVE_REQUESTED.equals(focusHeadType)) {
            playVideoForVip();
        }
    }

    @WithTryCatchRuntime
    final void playFocusHead(final AdsListener.AdsEventType type) {
        MLog.i("00", "AdLayer", "playFocusHead: type=" + type);
        focusHeadType = type;
        if (!adController.isFocusHeadShowing()) {
            playVideo(type);
        } else if (AdsListener.AdsEventType.VIP_START_POSITIVE_REQUESTED.equals(type)) {
            playCenter.dispatchMsg(this, new MsgEntity("show_skip_ad_notice_in_focus_head"),
                    "control", null);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void attach(final IPlayCenter playerCenter, final FrameLayout frameLayout) {
        attached = true;
        activity = (VodPlayerPageActivity) playerCenter.provideContext();
        adContainer = new FrameLayout(activity);
        webViewContainer = (FrameLayout) activity.getLayoutInflater().inflate(R.layout.fragment_ad_webview, frameLayout, false);
        playCenter = playerCenter;
        // adContainer is added first, so webViewContainer sits above it in drawing order.
        frameLayout.addView(adContainer, new FrameLayout.LayoutParams(-1, -1));
        frameLayout.addView(webViewContainer, new FrameLayout.LayoutParams(-1, -1));
        webViewContainer.setVisibility(View.GONE);
        playerCenter.addPlayCenterListener(playCenterListener);
        PlayerEventBus.getInstance().register(this);
        // The task queue and the network observer are created once per attach. The observer is
        // unregistered only by "release_layer".
        taskQueue = new HttpTask(null);
        adNetLoader = new NetworkObserver(activity);
        adNetLoader.setListener(new AdLayerNetListener(this));
        adNetLoader.register();
        playerCenter.addPlayCenterListener(playCenterListener);
    }

    public void showAdContainer() {
        adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    @WithTryCatchRuntime
    public void handleMsg(String source, MsgEntity msg, MsgResponseCallback cb) {
        switch (msg.name) {
            // Resets the ad and video flags and captures the source entity. The flag array is read
            // only when it has exactly two entries: offline video, then stats enabled. Otherwise
            // both keep their previous values.
            case "play_ad":
                adPlaying = true;
                videoPlayStarted = false;
                if (msg.obj instanceof PlayerSourceEntity) {
                    sourceEntity = (PlayerSourceEntity) msg.obj;
                    sourceTime = sourceEntity.time;
                } else {
                    sourceEntity = null;
                    sourceTime = 0;
                }
                if (msg.boolArray != null && msg.boolArray.length == 2) {
                    offlineVideo = msg.boolArray[0];
                    statsEnabled = msg.boolArray[1];
                }
                adMode = msg.intValue;
                // The container is shown before playAd, so it is visible even on paths where
                // playAd returns without requesting an ad.
                adContainer.setVisibility(View.VISIBLE);
                playAd();
                break;
            // Shows the ad with the video-bar reason, the same as "restore_ad_customer".
            case "screen_lock":
                screenUnlocked = true;
                if (adController == null) {
                    return;
                }
                adController.showAd(HideAdReason.HIDE_AD_REASON_VIDEO_BAR);
                break;
            case "restore_ad_customer":
                if (adController == null) {
                    return;
                }
                adController.showAd(HideAdReason.HIDE_AD_REASON_VIDEO_BAR);
                break;
            case "hide_ad_customer":
                if (adController == null) {
                    return;
                }
                adController.hideAd(HideAdReason.HIDE_AD_REASON_VIDEO_BAR);
                break;
            case "hide_ad_reason_screen":
                if (adController == null) {
                    return;
                }
                adController.hideAd(HideAdReason.HIDE_AD_REASON_SCREEN);
                break;
            case "notice_ad_control":
                // A RESUME event is dropped while outside playback or the free-view prompt is
                // active; every other event is always forwarded.
                if (adController == null || !(msg.obj instanceof NoticeControlEvent)) {
                    return;
                }
                NoticeControlEvent msgEvent = (NoticeControlEvent) msg.obj;
                if (NoticeControlEvent.RESUME.equals(msgEvent)) {
                    if (outsidePlaying || freeViewShow) {
                        break;
                    }
                    adController.notifyControlEvent(msgEvent, "");
                } else {
                    adController.notifyControlEvent(msgEvent, "");
                }
                break;
            case "current_definition":
                if (msg.obj instanceof PlayerSourceRouterEntity) {
                    PlayerSourceRouterEntity routerEntity = (PlayerSourceRouterEntity) msg.obj;
                    definition = routerEntity.definition;
                }
                break;
            case "ad_play":
                // Clears the free-view flag and shows the container even when no handle exists
                // yet.
                freeViewShow = false;
                adContainer.setVisibility(View.VISIBLE);
                if (adController == null) {
                    return;
                }
                adController.play();
                break;
            case "finish":
                adPlaying = false;
                if (adController == null) {
                    return;
                }
                adController.destroy();
                break;
            case "auto_play":
                autoPlay = msg.boolValue;
                break;
            case "is_control_show":
                if (msg.boolValue && adController != null) {
                    adController.showSeekbarAd(seekbarAdContainer, 0);
                }
                break;
            case "msg_get_seekbar_ad_container":
                if (msg.obj instanceof FrameLayout) {
                    seekbarAdContainer = (FrameLayout) msg.obj;
                }
                break;
            case "is_free_view_show":
                freeViewShow = msg.boolValue;
                break;
            case "msg_outside_playing":
                // The flag is stored before the null check. Once the main ad player is prepared,
                // only a true value acts, by dismissing the ad. Before it is prepared, the value
                // is parked in pendingOutsideFlag.
                outsidePlaying = msg.boolValue;
                if (null == mainAdPlayer) {
                    return;
                }
                if (mainAdPlayer.isPrepared()) {
                    if (msg.boolValue) {
                        adController.dismiss();
                    }
                } else {
                    pendingOutsideFlag = msg.boolValue;
                }
                break;
            case "get_real_size":
                // Expects exactly two ints, width then height; any other shape leaves the sizes
                // unchanged.
                if (msg.intArray == null || msg.intArray.length != 2) {
                    return;
                }
                realWidth = msg.intArray[0];
                realHeight = msg.intArray[1];
                break;
            case "settings_videosize":
                // The full-screen flag is updated before the null check, so it survives with no
                // handle. Value 0 posts the half-screen size work to the container's queue. Value
                // 1 fills the screen size and sends the full-screen event. Other values only clear
                // the flag.
                fullScreenVideoSize = msg.intValue == 1;
                if (adController == null) {
                    return;
                }
                if (msg.intValue == 0) {
                    adContainer.post(new HalfScreenSizeRunnable(this));
                } else if (msg.intValue == 1) {
                    realWidth = ScreenUtil.getScreenWidth((Context) activity);
                    realHeight = ScreenUtil.getScreenHeight((Context) activity);
                    adController.notifyControlEvent(NoticeControlEvent.DISPLAY_TYPE_FULL_SCREEN, "");
                }
                break;
            case "reset_data":
                // Always clears the playing and aborted flags; the handle is destroyed only when
                // boolValue is true.
                adPlaying = false;
                adAborted = false;
                if (adController == null) {
                    return;
                }
                if (msg.boolValue) {
                    adController.destroy();
                }
                break;
            case "release_layer":
                // Undoes attach: destroys the current handle, unregisters the network observer and
                // the event bus, and clears attached.
                if (adController != null) {
                    adController.destroy();
                }
                if (adNetLoader != null) {
                    adNetLoader.unregister();
                }
                PlayerEventBus.getInstance().unregister(this);
                attached = false;
                break;
            case "barrage_switch_checked":
                barrageChecked = msg.boolValue;
                break;
            case "barrage_ad_clicked":
                if (msg.obj instanceof BarrageAdView) {
                    BarrageAdView barrage = (BarrageAdView) msg.obj;
                    barrage.performAdClick();
                }
                break;
            case "ai_ad_container":
                // Each of the two slots is type-checked separately. The stored view and container
                // feed the barrage request built on the next playAd.
                Object[] arr = msg.objArray;
                if (arr != null && arr.length == 2) {
                    if (arr[0] instanceof IVideoView) {
                        aiVideoView = (IVideoView) arr[0];
                    }
                    if (arr[1] instanceof FrameLayout) {
                        aiAdContainer = (FrameLayout) arr[1];
                    }
                }
                break;
            case "current_speed":
                playSpeed = msg.floatValue;
                break;
            case "hide_ad_layer":
                // Dismisses the ad when a handle exists, and hides the container in any case.
                if (adController != null) {
                    adController.dismiss();
                }
                adContainer.setVisibility(View.GONE);
                break;
            case "video_first_frame":
                if (adController != null) {
                    adController.notifyControlEvent(NoticeControlEvent.CONTENT_FIRST_FRAME, "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public PlayerEventBus.PlayerEventListener getEventListener() {
        return null;
    }

    @Override
    public void playState(boolean playing, boolean isPause, boolean isOnCompletion) {
        // Records only the main player's playing flag; the pause and completion arguments are
        // ignored here.
        this.playing = playing;
    }

    @Override
    public void tick(int currentPosition, int bufferPercentage, int netBufferPercentage) {
        // The last main-player position is kept and forwarded to the recommend reporter when one
        // is set.
        playPosition = currentPosition;
        if (reportListener != null) {
            reportListener.onTick(currentPosition);
        }
    }

    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public void onPauseChanged(boolean isPause, boolean isOnCompletion, boolean isAnalyse) {
        // Read by MgmiPlayCallback.getCurrentPosition, which reports 0 while this is true.
        this.adPaused = isPause;
    }

    @Override
    public void onMessage(MsgEntity entity, String source) {

    }

    private void reportAdClick(String videoId, String playLength, int fromWhere) {
        // Wraps the click data and sends it as "ad_click" to the "main" target of the play center.
        AdClickInfo clickInfo = new AdClickInfo(videoId, playLength, fromWhere);
        MsgEntity msg = new MsgEntity("ad_click", clickInfo);
        playCenter.dispatchMsg(AdLayer.this, msg, "main", null);
    }

    @WithTryCatchRuntime
    private void initPlayerConfig() {
        mainAdPlayer = new ImgoPlayer(activity);
        innerAdPlayer = new ImgoPlayer(activity);
        mainAdPlayer.setTag("");
        innerAdPlayer.setTag("");
        mainAdPlayer.setPlayerHardwareMode(false);
        innerAdPlayer.setPlayerHardwareMode(false);
        mainAdPlayer.setZOrderMediaOverlay(true);
        innerAdPlayer.setZOrderMediaOverlay(true);
        attachBufferingView(mainAdPlayer);
        attachBufferingView(innerAdPlayer);
    }

    private void attachBufferingView(ImgoPlayer player) {
        if (player == null) {
            return;
        }
        // Each player gets its own inflated buffering layout. The listener copies the buffering
        // text into it, or does nothing if the text view is missing.
        View bufferingLayout = View.inflate(activity, R.layout.layout_player_bufferring_view, null);
        TextView bufferingText = (TextView) bufferingLayout.findViewById(R.id.tvBufferringText);
        player.setBufferingView(bufferingLayout, new ImgoPlayer.OnBufferingListener() {
            @Override
            public void onBuffering(String text) {
                if (bufferingText != null) {
                    bufferingText.setText(text);
                }
            }
        });
    }

    @WithTryCatchRuntime
    private void playAd() {
        if (adController != null) {
            adController.destroy();
        }
        if (null != mainAdPlayer) {
            mainAdPlayer.stop(false);
        }
        if (null != innerAdPlayer) {
            innerAdPlayer.stop(false);
        }
        MLog.i("00", getClass().getName(), StringUtil.concat(new String[]{"playAd"}));
        if (reportProxy != null) {
            reportProxy.onSpeedReport();
        }
        AdsClient.getInstance()
                .setAreaCode(AbroadConfig.getInstance().getCurrentArea() == null ? 0 : AbroadConfig.getInstance().getCurrentArea().areaCode);
        // The default request is the barrage type built around the AI video view and container,
        // and it is used on the online paths. Offline paths replace it with a plain AdRequest.
        AdRequest adRequest = new AdMgtBarrageAdRequest(new PositiveMutual(aiVideoView), aiAdContainer);
        AdRequestParams builder = new AdRequestParams(sourceEntity == null ? "" : sourceEntity.adParams, (autoPlay ? 1 : 0), "passportid");
        builder.setRdc(PrefUtils.getString("pref_key_rdc", ""));
        builder.setRch(PrefUtils.getString("pref_key_rch", ""));
        // The start event is reported before the network branch. This includes paths that then
        // dispatch "ad_done_start_video" and return without an ad.
        reportAdStart(adMode == 0);
        // Wi-Fi: an online video keeps the barrage request. An offline video switches to a plain
        // request on a fixed position id and keeps the params built from adParams; the offline
        // type is set only when adMode is non-zero.
        if (NetworkUtil.isWifi()) {
            if (!offlineVideo) {
                adRequest.setAdType("ADS_ONLINE_VIDEO");
            } else {
                if (adMode != 0) {
                    builder.setOfflineType(adMode);
                }
                builder.setAdPositionId(4590);
                adRequest = new AdRequest();
                adRequest.setAdType("ADS_OFFVIDEO_ONLINE");
            }
        } else if (NetworkUtil.isMobile()) {
            if (!offlineVideo) {
                adRequest.setAdType("ADS_ONLINE_VIDEO");
            } else {
                if (adMode == 0) {
                    playCenter.dispatchMsg(this, new MsgEntity("ad_done_start_video"), null, null);
                    return;
                }
                adRequest = new AdRequest();
                builder = new AdRequestParams();
                builder.setOfflineType(adMode);
                builder.setOffline(true);
                adRequest.setAdType("ADS_OFFLINE_VIDEO");
            }
        } else {
            // No usable network: an online video, or an offline one with adMode 0, skips the ad.
            // Otherwise the same offline-only request as on mobile is built.
            if (!offlineVideo) {
                playCenter.dispatchMsg(this, new MsgEntity("ad_done_start_video"), null, null);
                return;
            }
            if (adMode == 0) {
                playCenter.dispatchMsg(this, new MsgEntity("ad_done_start_video"), null, null);
                return;
            }
            adRequest = new AdRequest();
            builder = new AdRequestParams();
            builder.setOfflineType(adMode);
            builder.setOffline(true);
            adRequest.setAdType("ADS_OFFLINE_VIDEO");
        }
        // Params and container are attached after the branches, so a replaced request or params
        // object still receives them.
        adRequest.setRequestParams(builder);
        adRequest.setAdContainer(adContainer);

        // Players are created only after every early return, so skipped ads never allocate them.
        initPlayerConfig();

        initAdPlayerListener();
        initAdInnerPlayerListener();
        playerVersion = mainAdPlayer.getPlayerVersion();
        adRequest.setAdPlayer(new MgmiPlayCallback(mainAdPlayer));
        adRequest.setInnerAdPlayer(new MgmiPlayCallback(innerAdPlayer));
        adRequest.setAdsListener(adsListener);
        // Stamped just before the handle is created; playVideoForVip measures skip time from here.
        adStartTime = System.currentTimeMillis();
        // createAdHandle may return null. In that case nothing starts and the previous reference
        // is overwritten with null.
        adController = AdsClient.getInstance().createAdHandle(activity, adRequest);
        if (adController != null) {
            if (reportListener != null) {
                reportListener.setAdHandle(adController);
            }
            adController.start(adRequest);
        }
    }

    @WithTryCatchRuntime
    private void initAdPlayerListener() {
        if (mainAdPlayer != null) {
            mainAdPlayer.setOnPreparedListener(new MainAdPreparedListener(this));
            mainAdPlayer.setOnPauseListener(new MainAdPauseListener(this));
            mainAdPlayer.setOnStartListener(new MainAdStartListener(this));
            mainAdPlayer.setOnErrorListener(new MainAdErrorListener(this));
            mainAdPlayer.setOnCompletionListener(new MainAdCompletionListener(this));
            mainAdPlayer.setProgressListener(new MainAdTickListener(this), 1000);
            mainAdPlayer.setOnInfoListener(new MainAdInfoListener(this));
            mainAdPlayer.setBackgroundColor(Color.BLACK);
        }
    }

    @WithTryCatchRuntime
    private void initAdInnerPlayerListener() {
        if (innerAdPlayer != null) {
            innerAdPlayer.setOnPreparedListener(new InnerAdPreparedListener(this));
            innerAdPlayer.setOnPauseListener(new InnerAdPauseListener(this));
            innerAdPlayer.setOnStartListener(new InnerAdStartListener(this));
            innerAdPlayer.setOnErrorListener(new InnerAdErrorListener(this));
            innerAdPlayer.setOnCompletionListener(new InnerAdCompletionListener(this));
            innerAdPlayer.setOnInfoListener(new InnerAdInfoListener(this));
        }
    }

    @WithTryCatchRuntime
    final void gotoPay(final String videoId, final String iapType) {
        BigDataParams param = new BigDataParams();
        if (videoId != null) {
            param.put("videoId", videoId);
        }
        param.put("", iapType);
        param.put("sourceFrom", "player");
        param.put("sourceType", "");
        String otherParam = UrlParamUtils.appendParams("", param.build().getParamsMap());
        VipStatistics statsTool = VipStatistics.getInstance(AppContext.get());
        String buyType = "vip";
        if (TextUtils.equals(iapType, "SingleFirst") || TextUtils.equals(iapType, "SingleOnly")) {
            buyType = "buy";
        } else if (TextUtils.equals(iapType, "")) {
            buyType = "exchange";
        }
        String defTail = "0";
        if (TextUtils.equals(videoId, String.valueOf(0))) {
            defTail = "1";
            buyType = "vip";
        }
        statsTool.setSource("0");
        String version = playerVersion;
        // The pay URL is built, and navigation to the web activity happens, only when a source
        // entity exists. The singlepay flag is true only when the free-try tips tag equals 10002.
        if (sourceEntity != null) {
            String clipId = sourceEntity.clipId;
            String fstlvlId = sourceEntity.fstlvlId;
            String payUrl = statsTool.buildPayUrl(otherParam, GlobalConstants.PAY_URL, DeviceUtil.getDeviceId(), DeviceUtil.getVersionName(),
                    "", videoId, "", clipId, sourceEntity.plId, "", fstlvlId, "", buyType, defTail, String.valueOf(definition), version);
            new RouterBuilder().withPath("/mgtv/WebActivity").withString("url", payUrl)
                    .withBoolean("singlepay", sourceEntity.freeTryTips != null && sourceEntity.freeTryTips.tag == 10002).build().navigateFrom(activity);
        }
    }

    @WithTryCatchRuntime
    final void netWorkChangeForAd(int networkType) {
        boolean mobileNet = networkType == 1;
        P2pManager.applyP2pSwitch(mobileNet, mobileNet);
        if (!PlayerUtil.isAppInForeground()) {
            return;
        }
        if (adController != null && adController.isPlaying()) {
            // Type 0 acts only when adMode is 0. It sends 1 to the handle, then applies the
            // non-wifi warning setting, which defaults to true, unless free flow is active. If the
            // free-flow status is unknown, the ad pauses and hides while the query runs; if it is
            // known but not ad-free, a toast is shown.
            if (networkType == 0) {
                if (adMode != 0) {
                    return;
                }
                adController.onNetworkChanged(1);
                if (PrefUtils.getBoolean("me_setting_play_warn_non_wifi", true) && !BroadcastActions.isFreeFlowActive()) {
                    if (!BroadcastActions.isFreeFlowStatusKnown()) {
                        mainAdPlayer.pause();
                        adContainer.setVisibility(View.GONE);
                        // 查询免流量服务状态
                        BroadcastActions.queryFreeFlow("4", new FreeFlowQueryCallback(this));
                    } else if (!BroadcastActions.isAdFreeFlow()) {
                        ToastUtils.show(com.rallerel.player.R.string.ad_nofree_vod_free);
                    }
                }
            } else if (networkType == 1) {
                adController.onNetworkChanged(0);
                if (freeViewShow) {
                    playCenter.dispatchMsg(this, new MsgEntity("hide_free_view"), "player", null);
                }
                adContainer.setVisibility(View.VISIBLE);
                resumeIfNeeded(mainAdPlayer);
            } else if (networkType == 2) {
                if (adMode != 0) {
                    return;
                }
                if (mainAdPlayer.isPlaying()) {
                    mainAdPlayer.pause();
                }
            }
        } else if (!adPlaying && networkType == 1 && freeViewShow && !adAborted) {
            PlayerData.markBackground();
            playCenter.dispatchMsg(this, new MsgEntity("get_source"), "player", null);
            adContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void detach() {
    }

    @Override
    @WithTryCatchRuntime
    public void onOrientationChange(int orientation) {
        // Only 90 and 270 count as landscape. The size work is posted to the container's queue
        // instead of running inline.
        landscape = orientation == 90 || orientation == 270;
        adContainer.post(new OrientationSizeRunnable(this, orientation));
    }

    /**
     * True if the activity is finishing or destroyed, or the player fragment is missing, not
     * added, detached or page-destroyed. Any of these makes a fragment transaction on it invalid.
     */
    private boolean isActivityGone() {
        return activity.isFinishing() || activity.isDestroyed() || activity.playerFragment == null
                || !activity.playerFragment.isAdded() || activity.playerFragment.isDetached()
                || activity.playerFragment.isPageDestroyed();
    }

    // 根据播放器状态恢复广告播放
    private void resumeIfNeeded(ImgoPlayer player) {
        // Starts the player only when it is idle, no notice flag is set and the ad was not
        // aborted.
        if (!player.isPlaying() && !notified && !adAborted) {
            player.start();
        }
    }

    @WithTryCatchRuntime
    final void showHalfWebView(final int id, final String adUrl, final boolean isHideTitle) {
        if (isActivityGone()) {
            return;
        }
        FragmentManager fm = activity.playerFragment.getChildFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putString("url", adUrl);
        bundle.putBoolean("", isHideTitle);
        bundle.putBoolean("isAnableAutoScreen", true);
        bundle.putBoolean("isad", true);
        bundle.putBoolean("force_hide_titlebar", true);
        FragmentTransaction transaction = fm.beginTransaction();
        halfWebFragment = new WebViewFragment();
        halfWebFragment.setArguments(bundle);
        halfWebFragment.setWebViewListener(new HalfWebViewListener(this));
        transaction.replace(id, halfWebFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    private void reportAdStart(boolean isOnline) {
        // Does nothing when stats are disabled, and adSourceType then keeps its previous value.
        // The online branch uses the same state rule as the finish reports.
        if (!statsEnabled) return;
        if (isOnline) {
            adSourceType = ADSOURCE_ONLINE;
            if (PlayerCenter.state <= 1) {
                EventStats.report("", "start");
            } else {
                EventStats.report("VOD-Portrait-AD", "start");
            }
        } else {
            adSourceType = ADSOURCE_OFFICE;
            EventStats.report("OFFLINE-AD", "start");
        }
    }

    /**
     * Adapter through which the ad SDK drives one ImgoPlayer. It is an inner class so it can read
     * the layer's paused flag, reporter and activity. playAd creates one per player on every
     * request.
     */
    public class MgmiPlayCallback implements AdPlayerCallback {
        ImgoPlayer player;

        MgmiPlayCallback(ImgoPlayer player) {
            this.player = player;
        }

        @Override
        public void playAd() {
            // Resume requests from the SDK go through resumeIfNeeded, so the notice and abort
            // flags can veto them.
            resumeIfNeeded(player);
        }

        @Override
        @WithTryCatchRuntime
        public void loadAd(String url) {
            // An empty URL is ignored. Otherwise the player gets the shared network timeouts
            // before playback, and the reporter is told an ad is running again.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            player.setNetTimeouts(PlayerUtil.getConnectTimeout(), PlayerUtil.getReadTimeout());
            player.playUrl("", url, url, null);
            if (AdLayer.this.reportListener != null) {
                AdLayer.this.reportListener.setAdFinished(false);
            }
        }

        @Override
        @WithTryCatchRuntime
        public void stopAd() {
            // Pauses before stopping the player.
            player.pause();
            player.stop(false);
        }

        @Override
        @WithTryCatchRuntime
        public void pauseAd() {
            player.pause();
        }

        @Override
        @WithTryCatchRuntime
        public void resumeAd() {
            player.start();
        }

        @Override
        @WithTryCatchRuntime
        public int getCurrentPosition() {
            // Reports 0 while the layer's pause flag is set, instead of the player's real
            // position.
            return !AdLayer.this.adPaused ? player.getCurrentPosition() : 0;
        }

        @Override
        @WithTryCatchRuntime
        public void setZOrderMediaOverlay(boolean zOrderMediaOverlay) {
            player.setZOrderMediaOverlay(zOrderMediaOverlay);
        }

        @Override
        @WithTryCatchRuntime
        public int getDuration() {
            return player.getDuration();
        }

        @Override
        @WithTryCatchRuntime
        public boolean isPlaying() {
            return player.isPlaying();
        }

        @Override
        @WithTryCatchRuntime
        public void setVideoPath(String videoPath, String videoType) {
            // "MID_VIDEO" maps to the mid-roll report type, and anything else to pre-roll. Each
            // call creates a new report session before playback, which loadAd does not do.
            if (!TextUtils.isEmpty(videoPath) && player != null) {
                ReportParams.VideoType vtype = ReportParams.VideoType.AD_PRE;
                if ("MID_VIDEO".equals(videoType)) {
                    vtype = ReportParams.VideoType.AD_MID;
                }

                player.setReportParams((new ReportParams()).setVideoSession(ReportParams.createSessionID(AdLayer.this.activity)).setVideoType(vtype));
                player.setNetTimeouts(PlayerUtil.getConnectTimeout(), PlayerUtil.getReadTimeout());
                player.playUrl("", videoPath, videoPath, null);
                if (AdLayer.this.reportListener != null) {
                    AdLayer.this.reportListener.setAdFinished(false);
                }
            }
        }

        @Override
        public View getAdPlayerView() {
            return this.player;
        }

        @Override
        public void setSurfacerender(boolean isRender) {
            // The values 0 and 8 match View.VISIBLE and View.GONE for the player's render view.
            if (isRender) {
                this.player.setRenderViewVisible(0);
            } else {
                this.player.setRenderViewVisible(8);
            }

        }

        @Override
        public View loadUrlByImgoWeb(int id, String url) {
            // Opens the page through showHalfWebView in the given container id and always returns
            // null, because the fragment owns the web view.
            AdLayer.this.showHalfWebView(id, url, false);
            return null;
        }

        @Override
        public void setLastFrameRecovery(boolean isRecovery) {
            this.player.setLastFrameRecovery(isRecovery);
        }

        @Override
        public void destoryImgoWebView() {
        }
    }
}
