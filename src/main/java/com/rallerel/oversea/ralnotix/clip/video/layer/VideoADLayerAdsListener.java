/*
 * Bridges the ad SDK and VideoADLayer. The SDK asks it for playback facts (speed, codec, content
 * size, duration, position, snapshot, parent views), and it answers from the layer's state through
 * VideoADLayer's static accessors. It also receives the SDK's ad events. Positive-start requests
 * end the ad phase through finishAdPlayback, and front-ad completion sets preAdComplete. Click and
 * schema events become fragment messages through dispatchAdClick, while float-corner show and hide
 * events post messages on the layer's sender.
 */
package com.rallerel.oversea.ralnotix.clip.video.layer;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.rallerel.oversea.ralnotix.ad.inter.BaseAdsListener;
import com.rallerel.oversea.ralnotix.clip.video.report.VideoClipReporter;
import com.rallerel.oversea.ralnotix.feed.entity.FrameBounds;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.ads.api.CornerType;
import com.teltenix.ads.api.adview.BaseAdView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;

import java.util.List;

import ads.offline.AdTrackerHelper;
import ads.offline.BarrageAdView;


import app.log4.LogController;

import player.message.RalnotixMessage;
import player.message.VideoAdMessage;

import app.model2.Action;

import app.util7.StringUtils2;

class VideoADLayerAdsListener extends BaseAdsListener {
    public final VideoADLayer videoLayer;



    public VideoADLayerAdsListener(VideoADLayer videoADLayer) {
        this.videoLayer = videoADLayer;
    }
    /**
     * Always false here: the direct player path is not offered to the SDK.
     */
    public boolean canUseDirectPlayer() {
        return false;
    }

    @Override
    public float getPlaySpeed() {
        return VideoADLayer.getPlaybackSpeed(videoLayer);
    }

    /**
     * Maps the recorded codec "H264" to 0 and "H265" to 1; any other value, including null, falls
     * back to the base class.
     */
    @Override
    public int getVideoCodecType() {
        if (TextUtils.equals(VideoADLayer.getVideoCodec(videoLayer), "H264")) {
            return 0;
        }
        if (TextUtils.equals(VideoADLayer.getVideoCodec(videoLayer), "H265")) {
            return 1;
        }
        return super.getVideoCodecType();
    }

    @Override
    @WithTryCatchRuntime
    public ViewGroup getAdViewParentCover(AdsListener.AdsEventType adsEventType) {
        if (adsEventType == null) {
            return super.getAdViewParentCover(adsEventType);
        }
        if (adsEventType.ordinal() == AdsListener.AdsEventType.AD_REQUEST_HALF_COVER.ordinal()) {
            return VideoADLayer.getAdVodContainer(videoLayer) != null ? VideoADLayer.getAdVodContainer(videoLayer) : super.getAdViewParentCover(adsEventType);
        }
        if (adsEventType.ordinal() == AdsListener.AdsEventType.AD_REQUEST_FULL_COVER.ordinal()) {
            ViewGroup containerView = VideoADLayer.getFeedFragment(videoLayer).getContainerView();
            return containerView != null ? containerView : super.getAdViewParentCover(adsEventType);
        }
        return super.getAdViewParentCover(adsEventType);
    }

    public boolean isHalfScreenEnabled() {
        return false;
    }

    @Override
    @WithTryCatchRuntime
    public void onADLoaded(List<BaseAdView> list) {
        super.onADLoaded(list);
        if (list != null && list.size() > 0 && list.get(0) instanceof BarrageAdView) {
            BarrageAdView barrageAdView = (BarrageAdView) list.get(0);
            if (barrageAdView != null && barrageAdView.getInnerView() != null) {
                boolean isBarrageView = "ADS_TYPE_BARRAGE".equalsIgnoreCase(barrageAdView.getWidgetId());
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onAdListener(AdsListener.AdsEventType type, @Nullable AdWidgetInfoImp infoImp) {
        super.onAdListener(type, infoImp);
        LogController.log_d("00", VideoADLayer.TAG, "onAdListener type=" + type);
        // With no widget info, the away-app type defaults to YES; its ordinal becomes the click
        // position for JUMP_SCHEMA.
        AwayAppType awayAppType = infoImp == null ? AwayAppType.AWAY_APP_TYPE_YES : infoImp.getAwayAppType();
        // Both the normal and the VIP positive-start requests end the ad phase and hand control
        // back to the content video.
        if (AdsListener.AdsEventType.START_POSITIVE_REQUESTED.equals(type)) {
            videoLayer.finishAdPlayback();
        }else if(AdsListener.AdsEventType.VIP_START_POSITIVE_REQUESTED.equals(type)){
            videoLayer.finishAdPlayback();
        } else if (AdsListener.AdsEventType.ON_FOCUSHEAD_COMPLETE.equals(type)) {

        } else if (AdsListener.AdsEventType.PAUSE_POSITIVE_REQUESTED.equals(type)) {
            // 中插暂停
        } else if (AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED.equals(type)) {

        } else if (AdsListener.AdsEventType.FULLSCREEN_REQUESTED.equals(type)) {

        } else if (AdsListener.AdsEventType.START_PLAY_AD.equals(type)) {

        } else if (AdsListener.AdsEventType.BACK_BUTTON_REQUEST.equals(type)) {

        } else if (AdsListener.AdsEventType.ON_RESUME_BYUSER.equals(type)) {

        } else if (AdsListener.AdsEventType.ON_PAUSE_BYUSER.equals(type)) {

        } else if (AdsListener.AdsEventType.ON_CLICK_AUTOPLAYERVIEW.equals(type)) {

        } else if (AdsListener.AdsEventType.USER_CLICK_FREEICON_REQUESTED.equals(type)) {

        } else if (AdsListener.AdsEventType.PLAYER_PROGRESS_UPDATE.equals(type)) {

        } else if (AdsListener.AdsEventType.AD_PLAYER_FREE_NOTICE.equals(type)) {

        } else if (AdsListener.AdsEventType.AD_PLAYER_ON_FIRST_FRAME.equals(type)) {

        } else if (!AdsListener.AdsEventType.AD_REQUEST_NET_CALLBACK.equals(type) || infoImp == null || !"ADS_ONLINE_VIDEO".equals(infoImp.getWidgetType())) {
            // This inner chain runs for every type not matched above, except a net callback whose
            // widget type is "ADS_ONLINE_VIDEO", the tag playAd puts on its request.
            if (AdsListener.AdsEventType.PRE_AD_PLAYER_ERROR.equals(type)) {

            } else if (AdsListener.AdsEventType.PRE_AD_PLAY_COMPLETE.equals(type)) {
                // Read later by finishAdPlayback as the flag on "ad_finish_play_video"; playAd
                // clears it for the next request.
                VideoADLayer.setPreAdComplete(videoLayer, true);
            } else if (AdsListener.AdsEventType.NO_PRE_AD.equals(type)) {

            } else if (AdsListener.AdsEventType.JUMP_VIP.equals(type)) {
                // Asks the fragment for the pay-or-login flow with a fixed tag and location, then
                // reports the click.
                Action action = new Action();
                action.setTag(9999);
                action.setClocation("23902");
                RalnotixMessage innerMessage = ((RalnotixMessage) BeaconBuilder.of(RalnotixMessage.class, "ACTION_VIP_PAY_OR_LOGIN")
                        .setPayload(action)
                        .build());
                VideoADLayer.getLayerFragment(videoLayer).getStateObservable().post(innerMessage);
                VideoClipReporter.sendClickEvent("41", VideoADLayer.getFeedItem(videoLayer), "");
            } else if (AdsListener.AdsEventType.JUMP_SCHEMA.equals(type)) {
                // A click URL is required; an empty one drops the event before any message is
                // posted.
                String clickUrl = infoImp == null ? null : infoImp.getClickUrl();
                String uuid = infoImp == null ? null : infoImp.getUuid();
                if (StringUtils2.isEmptyText(clickUrl)) {
                    return;
                }
                VideoADLayer.dispatchAdClick(videoLayer, type, clickUrl, uuid, awayAppType.ordinal(),infoImp);
            } else if (AdsListener.AdsEventType.JUMP_HARFSCREEN_SCHEMA.equals(type)) {
                String clickUrl = infoImp == null ? null : infoImp.getClickUrl();
                if (StringUtils2.isEmptyText(clickUrl)) {
                    return;
                }
                // Half-screen clicks pass an empty uuid and position 0; forwardAdClick turns them
                // into ACTION_AD_SHOW_HALF_WEBVIEW.
                VideoADLayer.dispatchAdClick(videoLayer, type, clickUrl, "", 0,infoImp);
            } else if (AdsListener.AdsEventType.JUMP_SHOWTIME_HARFSCREEN_SCHEMA.equals(type)) {

            } else if (AdsListener.AdsEventType.AD_REQUEST_CLOSE_CLICKURL.equals(type)) {

            } else if (AdsListener.AdsEventType.LOAD_HARFSCREEN_SCHEMA.equals(type)) {
                String clickUrl = infoImp == null ? null : infoImp.getClickUrl();
                if (StringUtils2.isEmptyText(clickUrl)) {
                    return;
                }
                // The type is not the half-screen schema, so forwardAdClick sends this one as a
                // plain ACTION_AD_CLICK.
                VideoADLayer.dispatchAdClick(videoLayer, type, clickUrl, "", 0, infoImp);
            } else if (AdsListener.AdsEventType.AD_COUNTDOWN_NOTIFY.equals(type)) {
                LogController.logDebug("00", "WatchLaterAdLayer", "[MidAd]onAdListener: 广告倒计时通知，开始禁用 seek");
                boolean isFocus = "ADS_VIDEO_WIDGET_FOCUS".equals(infoImp != null ? infoImp.getWidgetType() : "");
            } else if (AdsListener.AdsEventType.AD_HAS_FOCUS.equals(type)) {

            } else if (AdsListener.AdsEventType.RENDER_FLOAT_WEBVIEW_NOTIFY.equals(type)) {

            } else if (AdsListener.AdsEventType.AD_REQUEST_FAIL.equals(type)) {

            } else if (AdsListener.AdsEventType.AD_REQUEST_SUCCESS.equals(type)) {
                if (infoImp != null && "ADS_TYPE_BACK_VIDEO".equals(infoImp.getWidgetType())) {
                }
            } else if (AdsListener.AdsEventType.AD_RENDER_SUCCESS.equals(type)) {

            } else if (AdsListener.AdsEventType.AD_RENDER_FAIL.equals(type)) {

            } else if (AdsListener.AdsEventType.AD_FINISH.equals(type)) {

            } else if (AdsListener.AdsEventType.CLOSE_AD.equals(type)) {

            } else if (AdsListener.AdsEventType.CLOSE_PAUSE_AD.equals(type)) {

            } else if (AdsListener.AdsEventType.APPEAR_FLOAT_NOTIFY.equals(type)) {
                // Electronic corners post "ad_car_buy_msg" and bullet-badge corners post
                // "ad_barrage_brand_msg", both with flag true; the disappear branch below posts
                // the same pair with flag false.
                if (infoImp != null) {
                    if (infoImp.getCornerType() == CornerType.ELECTRONIC) {
                        VideoADLayer.getAdMessageSender(videoLayer).post(BeaconBuilder.of(VideoAdMessage.class, "ad_car_buy_msg")
                                .setFlag(true)
                                .setType("type_video_message")
                                .build());
                    } else if (infoImp.getCornerType() == CornerType.BULLET_BADGE) {
                        VideoADLayer.getAdMessageSender(videoLayer).post(BeaconBuilder.of(VideoAdMessage.class, "ad_barrage_brand_msg")
                                .setFlag(true)
                                .setType("type_video_barrage")
                                .build());
                    }
                }
            } else if (AdsListener.AdsEventType.DESPEAR_FLOAT_NOTIFY.equals(type)) {
                if (infoImp != null) {
                    if (infoImp.getCornerType() == CornerType.ELECTRONIC) {
                        VideoADLayer.getAdMessageSender(videoLayer).post(BeaconBuilder.of(VideoAdMessage.class, "ad_car_buy_msg")
                                .setFlag(false)
                                .setType("type_video_message")
                                .build());
                    } else if (infoImp.getCornerType() == CornerType.BULLET_BADGE) {
                        VideoADLayer.getAdMessageSender(videoLayer).post(BeaconBuilder.of(VideoAdMessage.class, "ad_barrage_brand_msg")
                                .setFlag(false)
                                .setType("type_video_barrage")
                                .build());
                    }
                }
            } else if (AdsListener.AdsEventType.RENDER_FLOAT_SCHEME_NOTIFY.equals(type)) {

            } else if (AdsListener.AdsEventType.DESPEAR_FLOAT_SCHEME_NOTIFY.equals(type)) {

            } else if (AdsListener.AdsEventType.AD_PRE_REQUEST_REACTDATA_SUCCESS.equals(type)) {

            } else if (AdsListener.AdsEventType.ALL_FLOAT_DESPEAR_NOTIFY.equals(type)) {

            } else if (AdsListener.AdsEventType.AD_BACK_PICTURE_IS_SHOW.equals(type)) {

            } else if (AdsListener.AdsEventType.AD_HAS_AIAD.equals(type)) {
                LogController.logDebug("00", "WatchLaterAdLayer", "onAdListener: 视频存在 AI 广告");
            } else if (AdsListener.AdsEventType.AD_NO_AIAD.equals(type)) {
                LogController.logDebug("00", "WatchLaterAdLayer", "[SmoothSwitch]onAdListener: 视频不存在 AI 广告");
            } else if (AdsListener.AdsEventType.AD_REQUEST_START_SHOWTIME.equals(type)) {
                LogController.logDebug("00", "WatchLaterAdLayer", "AD_REQUEST_START_SHOWTIME");
            } else if (AdsListener.AdsEventType.AD_REQUEST_FINISH_SHOWTIME.equals(type)) {
                LogController.logDebug("00", "WatchLaterAdLayer", "AD_REQUEST_FINISH_SHOWTIME");
            } else if (AdsListener.AdsEventType.SHOW_MANGO_WIKI_SCHEME_NOTIFY.equals(type)) {

            } else if (AdsListener.AdsEventType.DISPEAR_MANGO_WIKI_SCHEME_NOTIFY.equals(type)) {

            }
        }
    }



    public int getAdBottomHeight() {
        return VideoADLayer.getAdBottomHeight(videoLayer);
    }

    @Override
    public int getContentDuration() {
        // Clamped so the SDK never sees a negative duration.
        return Math.max(VideoADLayer.getVideoDurationMs(videoLayer), 0);
    }

    public int getContentHeight() {
        return VideoADLayer.getContentHeight(videoLayer);
    }

    public boolean isAutoPlayEnabled() {
        return VideoADLayer.isAutoPlayEnabled(videoLayer);
    }
    /**
     * 布局的顶部高度
     * @return
     */
    public int getAdAverHeight() {
        return VideoADLayer.getAdAverHeight(videoLayer);
    }

    @Override
    public int getVideoHeight() {
        return VideoADLayer.getVideoHeightValue(videoLayer);
    }

    @Override
    public int getVideoWidth() {
        return VideoADLayer.getVideoWidthValue(videoLayer);
    }

    @Override
    public void onAdViewReady(BaseAdView baseAdView) {
        super.onAdViewReady(baseAdView);
        if (baseAdView != null) {
            boolean isAIAd = "ADS_VIDEO_WIDGET".equals(baseAdView.getWidgetId());
        }
    }

    @Override
    public void gotoMiniProgram(AdsListener.MiniProgramType miniProgramType, String weChatOpenID, String miniProgramPath, AwayAppType awayAppType) {
    }

    @Override
    @WithTryCatchRuntime
    public void onRprainNotice(AdTrackerHelper trackerHelper) {

    }

    @Override
    @WithTryCatchRuntime
    public boolean isOpenBarrage() {
        boolean isOpenBarrage = false;
        return isOpenBarrage;
    }

    @Override
    public boolean isContentPlaying() {
        // Follows jbpPlaying, which VideoADLayerJbpStatusObserver sets from the store's status
        // events.
        return VideoADLayer.isJbpPlaying(videoLayer);
    }

    public boolean isAdReady() {
        return VideoADLayer.isAdReady(videoLayer);
    }

    @Override
    @WithTryCatchRuntime
    public int getContentCurrentPosition() {
        // Position is the left value of the last "video_tick_event" in the item store, or 0 when
        // there is no store or tick; negatives are clamped to 0.
        int position = 0;
        if (VideoADLayer.getAdStateStore(videoLayer) != null) {
            FrameBounds tick = (FrameBounds) VideoADLayer.getAdStateStore(videoLayer).get("video_tick_event");
            position = tick != null ? tick.left : 0;
        }
        return Math.max(position, 0);
    }

    @Override
    @WithTryCatchRuntime
    public Bitmap getSnapshot(int width, int height) {
        // The content snapshot comes from the recorded videoView; without one the base value.
        if (VideoADLayer.getVideoView(videoLayer) != null) {
            return VideoADLayer.getVideoView(videoLayer).getSnapshot(width, height);
        }
        return super.getSnapshot(width, height);
    }
}
