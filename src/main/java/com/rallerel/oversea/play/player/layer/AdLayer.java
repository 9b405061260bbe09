/*
 * Runs the ad layer of the video-on-demand player. It builds the ad view tree on attach, asks the
 * ad SDK for ads when a play request arrives, and uses the network type and offline status to
 * choose between an online ad, an offline ad or no ad before the content starts. Shared player
 * values reach it through PlayerConfigManager observers that copy them into fields. Commands
 * arrive as named PlaybackEvent messages in onChanged, and replies go out on the same event bus.
 * The ad loader reads the content player through a VideoPlayerBridge backed by the player view
 * obtained in onStart, and ad SDK start events end in one of two paths that clear the ad-running
 * flag and tell the player to start the content.
 */
package com.rallerel.oversea.play.player.layer;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.media.player.MgtvPlayerListener;
import com.rallerel.media.widget.MgtvVideoView;
import com.rallerel.oversea.play.report.VodReportManager;
import com.rallerel.oversea.play.views.FloatCoverView;
import com.rallerel.oversea.lansaza.MGVodPlayerView;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.p2p.P2pConfigManager;
import com.rallerel.oversea.lansaza.utils.ViewUtils;
import com.rallerel.oversea.starter.ImgoApplication;
import com.rallerel.oversea.xweb.XWebViewFragment;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.HideAdReason;
import com.teltenix.ads.api.NoticeControlEvent;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import ads.core.VideoPlayerBridge;
import ad.loader.AdController;
import ad.loader.AdOptions;
import ad.loader.PositiveMutualLoader;
import app.ad.request.AdRequestConfig;
import app.ad.manager.AdSdkManager;
import download.observer.BusEvent;
import app.lib.bus.event.BusListener;
import download.observer.EventBus;
import download.observer.TaskObservable;
import crossbow.store.ValueObserver;
import app.http.trace.HttpClient;
import app.core.AppContext;
import app.main.base.config.AppConstants;
import app.log4.LogController;
import app.main.base.net.NetworkChangeListener;
import app.main.base.net.NetworkMonitor;
import app.main.base.net.NetworkState;
import app.main.base.util.AnimUtil;
import app.main.base.util.AppConfig;
import app.util.DeviceInfo;
import app.main.base.util.LogUtil;
import app.util.NetworkUtil;
import app.util.NumberUtil;
import app.util.SharedPrefs;
import app.util.StringUtils;
import app.util.UrlBuilder;
import app.dialog.ConfirmDialog;
import app.area.AreaManager;
import app.main.feature.offline.ui.dialog.DialogHelper;
import app.main.feature.player.PlaybackEvent;
import app.main.feature.player.PlayerConfigManager;
import app.main.feature.player.R;
import app.main.feature.player.report.stage.ReportFacade;
import app.report.session.ReportSession;
import app.scheme.OpenSchemeManager;
import app.player.ad.AdShowCache;
import app.player.ad.StreamInfo;
import app.main.feature.vod.bridge.OuterPlayerListeners;
import app.main.feature.vod.state.PlayTick;
import app.main.feature.vod.state.PlayerStatus;
import app.router2.Router;
import app.bigdata.report.CommonParamsBuilder;
import app.main.service.common.pay.PayUrlBuilder;

public class AdLayer extends BaseLayer<PlaybackEvent> {
    private static final String TAG = "AdLayer";

    /**
     * First child of the ad layer frame, so it is drawn beneath mainContainer and
     * webViewContainer.
     */
    private FrameLayout adContainer;
    private FrameLayout aiAdContainer;
    /**
     * The view parent handed to the ad SDK in playAd. Changing its visibility, animation and
     * layout size is how this layer shows, hides and scales the running ad.
     */
    private FrameLayout mainContainer;
    /**
     * Inflated overlay that attach adds to the parent after the ad layer frame, so it is drawn
     * above everything in that frame.
     */
    private FrameLayout adView;
    /**
     * Starts GONE in attach, and reset hides it again on every new play request.
     */
    private FrameLayout webViewContainer;
    /**
     * Stays null until a web fragment is created. onResume and the orientation handler both check
     * it before acting.
     */
    private XWebViewFragment webFragment;

    /**
     * 进度条广告容器
     */
    private FrameLayout seekbarAdContainer;
    private FloatCoverView floatCoverView;
    private ConfirmDialog downloadDialog;

    /**
     * Replaced on every playAd call after the previous controller has been finished. It is null
     * before the first request, so every use checks for null.
     */
    public AdController adPlayer;
    /**
     * Created once in attach and passed to AdShowCache when the pre-auth ad request is made.
     */
    public HttpClient adRequest;

    private NetworkChangeListener networkListener;
    private TaskObservable<PlaybackEvent> messageBus;
    /**
     * The last start type seen by playFocusHead. playVideo falls back to it when the type it is
     * given matches neither start type.
     */
    private AdsListener.AdsEventType lastEventType;
    private Bitmap snapshot;
    private MGVodPlayerView vodPlayerView;

    //透传所用参数信息
    private PlayAuthEntity authEntity;

    private boolean attached;
    private boolean playerPlaying;
    private boolean autoPlay;
    private boolean barrageSwitch;
    private boolean noticeResumed;
    /**
     * Starts true, and ACTION_LOCK_SCREEN sets it to true again.
     */
    private boolean screenLocked = true;
    /**
     * Stays at -1 until a real-size reply arrives. Because -1 equals
     * ViewGroup.LayoutParams.MATCH_PARENT, a scale-in that ends before any reply stretches
     * mainContainer to fill its parent.
     */
    private int videoWidth = -1;
    private int videoHeight = -1;
    /**
     * Copied from each non-null play tick.
     */
    private int adState;
    /**
     * Reset to -1 before each ad request. playAd sets it to 0 for the online page or 1 for the
     * offline page, but only when the report session stage is 1. The value is then passed to every
     * ad report call.
     */
    private int adPlayType = -1;
    /**
     * Recorded just before the ad controller is created, and later passed to the VIP skip report.
     */
    private long startTime;
    /**
     * Starts at 1 and keeps the last non-null speed value.
     */
    private float playbackSpeed = 1f;

    //透传所用参数信息
    private int authTime;
    private int definition;
    private String videoFormat;

    /**
     * Both are registered by the ad loader through playerCallback. The OuterPlayerListeners
     * forwarders below relay player callbacks to them, and drop those callbacks while they are
     * still null.
     */
    private VideoPlayerBridge.VFrameClockListener frameClockListener;
    private VideoPlayerBridge.AVPauseOrPlayListener avPlayListener;

    /**
     * A null tick is ignored, so adState keeps its previous value.
     */
    private ValueObserver<PlayTick> playTickObserver = new ValueObserver<PlayTick>() {
        @Override
        public void onChanged(@Nullable PlayTick o) {
            if (o != null) {
                adState = o.state;
            }
        }
    };

    private ValueObserver<PlayerStatus> playerStatusObserver = new ValueObserver<PlayerStatus>() {
        @Override
        public void onChanged(@Nullable PlayerStatus o) {
            if (o != null) {
                playerPlaying = o.playing;
            }
        }
    };

    /**
     * A null value counts as false. playAd sends this flag as 1 or 0 in the ad request config.
     */
    private ValueObserver<Boolean> autoPlayObserver = new ValueObserver<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean o) {
            autoPlay = o != null && o;
        }
    };

    private ValueObserver<Boolean> barrageObserver = new ValueObserver<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean o) {
            barrageSwitch = o != null && o;
        }
    };

    private ValueObserver<Float> speedObserver = new ValueObserver<Float>() {
        @Override
        public void onChanged(@Nullable Float o) {
            if (o != null) {
                playbackSpeed = o;
            }
        }
    };

    /**
     * Subscribes the five observers to shared player keys. The keys must match unregisterObservers
     * exactly, or an observer stays subscribed after onDestroy.
     */
    private void registerObservers() {
        PlayerConfigManager.getInstance().registerObserver("KEY_PLAY_TICK", playTickObserver);
        PlayerConfigManager.getInstance().registerObserver("KEY_PLAYER_STATUS", playerStatusObserver);
        PlayerConfigManager.getInstance().registerObserver("KEY_IS_AUTO_PLAY", autoPlayObserver);
        PlayerConfigManager.getInstance().registerObserver("KEY_IS_BARRAGE_SWITCH", barrageObserver);
        PlayerConfigManager.getInstance().registerObserver("KEY_PLAY_SPEED", speedObserver);
    }

    /**
     * Called from onDestroy with the same observer instances that were registered, so each removal
     * matches its subscription.
     */
    private void unregisterObservers() {
        PlayerConfigManager.getInstance().unregisterObserver("KEY_PLAY_TICK", playTickObserver);
        PlayerConfigManager.getInstance().unregisterObserver("KEY_PLAYER_STATUS", playerStatusObserver);
        PlayerConfigManager.getInstance().unregisterObserver("KEY_IS_AUTO_PLAY", autoPlayObserver);
        PlayerConfigManager.getInstance().unregisterObserver("KEY_IS_BARRAGE_SWITCH", barrageObserver);
        PlayerConfigManager.getInstance().unregisterObserver("KEY_PLAY_SPEED", speedObserver);
    }

    /**
     * Only the two start-positive event types lead to action, through playFocusHead. Every other
     * type is logged and ignored, and the data-preparing callback does nothing.
     */
    private AdsListener adsListener = new AdsListener() {
        @Override
        public void onEvent(AdsEvent adsEvent) {
            if (adsEvent == null) {
                return;
            }
            AdsListener.AdsEventType type = adsEvent.mType;
            LogController.logInfo("00", TAG, "onEvent: " + type);
            if (AdsListener.AdsEventType.START_POSITIVE_REQUESTED.equals(type)
                    || AdsListener.AdsEventType.VIP_START_POSITIVE_REQUESTED.equals(type)) {
                playFocusHead(type);
            }
        }

        @Override
        public void onEventDataPreparing(AdsEvent adsEvent) {
        }
    };

    /**
     * Given to PositiveMutualLoader in playAd so the ad loader can query and drive the content
     * player. Until requestAiAdContainer has supplied a player view, every query returns 0 or
     * false and every command is dropped.
     */
    private VideoPlayerBridge playerCallback = new VideoPlayerBridge() {
        @Override
        public void setVideoFrameClockNotifyMs(long time) {
            if (vodPlayerView != null) {
                // The long interval is narrowed to int, so a value beyond the int range wraps.
                vodPlayerView.setVideoFrameClockNotifyMs((int) time);
            }
        }

        @Override
        public void setVFrameClockListener(VideoPlayerBridge.VFrameClockListener vFrameClockListener) {
            frameClockListener = vFrameClockListener;
        }

        @Override
        public void setAVPauseOrPlayListener(VideoPlayerBridge.AVPauseOrPlayListener avPauseOrPlayListener) {
            avPlayListener = avPauseOrPlayListener;
        }

        @Override
        public long getCurrentPositionUnsafe() {
            if (vodPlayerView != null) {
                return vodPlayerView.getCurrentPositionUnsafe();
            }
            return 0L;
        }

        @Override
        public int getVideoHeight() {
            if (vodPlayerView != null) {
                return vodPlayerView.getRenderViewHeight();
            }
            return 0;
        }

        @Override
        public int getVideoWidth() {
            if (vodPlayerView != null) {
                return vodPlayerView.getRenderViewWidth();
            }
            return 0;
        }

        @Override
        public boolean isRendered() {
            return vodPlayerView != null && vodPlayerView.isRendered();
        }

        @Override
        public void setVideoFrameClockNotifyPts(long bufferPts, long postHandlerPts) {
            if (vodPlayerView != null) {
                vodPlayerView.setVideoFrameClockNotifyPts(bufferPts, postHandlerPts);
            }
        }
    };

    /**
     * Installed on the player view in requestAiAdContainer. It passes each frame clock on to
     * whatever listener the ad loader registered through the bridge.
     */
    private OuterPlayerListeners.OnFrameListener vFrameClockListener = new OuterPlayerListeners.OnFrameListener() {
        @Override
        public void onVFrameClockCome(MgtvPlayerListener.FrameClock frameClock) {
            if (frameClockListener != null) {
                frameClockListener.onVFrameClockCome(frameClock);
            }
        }
    };

    private OuterPlayerListeners.OnAVPlayListener avPauseListener = new OuterPlayerListeners.OnAVPlayListener() {
        @Override
        public void onAVPauseOrPlay(boolean isPauseOrPlay) {
            if (avPlayListener != null) {
                avPlayListener.onAVPauseOrPlay(isPauseOrPlay);
            }
        }
    };

    /**
     * The layer's type key, in the same form as the type_layer_player and type_layer_remind
     * targets this class posts events to.
     */
    @Override
    public String observerType() {
        return "type_layer_ad";
    }

    private boolean openRedirectUrl() {
        if (!TextUtils.isEmpty(AdShowCache.getInstance().getUrlForType0())) {
            new Router.RouteBuilderImpl()
                .resolveByName("/xweb/XWebActivity")
                .withString("url", AdShowCache.getInstance().getUrlForType0())
                .create()
                .navigateForResult(mActivity, 200);
            return true;
        } else if (!TextUtils.isEmpty(AdShowCache.getInstance().getUrlForType1())) {
            OpenSchemeManager.openOutside(mActivity, AdShowCache.getInstance().getUrlForType1());
            return true;
        }
        return false;
    }

    // 切换横竖屏
    private void changeScreenOrientation() {
        messageBus.post(BusEvent.builder(PlaybackEvent.class, "VOD_CHANGE_SCREEN_ORIENTATION")
            .setFlag(!isFullscreen())
            .setTarget("type_layer_player")
            .build());
    }

    /**
     * Asks the player layer for the player view and the container used for in-video ads. The reply
     * comes back through the callback. Whatever aiAdContainer holds when playAd runs goes to the
     * loader, and it is null if no reply has arrived yet.
     */
    private void requestAiAdContainer() {
        messageBus.post(BusEvent.builder(PlaybackEvent.class, "AD_SET_AI_AD_CONTAINER")
            .setCallback(new BusListener() {
                @Override
                public void onEvent(Object data) {
                    if (data instanceof PlaybackEvent) {
                        PlaybackEvent event = (PlaybackEvent) data;
                        Object[] objects = event.args;
                        // The reply must carry exactly two arguments, the player view and then the
                        // container. Any other count is ignored entirely.
                        if (objects == null || objects.length != 2) {
                            return;
                        }

                        // Each argument's type is checked on its own, so a wrong type leaves only
                        // that field unchanged.
                        if (objects[0] instanceof MGVodPlayerView) {
                            vodPlayerView = (MGVodPlayerView) objects[0];
                            vodPlayerView.setOuterOnFrameListener(vFrameClockListener);
                            vodPlayerView.setOuterOnAVPlayListener(avPauseListener);
                            LogUtil.info(TAG, "onResponse: VideoView=" + vodPlayerView.hashCode());
                        }

                        if (objects[1] instanceof FrameLayout) {
                            aiAdContainer = (FrameLayout) objects[1];
                        }
                    }
                }
            })
            .build());
    }

    /**
     * Reads the shared start info for the video about to play. If the start info is null, the
     * fields keep the values from the previous video.
     */
    private void loadPlayStartInfo() {
        PlayStartInfo startInfo = (PlayStartInfo) PlayerConfigManager.getInstance().get("KEY_PLAY_START_INFO");
        if (startInfo != null) {
            authEntity = startInfo.mAuthEntity;
            if (authEntity != null) {
                authTime = authEntity.time;
            }

            PlayAuthRouterEntity routerEntity = startInfo.mCurrentRouterInfo;
            if (routerEntity != null) {
                definition = routerEntity.definition;
                videoFormat = routerEntity.videoFormat;
            }
        }
    }

    /**
     * Must run before any other callback, because it creates messageBus and the containers that
     * the rest of the layer uses without null checks.
     */
    @Override
    public void attach(ViewGroup parent) {
        messageBus = EventBus.of(PlaybackEvent.class);
        attached = true;

        // The cast assumes the parent's layout params are FrameLayout.LayoutParams. Any other
        // params type throws ClassCastException here.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) parent.getLayoutParams();
        params.gravity = Gravity.CENTER_VERTICAL;
        parent.setLayoutParams(params);

        FrameLayout adLayer = new FrameLayout(mActivity);
        adLayer.setId(R.id.ad_layer);
        mainContainer = new FrameLayout(mActivity);
        mainContainer.setId(R.id.ad_layer_main_container);
        adContainer = new FrameLayout(mActivity);
        // Both layouts are inflated with attachToRoot set to false and then added by hand, which
        // keeps the stacking order set below.
        webViewContainer = (FrameLayout) mActivity.getLayoutInflater().inflate(R.layout.fragment_ad_webview, parent, false);
        webViewContainer.setTag(R.id.ad_layer_web_view, true);
        webViewContainer.setVisibility(View.GONE);
        adView = (FrameLayout) mActivity.getLayoutInflater().inflate(R.layout.layout_vod_ad, parent, false);
        // One MATCH_PARENT params object is shared by all four addView calls. Inside adLayer the
        // children stack as adContainer, then mainContainer, then webViewContainer on top, and in
        // parent adView sits above adLayer.
        FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adLayer.addView(adContainer, frameLayout);
        adLayer.addView(mainContainer, frameLayout);
        adLayer.addView(webViewContainer, frameLayout);
        parent.setId(R.id.ad_layer_parent);
        parent.addView(adLayer, frameLayout);
        parent.addView(adView, frameLayout);
        adRequest = new HttpClient(null);
        networkListener = new NetworkChangeListener() {
            @Override
            public void onNetworkChanged(int networkType) {
                netWorkChangeForAd(networkType);
            }
        };
        // The listener is removed and cleared in onDestroy, so network changes stop reaching a
        // destroyed layer.
        NetworkMonitor.getInstance().addListener(networkListener);
        registerObservers();
    }

    @Override
    public void onDestroy() {
        // The observers are dropped and the ad is finished before super.onDestroy, so no observer
        // or network callback acts on a layer that is being torn down.
        unregisterObservers();
        if (adPlayer != null) {
            adPlayer.finish();
        }
        if (networkListener != null) {
            NetworkMonitor.getInstance().removeListener(networkListener);
            networkListener = null;
        }
        attached = false;

        if (mainContainer != null) {
            mainContainer.clearAnimation();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts the hide-controller event when no web fragment exists or the existing one is still
        // added. A fragment that exists but is not added skips the post.
        if (webFragment == null || webFragment.isAdded()) {
            messageBus.post(BusEvent.create(PlaybackEvent.class, "VOD_HIDE_CONTROLLER_FOR_CTL"));
        }
    }

    @Override
    public void onScreenOrientationChange(int orientation) {
        // Posting to mainContainer delays the work until after the pending layout pass, so the
        // fullscreen flag and the player size it reads reflect the new orientation.
        mainContainer.post(new Runnable() {
            @Override
            public void run() {
                messageBus.post(BusEvent.builder(PlaybackEvent.class, "AD_VOD_PLAYER_REAL_SIZE")
                    .setTarget("type_layer_player")
                    .setCallback(new BusListener() {
                        @Override
                        public void onEvent(Object data) {
                            // Only an int array of length 2, width then height, is accepted. Any
                            // other reply leaves the stored size unchanged.
                            if (data instanceof int[]) {
                                int[] size = (int[]) data;
                                if (size.length == 2) {
                                    videoWidth = size[0];
                                    videoHeight = size[1];
                                }
                            }
                        }
                    })
                    .build());

                // Both branches tell the ad controller about the new screen mode and then report
                // the video bar as hidden. Only the non-fullscreen branch also removes a visible
                // web fragment.
                boolean isFullScreen = isFullscreen();
                if (isFullScreen) {
                    if (adPlayer != null) {
                        adPlayer.handleNoticeEvent(NoticeControlEvent.FULLSCREEN, "");
                        adPlayer.onAdHidden(HideAdReason.HIDE_AD_REASON_VIDEO_BAR);
                    }
                } else {
                    if (adPlayer != null) {
                        adPlayer.handleNoticeEvent(NoticeControlEvent.HARLFSCREEN, "");
                        adPlayer.onAdHidden(HideAdReason.HIDE_AD_REASON_VIDEO_BAR);
                    }
                    if (webFragment != null && webFragment.isAdded()) {
                        hideFragment(webFragment);
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the player view and the ad container are requested again after
        // each stop and start.
        requestAiAdContainer();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @WithTryCatchRuntime
    @Override
    public void onChanged(PlaybackEvent msg) {
        if (msg == null) {
            return;
        }
        LogController.log_d("00", TAG, "onChanged: " + msg.name);
        switch (msg.name) {
            // The start info is loaded before playAd because playAd reads authEntity and
            // getVideoId. The container is made visible again in case a scale-out animation left
            // it GONE.
            case "ACTION_BASE_REQUEST_AD":
                //加载视频信息
                loadPlayStartInfo();
                mainContainer.clearAnimation();
                mainContainer.setVisibility(View.VISIBLE);
                //重置上次播放类型
                adPlayType = -1;
                playAd();
                break;
            case "ACTION_LOCK_SCREEN":
                screenLocked = true;
                if (adPlayer != null) {
                    adPlayer.onAdHidden(HideAdReason.HIDE_AD_REASON_VIDEO_BAR);
                }
                break;
            // A new play request tears down the web overlay and the current ad.
            case "ACTION_VOD_REQUEST_PLAY":
                reset();
                break;
            case "AD_MSG_FINISH":
                if (adPlayer != null) {
                    adPlayer.finish();
                }
                break;
            // The ad is first shown in the seekbar container with argument 0 and then hidden with
            // the video-bar reason. Before AD_SET_SEEKBAR_AD_CONTAINER arrives, that container is
            // null.
            case "AD_HIDE_CUSTOMER":
                if (adPlayer != null) {
                    adPlayer.showAdInGroup(seekbarAdContainer, 0);
                    adPlayer.hideAd(HideAdReason.HIDE_AD_REASON_VIDEO_BAR);
                }
                break;
            case "AD_RESTORE_CUSTOMER":
                if (adPlayer != null) {
                    adPlayer.onAdHidden(HideAdReason.HIDE_AD_REASON_VIDEO_BAR);
                }
                break;
            // Any payload that is not a Bitmap clears the stored snapshot.
            case "AD_SNAP_SHOT":
                if (msg.data instanceof Bitmap) {
                    snapshot = (Bitmap) msg.data;
                } else {
                    snapshot = null;
                }
                break;
            case "VOD_PLAYER_SCALE_ANIMATED":
                scaleAnimation(msg.flag);
                break;
            case "VOD_CLEAR_PLAYER_ANIMATION":
                mainContainer.clearAnimation();
                break;
            case "AD_SET_SEEKBAR_AD_CONTAINER":
                if (msg.data instanceof FrameLayout) {
                    seekbarAdContainer = (FrameLayout) msg.data;
                }
                break;
            // Same rule as the orientation reply: only a two-element array updates the width and
            // height.
            case "AD_VOD_PLAYER_REAL_SIZE":
                int[] size = msg.sizes;
                if (size != null && size.length == 2) {
                    videoWidth = size[0];
                    videoHeight = size[1];
                }
                break;
            case "VOD_RENDER_START":
                if (adPlayer != null) {
                    adPlayer.handleNoticeEvent(NoticeControlEvent.CONTENT_FIRST_FRAME, "");
                }
                break;
            case "AD_NOTICE_AD_CONTROL":
                // Data that is not a NoticeControlEvent ends the handler at once. A RESUME event
                // is forwarded only while noticeResumed is false, and every other event is
                // forwarded as is.
                if (!(msg.data instanceof NoticeControlEvent)) {
                    return;
                }
                if (NoticeControlEvent.RESUME.equals(msg.data)) {
                    if (!noticeResumed) {
                        if (adPlayer != null) {
                            adPlayer.handleNoticeEvent((NoticeControlEvent) msg.data, "");
                        }
                    }
                } else {
                    if (adPlayer != null) {
                        adPlayer.handleNoticeEvent((NoticeControlEvent) msg.data, "");
                    }
                }
                break;
            // Shows the ad container before resuming, because the network handler hides it when it
            // pauses the ad for mobile data.
            case "VOD_RETRY_PLAY_AD":
                showAdView();
                if (adPlayer != null) {
                    adPlayer.handleNoticeEvent(NoticeControlEvent.CONTROL_AD_PLAY_RESUME, "");
                }
                break;
            case "ACTION_BASE_PLAY_AUTH_BEFORE_REQUEST":
                // Depends on authEntity having been loaded by an earlier ACTION_BASE_REQUEST_AD,
                // and is skipped while it is null.
                if (authEntity != null && adRequest != null) {
                    AdShowCache.getInstance().requestAd(adRequest, authEntity.videoId, authEntity.clipId, authEntity.plId, new VipTextListener());
                }
                break;
            // A StreamInfo carries the click URL as key, the ad UUID as value and the away-app
            // type as level.
            case "ad_click":
                if (msg.data instanceof StreamInfo) {
                    StreamInfo streamInfo = (StreamInfo) msg.data;
                    jumpByUrl(streamInfo.key, streamInfo.value, streamInfo.level);
                }
                break;
        }
    }

    /**
     * Returns 0 when there is no start info, and otherwise whatever NumberUtil.parseInt gives for
     * the stored id string.
     */
    private int getVideoId() {
        int videoId = 0;
        PlayStartInfo startInfo = (PlayStartInfo) PlayerConfigManager.getInstance().get("KEY_PLAY_START_INFO");
        if (startInfo != null) {
            videoId = NumberUtil.parseInt(startInfo.mVideoId);
        }
        return videoId;
    }

    @WithTryCatchRuntime
    private void playAd() {
        LogController.log_d("00", TAG, "playAd");
        if (adPlayer != null) {
            adPlayer.finish(); // 先停止掉之前的，防止仍然播放
        }
        AdSdkManager adSdkManager = AdSdkManager.getInstance();
        // A null current area is sent as area code 0.
        adSdkManager.setAreaCode(AreaManager.getInstance().getCurrentArea() == null ? 0 : AreaManager.getInstance().getCurrentArea().areaCode);
        AdOptions adOptions = new PositiveMutualLoader(playerCallback, aiAdContainer);
        // The request carries the auth ad parameters, or an empty string when authEntity is null,
        // together with the auto-play flag as 1 or 0.
        AdRequestConfig sourceInfo = new AdRequestConfig(authEntity == null ? "" : authEntity.adParams, autoPlay ? 1 : 0, "passportid");

        sourceInfo.withSection(ReportSession.getInstance().getRecommendDataId());
        sourceInfo.withExtra(ReportSession.getInstance().getRecommendChannelId());

        // On Wi-Fi an online ad is always requested, whatever the offline state.
        if (NetworkUtil.isWifi()) {
            adPlayType = VodReportManager.getInstance().sessionStage == 1 ? 0 : -1;
            adOptions.setPageId("ADS_ONLINE_VIDEO");
        } else if (NetworkUtil.isMobile()) {
            if (!isFromOffline()) {
                adPlayType = VodReportManager.getInstance().sessionStage == 1 ? 0 : -1;
                adOptions.setPageId("ADS_ONLINE_VIDEO");
            } else if (hasLocalPath()) {
                adPlayType = VodReportManager.getInstance().sessionStage == 1 ? 1 : -1;
                // The offline page replaces both the options and the request config, so the
                // bridge, the in-video ad container, the recommend ids and the ad parameters set
                // above are dropped.
                adOptions = new AdOptions();
                sourceInfo = new AdRequestConfig();
                sourceInfo.withMode(getVideoId());
                sourceInfo.withVip(true);
                adOptions.setPageId("ADS_OFFLINE_VIDEO");
            } else {
                // With no ad to show, the content is started immediately so playback is not
                // blocked waiting for an ad.
                PlayerConfigManager.getInstance().putValue("KEY_IS_AD_RUNNING", Boolean.FALSE);
                messageBus.post(BusEvent.create(PlaybackEvent.class, "AD_DONE_START_VIDEO"));
                return;
            }
        } else {
            // When the network is neither Wi-Fi nor mobile, only an offline video with a local
            // file gets an ad, and every other case starts the content without one.
            if (isFromOffline() && hasLocalPath()) {
                adPlayType = VodReportManager.getInstance().sessionStage == 1 ? 1 : -1;
                adOptions = new AdOptions();
                sourceInfo = new AdRequestConfig();
                sourceInfo.withMode(getVideoId());
                sourceInfo.withVip(true);
                adOptions.setPageId("ADS_OFFLINE_VIDEO");
            } else {
                PlayerConfigManager.getInstance().putValue("KEY_IS_AD_RUNNING", Boolean.FALSE);
                messageBus.post(BusEvent.create(PlaybackEvent.class, "AD_DONE_START_VIDEO"));
                return;
            }
        }
        // Reached only when an ad page was chosen. The ad renders into mainContainer, and its
        // events reach adsListener.
        adOptions.setSourceInfo(sourceInfo);
        adOptions.setViewParent(mainContainer);
        adOptions.setAdListener(adsListener);
        VodReportManager.getInstance().reportAdPv(adPlayType);
        startTime = System.currentTimeMillis();

        adSdkManager.setAreaCode(0);
        // loadAds runs only when the SDK returned a controller.
        adPlayer = AdSdkManager.getInstance().createAd(mActivity, adOptions);
        if (adPlayer != null) {
            adPlayer.loadAds(adOptions);
        }
    }

    @WithTryCatchRuntime
    private void hideFragment(@Nullable RootFragment fragment) {
        if (fragment != null && !fragment.isDestroyed() && fragment.isVisible() && mFragmentManager != null) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 显示广告容器
     */
    public void showAdView() {
        if (mainContainer != null) {
            mainContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏广告容器
     */
    private void hideAdView() {
        if (mainContainer != null) {
            mainContainer.setVisibility(View.GONE);
        }
    }

    @WithTryCatchRuntime
    private void onAdClick(String url, String adUUID, int awayAppType) {
        StreamInfo streamInfo = new StreamInfo(url, adUUID, awayAppType);
        jumpByUrl(streamInfo.key, streamInfo.value, streamInfo.level);
    }

    /**
     * 根据url不同跳转广告落地页
     */
    @WithTryCatchRuntime
    private void jumpByUrl(String url, String adUUID, int awayAppType) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Skipped when the activity is gone or finishing, because a dialog or a navigation would
        // need a live activity.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (StringUtils.isSchemeUrl(url)) {
            OpenSchemeManager.openOutside(mActivity, url);
        } else if (StringUtils.isWebUrl(url)) {
            if (AppConfig.findHandler(url) != null) {
                if (awayAppType == 1) {
                    AppConfig.openByHandler(mActivity, url);
                } else {
                    // A failure while building or showing the dialog is printed and swallowed, so
                    // the click is simply lost.
                    try {
                        ConfirmDialog dialog = new ConfirmDialog(mActivity);
                        dialog.setMessage(mActivity.getString(R.string.confim_leave_mgtv))
                            .setLeftButton(R.string.reboot_app_dlg_btn_cancel)
                            .setRightButton(R.string.reboot_app_dlg_btn_ok)
                            .setCancelable(true)
                            .setOnButtonClickListener(new OpenUrlDialogListener(dialog, url, dialog));
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (StringUtils.isApkUrl(url)) {
            showDownloadDialog(url, adUUID);
        } else {
            // Passes the ad UUID, the away-app type and an isad flag along with the URL to the web
            // activity.
            new Router.RouteBuilderImpl()
                .resolveByName("/xweb/XWebActivity")
                .withString("url", url)
                .withString("adUUID", adUUID)
                .withInt("away_app_type", awayAppType)
                .withBoolean("isad", true)
                .create()
                .navigateFrom(mActivity);
        }
    }

    /**
     * Covers a null, finishing or destroyed activity. The dialog listeners check it before they
     * touch the activity.
     */
    private boolean isActivityGone() {
        return mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed();
    }

    @WithTryCatchRuntime
    private void showDownloadDialog(String url, String adUUID) {
        DialogHelper.dismissDialog(downloadDialog);
        downloadDialog = new ConfirmDialog(mActivity);
        downloadDialog.setMessage(AppContext.getContext().getString(R.string.confirm_download))
            .setLeftButton(R.string.reboot_app_dlg_btn_cancel)
            .setRightButton(R.string.reboot_app_dlg_btn_ok)
            .setCancelable(true)
            .setOnButtonClickListener(new DownloadDialogListener(downloadDialog, adUUID, url));
        downloadDialog.show();
    }

    @WithTryCatchRuntime
    private void scaleAnimation(boolean in) {
        Animation scaleAnim = AnimationUtils.loadAnimation(mActivity, in ? R.anim.anim_player_scale_in : R.anim.anim_player_scale_up);
        scaleAnim.setAnimationListener(new AnimationSizeListener(in));
        if (in) {
            scaleAnim.setFillEnabled(true);
            scaleAnim.setFillBefore(false);
            scaleAnim.setFillAfter(true);
        }
        mainContainer.startAnimation(scaleAnim);
    }

    private void showFloatCover() {
        if (floatCoverView == null) {
            floatCoverView = new FloatCoverView(mActivity);
        }
        ViewUtils.removeViewSafely(adContainer, floatCoverView);
        ViewUtils.addFullView(adContainer, floatCoverView);
        floatCoverView.startAnimation(AnimUtil.createAlpha(0.0F, 1.0F, null));
    }

    private void hideFloatCover() {
        if (ViewUtils.containsView(adContainer, floatCoverView)) {
            floatCoverView.startAnimation(AnimUtil.createAlpha(1.0F, 0.0F, new AnimUtil.AnimationEndListener() {
                @Override
                public void animationEnd() {
                    ViewUtils.removeViewSafely(adContainer, floatCoverView);
                }
            }));
        }
    }

    @WithTryCatchRuntime
    private void gotoPay(String videoId) {
        CommonParamsBuilder params = new CommonParamsBuilder();
        if (videoId != null) {
            params.putString("videoId", videoId);
        }
        params.putString("iapType", "VIPOnly");
        params.putString("sourceFrom", "player");
        params.putString("sourceType", "VOD");
        params.putInt("ftype", 2);
        String newUrl = UrlBuilder.buildUrl("https://club.example/intl/pay/index.html", params.buildCommonParams().getParamsMap());
        PayUrlBuilder builder = PayUrlBuilder.getInstance(AppContext.getContext());
        boolean isUnpaid = TextUtils.equals(videoId, String.valueOf(0));
        String packageId = isUnpaid ? "1" : "0";
        String payType = isUnpaid ? "vip" : "exchange";
        builder.setPayType("0");
        String versionName = MgtvVideoView.getVersion();
        if (authEntity != null) {
            String videoClipId = authEntity.clipId;
            String vid = authEntity.fstlvlId;
            String payUrl = builder.buildUrl(newUrl, AppConstants.PLATFORM, DeviceInfo.getDeviceId(), DeviceInfo.getOsVersion(), "I", videoId, "", videoClipId, authEntity.plId, "", vid, "", payType, packageId, String.valueOf(definition), versionName);
            new Router.RouteBuilderImpl()
                .resolveByName("/xweb/XWebActivity")
                .withString("url", payUrl)
                .create()
                .navigateFrom(mActivity);
        }
    }

    @WithTryCatchRuntime
    private void playVideo(AdsListener.AdsEventType type) {
        LogController.logInfo("00", TAG, "playVideo: type=" + type);
        ReportFacade.STAGE.reset();
        String videoId = authEntity != null ? authEntity.videoId : "";
        ReportFacade.STAGE.setVideoId(videoId);
        ReportFacade.STAGE.report();

        if (AdsListener.AdsEventType.START_POSITIVE_REQUESTED.equals(type)) {
            playVideoForNormalUser();
        } else if (AdsListener.AdsEventType.VIP_START_POSITIVE_REQUESTED.equals(type)) {
            playVideoForVip();
        } else if (AdsListener.AdsEventType.START_POSITIVE_REQUESTED.equals(lastEventType)) {
            playVideoForNormalUser();
        } else if (AdsListener.AdsEventType.VIP_START_POSITIVE_REQUESTED.equals(lastEventType)) {
            playVideoForVip();
        }
    }

    @WithTryCatchRuntime
    private void playVideoForVip() {
        PlayerConfigManager.getInstance().putValue("KEY_NO_PRE_AD", Boolean.TRUE);
        PlayerConfigManager.getInstance().putValue("KEY_IS_AD_RUNNING", Boolean.FALSE);
        messageBus.post(BusEvent.create(PlaybackEvent.class, "AD_VIP_SKIP_AD"));
        VodReportManager.getInstance().playVideoForVip(adPlayType, startTime);
    }

    @WithTryCatchRuntime
    private void playVideoForNormalUser() {
        PlayerConfigManager.getInstance().putValue("KEY_IS_AD_RUNNING", Boolean.FALSE);
        messageBus.post(BusEvent.create(PlaybackEvent.class, "AD_DONE_START_VIDEO"));
        VodReportManager.getInstance().playVideoForNormalUser(adPlayType);
    }

    private boolean isHardwareRenderOpen() {
        return SharedPrefs.getBoolean("pref_player_hardware_render_open", true);
    }

    /**
     * True only when start info exists and its local path is non-empty.
     */
    private boolean hasLocalPath() {
        PlayStartInfo info = (PlayStartInfo) PlayerConfigManager.getInstance().get("KEY_PLAY_START_INFO");
        return info != null && !TextUtils.isEmpty(info.mLocalPath);
    }

    private boolean isFullscreen() {
        return PlayerConfigManager.getInstance().getBoolean("KEY_IS_FULLSCREEN");
    }

    private boolean isFromOffline() {
        return PlayerConfigManager.getInstance().getBoolean("KEY_IS_FROM_OFFLINE");
    }

    @WithTryCatchRuntime
    private void netWorkChangeForAd(int networkType) {
        LogController.log_d("00", TAG, "onNetworkChanged: " + NetworkState.nameOf(networkType));
        // Type 1 is the value this method treats as Wi-Fi.
        boolean isWifi = (networkType == 1);
        P2pConfigManager.setP2pSwitches(isWifi, isWifi);

        if (!ImgoApplication.getApplication().isAppForeground()) {
            return;
        }

        if (adPlayer == null || !adPlayer.isAdPlaying()) {
            return;
        }

        // On type 0 a locally stored video is left alone. Otherwise, with the non-Wi-Fi warning
        // setting on (its default is true), the ad is paused, its container hidden and the
        // reminder layer asked to show its view with argument 2. With the setting off, the ad
        // resumes.
        if (networkType == 0) {
            if (hasLocalPath()) {
                return;
            }
            adPlayer.setAdVisibility(1);
            if (SharedPrefs.getBoolean("me_setting_play_warn_non_wifi", true)) {
                adPlayer.handleNoticeEvent(NoticeControlEvent.CONTROL_AD_PLAY_PAUSE, "");
                hideAdView();

                messageBus.post(BusEvent.builder(PlaybackEvent.class, "VOD_SHOW_MOBILE_DATA_VIEW")
                    .setTarget("type_layer_remind")
                    .setIntArg(2)
                    .build());
            } else {
                adPlayer.handleNoticeEvent(NoticeControlEvent.CONTROL_AD_PLAY_RESUME, "");
            }

        } else if (networkType == 1) {
            adPlayer.setAdVisibility(0);
            if (!isFoldPlayShow()) {
                messageBus.post(BusEvent.create(PlaybackEvent.class, "VOD_HIDE_MOBILE_DATA_VIEW"));
                showAdView();
                adPlayer.handleNoticeEvent(NoticeControlEvent.CONTROL_AD_PLAY_RESUME, "");
            }

        } else if (networkType == 2) {
            adPlayer.handleNoticeEvent(NoticeControlEvent.CONTROL_AD_PLAY_PAUSE, "");
        }
    }

    private boolean isFoldPlayShow() {
        return PlayerConfigManager.getInstance().getBoolean("KEY_IS_FOLD_PLAY_SHOW");
    }

    @WithTryCatchRuntime
    private void playFocusHead(AdsListener.AdsEventType type) {
        LogController.logInfo("00", TAG, "playFocusHead: type=" + type);
        lastEventType = type;
        if (adPlayer != null && adPlayer.isAdShowing()) { //广告在播放, 不需处理焦点头
            if (AdsListener.AdsEventType.VIP_START_POSITIVE_REQUESTED.equals(type)) {
                messageBus.post(BusEvent.create(PlaybackEvent.class, "AD_SKIP_AD_NOTICE_IN_FOCUS_HEAD"));
            }
        } else {
            playVideo(type);
        }
    }

    private void finishActivity() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    @WithTryCatchRuntime
    private void reset() {
        mainContainer.clearAnimation();
        mainContainer.post(new Runnable() {
            @Override
            public void run() {
                webViewContainer.setVisibility(View.GONE);
                hideFragment(webFragment);
            }
        });
        if (adPlayer != null) {
            adPlayer.finish();
        }
    }

    @WithTryCatchRuntime
    private void showHalfWebView(int replaceId, String url, boolean isHalf) {
        if (isActivityGone()) {
            return;
        }
        if (mFragmentManager == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("webview_screen_type", 2);
        args.putBoolean("half_webview", isHalf);
        args.putBoolean("isad", true);
        args.putBoolean("force_hide_titlebar", true);
        args.putBoolean("webview_transparent", true);
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        webFragment = new XWebViewFragment();
        webFragment.setArguments(args);
        webFragment.setH5Listener(new H5CloseListener());
        transaction.replace(replaceId, webFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        mFragmentManager.executePendingTransactions();
    }

    /**
     * Gives AdShowCache no text for any slot and declines the video-content request.
     */
    private class VipTextListener implements AdOptions.IVipText {
        @Override
        public boolean isRequestVideoContent() {
            return false;
        }

        @Override
        public String getVipTipText() {
            return null;
        }

        @Override
        public String getVipText() {
            return null;
        }

        @Override
        public String getFocusHeadTitle() {
            return null;
        }

        @Override
        public String getFocusHeadSubTitle() {
            return null;
        }

        @Override
        public String getFocusHeadButtonTitle() {
            return null;
        }
    }

    /**
     * Finishes a scale animation. Clearing the animation is posted so it does not happen inside
     * the animation callback. A scale-in then resizes mainContainer to the last reported video
     * size, and a scale-up hides it.
     */
    private class AnimationSizeListener implements Animation.AnimationListener {

        boolean enter;

        public AnimationSizeListener(boolean enter) {
            this.enter = enter;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            mainContainer.post(new Runnable() {
                @Override
                public void run() {
                    mainContainer.clearAnimation();
                }
            });
            if (enter) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mainContainer.getLayoutParams();
                // With no reported size, both values are still -1, which is MATCH_PARENT.
                params.width = videoWidth;
                params.height = videoHeight;
                mainContainer.setLayoutParams(params);
            } else {
                mainContainer.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    private class H5CloseListener implements XWebViewFragment.OnCloseListener {
        @Override
        public void close() {
            hideFragment(webFragment);
            showAdView();
        }
    }

    /**
     * Handles the download confirm dialog. The right button starts the download through
     * AdShowCache, and the left button only closes the dialog.
     */
    private class DownloadDialogListener implements ConfirmDialog.IConfirmButtonClickListener {
        private ConfirmDialog dialog;
        private String uuid;
        private String clickUrl;

        public DownloadDialogListener(ConfirmDialog dialog, String uuid, String clickUrl) {
            this.dialog = dialog;
            this.uuid = uuid;
            this.clickUrl = clickUrl;
        }

        @Override
        public void onConfirmButtonClick(boolean leftClicked) {
            // When the activity is gone, the dialog is left as it is and no download starts.
            if (isActivityGone()) {
                return;
            }
            DialogHelper.dismissDialog(dialog);
            if (!leftClicked) {
                AdShowCache.getInstance().startDownload(mActivity, uuid, clickUrl);
            }
        }
    }

    /**
     * Handles the leave-app confirm dialog. The right button opens the URL with its registered
     * handler, and the left button only closes the dialog.
     */
    private class OpenUrlDialogListener implements ConfirmDialog.IConfirmButtonClickListener {
        private ConfirmDialog dialog;
        private String url;
        private ConfirmDialog confirmDialog;

        public OpenUrlDialogListener(ConfirmDialog dialog, String url, ConfirmDialog confirmDialog) {
            this.dialog = dialog;
            this.url = url;
            this.confirmDialog = confirmDialog;
        }

        @Override
        public void onConfirmButtonClick(boolean leftClicked) {
            if (isActivityGone()) {
                return;
            }
            DialogHelper.dismissDialog(dialog);
            // leftClicked is true for the cancel button, so the URL opens only on the confirm
            // button.
            if (!leftClicked) {
                AppConfig.openByHandler(mActivity, url);
            }
        }
    }
}
