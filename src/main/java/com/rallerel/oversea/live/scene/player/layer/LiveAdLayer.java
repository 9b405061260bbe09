/*
 * Shows and drives a video ad in a view layered over a live player. initView builds the view tree
 * and message bus and starts observing play status and progress in LiveStorage. An
 * MSG_START_PLAY_AD message releases any earlier ad controller, then asks the ad SDK for a new one
 * using the camera, activity and preview values of the given LiveSourceEntity. The SDK reads
 * player state back through adsListener, and its events become LiveMessage posts and
 * "KEY_IS_AD_RUNNING" writes that tell other layers when to hide controls or start the live
 * stream. attach and initView must run before any message is handled, since they set activity,
 * messageBus and playerContainer.
 */
package com.rallerel.oversea.live.scene.player.layer;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.global.AppConstants;
import com.rallerel.mpdt.statistics.bigdata.RequestParamsBuilder;
import com.rallerel.oversea.business.manager.area.AreaManager;
import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;
import com.rallerel.oversea.lansaza.ad.AdTextManager;
import com.rallerel.oversea.lansaza.ad.AdWidgetHolder;
import com.rallerel.oversea.lansaza.p2p.P2pManager;
import com.rallerel.oversea.lansaza.utils.AppUtils;
import com.rallerel.oversea.session.global.SessionManager;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.ads.api.NoticeControlEvent;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.FreeManager;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.mgfp.beacon.BeaconListener;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.cyvenor.mgfp.moonbox.Observer2;
import ads.loader.AdPlayerController;
import ads.loader.AdsRequest2;
import ads.sdk.MgmiSdk;
import ad.vast.AdRequest2;
import app.core.AppContext;
import app.flags.BoolQuad;
import app.flags.IntQuad;
import app.http.trace.HttpClient;
import app.log4.LogController;
import app.network.NetworkListener;
import app.network.NetworkTypeNames;
import app.vip.report.VipPlayReporter;
import channel.AppSession;
import app.util7.DeviceInfo;
import app.util7.ScreenUtil;
import app.util7.StringUtils2;
import app.util7.ToastUtils;
import app.util7.UrlUtils;
import app.util7.ParseUtils;
import player.message.LiveMessage;
import res.AppResources;
import route.Router;
import scheme.dispatch.SchemeOpener;
import live.scene.storage.LiveStorage;

/**
 * context and container are not declared here, so they come from LiveLayer; initView needs both to
 * be set.
 */
public class LiveAdLayer extends LiveLayer {

    /**
     * Holds null until initView runs, so getAdView and isExistAd need initView first.
     */
    FrameLayout adView;
    /**
     * The view the SDK draws and plays the ad in; playAd hands it over through setContainer.
     */
    FrameLayout playerContainer;

    private final static String TAG = "LiveAdLayer";

    // 播放广告需要的数据
    private int cameraId = -1;
    /**
     * Set together with cameraId in playAd(int, String, int) and read only by getAdVastParams, so
     * it must be set before a request is built.
     */
    private String activityId = "";

    /**
     * The last entity passed to startPlayAd, possibly null; playAd reads it for the ad count and
     * doAdCallbackJumpVipClicked reads its cameraId as the room id.
     */
    private LiveSourceEntity liveSource;
    private HttpClient playerHelper;

    private Activity activity;
    /**
     * Set in initView; every outgoing LiveMessage from this layer goes through it.
     */
    private BeaconSender<LiveMessage> messageBus;
    /**
     * Reported to the SDK by isContentPlaying; written by setAdPlaying, MSG_AD_RESET and
     * playStatusObserver.
     */
    private boolean adPlaying;

    /**
     * Filled from valueOne of the KEY_PLAY_TICK value; a non-zero value makes ad start also hide
     * the control bar.
     */
    private int adStatus;// 播放进度
    /**
     * Null until playAd runs, and stays null if createAdsLoader returns null, so each control
     * method checks it first.
     */
    private AdPlayerController adPlayer;
    private int videoDuration;
    /**
     * -1 marks a size not yet known; setVideoSize or the orientation size callback replaces it,
     * and the SDK gets the raw value.
     */
    private int adVideoWidth = -1;
    private int adVideoHeight = -1;
    private NetworkListener networkListener;
    /**
     * Copied from the entity's preview value and sent as the request's maximum duration.
     */
    private int adPreview;

    private boolean adReady;
    /**
     * Wall-clock millis of the last START_PLAY_AD event; 0 means no ad start is being timed.
     */
    private long adStartTime;
    private boolean noPreAd = false;

    public View getAdView() {
        return adView;
    }


    public void setAdPlaying(boolean adPlaying) {
        this.adPlaying = adPlaying;
    }


    /**
     * Parameters come height first, so MSG_AD_RESET's int pair {a, b} sets height a and width b.
     */
    public void setVideoSize(int videoHeight, int videoWidth) {
        this.adVideoHeight = videoHeight;
        this.adVideoWidth = videoWidth;
    }

    @Override
    public void attach(Activity hostActivity) {
        super.attach(hostActivity);
        // Kept for the screen-on flag, routing and scheme opening, which all need the host
        // activity.
        this.activity = hostActivity;
    }

    @Override
    public void initView() {
        // Builds container > adView > playerContainer, each filling its parent, so the ad covers
        // the whole layer.
        adView = new FrameLayout(context);
        adView.setId(AppResources.ViewIds.id_live_ad);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        adView.setLayoutParams(lp);

        container.addView(adView);
        // The SDK reads this flag through isContentResourceAvailable(). It stays true until clearAdReady is called.
        adReady = true;
        // 创建广告播放者视图
        playerContainer = new FrameLayout(context);
        FrameLayout.LayoutParams playerContainerLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        adView.addView(playerContainer, playerContainerLp);
        messageBus = BeaconDispatcher.get(LiveMessage.class);
        playerHelper = new HttpClient(null);

        // playAd removes and adds these same observers again, so one registration stays active.
        registerListeners();
    }

    @Override
    public String observerType() {
        return "type_layer_live_ad";
    }

    @Override
    public void onPause() {
        super.onPause();
        // Called even with no ad; pause itself does nothing without a controller.
        pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when the ad view is attached and visible, so a hidden ad is not restarted.
        if (isExistAd()) {
            resume();
        }
    }

    @Override
    public void onScreenOrientationChange(int portrait) {
        // The portrait argument is not read. The work is posted to playerContainer's queue, so it
        // runs later rather than inside the orientation callback.
        playerContainer.post(new Runnable() {
            @Override
            public void run() {

                // Asks the player layer for its real size; the callback gives {width, height},
                // e.g. {1920, 1080} sets width 1920 and height 1080.
                messageBus.post(BeaconBuilder.builder(LiveMessage.class, "ad_live_player_real_size")
                        .withType("type_layer_live_player")
                        .withCallback(new BeaconListener<Object>() {
                            @Override
                            public void onResult(Object data) {
                                if (data instanceof int[]) {
                                    int[] size = (int[]) data;
                                    // Any other payload shape leaves the previous size unchanged.
                                    if (size.length == 2) {
                                        adVideoWidth = size[0];
                                        adVideoHeight = size[1];
                                    }
                                }
                            }
                        })
                        .build());

                // Uses the stored fullscreen flag, not the orientation argument.
                if (checkFullScreen()) {
                    if (adPlayer != null) {
                        adPlayer.onNoticeControl(NoticeControlEvent.FULLSCREEN, "");
                    }
                } else {
                    if (adPlayer != null) {
                        adPlayer.onNoticeControl(NoticeControlEvent.HARLFSCREEN, "");
                    }
                }
            }
        });
    }

    /**
     * 暂停广告播放
     */
    @WithTryCatchRuntime
    public void pause() {
        if (adPlayer != null) {
            adPlayer.onNoticeControl(NoticeControlEvent.PAUSE, "");
        }
    }

    /**
     * 释放广告播放器
     */
    @Override
    public void release() {

        // Observers go first, so status and tick updates stop reaching this layer. The controller
        // reference is kept, and the next playAd replaces it.
        unregisterListeners();

        if (adPlayer != null) {
            adPlayer.onAdBuffer();
            adPlayer.finish();
        }
    }

    /**
     * 恢复广告播放
     */
    @WithTryCatchRuntime
    public void resume() {
        if (adPlayer != null) {
            adPlayer.onNoticeControl(NoticeControlEvent.RESUME, "");
        }
    }

    /**
     * 播放广告
     */
    @WithTryCatchRuntime
    private void playAd() {
        // Calls in order: finish the old controller, re-register observers, set SDK flags, build
        // the request, create and bind the controller.
        LogController.logDebug("00", TAG, "playAd");
        if (adPlayer != null) {
            adPlayer.finish();
        }
        unregisterListeners();
        registerListeners();
        // The current area code becomes the SDK flag value; with no current area the flag is 0.
        MgmiSdk.getInstance().setFlags(AreaManager.getInstance().getCurrentArea() == null ? 0 : AreaManager.getInstance().getCurrentArea().areaCode);
        // MgmiSdk初始化完成后，创建AdsRequest
        AdsRequest2 adsRequest = new AdsRequest2();
        adsRequest.withTag("ADS_ONLINE_VIDEO");

        // 请求实例
        AdRequest2 vastParams = getAdVastParams();
        LiveSourceEntity _liveSource = liveSource;
        // Caps the request at a single ad when ad_option is "0" or the code matches this value,
        // e.g. ad_option "0" gives count 1; otherwise the count set in getAdVastParams is left as
        // it is.
        if (_liveSource != null && ("0".equals(_liveSource.ad_option) || liveSource.code == 2040352)) {
            vastParams.setAdCount(1);
        }
        vastParams.setMaxDuration(adPreview);
        vastParams.setPlayerName(AppSession.getInstance().getRdc());
        vastParams.setSceneName(AppSession.getInstance().getRch());
        adsRequest.setAdConfig(vastParams);
        // 设置广告显示并播放的承载视频view
        adsRequest.setContainer(playerContainer);

        // Created fresh for each request; it passes network type changes to netWorkChangeForAd.
        networkListener = new AdNetworkChangeListener();

        // 设置AdsRequest的AdsListener监听
        adsRequest.setAdsListener(adsListener);
        // 通过MgmiSDK.createAdsLoader创建对应的AdPlayerController,最后将创建的AdPlayerController通过bindAd进行关联
        adPlayer = MgmiSdk.getInstance().createAdsLoader(context, adsRequest);
        // createAdsLoader can return null. Then adPlayer stays null and every control call in this
        // class does nothing; with no ad to wait for, the live stream starts as after an ad.
        if (adPlayer != null) {
            adPlayer.bindAd(adsRequest);
        } else {
            doAdCallbackStartPlayPositive();
        }

    }

    @WithTryCatchRuntime
    public void notifyMireVelFirstFrame() {
        if (adPlayer != null) {
            adPlayer.onNoticeControl(NoticeControlEvent.AD_PLAY_FIRST_FRAME, "");
        }
    }

    /**
     * 清理广告的就绪标志。
     */
    public void clearAdReady() {
        // After this, isContentResourceAvailable returns false; in this class only initView sets
        // the flag back to true.
        this.adReady = false;
    }

    /**
     * 检查是否有广告：广告视图已挂载且可见
     */
    @WithTryCatchRuntime
    public boolean isExistAd() {
        View view = getAdView();
        // Needs initView to have run; both conditions must hold, so an attached but hidden view
        // counts as no ad.
        return view.getParent() != null && view.getVisibility() == View.VISIBLE;
    }


    @Override
    public void onChanged(LiveMessage liveMessage) {
        // Null messages are dropped before the action is read.
        if (liveMessage == null) return;
        LogController.logDebug("00", TAG, "onChanged: " + liveMessage.mAction);
        switch (liveMessage.mAction) {
            case "MSG_AD_UPDATE_REMOTE_VIEW":
                updateRemote(liveMessage.mStringValue);
                break;
            case "MSG_AD_FIRST_FRAME":
                notifyMireVelFirstFrame();
                break;
            case "MSG_START_PLAY_AD":
                if (liveMessage.mObjectValue instanceof LiveSourceEntity) {
                    // The earlier ad is released first, so its observers and controller are
                    // stopped before the new request registers again.
                    release();
                    startPlayAd((LiveSourceEntity) liveMessage.mObjectValue);
                }
                break;
            case "MSG_AD_VOLUME_SWITCH":
                if (liveMessage.mBooleanValue) {
                    turnOnVolume();
                } else {
                    turnOffVolume();
                }
                break;
            case "MSG_AD_RESET":
                // Resetting marks content as not playing, takes an optional size pair, then
                // releases the controller.
                setAdPlaying(false);
                int[] screenSize = liveMessage.mIntValues;
                if (screenSize != null && screenSize.length == 2) {
                    setVideoSize(screenSize[0], screenSize[1]);
                }
                release();
                break;
            default:
                break;

        }
    }

    private void registerListeners() {
        // The status observer sets adPlaying and the tick observer sets adStatus, both fields the
        // SDK reads through adsListener.
        LiveStorage.observe("key_play_status", playStatusObserver);
        LiveStorage.observe("KEY_PLAY_TICK", playTickObserver);
    }


    private void unregisterListeners() {
        LiveStorage.removeObserver("key_play_status", playStatusObserver);
        LiveStorage.removeObserver("KEY_PLAY_TICK", playTickObserver);
    }

    /**
     * flagTwo of the play status value is taken as the playing flag; null values are ignored.
     */
    private Observer2<BoolQuad> playStatusObserver = new Observer2<BoolQuad>() {
        @Override
        public void onChanged(@Nullable BoolQuad boolQuad) {
            // 播放状态
            if (boolQuad != null) {
                adPlaying = boolQuad.flagTwo;
            }
        }
    };

    /**
     * valueOne of each tick value becomes adStatus; null values are ignored.
     */
    private Observer2<IntQuad> playTickObserver = new Observer2<IntQuad>() {
        @Override
        public void onChanged(@Nullable IntQuad intQuad) {
            // 播放进度
            if (intQuad != null) {
                adStatus = intQuad.valueOne;
            }
        }
    };


    /**
     * 播放广告
     */
    @WithTryCatchRuntime
    public void startPlayAd(@Nullable LiveSourceEntity entity) {
        // liveSource is replaced even when the entity is null or has an empty cameraId; in those
        // cases no ad is requested.
        liveSource = entity;
        if (entity != null && !TextUtils.isEmpty(entity.cameraId)) {
            // A cameraId that does not parse as an integer becomes 0, e.g. "12" gives 12 and "abc"
            // gives 0.
            playAd(ParseUtils.parseIntOrDefault(liveSource.cameraId, 0), liveSource.activityId, liveSource.preview);
        }
    }

    @WithTryCatchRuntime
    private void playAd(int cameraId, String activityId, int preview) {
        // These fields must be set before playAd() because getAdVastParams reads them while
        // building the request.
        this.cameraId = cameraId;
        this.activityId = activityId;
        this.adPreview = preview;
        playAd();
    }

    @WithTryCatchRuntime
    private void gotoPay(@NonNull String roomid) {
        // Does nothing when the layer has no context.
        if (context == null) return;
        VipPlayReporter reporter = VipPlayReporter.create(AppContext.getContext());
        VipPlayReporter.setClocation("80402");

        // The three values are read from LiveStorage as Strings; a missing one becomes "" through
        // emptyIfNull.
        String playerVersion = (String) LiveStorage.get("key_player_version");
        String cameraId = (String) LiveStorage.get("key_camera_id");
        String activityId = (String) LiveStorage.get("key_activity_id");

        RequestParamsBuilder builder = new RequestParamsBuilder();
        builder.putString("fType", "2");
        String url = reporter.buildActivityUrl(UrlUtils.setParams("https://club.example/intel/pay/index.html", builder.buildCommonParams().getParamsMap()), AppConstants.isFlagH, DeviceInfo.getAppVersion(),
                DeviceInfo.getOsVersion(), "MH", "",
                "", "", "", "", "",
                emptyIfNull(cameraId), "vip", "1", "", emptyIfNull(playerVersion), "", emptyIfNull(activityId));

        // Opens the web page with the built pay URL and the room id passed in by the caller.
        new Router.RouterBuilder()
                .withPath("/xweb/XWebActivity")
                .withString("url", url)
                .withString("roomid", roomid)
                .build()
                .navigateFrom(activity);
    }

    private String emptyIfNull(String input) {
        // Maps both null and "" to "", so callers never pass null into the URL builder.
        return TextUtils.isEmpty(input) ? "" : input;
    }


    @WithTryCatchRuntime
    private void doAdCallbackJumpVipClicked() {
        // A pending ad web or browser URL takes priority; the pay page opens only when neither
        // exists and liveSource is set.
        if (openAdUrlIfNeeded()) {
            return;
        }
        LogController.logInfo("170", getClass().getName(), StringUtils2.joinWithArrow("skipAd"));
        if (liveSource != null) {
            gotoPay(liveSource.cameraId);
        }
    }

    @WithTryCatchRuntime
    private void doAdCallBackForAdStartPlay() {
        // Keeps the screen on and marks the ad as running before other layers hear of the start.
        ScreenUtil.keepScreenOn(activity);
        LiveStorage.put("KEY_IS_AD_RUNNING", Boolean.TRUE);
        messageBus.post(BeaconBuilder.builder(LiveMessage.class, "msg_ad_play").build());
        // A non-zero playback progress also hides the control bar.
        if (adStatus != 0) {
            // 广告暂停的时候 不需要看到控制栏
            messageBus.post(BeaconBuilder
                    .builder(LiveMessage.class, "hide_control")
                    .build());
        }
    }

    @WithTryCatchRuntime
    private void doAdCallbackJumpSchemaClicked(@Nullable AdWidgetInfoImp infoImp) {
        // 点击广告
        AwayAppType awayAppType = infoImp == null ? AwayAppType.AWAY_APP_TYPE_YES : infoImp.getAwayAppType();
        String targetUrl = infoImp == null ? null : infoImp.getClickUrl();
        String adUUID = infoImp != null ? infoImp.getUuid() : null;
        if (StringUtils2.isEmptyText(targetUrl)) {
            return;
        }
        // The away-app type travels as its enum ordinal inside the click holder.
        onAdClick(targetUrl, adUUID, awayAppType.ordinal());
    }

    @WithTryCatchRuntime
    private void doAdCallbackVipToPositive() {
        // Ends the ad on the VIP path: shows a skip notice, clears the running flag and asks for
        // the live stream with time 0, as no ad duration is measured here.
        ScreenUtil.clearKeepScreenOn(activity);
        ToastUtils.showRes(AppResources.Strings.notice_skipad_str);
        LiveStorage.put("KEY_IS_AD_RUNNING", Boolean.FALSE);
        messageBus.post(BeaconBuilder.builder(LiveMessage.class, "msg_start_real_url").setTime(0L).build());
    }

    @WithTryCatchRuntime
    private void doAdCallbackStartPlayPositive() {
        // Also reached straight from playAd when no controller could be created, which makes the
        // live stream start at once.
        if (context != null) {
            ScreenUtil.clearKeepScreenOn(activity);
        }
        LiveStorage.put("KEY_IS_AD_RUNNING", Boolean.FALSE);
        messageBus.post(BeaconBuilder.builder(LiveMessage.class, "hide_control").build());
        // 广告播放耗时，从开始播放广告算起
        long adDuration = 0L;
        // Example: start 1000 and now 16000 give a duration of 15000; a clock that moved backwards
        // gives 0, and an untimed ad gives 0.
        if (adStartTime > 0L) {
            long elapsed = System.currentTimeMillis() - adStartTime;
            adDuration = elapsed < 0L ? 0L : elapsed;
            // Cleared so a second call for the same ad reports 0, not a doubled time.
            adStartTime = 0L;
        }
        messageBus.post(BeaconBuilder.builder(LiveMessage.class, "msg_start_real_url").setTime(adDuration).build());
    }

    @WithTryCatchRuntime
    private void doAdCallbackResumePositive() {
        messageBus.post(BeaconBuilder.builder(LiveMessage.class, "msg_play").build());
        LiveStorage.put("KEY_IS_AD_RUNNING", Boolean.FALSE);
    }

    private boolean checkFullScreen() {
        // Reads the shared fullscreen flag, so the SDK and the orientation handler use the same
        // value.
        return LiveStorage.getBoolean("key_is_fullscreen");
    }

    public final boolean openAdUrlIfNeeded() {
        // The web view URL is tried first and opened for a result with request code 200; the
        // browser URL is used only when it is empty.
        if (!TextUtils.isEmpty(AdTextManager.getInstance().getUrlForWebView())) {
            new Router.RouterBuilder()
                    .withPath("/xweb/XWebActivity")
                    .withString("url", AdTextManager.getInstance().getUrlForWebView())
                    .build()
                    .navigateForResult(activity, 200);
            return true;
        }
        if (!TextUtils.isEmpty(AdTextManager.getInstance().getUrlForBrowser())) {
            SchemeOpener.openInternalUrl(activity, AdTextManager.getInstance().getUrlForBrowser());
            return true;
        }

        return false;
    }

    /**
     * 打开广告声音
     */
    @WithTryCatchRuntime
    public void turnOnVolume() {
        // Reached through MSG_AD_VOLUME_SWITCH with a true value.
        if (adPlayer != null) {
            adPlayer.onNoticeControl(NoticeControlEvent.TURN_ON_AD_SOUND, "");
        }
    }

    /**
     * 关闭广告声音
     */
    @WithTryCatchRuntime
    public void turnOffVolume() {
        // Reached through MSG_AD_VOLUME_SWITCH with a false value.
        if (adPlayer != null) {
            adPlayer.onNoticeControl(NoticeControlEvent.TURN_OFF_AD_SOUND, "");
        }
    }

    @WithTryCatchRuntime
    public void updateRemote(String reqRand) {
        // Rebinds the current controller with a new request that carries only the tag; with no
        // controller nothing happens.
        if (adPlayer != null) {
            LogController.logInfo("0", TAG, StringUtils2.concat("getMgmiAd ", "updateRemote ", " begin "));
            AdsRequest2 adsRequest = new AdsRequest2();
            adsRequest.withTag("ADS_ONLINE_VIDEO");
            // The ad SDK stand-in takes no random delay: the request is bound again at once.
            adPlayer.bindAd(adsRequest);
        }
    }

    /**
     * Gives the SDK its state through polled getters built on this layer's fields, and receives
     * its events through onAdListener.
     */
    private AdsListener adsListener = new AdsListener() {
        @Override
        @WithTryCatchRuntime
        public int getVideoWidth() {
            return adVideoWidth;
        }

        @Override
        @WithTryCatchRuntime
        public int getVideoHeight() {
            return adVideoHeight;
        }

        @Override
        public int getContentDuration() {
            // A negative duration is reported as 0.
            return Math.max(videoDuration, 0);
        }

        @Override
        public int getContentCurrentPosition() {
            // A negative progress is reported as 0; the value comes from the tick observer.
            return Math.max(adStatus, 0);
        }

        @Override
        public boolean isContentResourceAvailable() {
            return adReady;
        }

        @Override
        public boolean isContentPlaying() {
            return adPlaying;
        }

        /**
         * 是否全屏
         */
        @Override
        public boolean isFullScreen() {
            return checkFullScreen();
        }

        @Override
        @WithTryCatchRuntime
        public void onAdListener(@NonNull AdsEventType type, @Nullable AdWidgetInfoImp infoImp) {
            // The base handler runs first, then each event type maps to one action; unlisted types
            // do nothing.
            super.onAdListener(type, infoImp);
            LogController.logInfo("170", TAG, "onAdListener type=" + type );
            if (AdsEventType.START_POSITIVE_REQUESTED.equals(type)) {
                doAdCallbackStartPlayPositive();
            } else if (AdsEventType.FULLSCREEN_REQUESTED.equals(type)) {
                // 全屏广告
                messageBus.post(BeaconBuilder.builder(LiveMessage.class, "msg_full_screen").build());
            } else if (AdsEventType.JUMP_VIP.equals(type)) {
                doAdCallbackJumpVipClicked();
            } else if (AdsEventType.JUMP_SCHEMA.equals(type)) {
                doAdCallbackJumpSchemaClicked(infoImp);
            } else if (AdsEventType.AD_COUNTDOWN_NOTIFY.equals(type)) {
                messageBus.post(BeaconBuilder.builder(LiveMessage.class, "hide_control").build());
            } else if (AdsEventType.RENDER_FLOAT_WEBVIEW_NOTIFY.equals(type)) {
                messageBus.post(BeaconBuilder.builder(LiveMessage.class, "hide_control").build());
            } else if (AdsEventType.VIP_START_POSITIVE_REQUESTED.equals(type)) {
                doAdCallbackVipToPositive();
            } else if (AdsEventType.JUMP_HARFSCREEN_SCHEMA.equals(type)
                    || AdsEventType.LOAD_HARFSCREEN_SCHEMA.equals(type)) {
                // Both half-screen events forward the click URL; an empty or missing URL sends
                // nothing.
                String schema = null;
                if (infoImp != null) {
                    schema = infoImp.getClickUrl();
                }
                if (StringUtils2.isEmptyText(schema)) {
                    return;
                }
                messageBus.post(BeaconBuilder.builder(LiveMessage.class, "jump_type_half_screen").withString(schema).build());
            } else if (AdsEventType.START_PLAY_AD.equals(type)) {
                // The start time is set before the start handler so the later positive callback
                // can measure duration.
                adStartTime = System.currentTimeMillis();
                doAdCallBackForAdStartPlay();
            } else if (AdsEventType.BACK_BUTTON_REQUEST.equals(type)) {
                // In fullscreen the back button posts msg_full_screen; otherwise it asks to finish
                // the activity.
                if (isFullScreen()) {
                    messageBus.post(BeaconBuilder.builder(LiveMessage.class, "msg_full_screen").build());
                } else {
                    messageBus.post(BeaconBuilder.create(LiveMessage.class, "msg_finish_activity").build());
                }
            } else if (AdsEventType.USER_CLICK_FREEICON_REQUESTED.equals(type)) {
                // 不处理
            } else if (AdsEventType.AD_REQUEST_NET_CALLBACK.equals(type) && !(infoImp == null
                    || !"ADS_ONLINE_VIDEO".equals(infoImp.getWidgetType()))) {
                // 广告请求了网络，不处理
            } else if (AdsEventType.NO_PRE_AD.equals(type)) {
                noPreAd = true;
            }


        }
    };

    @WithTryCatchRuntime
    private void onAdClick(@NonNull String url, @Nullable String adUUID, int awayAppType) {
        // The click is only posted as an ad_click message; this layer does not open the URL.
        AdWidgetHolder holder = new AdWidgetHolder(url, adUUID, awayAppType);
        messageBus.post(BeaconBuilder.builder(LiveMessage.class, "ad_click").withData(holder).build());
    }

    public class AdNetworkChangeListener implements NetworkListener {

        @Override
        public void onNetworkChanged(int state) {
            // Passes the raw network type to netWorkChangeForAd.
            netWorkChangeForAd(state);
        }
    }

    @WithTryCatchRuntime
    private void netWorkChangeForAd(int networkType) {
        LogController.logDebug("00", TAG, "onNetworkChanged: " + NetworkTypeNames.getName(networkType));
        // Type 1 turns P2P upload and download on; every other type turns both off.
        final boolean wifiOn = networkType == 1;
        P2pManager.getInstance2().setP2pUploadDownload(wifiOn, wifiOn);
        // After the P2P update, nothing more is done while the app is in the background.
        if (!AppUtils.isAppInForeground()) {
            return;
        }
        // Only a ready controller is told: type 0 sends tick 1 and refreshes the free status, type
        // 1 sends tick 0, type 2 pauses the ad, and other types do nothing.
        if (adPlayer != null && adPlayer.isReady()) {
            if (networkType == 0) {
                adPlayer.onProgressTick(1);
                // 发生了网络环境切换，需要处理一些任务
                doMobileNetworkChangeForAdJobs();
            } else if (networkType == 1) {
                adPlayer.onProgressTick(0);
            } else if (networkType == 2) {
                if (adPlayer != null) {
                    adPlayer.onNoticeControl(NoticeControlEvent.CONTROL_AD_PLAY_PAUSE, "");
                }
            }
        }
    }

    @WithTryCatchRuntime
    private void doMobileNetworkChangeForAdJobs() {
        FreeManager.refreshFreeStatus();
    }

    @NonNull
    @WithTryCatchRuntime
    private AdRequest2 getAdVastParams() {
        // Built from the cameraId and activityId fields, with mode 1 for VIP users and 0
        // otherwise; playAd then sets ad count, maximum duration and player and scene names on the
        // result.
        return new AdRequest2()
                .setAdType(cameraId)
                .setSeekOffset(9000022L)
                .setMode(SessionManager.isVipUser() ? 1 : 0)
                .setWeight(1)
                .setTemplateId(activityId)
                .setDefaultErrorCode(4390);
    }
}
