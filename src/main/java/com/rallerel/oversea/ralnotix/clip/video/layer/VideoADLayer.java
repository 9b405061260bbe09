/*
 * Runs the front ad for one feed video item in a layer stacked over the item's player. bindData
 * ties the layer to the item's store and to the playlist data. A "video_request_ad" message into
 * onChanged then calls playAd, which builds an ads request on adContainer and hands it to the SDK
 * loader. The loader's callbacks arrive in VideoADLayerAdsListener and end in finishAdPlayback,
 * which posts "ad_finish_play_video" for the video player. The playlist flag
 * "ACTION_PLAY_VIEW_ANIMATION" drives a 300 ms height and top-margin animation of adMarginLayout
 * between full screen and a collapsed 16:9 strip. adController is the shared handle: lifecycle
 * calls, player listeners and posted size notices forward to it while it is non-null.
 */
package com.rallerel.oversea.ralnotix.clip.video.layer;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rallerel.media.config.NetPlayConfigV3;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.oversea.ralnotix.R;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.ralnotix.feed.entity.FeedItemHolder;
import com.rallerel.oversea.ralnotix.feed.fragment.FeedPlaybackHost;
import com.rallerel.oversea.ralnotix.feed.layer.BaseFeedLayer2;
import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponScrollUtils;
import com.rallerel.oversea.lansaza.ad.AdWidgetHolder;
import com.rallerel.oversea.lansaza.imgoplayer.ImgoPlayer;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.cyvenor.mgfp.moonbox.Observer2;
import com.cyvenor.mgfp.moonbox.Store;

import ad.vast.AdRequest2;
import ads.loader.AdPlayerController;
import ads.loader.AdsRequest2;
import ads.sdk.MgmiSdk;

import app.core.AppContext;

import app.log4.LogController;

import player.message.RalnotixMessage;
import player.message.VideoAdMessage;

import app.model2.VideoAuthRespData;
import app.model2.VideoSourcesItem;

import player3.MgtvPlayer;

import app.util7.ParseUtils;
import app.util7.PrefsKeys;
import app.util7.ScreenUtil;

import videoclip.ClipInfo2;

public class VideoADLayer extends BaseFeedLayer2 {
    public static final String TAG = "jbp_adLayer";

    /**
     * AV模式下同层播放器
     */
    public ImgoPlayer player;

    /**
     * 同层播放器是否正在播放
     */
    public boolean jbpPlaying;

    /**
     * AV广告容器
     */
    public FrameLayout adContainer;
    /**
     * 半屏广告的父容器
     */
    public FrameLayout adVodContainer;
    /**
     * 随动画调整高度和边距的广告布局
     */
    public ViewGroup adMarginLayout;
    /**
     * 广告页容器
     */
    public ViewGroup adRootView;
    /**
     * 广告Logo
     */
    public ImageView adLoadingLogo;
    /**
     * The item last bound; it may be null, and the onChanged and getVideoTypeToAd branches check
     * for that before reading its video item.
     */
    public RalnotixFeedItem.FeedItem feedItem;
    /**
     * Written only when a non-null item is bound, so binding null keeps the previous item's video
     * item here.
     */
    public RalnotixFeedItem.FeedItem.VideoItem videoItem;

    /**
     * Per-item store from the base class: it receives "ad_has_finish" from playAd and
     * finishAdPlayback, feeds the "video_status_event" observer and supplies "video_tick_event"
     * for the content position the listener reports.
     */
    public Store adStateStore;

    /**
     * Per-item sender used for "ad_finish_play_video" and, via the listener, the float-corner
     * messages; finishAdPlayback expects it to be set by bindData.
     */
    public BeaconSender<VideoAdMessage> adMessageSender;

    /**
     * 是否准备好广告页面
     */
    public boolean adReady;
    /**
     * 是否请求过广告
     */
    public boolean adRequested;
    /**
     * 当前同层播放器的播放状态
     */
    public int playStatus = 0;
    /**
     * 视频的高
     */
    public int videoHeight = -1;
    /**
     * 视频的宽
     */
    public int videoWidth = -1;

    /**
     * 视频时长
     */
    public int videoDurationMs;
    /**
     * 播放器速度
     */
    public float playbackSpeed = 1;
    /**
     * 是否支持视频自动播放
     */
    public boolean autoPlayEnabled = true;
    /**
     * 记录播放器视频的编码
     */
    public String videoCodec;
    /**
     * 前置广告是否播放完成
     */
    public boolean preAdComplete = false;
    /**
     * 广告底部控件高度
     */
    public int adBottomHeight = 0;
    /**
     * 广告平均高度
     */
    public int adAverHeight = 0;
    /**
     * AI广告视频布局高度
     */
    public int contentHeight;

    /**
     * Loader returned by the SDK in playAd. It is null before the first request, after release and
     * when the SDK returns none, so every caller reads it into a local or null-checks it first.
     */
    public AdPlayerController adController;

    public boolean hasStarted;

    @Override
    public void attach(ViewGroup parent) {
        // Inflated with no parent, so the XML root's own layout params are dropped; addView below
        // gives it match-parent params instead.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.ralnotix_feed_ad_layer, null, false);
        adContainer = root.findViewById(R.id.ralnotix_ad_container);
        adMarginLayout = root.findViewById(R.id.ralnotix_ad_margin_layout);
        adRootView = root.findViewById(R.id.ralnotix_ad_root_view);
        adLoadingLogo = root.findViewById(R.id.ralnotix_ad_loading_logo);
        adVodContainer = root.findViewById(R.id.ad_vod);
        parent.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void detach() {

    }

    /**
     * Clears any black background or logo left by the previous item before rebinding, then swaps
     * in the new item's store and sender and registers both observers.
     */
    @Override
    public void bindData(int position, RalnotixFeedItem.FeedItem data) {
        super.bindData(position, data);
        resetAdView();
        feedItem = data;
        if (feedItem != null){
            videoItem = feedItem.getVideoItem();
        }
        // The status observer is registered on each new store and removed only in release, so
        // release must run before a different store is bound, or the old store keeps calling this
        // layer.
        adStateStore = trackFor(data);
        adMessageSender = beaconFor(data);
        if (adStateStore != null) {
            adStateStore.observe("video_status_event", videoStatusObserver);
        }
        if (fragment != null) {
            // Removed only in onViewRecycled, unlike the status observer, which release removes.
            fragment.getPlaylistData().observe("ACTION_PLAY_VIEW_ANIMATION", playViewAnimationObserver);
        }
    }

    /**
     * 页面方向改变回调
     */
    @Override
    public void onScreenOrientationChange(int newConfigOri) {
    }

    @Override
    public String observerType() {
        return "type_video_ad";
    }

    /**
     * 播放器是否在前台
     */
    public boolean isFront;

    /**
     * Receives the collapse flag from playlist data: it animates adMarginLayout to the collapsed
     * strip when true and back to full height when false, then tells the controller "1" for
     * collapsed and "0" otherwise. A null value does nothing.
     */
    public final Observer2<Boolean> playViewAnimationObserver = new Observer2<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isUp) {
            if(isUp != null) {
                // 播放View动画
                moveUpVideoAnimation(isUp, adMarginLayout);
                AdPlayerController controller = adController;
                if(controller != null){
                    controller.onNoticeControl(NoticeControlEvent.PLAYER_COLLAPSED_STATE, isUp ?  "1" : "0");
                }
            }
        }
    };

    /**
     * 监听同层播放器的播放状态
     */
    public final Observer2<Integer> videoStatusObserver = new VideoADLayerJbpStatusObserver(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    /**
     * Applies the current collapse flag at once, without animation, so a reselected page matches
     * the others. The flag defaults to false (full height) when it was never set.
     */
    @Override
    public void onLayerSelected() {
        super.onLayerSelected();
        if (fragment != null) {
            restoreAnimationView(fragment.getPlaylistData().getOr("ACTION_PLAY_VIEW_ANIMATION", false));
        }
    }

    /**
     * Stops the ad player and clears the ad views, but keeps adController; it is finished only by
     * release or by the next playAd.
     */
    @Override
    public void onLayerUnselected() {
        super.onLayerUnselected();
        if (player != null) {
            player.reset(false);
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        resetAdView();
    }

    /**
     * onPause and onResume only forward PAUSE and RESUME to a live controller; the ad player
     * itself is not touched here.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adController != null) {
            adController.onNoticeControl(NoticeControlEvent.PAUSE, "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adController != null) {
            adController.onNoticeControl(NoticeControlEvent.RESUME, "");
        }
    }

    /**
     * Ends the ad and the status observer via release, then also drops the playlist observer that
     * bindData added.
     */
    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        release();
        if (fragment != null) {
            fragment.getPlaylistData().removeObserver("ACTION_PLAY_VIEW_ANIMATION", playViewAnimationObserver);
        }
    }

    /**
     * 广告存在时，在布局线程中通知广告尺寸变化
     */
    @WithTryCatchRuntime
    public void refreshFoldDeviceState(RalnotixFeedItem.FeedItem feedItem) {
        if (adController != null) {
            if (adContainer != null) {
                // The notice is posted to the container's message queue instead of being sent
                // inline. VideoADLayerSizeChangeNotice reads adController again when it runs.
                adContainer.post(new VideoADLayerSizeChangeNotice(this));
            }
        }
    }


    /**
     * Whether the layer plays on the main feed, whose configured screen size the coupon utils read
     * (the clip pages keep theirs in their own store).
     */
    private boolean isFromMain() {
        return fragment != null && fragment.isPlaybackActive();
    }

    /**
     * Collapsed height is the 16:9 height of the screen width, unless that plus a 44 dp bar
     * reaches 256 dp. Example at 3x density (44 dp = 132 px, 256 dp = 768 px): width 1080 gives
     * 607 + 132 = 739 < 768, so the height is 607 px. Width 1440 gives 810 + 132 = 942, so the
     * height is 768 − 132 = 636 px.
     */
    @WithTryCatchRuntime
    private void moveUpVideoAnimation(boolean isUp, View view) {
        int heightAverage = CouponScrollUtils.getScreenWidth(isFromMain()) * 9 / 16 + ScreenUtil.toPixelsFromDp(AppContext.getContext(), 44.0F);
        int dp256 = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 256.0F);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(AppContext.getContext());
        // Top margin in the collapsed state, e.g. 132 px for the bar plus a 72 px status bar = 204
        // px.
        int marginTop = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 44.0F) + statusBarHeight;
        // 移动动画
        ValueAnimator va = movePlayViewAnimation(isUp, view, heightAverage < dp256
                ? CouponScrollUtils.getScreenWidth(isFromMain()) * 9 / 16
                : dp256 - ScreenUtil.toPixelsFromDp(AppContext.getContext(), 44.0F));
        ValueAnimator vaMargin = movePlayViewMarginAnimation(isUp, view, marginTop);
        // Both animators run 300 ms on the same view, so height and margin move together; the
        // listeners cast the view's params to ConstraintLayout.LayoutParams.
        va.start();
        vaMargin.start();
    }

    /**
     * Sets in one step the same layout that moveUpVideoAnimation ends with: collapsed height and
     * bar-plus-status-bar margin when isUp, otherwise full screen height and zero margin. Width is
     * the screen width in both cases. It does nothing unless adMarginLayout sits in a
     * ConstraintLayout.
     */
    @WithTryCatchRuntime
    private void restoreAnimationView(boolean isUp) {
        if (adMarginLayout != null && adMarginLayout.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            int widgetAverage = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 44.0F);
            int heightAverage = CouponScrollUtils.getScreenWidth(isFromMain()) * 9 / 16 + widgetAverage;

            // Holds 256 dp, the same limit as dp256 in moveUpVideoAnimation, so both paths give
            // equal heights.
            int dp150 = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 256.0F);

            int statusBarHeight = ScreenUtil.getStatusBarHeight(AppContext.getContext());

            int h;
            if (heightAverage < dp150) {
                h = CouponScrollUtils.getScreenWidth(isFromMain()) * 9 / 16;
            } else {
                h = dp150 - ScreenUtil.toPixelsFromDp(AppContext.getContext(), 44.0F);
            }

            int topHeight = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 44.0F);

            int targeHeight = isUp ? h : CouponScrollUtils.getScreenHeight(isFromMain());
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) adMarginLayout.getLayoutParams();
            params.topMargin = isUp ? (topHeight + statusBarHeight) : 0;
            params.height = targeHeight;
            params.width = CouponScrollUtils.getScreenWidth(isFromMain());
            adMarginLayout.setLayoutParams(params);
        }
    }

    @WithTryCatchRuntime
    private ValueAnimator movePlayViewAnimation(boolean isUp, View view, int endHeight) {
        int mStart = CouponScrollUtils.getScreenHeight(isFromMain());
        ValueAnimator va ;
        if(isUp) {
            va = ValueAnimator.ofInt(mStart, endHeight);
        }else{
            va = ValueAnimator.ofInt(endHeight, mStart);
        }
        va.setDuration(300);
        va.addUpdateListener(new VideoADLayerHeightUpdateListener(this, view));
        return va;
    }

    @WithTryCatchRuntime
    private ValueAnimator movePlayViewMarginAnimation(boolean isUp, View view, int marginTop) {
        ValueAnimator vaMargin ;
        if(isUp) {
            vaMargin = ValueAnimator.ofInt(0, marginTop);
        }else{
            vaMargin = ValueAnimator.ofInt(marginTop, 0);
        }
        vaMargin.setDuration(300);
        vaMargin.addUpdateListener(new VideoADLayerMarginUpdateListener(this, view));
        return vaMargin;
    }

    @WithTryCatchRuntime
    public void release() {
        if (adStateStore != null) {
            adStateStore.removeObserver("video_status_event", videoStatusObserver);
        }
        if (adController != null) {
            adController.finish();
            releasePlayer();
            adController = null;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onChanged(VideoAdMessage ad) {
        if (ad == null) {
            return;
        }
        switch (ad.mAction) {
            // 监听广告布局高度
            case "ad_aver_height":
                this.adAverHeight = ad.mIntValue;
                break;
            case "ad_bottom_height":
                this.adBottomHeight = ad.mIntValue;
                break;
            case "ad_play_real_size":
                // Needs at least two values, width first; otherwise the sizes keep their last
                // values, -1 when none were ever set.
                int[] sizes = ad.mIntValues;
                if (sizes != null && sizes.length >= 2) {
                    videoWidth = sizes[0];
                    videoHeight = sizes[1];
                }
                break;
            // Records the content view when one is sent, then starts the ad before the content
            // duration is computed.
            case "video_request_ad":
                Object payload = ad.mObjectValue;
                if(payload instanceof IVideoView){
                    videoView = (IVideoView) payload;
                }
                playAd();
                if (feedItem != null && feedItem.getVideoItem() != null && feedItem.getVideoItem().mVideoTask != null) {
                    VideoSourcesItem sourcesItem = feedItem.getVideoItem().mVideoTask.currentVideo;
                    if (sourcesItem != null) {
                        // The source's ftime is read as whole seconds, e.g. "95" becomes 95000 ms.
                        // If the video task exists but has no current source, the previous
                        // duration stays.
                        videoDurationMs = ParseUtils.parseInt(sourcesItem.getFtime()) * 1000;
                    }
                } else {
                    videoDurationMs = 0;
                }
                break;
            case "video_msg_ai_ad":
                Object[] objects = ad.mObjectValues;
                // Only an array of exactly two entries is used: the content view first, then the
                // AI ad cover layout; an entry of the wrong type is skipped.
                if (objects != null && objects.length == 2) {
                    Object v = objects[0];
                    if (v instanceof IVideoView) {
                        videoView = (IVideoView) v;
                    }
                    v = objects[1];
                    if (v instanceof FrameLayout) {
                        adCoverLayer = (FrameLayout) v;
                    }
                }
                break;
            case "msg_notice_ad_control":
                Object object = ad.mObjectValue;
                if(!(object instanceof NoticeControlEvent)){
                    break;
                }
                NoticeControlEvent event = (NoticeControlEvent)object;

                // Copied to a local so the null check and the call use the same controller even if
                // release clears the field in between.
                AdPlayerController controller = adController;
                if(controller != null) {
                    controller.onNoticeControl(event, "");
                }
                break;
            case "MSG_PLAYER_RENDER_FIRST_FRAME":
                AdPlayerController controllerRenderFirstFrame = adController;
                if(controllerRenderFirstFrame != null) {
                    controllerRenderFirstFrame.onNoticeControl(NoticeControlEvent.CONTENT_FIRST_FRAME, "");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 记录当前的IvideoView
     */
    public IVideoView videoView;
    /**
     * AI广告的cover
     */
    public FrameLayout adCoverLayer;

    /**
     * 横屏模式的视频返回1，否则返回0
     */
    @WithTryCatchRuntime
    private int getVideoTypeToAd() {
        if (feedItem != null && feedItem.getVideoItem() != null
                && TextUtils.equals(feedItem.getVideoItem().getScreenMode(), "1")) {
            return 1;
        }
        return 0;
    }

    @WithTryCatchRuntime
    private void playAd() {
        LogController.log_d("00", TAG, "playAd");
        this.preAdComplete = false;
        adStateStore.put("ad_has_finish", false);
        if (adRootView != null) {
            adRootView.setBackgroundColor(adRootView.getContext().getResources().getColor(R.color.black));
        }
        if (adLoadingLogo != null) {
            adLoadingLogo.setVisibility(View.VISIBLE);
        }
        if (adController != null) {
            adController.finish();
            releasePlayer();
        }
        if (player != null) {
           player.reset(false);
        }
        // The item's front ad, asked with its auth answer's ad params and shown in adContainer; the
        // listener ends the ad phase (finishAdPlayback) when the SDK hands back to the video. With
        // no loader the ad phase ends at once.
        VideoAuthRespData auth = videoItem != null && videoItem.mVideoTask != null ? videoItem.mVideoTask.getCurrentRouterInfo() : null;
        AdsRequest2 adsRequest = new AdsRequest2();
        adsRequest.withTag("ADS_ONLINE_VIDEO");
        // Ad params come from the current router info, or an empty string when there is none;
        // autoplay is passed as 1 or 0.
        adsRequest.setAdConfig(new AdRequest2(auth == null ? "" : auth.getAdParams(), autoPlayEnabled ? 1 : 0, "passportid"));
        adsRequest.setContainer(adContainer);
        adsRequest.setAdsListener(adsListener);
        // The tag "ADS_ONLINE_VIDEO" set above is the widget type that VideoADLayerAdsListener
        // filters out of its net-callback branch.
        adController = MgmiSdk.getInstance().createAdsLoader(adContainer.getContext(), adsRequest);
        if (adController != null) {
            adController.bindAd(adsRequest);
        } else {
            finishAdPlayback();
        }
    }

    /**
     * 释放播放器
     */
    private void releasePlayer(){
        if(player != null){
            player.cleanUp();
        }
    }

    /**
     * 页面在前台且同层播放器未播放时开始播放
     */
    @WithTryCatchRuntime
    private void play(ImgoPlayer player) {
        if (fragment != null) {
            isFront = (boolean) fragment.getPlaylistData().getOr("cornu_is_front", true);
        }
        if (!player.isPlaying() && isFront) {
            player.play();
        }
    }

    /**
     * Handed to each ads request in playAd; it reads this layer's state through the static
     * accessors below.
     */
    public AdsListener adsListener = new VideoADLayerAdsListener(this);

    /**
     * Turns an ad click into a message on the fragment's state observable: the half-screen schema
     * type gets ACTION_AD_SHOW_HALF_WEBVIEW with a ClipInfo2, and every other type gets
     * ACTION_AD_CLICK with an AdWidgetHolder.
     */
    public final void forwardAdClick(AdsListener.AdsEventType type, String clickUrl, String uuid, int pos, AdWidgetInfoImp widgetInfoImp) {
        if (type.ordinal() == AdsListener.AdsEventType.JUMP_HARFSCREEN_SCHEMA.ordinal()) {
            // 半屏，输出半屏数据结构
            ClipInfo2 scheme = new ClipInfo2();
            scheme.autoOpen = true;
            scheme.layerId = uuid;
            // The click URL goes into layerType and the uuid into layerId, with autoOpen set so
            // the half sheet opens on receipt.
            scheme.layerType = clickUrl;
            scheme.adInfo = widgetInfoImp;
            scheme.position = pos;
            RalnotixMessage innerMessage = ((RalnotixMessage) BeaconBuilder.of(RalnotixMessage.class, "ACTION_AD_SHOW_HALF_WEBVIEW")
                    .setPayload(scheme)
                    .build());
            fragment.getStateObservable().post(innerMessage);
        } else {
            if (fragment != null) {
                // lp的广告全屏H5点击
                AdWidgetHolder adWidgetHolder = new AdWidgetHolder(clickUrl, uuid, pos);
                adWidgetHolder.adWidgetInfo = widgetInfoImp;
                fragment.getStateObservable().post(((RalnotixMessage) (BeaconBuilder.of(RalnotixMessage.class, "ACTION_AD_CLICK")
                        .setPayload(adWidgetHolder)
                        .build())));
            }
        }
    }

    /**
     * Undoes the loading state that playAd sets; it is called on bind, on unselect and from
     * finishAdPlayback.
     */
    public void resetAdView() {
        if (adRootView != null) {
            // Transparent undoes the black set in playAd.
            adRootView.setBackgroundColor(Color.TRANSPARENT);
        }
        if (adLoadingLogo != null) {
            adLoadingLogo.setVisibility(View.GONE);
        }
    }

    /**
     * Maps ad-player callbacks to controller notices and records playStatus: 2 on start, 3 on
     * pause, 4 on error. Each change is published through updatePlayerStatus. It does nothing
     * until createPlayer has set the player.
     */
    public final void setupPlayerListeners() {
        if (player != null) {
            player.setOnPreparedListener(new MgtvPlayer.PrepareOnlyListener() {
                @Override
                public void onPrepared() {
                    if (adController != null) {
                        adController.onNoticeControl(NoticeControlEvent.AD_PREPARED, "");
                    }
                }
            });
            player.setOnPauseListener(new MgtvPlayer.PauseListener() {
                @Override
                public void onPause() {
                    playStatus = 3;
                    if (adController != null) {
                        adController.onNoticeControl(NoticeControlEvent.AD_ONPAUSE, "");
                    }
                    // The local holder shares the field's name, so the field is reached as
                    // VideoADLayer.this.playStatus.
                    FeedItemHolder playStatus = new FeedItemHolder(videoItem, VideoADLayer.this.playStatus);
                    VideoADLayer.this.updatePlayerStatus(playStatus);
                    LogController.log_d("00", TAG, "NoticeControlEvent.AD_ONPAUSE");
                }
            });
            player.setOnStartListener(new MgtvPlayer.StartListener() {
                @Override
                public void onStart() {
                    playStatus = 2;
                    if (adController != null) {
                        adController.onNoticeControl(NoticeControlEvent.AD_ONRESUME, "");
                    }
                    FeedItemHolder playStatus = new FeedItemHolder(videoItem, VideoADLayer.this.playStatus);
                    VideoADLayer.this.updatePlayerStatus(playStatus);
                    LogController.log_d("00", TAG, "NoticeControlEvent.AD_ONRESUME");
                }
            });
            player.setOnErrorListener(new MgtvPlayer.ErrorListener() {
                @Override
                public boolean onError(int i, int i1) {
                    playStatus = 4;
                    if (adController != null) {
                        adController.onNoticeControl(NoticeControlEvent.AD_PLAY_ERROR, "errmsg what=" + i + "extra=" + i1);
                    }
                    FeedItemHolder playStatus = new FeedItemHolder(videoItem, VideoADLayer.this.playStatus);
                    VideoADLayer.this.updatePlayerStatus(playStatus);
                    // Returning false leaves error handling to the player after the controller has
                    // been told.
                    return false;
                }
            });
            player.setOnCompletionListener(new MgtvPlayer.CompletionListener() {
                @Override
                public void onCompletion(int i, int i1) {
                    if (adController != null) {
                        adController.onNoticeControl(NoticeControlEvent.AD_PLAY_END, "");
                    }
                }
            });
            // Ticks every 1000 ms with an empty callback.
            player.startTicker(new MgtvPlayer.TickListener() {

                @Override
                public void onTick(int i, int i1, int i2) {
                }
            }, 1000);
            player.setOnInfoListener(new MgtvPlayer.InfoListener() {
                @Override
                public boolean onInfo(int what, int extra) {
                    // Info code 900 becomes the ad first-frame notice. Codes 701 and 702 republish
                    // the current status with pinned set true and false respectively. All other
                    // codes are ignored.
                    if (what == 900) {
                        if (adController != null) {
                            adController.onNoticeControl(NoticeControlEvent.AD_PLAY_FIRST_FRAME, "");
                        }
                    } else if (what == 701) {
                        FeedItemHolder playStatus = new FeedItemHolder(videoItem, VideoADLayer.this.playStatus);
                        playStatus.pinned = true;
                        VideoADLayer.this.updatePlayerStatus(playStatus);
                    } else if (what == 702) {
                        FeedItemHolder playStatus = new FeedItemHolder(videoItem, VideoADLayer.this.playStatus);
                        playStatus.pinned = false;
                        VideoADLayer.this.updatePlayerStatus(playStatus);
                    }
                    return false;
                }
            });
            player.setBackgroundColor(Color.BLACK);
        }
    }

    /**
     * 标记并同步当前选中项的播放状态
     */
    @WithTryCatchRuntime
    private void updatePlayerStatus(FeedItemHolder holder) {
        if (holder != null) {
            holder.favorite = true;
            if (fragment != null) {
                fragment.getPlaylistData().put("current_selected_play_status", holder);
            }
        }
    }

    /**
     * 创建广告播放器
     */
    public final void createPlayer() {
        boolean textureView = NetPlayConfigV3.isAdTextureView();
        // 硬解硬绘开关
        boolean isHardwareRenderOpen = isHardwareRenderOpen();
        if (!isHardwareRenderOpen) {
            textureView = false;
        }
        player = new ImgoPlayer(adContainer.getContext(), textureView ? 1 : 0);
        player.setTag("adsdk");
        player.setPlayerHardwareMode(false);
        player.setZOrderMediaOverlay(true);
        setupBufferingView(player);
    }

    /**
     * 硬解硬绘开关是否打开
     */
    private boolean isHardwareRenderOpen() {
        return PrefsKeys.getBoolean("pref_player_hardware_render_open", true);
    }

    /**
     * Inflates the buffering view from adContainer's context and mirrors each buffering text into
     * its label; a null player is ignored.
     */
    public final void setupBufferingView(ImgoPlayer player) {
        if (player == null)
            return;
        final View bufferingView = View.inflate(adContainer.getContext(), R.layout.layout_player_bufferring_view, null);
        final TextView bufferringText = (TextView) bufferingView.findViewById(R.id.tvBufferringText);
        player.setBufferingView(bufferingView, new ImgoPlayer.BufferingListener() {
            @Override
            public void onBuffering(String text) {
                if (bufferringText != null) {
                    bufferringText.setText(text);
                }
            }
        });
    }

    /**
     * 广告播放完成
     */
    public void finishAdPlayback() {
        adStateStore.put("ad_has_finish", true);
        VideoADLayer.this.resetAdView();
        adMessageSender.post(BeaconBuilder.of(VideoAdMessage.class, "ad_finish_play_video")
                .setFlag(preAdComplete)
                .setType("type_video_player")
                .build());
    }

    // 以下静态方法供监听类读写本层的状态

    public static RalnotixFeedItem.FeedItem.VideoItem getVideoItem(VideoADLayer layer) {
        return layer.videoItem;
    }

    public static void callUpdatePlayerStatus(VideoADLayer layer, FeedItemHolder holder) {
        layer.updatePlayerStatus(holder);
    }

    public static Store getAdStateStore(VideoADLayer layer) {
        return layer.adStateStore;
    }

    public static boolean isAdReady(VideoADLayer layer) {
        return layer.adReady;
    }

    public static int getVideoHeightValue(VideoADLayer layer) {
        return layer.videoHeight;
    }

    public static int getVideoWidthValue(VideoADLayer layer) {
        return layer.videoWidth;
    }

    public static int getVideoDurationMs(VideoADLayer layer) {
        return layer.videoDurationMs;
    }

    public static ViewGroup getAdMarginLayout(VideoADLayer layer) {
        return layer.adMarginLayout;
    }

    public static void runMoveUpVideoAnimation(VideoADLayer layer, boolean isUp, View view) {
        layer.moveUpVideoAnimation(isUp, view);
    }

    public static boolean isJbpPlaying(VideoADLayer layer) {
        return layer.jbpPlaying;
    }

    /**
     * Returns the value it stored, so the caller can use the assignment inline.
     */
    public static boolean setJbpPlaying(VideoADLayer layer, boolean playing) {
        layer.jbpPlaying = playing;
        return playing;
    }

    public static boolean isAutoPlayEnabled(VideoADLayer layer) {
        return layer.autoPlayEnabled;
    }

    public static FrameLayout getAdVodContainer(VideoADLayer layer) {
        return layer.adVodContainer;
    }

    public static FeedPlaybackHost getFeedFragment(VideoADLayer layer) {
        return layer.fragment;
    }

    /**
     * Like setJbpPlaying, it returns the value just written.
     */
    public static boolean setPreAdComplete(VideoADLayer layer, boolean complete) {
        layer.preAdComplete = complete;
        return complete;
    }

    public static FeedPlaybackHost getLayerFragment(VideoADLayer layer) {
        return layer.fragment;
    }

    public static RalnotixFeedItem.FeedItem getFeedItem(VideoADLayer layer) {
        return layer.feedItem;
    }

    public static void dispatchAdClick(VideoADLayer layer, AdsListener.AdsEventType type, String clickUrl, String uuid,
            int pos, AdWidgetInfoImp widgetInfoImp) {
        layer.forwardAdClick(type, clickUrl, uuid, pos, widgetInfoImp);
    }

    public static BeaconSender<VideoAdMessage> getAdMessageSender(VideoADLayer layer) {
        return layer.adMessageSender;
    }

    public static IVideoView getVideoView(VideoADLayer layer) {
        return layer.videoView;
    }

    public static int getPlayStatus(VideoADLayer layer) {
        return layer.playStatus;
    }

    public static int getContentHeight(VideoADLayer layer) {
        return layer.contentHeight;
    }

    /**
     * Returns the stored status for inline use.
     */
    public static int setPlayStatus(VideoADLayer layer, int status) {
        layer.playStatus = status;
        return status;
    }

    public static String getVideoCodec(VideoADLayer layer) {
        return layer.videoCodec;
    }

    public static float getPlaybackSpeed(VideoADLayer layer) {
        return layer.playbackSpeed;
    }

    public static int getAdBottomHeight(VideoADLayer layer) {
        return layer.adBottomHeight;
    }

    public static int getAdAverHeight(VideoADLayer layer) {
        return layer.adAverHeight;
    }
}
