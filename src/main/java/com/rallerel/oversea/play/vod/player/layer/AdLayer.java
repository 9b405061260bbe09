package com.rallerel.oversea.play.vod.player.layer;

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

import java.util.List;

import ads.loader.AdPlayerController;
import ads.loader.AdsRequest2;
import ads.loader.MutualAdsRequest;
import ad.vast.AdRequest2;
import ads.sdk.MgmiSdk;
import ads.offline.AdTrackerHelper;
import ads.offline.BarrageAdView;
import player3.MgtvPlayer;
import app.core.AppContext;
import app.flags.BoolQuad;
import app.flags.IntQuad;
import app.http.trace.HttpClient;
import app.log4.LogController;
import app.vod.VodMessage;
import app.vod.VodPlayerState;
import app.network.NetworkListener;
import app.network.NetworkMonitor;
import app.network.NetworkTypeNames;
import app.report7.ReportConstants.PlayDurationReporter;
import app.report7.ReportConstants.PlayLoadedReporter;
import playres.R;
import route.Router;
import scheme.dispatch.SchemeOpener;
import channel.AppSession;
import com.rallerel.imgo.util.DialogUtils;
import app.util7.AnimUtils;
import app.util7.AppInstallUtils;
import app.util7.DeviceInfo;
import app.util7.Logger2;
import app.util7.NetworkUtils;
import app.util7.ParseUtils;
import app.util7.PrefsKeys;
import app.util7.StringUtils2;
import app.util7.UrlUtils;
import app.vip.report.VipPlayReporter;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.widget.ExceptionDialog;
import com.rallerel.media.player.MgtvPlayerListener;
import com.rallerel.media.widget.MgtvVideoView;
import com.rallerel.mpdt.statistics.bigdata.RequestParamsBuilder;
import com.rallerel.oversea.business.manager.area.AreaManager;
import com.rallerel.oversea.play.vod.report.VodReportManager;
import com.rallerel.oversea.play.vod.views.FloatCoverView;
import com.rallerel.oversea.lansaza.MGVodPlayerView;
import com.rallerel.oversea.lansaza.ad.AdTextManager;
import com.rallerel.oversea.lansaza.ad.AdWidgetHolder;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.p2p.P2pManager;
import com.rallerel.oversea.lansaza.utils.ViewUtils;
import com.rallerel.oversea.starter.ImgoApplication;
import com.rallerel.oversea.xweb.XWebViewFragment;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AdsListener.AdsEventType;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.ads.api.HideAdReason;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.adview.BaseAdView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconCore;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.mgfp.beacon.BeaconListener;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.cyvenor.mgfp.moonbox.Observer2;

/**
 * 广告层
 */
public class AdLayer extends BaseLayer {
    public static final String TAG = "AdLayer";
    /**
     * Created in attach(). Every beacon.post in this class goes through it, so nothing that posts
     * may run before attach().
     */
    public BeaconSender<VodMessage> beacon;
    /**
     * True from attach() until onDestroy(). The ad SDK reads it through isAttached().
     */
    public boolean attached;
    public FrameLayout floatContainer;
    public FloatCoverView floatCoverView;
    public FrameLayout webViewContainer;
    public MGVodPlayerView videoView;
    public HttpClient adRequest;
    /**
     * The last type passed to playFocusHead(). playVideo() falls back to it when its own argument
     * is not a start type, as with ON_FOCUSHEAD_COMPLETE.
     */
    public AdsEventType adsEventType;
    // 当前广告播放类型（用来上报）
    public int adReportType = -1;
    /**
     * Taken from the router info in loadPlayStartInfo(). It is passed to the SDK and to the pay
     * report URL.
     */
    public int definition;
    /**
     * "H264" maps to codec type 0 and "H265" to 1. Any other value is left to the SDK default.
     */
    public String videoFormat;
    // 用于存储当前播放速度
    public float playSpeed = 1.0f;
    // 是否屏幕锁定
    public boolean lockedScreen = true;
    // 暂停后的广告截图
    public Bitmap snapShot;
    public NetworkListener networkListener;
    public FrameLayout adLayout;
    public ExceptionDialog dialog;
    // 用户手动暂停
    public boolean pausedByUser;
    /**
     * Wall-clock milliseconds taken just before the loader is created. The load-time, no-ad and
     * VIP-skip reports use it.
     */
    public long adStartTime;
    /**
     * Copied from flagTwo of the player status and returned to the SDK as isContentPlaying().
     */
    public boolean isPlayingAd;
    public boolean pending;
    public PlayAuthEntity playAuthEntity;
    // video Width
    public int videoWidth = -1;
    // video Height
    public int videoHeight = -1;
    /**
     * Content length from the auth entity's time field. It is clamped to at least 0 before the SDK
     * sees it.
     */
    public int duration;
    // 记录当前视频播放点
    public int contentPosition;

    /**
     * Set by showHalfWebView(). The field is not cleared when the page is removed, so callers
     * check isAdded() first.
     */
    public XWebViewFragment webFragment;
    public FrameLayout mainContainer;
    /**
     * Stays null until an AD_SET_SEEKBAR_AD_CONTAINER message carries a FrameLayout.
     */
    public FrameLayout seekbarAdContainer;
    /**
     * At most one loader is live. playAd() and reset() finish it, but the field keeps the finished
     * instance.
     */
    public AdPlayerController adPlayer;
    public boolean autoPlay = false;
    public boolean barrageSwitch = false;
    /**
     * Filled from the AD_SET_AI_AD_CONTAINER reply. It is null if no reply has arrived when
     * playAd() runs.
     */
    public FrameLayout adParentContainer;

    @Override
    public void attach(ViewGroup parent) {
        beacon = BeaconCore.getInstance().getChannelByClass(VodMessage.class);
        attached = true;
        // The parent must already carry FrameLayout.LayoutParams, or this cast throws
        // ClassCastException.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) parent.getLayoutParams();
        lp.gravity = Gravity.CENTER_VERTICAL;
        parent.setLayoutParams(lp);

        FrameLayout layout = new FrameLayout(mActivity);
        layout.setId(R.id.ad_layer);
        mainContainer = new FrameLayout(mActivity);
        mainContainer.setId(R.id.ad_layer_main_container);
        floatContainer = new FrameLayout(mActivity);
        webViewContainer = (FrameLayout) mActivity.getLayoutInflater().inflate(R.layout.fragment_ad_webview, parent, false);
        webViewContainer.setTag(R.id.ad_layer_web_view, true);
        webViewContainer.setVisibility(View.GONE);
        adLayout = (FrameLayout) mActivity.getLayoutInflater().inflate(R.layout.layout_vod_ad, parent, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.addView(floatContainer, params);
        layout.addView(mainContainer, params);
        layout.addView(webViewContainer, params);
        parent.setId(R.id.ad_layer_parent);
        parent.addView(layout, params);
        parent.addView(adLayout, params);

        // The network listener and the MoonBox observers registered below are released again in
        // onDestroy().
        adRequest = new HttpClient(null);
        networkListener = new NetworkListener() {
            @Override
            public void onNetworkChanged(int type) {
                netWorkChangeForAd(type);
            }
        };
        NetworkMonitor.getInstance().addListener(networkListener);

        registerObservers();
    }

    @Override
    public void onDestroy() {
        // Observers go first so that no MoonBox update reaches the layer while it is being torn
        // down.
        unregisterObservers();
        if (null != adPlayer) {
            adPlayer.finish();
        }
        if (networkListener != null) {
            NetworkMonitor.getInstance().removeListener(networkListener);
            networkListener = null;
        }

        // Cleared after the loader has finished, so the SDK sees the layer as detached from then
        // on.
        attached = false;
        if (mainContainer != null) {
            mainContainer.clearAnimation();
        }

        super.onDestroy();
    }

    @WithTryCatchRuntime
    private void reset() {
        mainContainer.clearAnimation();
        mainContainer.post(new HideFragmentRunnable(this));
        if (null != adPlayer) {
            adPlayer.finish();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onChanged(VodMessage msg) {
        if(null == msg){
            return;
        }
        LogController.log_d("00", TAG, "onChanged: " + msg.mAction);
        switch (msg.mAction) {
            case "ACTION_BASE_REQUEST_AD": {
                // 播放广告
                loadPlayStartInfo();
                mainContainer.clearAnimation();
                mainContainer.setVisibility(View.VISIBLE);
                // Reset so that a type left over from the previous ad is not reported if playAd()
                // returns early.
                adReportType = -1;
                playAd();
                break;
            }
            case "ACTION_VOD_REQUEST_PLAY": {
                // A new play request drops the running ad and any open ad web page.
                reset();
                break;
            }
            case "ACTION_LOCK_SCREEN": {
                lockedScreen = true;
                if (null != adPlayer) {
                    adPlayer.onHideAd(HideAdReason.HIDE_AD_REASON_VIDEO_BAR);
                }
                break;
            }
            case "AD_RESTORE_CUSTOMER": {
                if (null != adPlayer) {
                    adPlayer.onHideAd(HideAdReason.HIDE_AD_REASON_VIDEO_BAR);
                }
                break;
            }
            case "AD_HIDE_CUSTOMER": {
                if (null != adPlayer) {
                    adPlayer.layoutAd(seekbarAdContainer, 0);
                    adPlayer.hideAd(HideAdReason.HIDE_AD_REASON_VIDEO_BAR);
                }
                break;
            }
            case "ACTION_BASE_PLAY_AUTH_BEFORE_REQUEST": {
                // Both the auth entity and the HTTP client are needed to fetch the VIP text.
                // Without either, nothing is fetched.
                if (null != playAuthEntity && null != adRequest) {
                    // 更新 VIP跳转文案
                    AdTextManager.getInstance().fetchAdEntity(adRequest, playAuthEntity.videoId, playAuthEntity.clipId, playAuthEntity.plId, new VipTextUpdateListener(this));
                }
                break;
            }
            case "AD_SNAP_SHOT": {
                // 暂停后的广告截图
                if (msg.mObjectValue instanceof Bitmap) {
                    snapShot = (Bitmap) msg.mObjectValue;
                } else {
                    snapShot = null;
                }
                break;
            }
            case "AD_SET_SEEKBAR_AD_CONTAINER": {
                // A payload that is not a FrameLayout leaves the previous container in place.
                if (msg.mObjectValue instanceof FrameLayout) {
                    seekbarAdContainer = (FrameLayout) msg.mObjectValue;
                }
                break;
            }
            case "AD_NOTICE_AD_CONTROL": {
                if (!(msg.mObjectValue instanceof NoticeControlEvent)) {
                    break;
                }
                // 恢复分为手动恢复 & 自动恢复
                if (NoticeControlEvent.RESUME.equals(msg.mObjectValue)) {
                    if (!pausedByUser) {
                        if (null != adPlayer) {
                            adPlayer.onNoticeControl((NoticeControlEvent) msg.mObjectValue, "");
                        }
                    }
                } else {
                    if (null != adPlayer) {
                        adPlayer.onNoticeControl((NoticeControlEvent) msg.mObjectValue, "");
                    }
                }
                break;
            }
            case "AD_VOD_PLAYER_REAL_SIZE": {
                int result[] = msg.mIntValues;
                // The array must hold exactly width and height. Any other length leaves the last
                // known size.
                if (null != result && result.length == 2) {
                    videoWidth = result[0];
                    videoHeight = result[1];
                }
                break;
            }
            case "ad_click": {
                if (msg.mObjectValue instanceof AdWidgetHolder) {
                    AdWidgetHolder holder = (AdWidgetHolder) msg.mObjectValue;
                    jumpByUrl(holder.clickUrl, holder.uuid, holder.awayAppType);
                }
                break;
            }
            case "VOD_PLAYER_SCALE_ANIMATED": {
                // A true flag loads the scale-in animation. A false flag loads the scale-up
                // animation.
                scaleAnimation(msg.mBooleanValue);
                break;
            }
            case "AD_MSG_FINISH": {
                if (null != adPlayer) {
                    adPlayer.finish();
                }
                break;
            }
            case "VOD_CLEAR_PLAYER_ANIMATION": {
                // 清除缩放动画
                mainContainer.clearAnimation();
                break;
            }
            case "VOD_RENDER_START": {
                if(null != adPlayer) {
                    adPlayer.onNoticeControl(NoticeControlEvent.CONTENT_FIRST_FRAME, "");
                }
                break;
            }
            case "VOD_RETRY_PLAY_AD": {
                // The ad view is shown before the resume notice, so the resumed ad is visible.
                showAdView();
                if(null != adPlayer){
                    adPlayer.onNoticeControl(NoticeControlEvent.CONTROL_AD_PLAY_RESUME, "");
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Asks for the player view and ad parent container. The reply must carry exactly two args, and
     * each one is taken only if its type matches. This runs on every onStart(), so the player
     * listeners are set again each time.
     */
    public final void listenAiAdContainer() {
        beacon.post(
                BeaconBuilder.builder(VodMessage.class, "AD_SET_AI_AD_CONTAINER")
                        .callback(new BeaconListener<Object>() {
                            @Override
                            public void onResult(Object response) {
                                if (response instanceof VodMessage) {
                                    VodMessage msg = (VodMessage) response;
                                    if (msg.mObjectValues != null && msg.mObjectValues.length == 2) {
                                        Object v = msg.mObjectValues[0];
                                        if (v instanceof MGVodPlayerView) {
                                            videoView = (MGVodPlayerView) v;
                                            videoView.setOuterOnFrameListener(vFrameClockListener);
                                            videoView.setOuterOnAVPlayListener(avPlayListener);
                                            Logger2.info(TAG, "onResponse: VideoView=" + videoView.hashCode());
                                        }
                                        Object p[] = msg.mObjectValues;
                                        Object n = p[1];
                                        if (n instanceof FrameLayout) {
                                            adParentContainer = (FrameLayout) n;
                                        }
                                    }
                                }
                            }
                        }).build()
        );
    }

    /**
     * 读取当前播放信息
     */
    public final void loadPlayStartInfo() {
        PlayStartInfo info = (PlayStartInfo) VodPlayerState.getMoonbox().get("KEY_PLAY_START_INFO");
        if (info != null) {
            PlayAuthEntity authEntity = info.mAuthEntity;
            playAuthEntity = authEntity;
            if (authEntity != null) {
                duration = authEntity.time;
            }
            PlayAuthRouterEntity routerInfo = info.mCurrentRouterInfo;
            if (routerInfo != null) {
                definition = routerInfo.definition;
                videoFormat = routerInfo.videoFormat;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null == webFragment || webFragment.isAdded()) {
            beacon.post(BeaconBuilder.create(VodMessage.class, "VOD_HIDE_CONTROLLER_FOR_CTL").build());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        listenAiAdContainer();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public String observerType() {
        return "type_layer_ad";
    }

    @Override
    public void onScreenOrientationChange(int orientation) {
        // Posted so that the size query and the notices run after the current callback returns.
        mainContainer.post(new Runnable() {
            @Override
            public void run() {
                // 获取新的宽高
                beacon.post(BeaconBuilder.builder(VodMessage.class, "AD_VOD_PLAYER_REAL_SIZE").target("type_layer_player").callback(new BeaconListener<Object>() {
                    @Override
                    public void onResult(Object response) {
                        if (response instanceof int[]) {
                            int result[] = (int[]) response;
                            if (result.length == 2) {
                                videoWidth = result[0];
                                videoHeight = result[1];
                            }
                        }
                    }
                }).build()
                );

                if (isFullScreen()) {
                    // 横屏方向走全屏
                    if (null != adPlayer) {
                        adPlayer.onNoticeControl(NoticeControlEvent.FULLSCREEN, "");
                        // Both orientations hide the video-bar ad. Only the half-screen branch
                        // also closes the ad web page.
                        adPlayer.onHideAd(HideAdReason.HIDE_AD_REASON_VIDEO_BAR);
                    }
                } else {
                    // 纵屏方向走半屏
                    if (null != adPlayer) {
                        adPlayer.onNoticeControl(NoticeControlEvent.HARLFSCREEN, "");
                        adPlayer.onHideAd(HideAdReason.HIDE_AD_REASON_VIDEO_BAR);
                    }
                    if (null != webFragment && webFragment.isAdded()) {
                        hideFragment(webFragment);
                    }
                }
            }
        });
    }

    /**
     * 是否存在本地播放路径
     */
    private boolean hasLocalPath() {
        // A null or empty local path counts as no local copy.
        PlayStartInfo info = (PlayStartInfo) VodPlayerState.getMoonbox().get("KEY_PLAY_START_INFO");
        return info != null && !TextUtils.isEmpty(info.mLocalPath);
    }

    /**
     * 检查是否是离线缓存播放
     */
    private boolean isFromOffline() {
        return VodPlayerState.getMoonbox().getFlag("KEY_IS_FROM_OFFLINE");
    }

    /**
     * 是否开启了硬件渲染
     */
    private boolean isHardwareRenderOpen() {
        return PrefsKeys.getBoolean("pref_player_hardware_render_open", true);
    }

    /**
     * 是否展示折叠播放
     */
    public final boolean isFoldPlayShow() {
        return VodPlayerState.getMoonbox().getFlag("KEY_IS_FOLD_PLAY_SHOW");
    }

    /**
     * 显示遮罩动画
     */
    private void showFloatCover() {
        if (null == floatCoverView) {
            floatCoverView = new FloatCoverView(mActivity);
        }
        ViewUtils.removeViewIfPresent(floatContainer, floatCoverView);
        ViewUtils.addFullView(floatContainer, floatCoverView);
        floatCoverView.startAnimation(AnimUtils.fadeAnimation(0.f, 1.f, null));
    }

    /**
     * 移除遮罩动画
     */
    private void hideFloatCover() {
        if (ViewUtils.containsView(floatContainer, floatCoverView)) {
            floatCoverView.startAnimation(AnimUtils.fadeAnimation(1.f, 0.f, new AnimUtils.AnimCallback() {
                @Override
                public void animationEnd() {
                    ViewUtils.removeViewIfPresent(floatContainer, floatCoverView);
                }
            }));
        }
    }

    /**
     * 隐藏广告层
     */
    public final void hideAdView() {
        // Only mainContainer is hidden. The web view container and adLayout keep their visibility.
        if (null != mainContainer) {
            mainContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 显示广告层
     */
    public void showAdView() {
        if (null != mainContainer) {
            mainContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 注册播放状态观察者
     */
    private void registerObservers() {
        // The keys must match unregisterObservers() one for one, or an observer outlives the
        // layer.
        VodPlayerState.getMoonbox().observe("KEY_PLAY_TICK", playTickObserver);
        VodPlayerState.getMoonbox().observe("KEY_PLAYER_STATUS", playerStatusObserver);
        VodPlayerState.getMoonbox().observe("KEY_IS_AUTO_PLAY", autoPlayObserver);
        VodPlayerState.getMoonbox().observe("KEY_IS_BARRAGE_SWITCH", barrageSwitchObserver);
        VodPlayerState.getMoonbox().observe("KEY_PLAY_SPEED", playSpeedObserver);
    }

    /**
     * 取消注册
     */
    private void unregisterObservers() {
        VodPlayerState.getMoonbox().removeObserver("KEY_PLAY_TICK", playTickObserver);
        VodPlayerState.getMoonbox().removeObserver("KEY_PLAYER_STATUS", playerStatusObserver);
        VodPlayerState.getMoonbox().removeObserver("KEY_IS_AUTO_PLAY", autoPlayObserver);
        VodPlayerState.getMoonbox().removeObserver("KEY_IS_BARRAGE_SWITCH", barrageSwitchObserver);
        VodPlayerState.getMoonbox().removeObserver("KEY_PLAY_SPEED", playSpeedObserver);
    }

    /**
     * Activity 是否已失效
     */
    private boolean isActivityInvalid() {
        return null == mActivity || mActivity.isFinishing() || mActivity.isDestroyed();
    }

    @WithTryCatchRuntime
    private void playAd() {
        LogController.log_d("00", TAG, "playAd");
        if (null != adPlayer) {
            adPlayer.finish();
        }
        // 设置区域码
        MgmiSdk.getInstance().setFlags(null == AreaManager.getInstance().getCurrentArea() ? 0 : AreaManager.getInstance().getCurrentArea().areaCode);
        AdsRequest2 adsRequest = new MutualAdsRequest(null, adParentContainer);
        // With no auth entity, the ad params are empty. autoPlay is sent as 1 or 0.
        AdRequest2 adRequest2 = new AdRequest2(null == playAuthEntity ? "" : playAuthEntity.adParams, autoPlay ? 1 : 0, "passportid");
        adRequest2.setPlayerName(AppSession.getInstance().getRdc());
        adRequest2.setSceneName(AppSession.getInstance().getRch());
        // 根据网络状况确定请求逻辑
        if (NetworkUtils.isWifiAvailable()) {
            // wifi 走在线逻辑
            adReportType = VodReportManager.getInstance().vvStage == 1 ? 0 : -1;
            adsRequest.withTag("ADS_ONLINE_VIDEO");
        } else if (NetworkUtils.isMobileAvailable()) {
            // 移动网络
            if (!isFromOffline()) {
                adReportType = VodReportManager.getInstance().vvStage == 1 ? 0 : -1;
                adsRequest.withTag("ADS_ONLINE_VIDEO");
            } else {
                if (!hasLocalPath()) {
                    // 不存在本地资源
                    VodPlayerState.getMoonbox().put("KEY_IS_AD_RUNNING", false);
                    beacon.post(BeaconBuilder.create(VodMessage.class, "AD_DONE_START_VIDEO").build());
                    return;
                }
                // 离线播放
                adReportType = VodReportManager.getInstance().vvStage == 1 ? 1 : -1;
                // Offline mode replaces both requests. adParentContainer and the online ad params
                // are not used, and the ad type comes from the numeric video id.
                adsRequest = new AdsRequest2();
                adRequest2 = new AdRequest2();
                adRequest2.setAdType(getVideoIdHash());
                adRequest2.setPreload(true);
                adsRequest.withTag("ADS_OFFLINE_VIDEO");
            }
        } else {
            // 没有网络，检查是否离线
            if (!isFromOffline()) {
                // 直接走播
                VodPlayerState.getMoonbox().put("KEY_IS_AD_RUNNING", false);
                beacon.post(BeaconBuilder.create(VodMessage.class, "AD_DONE_START_VIDEO").build());
                return;
            }
            if (!hasLocalPath()) {
                // 不存在本地资源
                VodPlayerState.getMoonbox().put("KEY_IS_AD_RUNNING", false);
                beacon.post(BeaconBuilder.create(VodMessage.class, "AD_DONE_START_VIDEO").build());
                return;
            }
            adReportType = VodReportManager.getInstance().vvStage == 1 ? 1 : -1;
            adsRequest = new AdsRequest2();
            adRequest2 = new AdRequest2();
            adRequest2.setAdType(getVideoIdHash());
            adRequest2.setPreload(true);
            adsRequest.withTag("ADS_OFFLINE_VIDEO");
        }

        // Every path that reaches here hands the request to mainContainer and adsListener.
        adsRequest.setAdConfig(adRequest2);
        adsRequest.setContainer(mainContainer);
        adsRequest.setAdsListener(adsListener);
        // 开始上报广告请求pv
        VodReportManager.getInstance().reportAdPv(adReportType);
        // 开始广告请求
        adStartTime = System.currentTimeMillis();
        MgmiSdk.getInstance().setFlags(0);
        // 创建 AdsLoader
        adPlayer = MgmiSdk.getInstance().createAdsLoader(mActivity, adsRequest);
        // If no loader is created, nothing is bound, and this method posts no start-video message.
        if (null != adPlayer) {
            adPlayer.bindAd(adsRequest);
        }
    }

    /***
     * 黄金焦点
     * @param type
     */
    @WithTryCatchRuntime
    private void playFocusHead(AdsEventType type) {
        LogController.logInfo("00", TAG, "playFocusHead: type=" + type);
        adsEventType = type;
        if (null != adPlayer && adPlayer.isPlaying()) {
            if (AdsEventType.VIP_START_POSITIVE_REQUESTED.equals(type)) {
                // VIP 跳过广告
                beacon.post(BeaconBuilder.create(VodMessage.class, "AD_SKIP_AD_NOTICE_IN_FOCUS_HEAD").build());
            }
        } else {
            playVideo(type);
        }
    }

    /**
     * 播放视频
     *
     * @param type
     */
    @WithTryCatchRuntime
    private void playVideo(AdsEventType type) {
        LogController.logInfo("00", TAG, "playVideo: type=" + type);
        PlayLoadedReporter.startReport();
        //设置当前视频id
        PlayLoadedReporter.setVideoId(null == playAuthEntity ? "" : playAuthEntity.videoId);
        PlayLoadedReporter.endReport();

        if (AdsEventType.START_POSITIVE_REQUESTED.equals(type)) {
            // 准备视频
            playVideoForNormalUser();
        } else if (AdsEventType.VIP_START_POSITIVE_REQUESTED.equals(type)) {
            // vip 跳过广告
            playVideoForVip();
        } else if (AdsEventType.START_POSITIVE_REQUESTED.equals(adsEventType)) {
            // 准备视频
            playVideoForNormalUser();
        } else if (AdsEventType.VIP_START_POSITIVE_REQUESTED.equals(adsEventType)) {
            // vip 跳过广告
            playVideoForVip();
        }
    }

    /**
     * 普通用户广告结束后播放
     */
    @WithTryCatchRuntime
    private void playVideoForNormalUser() {
        VodPlayerState.getMoonbox().put("KEY_IS_AD_RUNNING", false);
        beacon.post(BeaconBuilder.create(VodMessage.class, "AD_DONE_START_VIDEO").build());
        VodReportManager.getInstance().playVideoForNormalUser(adReportType);
    }

    /**
     * VIP 主动跳过广告
     */
    @WithTryCatchRuntime
    private void playVideoForVip() {
        VodPlayerState.getMoonbox().put("KEY_NO_PRE_AD", true);
        // 结束广告并播放主视频
        VodPlayerState.getMoonbox().put("KEY_IS_AD_RUNNING", false);
        beacon.post(BeaconBuilder.create(VodMessage.class, "AD_VIP_SKIP_AD").build());
        VodReportManager.getInstance().playVideoForVip(adReportType, adStartTime);
    }

    /**
     * The start info's video id parsed as an int, so "12345" gives 12345. Without start info it is
     * 0.
     */
    public final int getVideoIdHash() {
        PlayStartInfo info = (PlayStartInfo) VodPlayerState.getMoonbox().get("KEY_PLAY_START_INFO");
        return null == info ? 0 : ParseUtils.parseInt(info.mVideoId);
    }

    @WithTryCatchRuntime
    private void onAdClick(String url, @Nullable String adUUID, int awayAppType) {
        AdWidgetHolder holder = new AdWidgetHolder(url, adUUID, awayAppType);
        jumpByUrl(holder.clickUrl, holder.uuid, holder.awayAppType);
    }

    @WithTryCatchRuntime
    private void showDownloadDialog(final String url, final String adUUID) {
        DialogUtils.dismissDialog(dialog);
        dialog = new ExceptionDialog(mActivity);
        dialog.setTitleText(AppContext.getContext().getString(R.string.confirm_download))
                .setLeftTextRes(R.string.reboot_app_dlg_btn_cancel)
                .setRightTextRes(R.string.reboot_app_dlg_btn_ok)
                .setDialogCanceledOnTouchOutside(true)
                .setListener(new DownloadDialogListener(this, dialog, adUUID, url));
        dialog.showSafely();
    }

    @WithTryCatchRuntime
    private void gotoPay(String videoId) {
        RequestParamsBuilder builder = new RequestParamsBuilder();
        if (null != videoId) {
            builder.putString("videoId", videoId);
        }
        builder.putString("iapType", "VIPOnly");
        builder.putString("sourceFrom", "player");
        builder.putString("sourceType", "VOD");
        builder.putInt("ftype", 2);
        String url = UrlUtils.setParams("https://vip.example/pay/index.html", builder.buildCommonParams().getParamsMap());
        VipPlayReporter reporter = VipPlayReporter.create(AppContext.getContext());
        String payFlag, payType;
        if (TextUtils.equals(videoId, String.valueOf(0))) {
            payFlag = "1";
            payType = "vip";
        } else {
            payFlag = "0";
            payType = "exchange";
        }
        reporter.setPlayType("0");
        String mCPN = MgtvVideoView.getVersion();
        if (null != playAuthEntity) {
            String clipId = playAuthEntity.clipId;
            String fstlvlId = playAuthEntity.fstlvlId;
            url = reporter.buildPlayUrlSimple(url, AppConstants.isFlagH, DeviceInfo.getDeviceId(), DeviceInfo.getVersionName(), "I", videoId, "",
                    clipId, playAuthEntity.plId, "", fstlvlId, "", payType, payFlag, String.valueOf(definition), mCPN);
            new Router.RouterBuilder()
                    .withPath("/xweb/XWebActivity")
                    .withString("url", url)
                    .build()
                    .navigateFrom(mActivity);
        }
    }

    /**
     * 根据广告地址类型跳转
     */
    @WithTryCatchRuntime
    private void jumpByUrl(String url, @Nullable String adUUID, int awayAppType) {
        if (!TextUtils.isEmpty(url)) {
            if (null == mActivity || mActivity.isFinishing()) {
                return;
            }
            if (StringUtils2.isAppScheme(url)) {
                SchemeOpener.openInternalUrl(mActivity, url);
            } else if (StringUtils2.isCustomScheme(url)) {
                // 检测是否已安装对应的 App
                if (null != AppInstallUtils.resolveViewIntent(url)) {
                    if (awayAppType == 1) {
                        AppInstallUtils.openUrl(mActivity, url);
                    } else {
                        try {
                            // 加弹窗，提示离开当前App
                            ExceptionDialog dialog = new ExceptionDialog(mActivity);
                            dialog.setTitleText(mActivity.getString(R.string.confim_leave_mgtv))
                                    .setLeftTextRes(R.string.reboot_app_dlg_btn_cancel)
                                    .setRightTextRes(R.string.reboot_app_dlg_btn_ok)
                                    .setDialogCanceledOnTouchOutside(true)
                                    .setListener(new LeaveAppDialogListener(this, dialog, url, dialog));
                            dialog.showSafely();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                if (StringUtils2.isApkUrl(url)) {
                    showDownloadDialog(url, adUUID);
                } else {
                    new Router.RouterBuilder()
                            .withPath("/xweb/XWebActivity")
                            .withString("url", url)
                            .withString("adUUID", adUUID)
                            .withInt("away_app_type", awayAppType)
                            .withBoolean("isad", true)
                            .build().navigateFrom(mActivity);
                }
            }
        }
    }

    public AdsListener adsListener = new AdsListener() {
        @Override
        @WithTryCatchRuntime
        public void onAdListener(AdsEventType type, @Nullable AdWidgetInfoImp infoImp) {
            super.onAdListener(type, infoImp);
            LogController.log_d("00", TAG, "onAdListener type=" + type);
            // 获取广告跳转类型，如果为空默认针对于用户操作为直接向下跳转
            AwayAppType awayAppType = null == infoImp ? AwayAppType.AWAY_APP_TYPE_YES : infoImp.getAwayAppType();
            if (AdsEventType.START_POSITIVE_REQUESTED.equals(type)) {
                playFocusHead(type);
            } else if (AdsEventType.VIP_START_POSITIVE_REQUESTED.equals(type)) {
                // VIP 跳过广告
                playFocusHead(type);
            } else if (AdsEventType.ON_FOCUSHEAD_COMPLETE.equals(type)) {
                // 播放视频
                playVideo(type);
            } else if (AdsEventType.PAUSE_POSITIVE_REQUESTED.equals(type)) {
                // 暂停视频
                beacon.post(BeaconBuilder.create(VodMessage.class, "AD_PAUSE_VOD").build());
            } else if (AdsEventType.RESUME_POSITIVE_REQUESTED.equals(type)) {
                // 恢复视频
                // 重置广告运行状态
                VodPlayerState.getMoonbox().put("KEY_IS_AD_RUNNING", false);
                beacon.post(BeaconBuilder.create(VodMessage.class, "AD_RESUME_VOD").build());
            } else if (AdsEventType.FULLSCREEN_REQUESTED.equals(type)) {
                // 全屏点击
                if (!isFullScreen()) {
                    beacon.post(BeaconBuilder.create(VodMessage.class, "AD_CLICK_FULLSCREEN").build());
                }
                if (!isFoldPlayShow()) {
                    postOrientationChange();
                }
            } else if (AdsEventType.START_PLAY_AD.equals(type)) {
                VodPlayerState.getMoonbox().put("KEY_IS_AD_RUNNING", true);
                beacon.post(BeaconBuilder.create(VodMessage.class, "AD_START_PLAY").build());
                // A non-zero position means the content has already played, so the control layer
                // is hidden for this ad.
                if (contentPosition != 0) {
                    beacon.post(BeaconBuilder.create(VodMessage.class, "VOD_HIDE_CONTROL_LAYER").build());
                }
                // A mid-roll that starts ends the seek lock set by AD_COUNTDOWN_NOTIFY.
                if (infoImp != null && "ADS_TYPE_VIDEO_WIDGET_MID".equals(infoImp.getWidgetType())) {
                    LogController.logDebug("00", TAG, "[MidAd]onAdListener: 中插广告起播，解除禁用 seek");
                    VodPlayerState.getMoonbox().put("KEY_IS_MID_AD_COUNT_DOWN", false);
                }
            } else if (AdsEventType.BACK_BUTTON_REQUEST.equals(type)) {
                // Back leaves fullscreen first. Only from half screen does it close the activity.
                if (isFullScreen()) {
                    // 退出全屏
                    postOrientationChange();
                } else {
                    finishActivity();
                }
            } else if (AdsEventType.ON_RESUME_BYUSER.equals(type)) {
                pausedByUser = false;
            } else if (AdsEventType.ON_PAUSE_BYUSER.equals(type)) {
                pausedByUser = true;
            } else if (AdsEventType.ON_CLICK_AUTOPLAYERVIEW.equals(type)) {
            } else if (AdsEventType.USER_CLICK_FREEICON_REQUESTED.equals(type)) {
            } else if (AdsEventType.PLAYER_PROGRESS_UPDATE.equals(type)) {
            } else if (AdsEventType.AD_PLAYER_FREE_NOTICE.equals(type)) {
            } else if (AdsEventType.AD_PLAYER_ON_FIRST_FRAME.equals(type)) {
                // 记录广告本身开始播放标志
                VodPlayerState.getMoonbox().put("KEY_IS_AD_RUNNING", true);
                beacon.post(BeaconBuilder.create(VodMessage.class, "AD_FIRST_FRAME_RENDER").build());
                PlayDurationReporter.reportAd();
                PlayLoadedReporter.reportAd();
            } else if (AdsEventType.AD_REQUEST_NET_CALLBACK.equals(type)) {
                // The load-time report is sent only for online video ads.
                if (null != infoImp && "ADS_ONLINE_VIDEO".equals(infoImp.getWidgetType())) {
                    VodReportManager.getInstance().playAdQt(adStartTime);
                }
            } else if (AdsEventType.PRE_AD_PLAYER_ERROR.equals(type) || AdsEventType.PRE_AD_PLAY_COMPLETE.equals(type)) {
            } else if (AdsEventType.NO_PRE_AD.equals(type)) {
                // 无前贴广告
                VodPlayerState.getMoonbox().put("KEY_NO_PRE_AD", true);
                VodReportManager.getInstance().playNoAd(adStartTime);

            } else if (AdsEventType.JUMP_VIP.equals(type)) {
                // The click is reported before either jump. An ad-supplied landing page wins over
                // the pay page.
                if (null != playAuthEntity && null != adRequest) {
                    // 上报点击
                    AdTextManager.getInstance().reportClick(adRequest, playAuthEntity.videoId, playAuthEntity.clipId, playAuthEntity.plId, playAuthEntity.fstlvlId);
                }
                // 优先走广告自定义支付
                if (openAdUrlIfAny()) {
                    return;
                }
                VipPlayReporter.setClocation("80201");
                // 跳转支付
                gotoPay(null == playAuthEntity ? "" : playAuthEntity.videoId);

            } else if (AdsEventType.JUMP_SCHEMA.equals(type)) {
                // 自定义地址跳转
                String clickUrl = null == infoImp ? null : infoImp.getClickUrl();
                String uuid = null == infoImp ? null : infoImp.getUuid();
                // An empty click URL stops handling here.
                if (StringUtils2.isEmptyText(clickUrl)) {
                    return;
                }
                onAdClick(clickUrl, uuid, awayAppType.ordinal());
            } else if (AdsEventType.JUMP_HARFSCREEN_SCHEMA.equals(type)) {
                String clickUrl = null == infoImp ? null : infoImp.getClickUrl();
                if (StringUtils2.isEmptyText(clickUrl)) {
                    return;
                }
                //半网页跳转
                beacon.post(BeaconBuilder.builder(VodMessage.class, "VOD_SHOW_HALF_WEB").withString(clickUrl).build());
            } else if (AdsEventType.AD_REQUEST_CLOSE_CLICKURL.equals(type)) {
            } else if (AdsEventType.LOAD_HARFSCREEN_SCHEMA.equals(type)) {
                String clickUrl = null == infoImp ? null : infoImp.getClickUrl();
                if (StringUtils2.isEmptyText(clickUrl)) {
                    return;
                }
                beacon.post(BeaconBuilder.create(VodMessage.class, "VOD_HIDE_CONTROLLER_FOR_CTL").build());
                // The web view container is made visible before the half-screen page is placed
                // into it.
                webViewContainer.setVisibility(View.VISIBLE);
                showHalfWebView(R.id.fl_ad_fragment_root, clickUrl, true);
            } else if (AdsEventType.AD_COUNTDOWN_NOTIFY.equals(type)) {
                // 广告倒计时通知
                beacon.post(BeaconBuilder.create(VodMessage.class, "VOD_HIDE_CONTROLLER_FOR_CTL").build());
                LogController.logDebug("00", TAG, "[MidAd]onAdListener: 广告倒计时通知，开始禁用 seek");
                // Seek stays locked until START_PLAY_AD arrives for a mid-roll ad.
                VodPlayerState.getMoonbox().put("KEY_IS_MID_AD_COUNT_DOWN", true);
                if ("ADS_VIDEO_WIDGET_FOCUS".equals(infoImp == null ? null : infoImp.getWidgetType())) {
                    beacon.post(BeaconBuilder.create(VodMessage.class, "AD_END_POINT_AD").build());
                }
            } else if (AdsEventType.AD_HAS_FOCUS.equals(type)) {
                beacon.post(BeaconBuilder.create(VodMessage.class, "VOD_HIDE_CONTROLLER_FOR_CTL").build());
                if ("ADS_VIDEO_WIDGET_FOCUS".equals(infoImp == null ? null : infoImp.getWidgetType())) {
                    beacon.post(BeaconBuilder.create(VodMessage.class, "AD_END_POINT_AD").build());
                }
            } else if (AdsEventType.RENDER_FLOAT_WEBVIEW_NOTIFY.equals(type)) {
                beacon.post(BeaconBuilder.create(VodMessage.class, "VOD_HIDE_CONTROLLER_FOR_CTL").build());
            } else if (AdsEventType.AD_REQUEST_FAIL.equals(type)) {

            } else if (AdsEventType.AD_REQUEST_SUCCESS.equals(type)) {
                if (infoImp != null) {
                    if ("ADS_TYPE_BACK_VIDEO".equals(infoImp.getWidgetType())) {
                    }
                }
            } else if (AdsEventType.AD_RENDER_SUCCESS.equals(type)) {

            } else if (AdsEventType.AD_RENDER_FAIL.equals(type)) {

            } else if (AdsEventType.AD_FINISH.equals(type)
                    || AdsEventType.CLOSE_AD.equals(type)) {

            } else if (AdsEventType.APPEAR_FLOAT_NOTIFY.equals(type)) {

            } else if (AdsEventType.DESPEAR_FLOAT_NOTIFY.equals(type)) {

            } else if (AdsEventType.RENDER_FLOAT_SCHEME_NOTIFY.equals(type)) {
                // 浮层浏览器拉起
                beacon.post(BeaconBuilder.create(VodMessage.class, "VOD_HIDE_CONTROLLER_FOR_CTL").build());
            } else if (AdsEventType.DESPEAR_FLOAT_SCHEME_NOTIFY.equals(type)) {

            } else if (AdsEventType.AD_PRE_REQUEST_REACTDATA_SUCCESS.equals(type)) {

            } else if (AdsEventType.AD_BACK_PICTURE_IS_SHOW.equals(type)) {
                // 显示回退页
                VodPlayerState.getMoonbox().put("KEY_IS_BACK_PIC_SHOW", true);
            } else if (AdsEventType.ALL_FLOAT_DESPEAR_NOTIFY.equals(type)) {

            } else if (AdsEventType.AD_HAS_AIAD.equals(type)) {
                // 视频存在 AI 广告
                LogController.logDebug("00", TAG, "onAdListener: 视频存在 AI 广告");
            } else if (AdsEventType.AD_NO_AIAD.equals(type)) {
                // 视频不存在 AI 广告
                LogController.logDebug("00", TAG, "[SmoothSwitch]onAdListener: 视频不存在 AI 广告");
            } else if (AdsEventType.AD_REQUEST_START_SHOWTIME.equals(type)) {
                // 用來记录广告请求时间
                LogController.logDebug("00", TAG, "AD_REQUEST_START_SHOWTIME");
            } else if (AdsEventType.AD_REQUEST_FINISH_SHOWTIME.equals(type)) {
                // 用來记录广告请求时间
                LogController.logDebug("00", TAG, "AD_REQUEST_FINISH_SHOWTIME");
            } else if (AdsEventType.CLOSE_PAUSE_AD.equals(type)) {
            } else if (AdsEventType.JUMP_SHOWTIME_HARFSCREEN_SCHEMA.equals(type)) {
            } else if (AdsEventType.SHOW_MANGO_WIKI_SCHEME_NOTIFY.equals(type)) {
            } else if (AdsEventType.DISPEAR_MANGO_WIKI_SCHEME_NOTIFY.equals(type)) {
            }
        }

        @Override
        @WithTryCatchRuntime
        public boolean isOpenBarrage() {
            return barrageSwitch;
        }

        @Override
        public boolean isPlayerFullScreen() {
            return isFullScreen();
        }

        @Override
        public boolean isLockScreen() {
            return lockedScreen;
        }

        @Override
        public int getContentDuration() {
            // A negative value is reported as 0, so -1 becomes 0.
            return Math.max(duration, 0);
        }

        @Override
        public int getContentCurrentPosition() {
            return Math.max(contentPosition, 0);
        }

        @Override
        public boolean isAttached() {
            return attached;
        }

        @Override
        public boolean isContentPlaying() {
            return isPlayingAd;
        }

        @Override
        public boolean isCustomMode() {
            return false;
        }

        @Override
        public int getDefinition() {
            return definition;
        }

        @Override
        public int getVideoCodecType() {
            if (TextUtils.equals(videoFormat, "H264")) {
                return 0;
            } else if (TextUtils.equals(videoFormat, "H265")) {
                return 1;
            }
            return super.getVideoCodecType();
        }

        @Override
        public float getPlaySpeed() {
            return playSpeed;
        }

        @Override
        @WithTryCatchRuntime
        public void onRprainNotice(AdTrackerHelper rprainObject) {
        }

        @Override
        public ViewGroup getAdViewParentCover(AdsEventType type) {
            // Only the half-cover request uses adLayout. It falls back to the SDK default while
            // adLayout is null.
            switch (type) {
                case AD_REQUEST_HALF_COVER:
                    return null != adLayout ? adLayout : super.getAdViewParentCover(type);
                default:
                    return super.getAdViewParentCover(type);
            }
        }

        @Override
        public int getVideoWidth() {
            // -1 until the player layer has reported a size.
            return videoWidth;
        }

        @Override
        public int getVideoHeight() {
            return videoHeight;
        }

        @Override
        public void onAdViewReady(BaseAdView innerView) {
            super.onAdViewReady(innerView);
            if (null == innerView) {
                return;
            }
            if ("ADS_VIDEO_WIDGET".equals(innerView.getWidgetId())) {
            }
        }

        @Override
        @WithTryCatchRuntime
        public void onADLoaded(List<BaseAdView> baseAdViews) {
            super.onADLoaded(baseAdViews);
            BaseAdView baseAdView = null;
            if (baseAdViews != null && baseAdViews.size() > 0) {
                // Only the first loaded view is inspected, and only when it is a BarrageAdView.
                baseAdView = (baseAdViews.get(0) instanceof BarrageAdView) ? baseAdViews.get(0) : null;
            }
            if (baseAdView != null && (BarrageAdView) baseAdViews.get(0) != null) {
                BarrageAdView barrageAdView = (BarrageAdView) baseAdView;
                if (barrageAdView.getInnerView() != null) {
                    if ("ADS_TYPE_BARRAGE".equalsIgnoreCase(barrageAdView.getWidgetId())) {
                    }
                }
            }
        }
    };

    /**
     * 处理播放器缩放动画
     *
     * @param in
     */
    @WithTryCatchRuntime
    private void scaleAnimation(final boolean in) {
        Animation animation = AnimationUtils.loadAnimation(mActivity, in ? R.anim.anim_player_scale_in : R.anim.anim_player_scale_up);
        animation.setAnimationListener(new ScaleAnimationListener(this, in));
        if (in) {
            animation.setFillEnabled(true);
            animation.setFillBefore(false);
            animation.setFillAfter(true);
        }
        mainContainer.startAnimation(animation);
    }

    public Observer2<IntQuad> playTickObserver = new Observer2<IntQuad>() {
        @Override
        public void onChanged(@Nullable IntQuad intQuad) {
            // A null tick keeps the last position.
            if (null != intQuad) {
                // 当前视频播放点
                contentPosition = intQuad.valueOne;
            }
        }
    };

    public Observer2<BoolQuad> playerStatusObserver = new Observer2<BoolQuad>() {
        @Override
        public void onChanged(@Nullable BoolQuad boolQuad) {
            if (null != boolQuad) {
                isPlayingAd = boolQuad.flagTwo;
            }
        }
    };

    public Observer2<Boolean> autoPlayObserver = new Observer2<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean aBoolean) {
            // A null value counts as false.
            autoPlay = null == aBoolean ? false : aBoolean;
        }
    };

    public Observer2<Boolean> barrageSwitchObserver = new Observer2<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean aBoolean) {
            barrageSwitch = null == aBoolean ? false : aBoolean;
        }
    };

    public Observer2<Float> playSpeedObserver = new Observer2<Float>() {
        @Override
        public void onChanged(@Nullable Float aFloat) {
            // A null speed keeps the last one. It starts at 1.0.
            if (null != aFloat) {
                playSpeed = aFloat;
            }
        }
    };

    public MgtvPlayer.FrameClockListener vFrameClockListener = new MgtvPlayer.FrameClockListener() {
        @Override
        public void onVFrameClockCome(MgtvPlayerListener.FrameClock clock) {
        }
    };

    public MgtvPlayer.AVPlayStateListener avPlayListener = new MgtvPlayer.AVPlayStateListener() {
        @Override
        public void onAVPauseOrPlay(boolean play) {
        }
    };

    // 存在广告自定义落地页时优先跳转
    private boolean openAdUrlIfAny() {
        if (!TextUtils.isEmpty(AdTextManager.getInstance().getUrlForWebView())) {
            new Router.RouterBuilder()
                    .withPath("/xweb/XWebActivity")
                    .withString("url", AdTextManager.getInstance().getUrlForWebView())
                    .build().navigateForResult(mActivity, 200);
            return true;
        } else if (!TextUtils.isEmpty(AdTextManager.getInstance().getUrlForBrowser())) {
            SchemeOpener.openInternalUrl(mActivity, AdTextManager.getInstance().getUrlForBrowser());
            return true;
        }
        return false;
    }

    /**
     * 网络发生改变
     */
    @WithTryCatchRuntime
    private void netWorkChangeForAd(int networkType) {
        LogController.log_d("00", TAG, "onNetworkChanged: " + NetworkTypeNames.getName(networkType));
        boolean isWiFi = networkType == 1;
        P2pManager.getInstance2().setP2pUploadDownload(isWiFi, isWiFi);
        if (!ImgoApplication.getApplication().isAppForeground()) {
            return;
        }

        if (null == adPlayer || !adPlayer.isReady()) {
            return;
        }

        switch (networkType) {
            case 0: {
                // 网络中断
                if (hasLocalPath()) {
                    // 当前为缓存资源，不对网络做负面处理
                    return;
                }
                // The loader is told about the progress state before it is paused or resumed.
                adPlayer.onProgressTick(1);
                // The setting defaults to true. When it is on, the ad pauses and hides and the
                // reminder layer shows its type-2 view. When it is off, the ad keeps going.
                if (PrefsKeys.getBoolean("me_setting_play_warn_non_wifi", true)) {
                    adPlayer.onNoticeControl(NoticeControlEvent.CONTROL_AD_PLAY_PAUSE, "");
                    hideAdView();
                    beacon.post(BeaconBuilder.builder(VodMessage.class, "VOD_SHOW_MOBILE_DATA_VIEW")
                            .target("type_layer_remind")
                            .withInt(2)
                            .build());
                } else {
                    adPlayer.onNoticeControl(NoticeControlEvent.CONTROL_AD_PLAY_RESUME, "");

                }
                break;
            }
            case 1: {
                // WIFI 连接
                adPlayer.onProgressTick(0);
                // While fold play is shown, the data warning stays up and the ad is not resumed.
                if (isFoldPlayShow()) {
                    return;
                }
                beacon.post(BeaconBuilder.create(VodMessage.class, "VOD_HIDE_MOBILE_DATA_VIEW").build());
                showAdView();
                adPlayer.onNoticeControl(NoticeControlEvent.CONTROL_AD_PLAY_RESUME, "");
                break;
            }
            case 2: {
                // 移动网连接
                adPlayer.onNoticeControl(NoticeControlEvent.CONTROL_AD_PLAY_PAUSE, "");
                break;
            }
        }
    }

    private void postOrientationChange() {
        // The posted value is the target state: true from half screen, false from fullscreen.
        beacon.post(BeaconBuilder.builder(VodMessage.class, "VOD_CHANGE_SCREEN_ORIENTATION").withBoolean(!isFullScreen()).target("type_layer_player").build());
    }

    private boolean isFullScreen() {
        return VodPlayerState.getMoonbox().getFlag("KEY_IS_FULLSCREEN");
    }

    public final void finishActivity() {
        if (null != mActivity) {
            mActivity.finish();
        }
    }

    // 供同包内的回调类关闭落地页
    public static void dispatchHideFragment(AdLayer layer, RootFragment fragment) {
        layer.hideFragment(fragment);
    }

    // 页面关闭
    @WithTryCatchRuntime
    private void hideFragment(@Nullable RootFragment fragment) {
        // Only a live, visible fragment is removed. commitAllowingStateLoss lets this run after
        // the state is saved, at the cost of that state.
        if (fragment != null && !fragment.isDestroyed() && fragment.isVisible() && null != mFragmentManager) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @WithTryCatchRuntime
    private void showHalfWebView(int containerViewId, String clickUrl, boolean isMid) {
        if (isActivityInvalid()) {
            return;
        }
        if (null == mFragmentManager) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", clickUrl);
        bundle.putInt("webview_screen_type", 2);
        bundle.putBoolean("half_webview", isMid);
        bundle.putBoolean("isad", true);
        bundle.putBoolean("force_hide_titlebar", true);
        bundle.putBoolean("webview_transparent", true);
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        webFragment = new XWebViewFragment();
        webFragment.setArguments(bundle);
        webFragment.setH5Callback(new WebViewCloseListener(this));
        // replace drops any page already in the container. The back-stack entry lets Back close
        // the page.
        transaction.replace(containerViewId, webFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        // Runs the transaction now, so isAdded() checks that follow already see the new page.
        mFragmentManager.executePendingTransactions();
    }

}
