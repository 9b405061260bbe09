/*
 * Runs video ads for a live room on top of the main player and translates ad events into messages
 * to the other player layers. startPlayAd or a "play_ad" message leads to playAd. playAd releases
 * the previous ad handle, recreates both ad players, builds a request from the stored camera and
 * activity ids, and asks the ad platform for a handle and an ad. The platform drives the players
 * through MgmiPlayCallback and reports progress through adsListener, which sends "ad_play",
 * "msg_start_real_url" and control-layer messages via playCenter. The constructor calls attach
 * first, because attach supplies the activity, ad container and play center that playAd relies on.
 */
package com.cyvenor.ui.liveroom.player.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.abroad.AbroadConfig;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.h5.ImgoWebView;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.NetworkObserver;
import com.rallerel.imgo.util.AdSkipHelper;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.media.report.ReportParams;
import com.rallerel.mpdt.statistics.vip.VipStatistics;
import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.center.MsgResponseCallback;
import com.rallerel.player.layer.PlayCenter;
import com.rallerel.player.layer.PlayerLayer2;
import com.rallerel.player.msg.MsgEntity;
import com.rallerel.player.msg.PlayerEventDispatcher;
import com.rallerel.player.msg.PlayerEventDispatcher.PlayerEventListener;
import com.rallerel.player.p2p.P2pManager;
import com.rallerel.player.report.proxy.RecommendReporter;
import com.rallerel.player.utils.PlayerUtil;
import com.rallerel.player.widget.BufferingListener;
import com.rallerel.player.widget.ImgoPlayer;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.ads.api.HideAdReason;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.core.AdBannerHandle;
import com.teltenix.ads.api.core.AdRequest;
import com.teltenix.params.AdRequestParams;
import com.teltenix.platform.core.AdPlatform;
import com.teltenix.platform.core.AdPlayerControl;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.BroadcastActions;
import com.cyvenor.live.tools.user.UserInfoManager;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.ad.AdClickInfo;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;
import com.cyvenor.ui.liveroom.player.layout.LiveLayer;
import com.cyvenor.ui.liveroom.player.scene.mvp.LivePlayView;

/**
 * 直播间广告层
 */

public class LiveAdLayer implements PlayerLayer2,PlayerEventListener, LiveLayer {
    /**
     * Full-size frame returned by getView; attach adds the ad container inside it.
     */
    private final FrameLayout rootView;
    /**
     * Message hub used for every dispatch to the player, control and main targets; assigned in
     * attach.
     */
    PlayCenter playCenter;
    boolean attached;
    /**
     * Host activity taken from playCenter.provideContext; when it is null no ad container is
     * created and gotoPay returns at once.
     */
    public Activity activity;

    private final static String EMPTY = "";

    /**
     * Stays -1 until playAd(int, String) stores a camera id; getAdVastParams copies it into every
     * request, including requests started by "play_ad".
     */
    private int adCameraId = -1;
    private String adActivityId = EMPTY;
    public boolean autoPlay;
    /**
     * Created lazily by loadUrlByImgoWeb and then reused; it is an outer field, so both
     * MgmiPlayCallback instances share one web view.
     */
    private ImgoWebView webView;

    /**
     * Set by the "play_ad" message; doAdCallbackJumpVipClicked needs it to skip through
     * AdSkipHelper.
     */
    @Nullable
    private PlayerSourceEntity adSource;
    /**
     * Mirrors setSurfaceHidden; while it is true, MgmiPlayCallback.getCurrentPosition reports 0.
     */
    private boolean renderHidden;
    int adDuration;
    /**
     * Both players are replaced on every playAd call and passed to the ad request wrapped in
     * MgmiPlayCallback.
     */
    private ImgoPlayer adPlayer;
    private ImgoPlayer secondAdPlayer;

    /**
     * Handle from the ad platform; it stays null until createAdHandle returns one, and most
     * message cases do nothing while it is null.
     */
    @Nullable
    AdBannerHandle adWidget;
    boolean playing;
    /**
     * Wall-clock time at which the latest ad request was issued.
     */
    long adShowTime;
    /**
     * Epoch millis; when positive, doAdCallbackStartPlayPositive turns it into an elapsed offset
     * and resets it to 0.
     */
    long pauseTime;
    boolean adShown;
    boolean started = false;

    /**
     * -1 means no size has been given; setAdSize stores both values.
     */
    int adWidth = -1;
    int adHeight = -1;

    /**
     * View the ad platform draws into; it exists only if attach found an activity.
     */
    @Nullable
    private FrameLayout adContainer;

    /**
     * Last entity passed to startPlayAd, stored even when null; its cameraId is the room id for
     * the pay page.
     */
    private LiveSourceEntity liveSource;

    /**
     * Created in the constructor; receives the ad handle, ad-end flags, clicks and control state.
     */
    private RecommendReporter reportProxy;
    /**
     * Created in attach and passed to AdSkipHelper when skipping.
     */
    public HttpTask task;
    /**
     * Replaced on every playAd call; forwards network type changes to netWorkChangeForAd.
     */
    public NetworkObserver netClient;

    /**
     * Its readiness decides whether the ad asks to be hidden (requestHideAd) and whether resumeAd
     * adjusts the player view.
     */
    final LivePlayView playView;

    /**
     * Last position value from tick; a nonzero value makes ad start also hide the control layer.
     */
    int controlState;

    /**
     * attach runs inside the constructor, so activity, container, play center, event registration
     * and task are set once construction returns; playView is assigned afterwards, which attach
     * does not read.
     */
    public LiveAdLayer(@NonNull Context context, @NonNull PlayCenter playCenter, @NonNull LivePlayView playView) {
        rootView = new FrameLayout(context);
        rootView.setId(R.id.id_live_ad);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        attach(playCenter, rootView);
        reportProxy = new RecommendReporter(null);
        this.playView = playView;
    }

    @WithTryCatchRuntime
    final void doAdCallbackJumpVipClicked() {
        // The skip path is taken only when the helper allows it and a "play_ad" source is known;
        // otherwise control falls through to VIP tagging and the pay page.
        if (AdSkipHelper.getInstance().canSkip(activity)){
            if (adSource != null) {
                AdSkipHelper.getInstance().skip(task, adSource.videoId, adSource.clipId, adSource.plId);
                return;
            }
        }
        MLog.i("170", LiveAdLayer.this.getClass().getName(), StringUtil2.concat("skipAd"));
        // Trial users get one statistics source plus entry type 2; all other users get only a
        // different source.
        if (DeviceUtil.isVipTrial()) {
            VipStatistics.setSource("80201");
            VipStatistics.setEntryType(2);
        } else {
            VipStatistics.setSource("20201");
        }

        // The pay page opens only after startPlayAd has supplied a live source.
        if (liveSource != null) {
            gotoPay(liveSource.cameraId);
        }
    }

    /**
     * 广告回调：开始播放广告
     */
    @WithTryCatchRuntime
    final void doAdCallBackForAdStartPlay() {
        // The screen is kept on for the whole ad; the positive callbacks clear the flag again.
        ScreenUtil.keepScreenOn(activity);
        // The toast needs three conditions together: mobile network, free traffic not active, and
        // a free-traffic user.
        if (NetworkUtil.isMobileNetwork() && !BroadcastActions.isFreeActive() && BroadcastActions.isFreeUser()) {
            ToastUtils.show(com.rallerel.player.R.string.ad_nofree_vod_free);
        }
        // Sent with no named target, unlike the later dispatches addressed to "control" or
        // "player".
        playCenter.dispatchMsg(LiveAdLayer.this, new MsgEntity("ad_play", true), null, null);
        // The control layer is hidden only when the last tick reported a nonzero state.
        if (controlState != 0) {
            playCenter.dispatchMsg(LiveAdLayer.this, new MsgEntity("hide_control_layer"), "control", null);
        }
    }

    @NonNull
    @WithTryCatchRuntime
    private AdRequestParams getAdVastParams() {
        // The camera and activity ids come from the last playAd(int, String) call, and the VIP
        // flag maps to 1 or 0; the other values are fixed.
        return new AdRequestParams().setCameraId(adCameraId).setAid(9000022L).setVip(UserInfoManager.getInstance().isVip() ? 1 : 0).setMediaType(1).setActivityId(adActivityId).setPageId(4390);
    }

    @WithTryCatchRuntime
    private void playAd(int cameraId, String activityId) {
        // Both ids are stored before playAd, because getAdVastParams reads these fields while
        // building the request.
        adCameraId = cameraId;
        adActivityId = activityId;

        playAd();
    }

    @WithTryCatchRuntime
    private void gotoPay(@NonNull String roomid) {
        if (activity == null) {
            return;
        }
        try {
            Intent intent = new Intent(activity, WebActivity.class);
            // Opens WebActivity with an empty url plus the room id and a location code; any
            // exception from the launch is caught and printed so it does not propagate.
            intent.putExtra("url", EMPTY);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("roomid", roomid);
            intent.putExtra("clocation", "20402");
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    @WithTryCatchRuntime
    public void destory() {
        // The handle is stopped before it is released; the field itself is left set.
        if (adWidget != null) {
            adWidget.stop();
            adWidget.release();

        }
    }

    @NonNull
    @Override
    @WithTryCatchRuntime
    public View getView() {
        return rootView;
    }

    @WithTryCatchRuntime
    public void startPlayAd(@Nullable LiveSourceEntity entity) {
        liveSource = entity;
        if (liveSource != null && !TextUtils.isEmpty(liveSource.cameraId)) {
            playAd(NumberUtil.parseInt(liveSource.cameraId, 0), liveSource.activityId);
        }
    }

    @WithTryCatchRuntime
    public void turnOffVolume() {
        // Both players are null until the first playAd call, so the checks make this a no-op
        // before then.
        if (adPlayer != null) {
            adPlayer.setVolume(0f);
        }
        if (secondAdPlayer != null) {
            secondAdPlayer.setVolume(0f);
        }
    }

    @WithTryCatchRuntime
    public void turnOnVolume() {
        if (adPlayer != null) {
            adPlayer.setVolume(1.0f);
        }
        if (secondAdPlayer != null) {
            secondAdPlayer.setVolume(1.0f);
        }
    }

    final boolean isPlayViewReady() {
        return playView.isReady();
    }

    /**
     * 广告回调：点击广告跳转
     */
    @WithTryCatchRuntime
    final void doAdCallbackJumpSchemaClicked(@Nullable AdWidgetInfoImp videoAdEntity) {
        // A null entity defaults to AWAY_APP_TYPE_YES, but its url is then null and the method
        // returns at the next check, so a null entity never reaches onAdClick.
        AwayAppType awayAppTypeEnum = videoAdEntity == null ? AwayAppType.AWAY_APP_TYPE_YES : videoAdEntity.getAwayAppType();

        String adUrl = videoAdEntity == null ? null : videoAdEntity.getClickUrl();
        String adUuid = videoAdEntity == null ? null : videoAdEntity.getUuid();

        // An empty click url means nothing is dispatched and no click is reported.
        if (StringUtil2.isEmpty((CharSequence) adUrl))
            return;

        // The enum is passed as its ordinal, because AdClickInfo takes an int.
        onAdClick(adUrl, adUuid, awayAppTypeEnum.ordinal());
        if (reportProxy != null) {
            reportProxy.reportClick();
        }
    }

    /**
     * 广告回调：跳过广告回到正片
     */
    @WithTryCatchRuntime
    final void doAdCallbackVipToPositive() {
        // This is the skip path: clear keep-screen, ask the player to show the skip notice, mark
        // the ad ended, clear ad_play, then start the real stream at offset 0.
        ScreenUtil.clearKeepScreenOn(activity);
        playCenter.dispatchMsg(LiveAdLayer.this, new MsgEntity("show_notify_skip_ad", true), "player", null);
        if (reportProxy != null) {
            reportProxy.setAdEnd(true);
        }
        playCenter.dispatchMsg(LiveAdLayer.this, new MsgEntity("ad_play", false), null, null);
        playCenter.dispatchMsg(LiveAdLayer.this, new MsgEntity("msg_start_real_url", 0), "player", null);
    }

    /**
     * 广告回调：开始播放
     */
    @WithTryCatchRuntime
    final void doAdCallbackStartPlayPositive() {
        // This path starts the real stream after the ad; unlike doAdCallbackVipToPositive, it
        // checks activity for null first.
        if (activity != null) {
            ScreenUtil.clearKeepScreenOn(activity);
        }
        if (reportProxy != null) {
            reportProxy.setAdEnd(true);
        }
        playCenter.dispatchMsg(LiveAdLayer.this, new MsgEntity("ad_play", false), null, null);
        // The control layer is hidden here, while the resume path shows it.
        playCenter.dispatchMsg(LiveAdLayer.this, new MsgEntity("hide_control_layer"), "control", null);

        // Example: pauseTime 1000 and now 4500 give an offset of 3500; a clock set backwards would
        // make it negative, so it is clamped to 0.
        long startPlayTime = 0;
        if (pauseTime > 0) {
            startPlayTime = System.currentTimeMillis() - pauseTime;

            if (startPlayTime < 0) {
                startPlayTime = 0;
            }

            // Resetting pauseTime makes the next start use offset 0 unless a new pause time is
            // recorded.
            pauseTime = 0;
        }

        playCenter.dispatchMsg(LiveAdLayer.this, new MsgEntity("msg_start_real_url", startPlayTime), "player", null);
    }

    /**
     * 广告回调：恢复播放
     */
    @WithTryCatchRuntime
    private void doAdCallbackResumePositive() {
        // Resumes the existing main content with "play" rather than restarting the real url.
        playCenter.dispatchMsg(LiveAdLayer.this, new MsgEntity("play"), "player", null);
        playCenter.dispatchMsg(LiveAdLayer.this, new MsgEntity("ad_play", false), null, null);
        playCenter.dispatchMsg(LiveAdLayer.this, new MsgEntity("show_control_layer"), "control", null);
        if (reportProxy != null) {
            reportProxy.setAdEnd(true);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void attach(@NonNull PlayCenter playCenter, @NonNull FrameLayout frameLayout) {
        attached = true;
        // The activity must be known before the container is built, because the container needs a
        // context.
        activity = playCenter.provideContext();
        if (activity != null) {
            // Without an activity, adContainer stays null and playAd passes null as the request
            // container.
            adContainer = new FrameLayout(activity);
            frameLayout.addView(adContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        this.playCenter = playCenter;
        // Registration is undone in detach.
        PlayerEventDispatcher.getInstance().register(this);
        task = new HttpTask(null);
    }

    @Override
    @WithTryCatchRuntime
    public void handleMsg(@NonNull String source, @NonNull MsgEntity msg, @NonNull MsgResponseCallback callback) {
        String msgId = msg.msgId;
        // Cases that touch the ad handle return early while adWidget is null; the others always
        // run.
        switch (msgId) {
            case "play_ad":
                // Data of any other type is ignored; otherwise the source and its duration are
                // stored and a new request starts with the camera ids already stored.
                if (msg.data instanceof PlayerSourceEntity) {
                    PlayerSourceEntity entity = (PlayerSourceEntity) msg.data;
                    adSource = entity;
                    adDuration = adSource.time;
                    playAd();
                }
                break;
            // "screen_lock" and "restore_ad_customer" both show the ad with the VIDEO_BAR reason.
            case "screen_lock":
                if (adWidget == null) {
                    return;
                }
                adWidget.showAd(HideAdReason.HIDE_AD_REASON_VIDEO_BAR);
                break;
            case "restore_ad_customer":
                if (adWidget == null) {
                    return;
                }
                adWidget.showAd(HideAdReason.HIDE_AD_REASON_VIDEO_BAR);
                break;
            case "hide_ad_customer":
                if (adWidget == null) {
                    return;
                }
                adWidget.hideAd(HideAdReason.HIDE_AD_REASON_VIDEO_BAR);
                break;
            // Only this case hides the ad with the SCREEN reason instead of VIDEO_BAR.
            case "hide_ad_reason_screen":
                if (adWidget == null) {
                    return;
                }
                adWidget.hideAd(HideAdReason.HIDE_AD_REASON_SCREEN);
                break;
            case "notice_ad_control":
                if (adWidget == null) {
                    return;
                }
                // The control event is forwarded only when the data really is a
                // NoticeControlEvent.
                if (msg.data instanceof NoticeControlEvent) {
                    adWidget.notifyControlEvent((NoticeControlEvent) msg.data, EMPTY);
                }

                break;
            case "ad_play":
                // Only the primary ad player is started; the second player is left as it is.
                if (adPlayer != null) {
                    adPlayer.start();
                }
                break;
            case "finish":
                if (adWidget == null) {
                    return;
                }
                // Releases the handle without stopping it first, unlike destory.
                adWidget.release();
                break;
            case "auto_play":
                // Copies the message flag into autoPlay.
                autoPlay = msg.flag;
                break;
            default:
                break;
        }
    }

    /**
     * @param url
     * @param adUUID
     * @param awayAppType @see AwayAppType
     */
    @WithTryCatchRuntime
    private void onAdClick(@NonNull String url, @Nullable String adUUID, int awayAppType) {
        AdClickInfo adClick = new AdClickInfo(url, adUUID, awayAppType);
        // Click details are sent to the "main" target for handling.
        playCenter.dispatchMsg(LiveAdLayer.this, new MsgEntity("ad_click", adClick), "main", null);
    }

    @WithTryCatchRuntime
    private void initPlayerConfig() {
        // New instances replace the previous ones on every call, which playAd stopped beforehand;
        // both get identical settings.
        adPlayer = new ImgoPlayer(activity);
        secondAdPlayer = new ImgoPlayer(activity);
        adPlayer.setTag(EMPTY);
        secondAdPlayer.setTag(EMPTY);

        // Hardware mode off and media-overlay z-order on for both players.
        adPlayer.setPlayerHardwareMode(false);
        secondAdPlayer.setPlayerHardwareMode(false);
        adPlayer.setZOrderMediaOverlay(true);
        secondAdPlayer.setZOrderMediaOverlay(true);

        addBufferingView(adPlayer);
        addBufferingView(secondAdPlayer);
    }

    @WithTryCatchRuntime
    private void addBufferingView(@Nullable ImgoPlayer player) {
        if (player == null) {
            return;
        }
        // Each player gets its own inflated buffering view, whose text is visible only between
        // buffering start and end.
        View bufferingView = View.inflate(activity, R.layout.layout_player_bufferring_view, null);
        final TextView tv = (TextView) bufferingView.findViewById(R.id.tvBufferringText);
        player.setBufferingView(bufferingView, new BufferingListener() {

            @Override
            public void onBufferingStart() {
                tv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBufferingEnd() {
                tv.setVisibility(View.GONE);
            }
        });
    }

    @WithTryCatchRuntime
    private void playAd() {
        // Ordering matters: clear the old handle and players, set the area code (0 when no area
        // info), build the request, then create the players that the request wrappers hold.
        if (adWidget != null) {
            adWidget.release();
        }

        if (adPlayer != null) {
            adPlayer.stop(false);
        }
        if (secondAdPlayer != null) {
            secondAdPlayer.stop(false);
        }
        MLog.i("00", LiveAdLayer.this.getClass().getName(), StringUtil2.concat("playAd"));
        AdPlatform.getInstance().setAreaCode(AbroadConfig.getInstance().getAreaInfo() != null ?
                AbroadConfig.getInstance().getAreaInfo().areaCode : 0);

        AdRequest request = new AdRequest();
        request.setType("ADS_ONLINE_VIDEO");
        AdRequestParams vastParams = getAdVastParams();
        // Both values are read from preferences and default to the empty constant.
        vastParams.setRdc(PrefUtils.getString("pref_key_rdc", EMPTY));
        vastParams.setRch(PrefUtils.getString("pref_key_rch", EMPTY));
        request.setParams(vastParams);
        request.setContainer(adContainer);

        // The players must exist before the MgmiPlayCallback wrappers are built, since each
        // wrapper keeps a reference to the instance current at that moment.
        initPlayerConfig();
        initAdPlayerListener();
        request.setPlayer(new MgmiPlayCallback(adPlayer));
        request.setSecondPlayer(new MgmiPlayCallback(secondAdPlayer));
        netClient = new NetworkObserver(activity);
        netClient.setListener(new NetworkObserver.OnNetworkChangeListener() {
            @Override
            public void onChange(int param) {
                netWorkChangeForAd(param);
            }
        });

        /**
         *   增加广告监听器
         */
        request.setListener(adsListener);

        // createAdHandle may return null; the report proxy still receives that value, but no ad is
        // requested.
        adWidget = AdPlatform.getInstance().createAdHandle(activity, request);
        if (reportProxy != null) {
            reportProxy.setAdHandle(adWidget);
        }

        if (adWidget != null) {
            // The show time and shown flag are recorded just before the request, and only when a
            // handle exists.
            adShowTime = System.currentTimeMillis();
            adShown = true;
            adWidget.requestAd(request);
        }
    }

    /**
     * 给广告提供的MgmiPlay的实现，用来操作ImgoPlayer
     */
    public class MgmiPlayCallback implements AdPlayerControl {

        private ImgoPlayer player;

        /**
         * Private, so only this class creates instances.
         */
        private MgmiPlayCallback(@NonNull ImgoPlayer imgoPlayer) {
            player = imgoPlayer;
        }

        @Override
        @WithTryCatchRuntime
        public void playAd() {
            player.start();
        }

        @Override
        @WithTryCatchRuntime
        public void loadAd(@NonNull String url) {
            // An empty url is ignored; otherwise playback gets a new session id and a mid or pre
            // ad type, taken from the platform's isMidAd.
            if (TextUtils.isEmpty(url)) {
                return;
            }

            // Unlike setVideoPath, the ad type here comes from the platform's global mid-ad state
            // rather than an argument.
            player.setReportParams(new ReportParams()
                    .setVideoSession(ReportParams.createSessionID(activity))
                    .setVideoType(AdPlatform.getInstance().isMidAd() ? ReportParams.VideoType.AD_MID : ReportParams.VideoType.AD_PRE));
            player.setNetworkTimeout(PlayerUtil.getConnectTimeout(), PlayerUtil.getReadTimeout());
            player.play(EMPTY, url, url, null);
            // Marks the ad as not ended so reporting treats the following time as ad time.
            if (reportProxy != null) {
                reportProxy.setAdEnd(false);
            }
        }

        @Override
        @WithTryCatchRuntime
        public void stopAd() {
            // The player is paused before it is stopped.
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

            // The player view is adjusted only when the play view reports ready.
            if (isPlayViewReady()) {
                ScreenUtil.adjustView(player, AppContext.getContext());
            }
        }

        @Override
        @WithTryCatchRuntime
        public int getCurrentPosition() {
            // While the render surface is hidden, position 0 is reported instead of the real one.
            if (!renderHidden) {
                return player.getCurrentPosition();

            }
            return 0;
        }

        @Override
        @WithTryCatchRuntime
        public void setZOrderMediaOverlay(boolean isOverlay) {
            player.setZOrderMediaOverlay(isOverlay);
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
        public void setVideoPath(@Nullable String url, @Nullable String videoType) {

            // An empty url or null player is ignored.
            if (TextUtils.isEmpty(url) || player == null) {
                return;
            }

            ReportParams.VideoType videoType1 = ReportParams.VideoType.AD_PRE;
            // Only "MID_VIDEO" selects AD_MID; any other value, including null, stays AD_PRE.
            if ("MID_VIDEO".equals(videoType)) {
                videoType1 = ReportParams.VideoType.AD_MID;
            }
            player.setReportParams(new ReportParams()
                    .setVideoSession(ReportParams.createSessionID(activity))
                    .setVideoType(videoType1));
            player.setNetworkTimeout(PlayerUtil.getConnectTimeout(), PlayerUtil.getReadTimeout());
            player.play(EMPTY, url, url,null);

            if (reportProxy != null) {
                reportProxy.setAdEnd(false);
            }

        }

        @Nullable
        @Override
        @WithTryCatchRuntime
        public View getAdPlayerView() {
            return player;
        }

        @Override
        @WithTryCatchRuntime
        public void setSurfacerender(boolean isSurfaceRender) {
            // true maps to VISIBLE and false to GONE.
            player.setRenderViewVisible(isSurfaceRender ? View.VISIBLE : View.GONE);
        }

        @Nullable
        @Override
        @WithTryCatchRuntime
        public View loadUrlByImgoWeb(int layoutId, @NonNull String url) {
            // The web view is built once, with JS callbacks that do nothing; if construction
            // throws, null is returned and webView stays null, so the next call tries again.
            if (webView == null) {
                try {
                    webView = new ImgoWebView(activity, new ImgoWebView.OnJSInteraction() {
                        @Override
                        public void setVideoColumnId(int columnId) {
                        }

                        @Override
                        public void pauseVideo() {

                        }

                        @Override
                        public void playVideo() {

                        }

                        @Override
                        public void setColumnTunnelId(String tunnelId) {

                        }

                        @Override
                        public void setLocation(String location) {

                        }

                        @Override
                        public void needLogin(boolean needLogin) {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }

            }
            // The view is detached from any earlier parent, because Android refuses to add a view
            // that already has a parent.
            if (webView.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) webView.getParent();
                parent.removeView(webView);

            }
            webView.loadUrl(url);
            webView.setActivity(activity);
            return webView;
        }

        @Override
        @WithTryCatchRuntime
        public void setLastFrameRecovery(boolean value) {
            player.setLastFrameRecovery(value);
        }

        @Override
        @WithTryCatchRuntime
        public void destoryImgoWebView() {
            // Releases the shared web view if one was created; the field itself is kept.
            if (webView != null) {
                webView.release();
            }
        }
    }

    @WithTryCatchRuntime
    private void initAdPlayerListener() {
        // Only the primary ad player gets these listeners; of them, only the start listener does
        // any work.
        if (adPlayer == null) {
            return;
        }
        adPlayer.setOnPreparedListener(new ImgoPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
            }

        });

        adPlayer.setOnPauseListener(new ImgoPlayer.OnPauseListener() {
            @Override
            public void onPause() {

            }
        });

        adPlayer.setOnStartListener(new ImgoPlayer.OnStartListener() {

            @Override
            public void onStart() {
                // Each start, including a resume, reports a first-frame event to the ad handle.
                notifyMireVelFirstFrame();
            }
        });

        adPlayer.setOnErrorListener(new ImgoPlayer.OnErrorListener() {
            @Override
            public void onError(int what, int extra) {
            }
        });
        adPlayer.setOnCompletionListener(new ImgoPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
            }
        });
        adPlayer.setOnInfoListener(new ImgoPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(int what, int extra) {
                return false;
            }
        });
        // Opaque black background behind the ad video.
        adPlayer.setBackgroundColor(0xff000000);
    }

    @WithTryCatchRuntime
    public void notifyMireVelFirstFrame() {
        if (adWidget != null) {
            adWidget.notifyControlEvent(NoticeControlEvent.AD_PLAY_FIRST_FRAME, EMPTY);
        }
    }

    @WithTryCatchRuntime
    final void netWorkChangeForAd(int networkType) {
        // Type 1 counts as Wi-Fi; the P2P mode is set before the enabled check, so it changes even
        // when network ads are disabled.
        boolean isWifi = networkType == 1;
        P2pManager.setWifiMode(isWifi, isWifi);
        if (!PlayerUtil.isNetworkAdEnabled()) {
            return;
        }
        // Acts only while the handle reports playing. Type 0 sends 1 to the handle and checks the
        // toast, type 1 sends 0, and type 2 pauses the primary player.
        if (adWidget != null && adWidget.isPlaying()) {
            if (networkType == 0) {
                adWidget.onNetworkChange(1);
                doMobileNetworkChangeForAdJobs();
            } else if (networkType == 1) {
                adWidget.onNetworkChange(0);
            } else if (networkType == 2) {
                if (adPlayer.isPlaying()) {
                    adPlayer.pause();
                }
            }
        }
    }

    @WithTryCatchRuntime
    private void doMobileNetworkChangeForAdJobs() {
        // The toast appears whenever free traffic is not active, with no check of the user type,
        // unlike doAdCallBackForAdStartPlay.
        if (!BroadcastActions.isFreeActive()) {
            ToastUtils.show(com.rallerel.player.R.string.ad_nofree_vod_free);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onOrientationChange(int angle) {
        // The angle is copied into a final local, so the posted runnable can pass it to the handle
        // on the container's UI queue.
        final int fixedAngle = angle;
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                if (adWidget != null) {
                    adWidget.onOrientationChange(fixedAngle);
                }
            }
        });

    }

    /**
     * gone 时不显示
     *
     * @return
     */
    @WithTryCatchRuntime
    public boolean isExistAd() {
        // Returns false when the root has no parent or is INVISIBLE or GONE.
        View view = getView();
        return view.getParent() != null && view.getVisibility() == View.VISIBLE;
    }

    @Override
    @WithTryCatchRuntime
    public void detach() {
        // Only unregisters and clears the flag; the ad handle and players are left as they are.
        PlayerEventDispatcher.getInstance().unregister(this);
        attached = false;
    }

    @Override
    public void onAdMessage(@NonNull MsgEntity msg, @NonNull String origin) {
    }

    @Nullable
    @Override
    public PlayerEventListener getMsgHandler() {
        return null;
    }

    @Override
    public void onEvent(int type) {

    }

    @Override
    @WithTryCatchRuntime
    public void tick(int position, int tickCount, int percent) {
        // The tick position is stored as control state and forwarded to the report proxy.
        controlState = position;
        if (reportProxy != null) {
            reportProxy.setControlState(position);
        }
    }

    @Override
    public void playState(boolean isPlaying, boolean isCompl,
                          boolean isBuffer) {
        // Only the playing flag is kept; the completion and buffering flags are ignored.
        playing = isPlaying;
    }

    @Override
    public void setSurfaceHidden(boolean hide, boolean isBlackScreen, boolean frameDropping) {
        // Only the hide flag is kept; it affects the position reported to the ad platform.
        renderHidden = hide;
    }

    @WithTryCatchRuntime
    public void resume() {
        // Only a paused primary player is restarted, while pause acts unconditionally; the second
        // player is untouched by both.
        if (adPlayer != null) {
            if (adPlayer.isPaused()) {
                adPlayer.start();
            }
        }

    }

    @WithTryCatchRuntime
    public void pause() {
        if (adPlayer != null) {
            adPlayer.pause();
        }
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setAdSize(int width, int height) {
        this.adWidth = width;
        this.adHeight = height;
    }

    @WithTryCatchRuntime
    public void updateRemote(String reqRand) {
        // Needs an existing handle; the new request carries only the type and reqRand parsed as a
        // long with fallback 0, and no params or container.
        if (adWidget != null) {
            MLog.i("0", "LiveAdLayer", StringUtil2.append("", "updateRemote ", " begin "));
            AdRequest request = new AdRequest();
            request.setType("ADS_ONLINE_VIDEO");
            request.setReqRand(NumberUtil.parseLong(reqRand, 0L));
            adWidget.updateAd(request);
        }
    }

    /**
     * 广告事件监听
     */
    private AdsListener adsListener = new AdsListener() {
        @Override
        public void onAdCallback(int type, boolean haveAd, String data) {
            switch (type) {
                case AdsListener.JUMP_SCHEMA_CLICKED:
                    // The click data is read from the current handle at callback time.
                    doAdCallbackJumpSchemaClicked(adWidget == null ? null : adWidget.getData());
                    break;

                case AdsListener.VIP_TO_POSITIVE:
                    doAdCallbackVipToPositive();
                    break;

                case AdsListener.STARTPLAY_TO_POSITIVE:
                    doAdCallbackStartPlayPositive();
                    break;

                case AdsListener.RESUME_TO_POSITIVE:
                    doAdCallbackResumePositive();
                    break;

                case AdsListener.JUMP_VIP_CLICKED:
                    doAdCallbackJumpVipClicked();
                    break;

                case AdsListener.STRING_AD_STARTPLAY:
                    doAdCallBackForAdStartPlay();
                    break;
            }
        }

        @Override
        public void onAdPlayMessage(MsgEntity adMsg, String fromType) {
            playCenter.dispatchMsg(LiveAdLayer.this, adMsg, fromType, null);
        }

        @Override
        public boolean requestHideAd() {
            return !isPlayViewReady();
        }

    };
}
