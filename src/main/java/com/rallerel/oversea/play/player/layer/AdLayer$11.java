/*
 * Receives ad callbacks and turns them into player actions for one AdLayer. onAdListener matches
 * each AdsEventType to a branch that calls static helpers on AdLayer, publishes named
 * PlaybackEvent messages on the layer's message bus, or sets shared flags in the
 * PlayerConfigManager singleton, such as KEY_IS_AD_RUNNING, KEY_IS_MID_AD_COUNT_DOWN and
 * KEY_NO_PRE_AD. The remaining overrides answer the ad side's questions about player state (lock,
 * fullscreen, size, codec, speed, definition, snapshot, barrage switch) by reading that same
 * layer. The layer is fixed at construction, so one listener serves one AdLayer.
 */
package com.rallerel.oversea.play.player.layer;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.rallerel.oversea.play.report.VodReportManager;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.ads.api.adview.BaseAdView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import ads.view.AdTrackingHelper;
import ads.view.BarrageAdView;
import app.log4.LogController;
import app.util.StringUtils;
import app.player.ad.AdShowCache;
import app.core.play.player.PlaybackEvent;
import app.core.play.player.PlayerConfigManager;
import app.core.play.player.R;
import app.core.play.player.report.perf.ReportBridge;
import app.core.report.event.click.LogReporter;
import download.observer.BusEvent;

import java.util.List;

/**
 * 广告的监听者，将广告回调转发给 AdLayer。
 */
public class AdLayer$11 extends AdsListener {
    /**
     * The owning layer; every branch that reads or changes player state goes through this
     * instance.
     */
    public final AdLayer layer;

    public AdLayer$11(AdLayer layer) {
        this.layer = layer;
    }

    /**
     * 广告状态回调。
     *
     * @param type 广告状态。
     * @param infoImp 当前广告内定义的一些状态信息。
     */
    @Override
    @WithTryCatchRuntime
    public void onAdListener(AdsEventType type, @Nullable AdWidgetInfoImp infoImp) {
        // The base handler runs before any of the layer-specific reactions below.
        super.onAdListener(type, infoImp);
        LogController.log_d("00", "AdLayer", "onAdListener type=" + type);
        // A null info object defaults to AWAY_APP_TYPE_YES; this value is used only by the
        // JUMP_SCHEMA branch, which passes its ordinal to invokeAdClick.
        AwayAppType background = infoImp == null ? AwayAppType.AWAY_APP_TYPE_YES : infoImp.getAwayAppType();

        // Types are tested in order with equals, so at most one branch runs per call; an unlisted
        // type only produces the log line above.
        if (AdsEventType.START_POSITIVE_REQUESTED.equals(type)) {
            // 请求正片通知

            AdLayer.invokePlayFocusHead(layer, type);

        } else if (AdsEventType.VIP_START_POSITIVE_REQUESTED.equals(type)) {
            // 会员请求正片通知

            AdLayer.invokePlayFocusHead(layer, type);

        } else if (AdsEventType.ON_FOCUSHEAD_COMPLETE.equals(type)) {
            // 前贴完成，播放正片

            AdLayer.invokePlayVideo(layer, type);

        } else if (AdsEventType.PAUSE_POSITIVE_REQUESTED.equals(type)) {

            // Pause and resume are not applied here; they go out as AD_PAUSE_VOD and AD_RESUME_VOD
            // bus events for their subscribers.
            AdLayer.getMessageBus(layer).publish((PlaybackEvent) BusEvent.create(PlaybackEvent.class, "AD_PAUSE_VOD"));

        } else if (AdsEventType.RESUME_POSITIVE_REQUESTED.equals(type)) {

            // Clears the ad-running flag that START_PLAY_AD and AD_PLAYER_ON_FIRST_FRAME set to
            // true.
            PlayerConfigManager.getInstance().put("KEY_IS_AD_RUNNING", false);
            AdLayer.getMessageBus(layer).publish((PlaybackEvent) BusEvent.create(PlaybackEvent.class, "AD_RESUME_VOD"));

        } else if (AdsEventType.FULLSCREEN_REQUESTED.equals(type)) {
            // 全屏事件。

            // 非全屏时，广告触发全屏。
            if (!AdLayer.isFullscreenFlag(layer)) {
                // Published only when the layer is not already fullscreen, so a repeated request
                // does not ask for the switch again.
                AdLayer.getMessageBus(layer).publish((PlaybackEvent) BusEvent.create(PlaybackEvent.class, "AD_CLICK_FULLSCREEN"));
            }

            // The orientation change does not depend on the fullscreen flag, but it is skipped
            // while the fold-play view is shown.
            if (!AdLayer.invokeIsFoldPlayShow(layer)) {
                AdLayer.invokeOrientationChange(layer);
            }

        } else if (AdsEventType.START_PLAY_AD.equals(type)) {
            // 广告开始播放时的回调。

            // 广告播放态。
            PlayerConfigManager.getInstance().put("KEY_IS_AD_RUNNING", true);

            // 广告事件。
            AdLayer.getMessageBus(layer).publish((PlaybackEvent) BusEvent.create(PlaybackEvent.class, "AD_START_PLAY"));

            // 广告状态不为 0 时隐藏控制层。
            if (AdLayer.getAdState(layer) != 0) {
                // Any nonzero ad state hides the control layer, negative values included; state 0
                // leaves it visible.
                AdLayer.getMessageBus(layer).publish((PlaybackEvent) BusEvent.create(PlaybackEvent.class, "VOD_HIDE_CONTROL_LAYER"));
            }

            // 中插广告起播之后，解除禁用 seek。
            if (infoImp != null && "ADS_TYPE_VIDEO_WIDGET_MID".equals(infoImp.getWidgetType())) {
                LogController.logDebug("00", "AdLayer", "[MidAd]onAdListener: 中插广告起播，解除禁用 seek");
                // Resets the flag that AD_COUNTDOWN_NOTIFY sets to true; ads of other widget types
                // leave it unchanged.
                PlayerConfigManager.getInstance().put("KEY_IS_MID_AD_COUNT_DOWN", false);
            }

        } else if (AdsEventType.BACK_BUTTON_REQUEST.equals(type)) {
            // 广告返回按钮点击事件。

            if (AdLayer.isFullscreenFlag(layer)) {
                // In fullscreen, back only leaves fullscreen by toggling orientation; the activity
                // is finished only when back arrives outside fullscreen.
                AdLayer.invokeOrientationChange(layer);
            } else {
                AdLayer.invokeFinishActivity(layer);
            }

        } else if (AdsEventType.ON_RESUME_BYUSER.equals(type)) {

            // The stored value is the inverse of the event name: a user resume stores false and a
            // user pause stores true.
            AdLayer.setNoticeResumed(layer, false);

        } else if (AdsEventType.ON_PAUSE_BYUSER.equals(type)) {

            AdLayer.setNoticeResumed(layer, true);

        } else if (AdsEventType.ON_CLICK_AUTOPLAYERVIEW.equals(type)) {

            // DO NOTHING.
        } else if (AdsEventType.USER_CLICK_FREEICON_REQUESTED.equals(type)) {

            // DO NOTHING.
        } else if (AdsEventType.PLAYER_PROGRESS_UPDATE.equals(type)) {

            // DO NOTHING.
        } else if (AdsEventType.AD_PLAYER_FREE_NOTICE.equals(type)) {

            // DO NOTHING.
        } else if (AdsEventType.AD_PLAYER_ON_FIRST_FRAME.equals(type)) {
            // 首帧渲染。

            // 广告起播标识。
            PlayerConfigManager.getInstance().put("KEY_IS_AD_RUNNING", true);

            // 播放事件。
            AdLayer.getMessageBus(layer).publish((PlaybackEvent) BusEvent.create(PlaybackEvent.class, "AD_FIRST_FRAME_RENDER"));

            // The video and ad performance timers both start on the first rendered ad frame, not
            // on START_PLAY_AD.
            ReportBridge.Video.start();
            ReportBridge.Ad.start();

        } else if (AdsEventType.AD_REQUEST_NET_CALLBACK.equals(type)) {
            // 播放性能上报。
            if (infoImp != null && "ADS_ONLINE_VIDEO".equals(infoImp.getWidgetType())) {
                // Play timing is reported only for the online-video widget type, using the layer's
                // start time.
                VodReportManager.getInstance().playAdQt(AdLayer.getStartTime(layer));
            }
        } else if (AdsEventType.PRE_AD_PLAYER_ERROR.equals(type) || AdsEventType.PRE_AD_PLAY_COMPLETE.equals(type)) {
            // 前贴播放异常，或，播放完成回调。

            // DO NOTHING.
        } else if (AdsEventType.NO_PRE_AD.equals(type)) {
            // 没有前贴。

            PlayerConfigManager.getInstance().put("KEY_NO_PRE_AD", true);
            // Records the missing pre-roll twice: as a config flag and as a report that carries
            // the layer's start time.
            VodReportManager.getInstance().playNoAd(AdLayer.getStartTime(layer));

        } else if (AdsEventType.JUMP_VIP.equals(type)) {
            // 执行 vip 跳转

            if (null != AdLayer.getAuthEntity(layer) && null != layer.adRequest) {
                // The current video's IDs are cached against the ad request only when both the
                // auth entity and adRequest are present.
                AdShowCache.getInstance().saveVideoInfo(layer.adRequest, AdLayer.getAuthEntity(layer).videoId,
                        AdLayer.getAuthEntity(layer).clipId, AdLayer.getAuthEntity(layer).plId,
                        AdLayer.getAuthEntity(layer).fstlvlId);
            }
            // When the layer takes the redirect path, the report and the pay flow below are both
            // skipped.
            if (AdLayer.invokeOpenRedirect(layer)) {
                return;
            }
            LogReporter.report("80201");
            // Without an auth entity, an empty video ID is passed to the pay flow.
            AdLayer.invokeGotoPay(layer, null != AdLayer.getAuthEntity(layer) ? AdLayer.getAuthEntity(layer).videoId : "");

        } else if (AdsEventType.JUMP_SCHEMA.equals(type)) {
            // 广告跳转。
            String destinationPage = infoImp == null ? null : infoImp.getClickUrl();
            String clickLog = infoImp == null ? null : infoImp.getUuid();
            // A null info gives a null URL and a null log; an empty or missing URL ends handling
            // with no click.
            if (StringUtils.isEmpty(destinationPage)) {
                return;
            }
            // Trace: with infoImp null, background would be AWAY_APP_TYPE_YES, but destinationPage
            // is then null and the branch returns above, so only a real info's away type reaches
            // this call.
            AdLayer.invokeAdClick(layer, destinationPage, clickLog, background.ordinal());

        } else if (AdsEventType.JUMP_HARFSCREEN_SCHEMA.equals(type)) {
            // 跳转半屏 h5。
            String url = infoImp == null ? null : infoImp.getClickUrl();
            if (StringUtils.isEmpty(url)) {
                return;
            }
            // Unlike LOAD_HARFSCREEN_SCHEMA, this branch only publishes the URL on the bus and
            // leaves the web view container alone.
            AdLayer.getMessageBus(layer).publish((PlaybackEvent) BusEvent.builder(PlaybackEvent.class, "VOD_SHOW_HALF_WEB").put(url).build());
        } else if (AdsEventType.AD_REQUEST_CLOSE_CLICKURL.equals(type)) {

            // DO NOTHING.

        } else if (AdsEventType.LOAD_HARFSCREEN_SCHEMA.equals(type)) {
            // 加载半屏

            String url = infoImp == null ? null : infoImp.getClickUrl();
            if (StringUtils.isEmpty(url)) {
                return;
            }
            // Controllers are hidden first, then the container is made visible before the
            // half-screen web view is shown inside fl_ad_fragment_root.
            AdLayer.getMessageBus(layer).publish((PlaybackEvent) BusEvent.create(PlaybackEvent.class, "VOD_HIDE_CONTROLLER_FOR_CTL"));
            AdLayer.getWebViewContainer(layer).setVisibility(View.VISIBLE);
            AdLayer.invokeShowHalfWebView(layer, R.id.fl_ad_fragment_root, url, true);

        } else if (AdsEventType.AD_COUNTDOWN_NOTIFY.equals(type)) {
            // 广告倒计时通知，开始禁用 seek。

            AdLayer.getMessageBus(layer).publish((PlaybackEvent) BusEvent.create(PlaybackEvent.class, "VOD_HIDE_CONTROLLER_FOR_CTL"));

            LogController.logDebug("00", "AdLayer", "[MidAd]onAdListener: 广告倒计时通知，开始禁用 seek");
            // Sets the flag that a mid-widget START_PLAY_AD clears again.
            PlayerConfigManager.getInstance().put("KEY_IS_MID_AD_COUNT_DOWN", true);
            // The empty-string fallback makes a null info fail the comparison without a separate
            // null check; only the focus widget type also publishes AD_END_POINT_AD.
            if ("ADS_VIDEO_WIDGET_FOCUS".equals(infoImp != null ? infoImp.getWidgetType() : "")) {
                AdLayer.getMessageBus(layer).publish((PlaybackEvent) BusEvent.create(PlaybackEvent.class, "AD_END_POINT_AD"));
            }

        } else if (AdsEventType.AD_HAS_FOCUS.equals(type)) {

            // Uses the same controller hide and focus-widget check as the countdown branch, but
            // does not touch the seek flag.
            AdLayer.getMessageBus(layer).publish((PlaybackEvent) BusEvent.create(PlaybackEvent.class, "VOD_HIDE_CONTROLLER_FOR_CTL"));
            if ("ADS_VIDEO_WIDGET_FOCUS".equals(infoImp != null ? infoImp.getWidgetType() : "")) {
                AdLayer.getMessageBus(layer).publish((PlaybackEvent) BusEvent.create(PlaybackEvent.class, "AD_END_POINT_AD"));
            }

        } else if (AdsEventType.RENDER_FLOAT_WEBVIEW_NOTIFY.equals(type)) {
            // 浮层h5组件内容加载回调

            AdLayer.getMessageBus(layer).publish((PlaybackEvent) BusEvent.create(PlaybackEvent.class, "VOD_HIDE_CONTROLLER_FOR_CTL"));

        } else if (AdsEventType.AD_REQUEST_FAIL.equals(type)) {

            // DO NOTHING.
        } else if (AdsEventType.AD_REQUEST_SUCCESS.equals(type)) {

            if (infoImp != null && "ADS_TYPE_BACK_VIDEO".equals(infoImp.getWidgetType())) {
                // DO NOTHING.
            }

        } else if (AdsEventType.AD_RENDER_SUCCESS.equals(type)) {

            // DO NOTHING.
        } else if (AdsEventType.AD_RENDER_FAIL.equals(type)) {

            // DO NOTHING.
        } else if (AdsEventType.AD_FINISH.equals(type)) {
            // 广告播放完成事件

            // DO NOTHING.
        } else if (AdsEventType.CLOSE_AD.equals(type)) {

            // DO NOTHING.
        } else if (AdsEventType.APPEAR_FLOAT_NOTIFY.equals(type)) {

            // DO NOTHING.
        } else if (AdsEventType.DESPEAR_FLOAT_NOTIFY.equals(type)) {

            // DO NOTHING.
        } else if (AdsEventType.RENDER_FLOAT_SCHEME_NOTIFY.equals(type)) {
            // 加载导流组件

            AdLayer.getMessageBus(layer).publish((PlaybackEvent) BusEvent.create(PlaybackEvent.class, "VOD_HIDE_CONTROLLER_FOR_CTL"));

        } else if (AdsEventType.DESPEAR_FLOAT_SCHEME_NOTIFY.equals(type)) {

            // DO NOTHING.
        } else if (AdsEventType.AD_PRE_REQUEST_REACTDATA_SUCCESS.equals(type)) {

            // DO NOTHING.
        } else if (AdsEventType.ALL_FLOAT_DESPEAR_NOTIFY.equals(type)) {

            // DO NOTHING.
        } else if (AdsEventType.AD_BACK_PICTURE_IS_SHOW.equals(type)) {

            // Only ever set to true here; no branch of this listener resets it.
            PlayerConfigManager.getInstance().put("KEY_IS_BACK_PIC_SHOW", true);
        } else if (AdsEventType.AD_HAS_AIAD.equals(type)) {
            LogController.logDebug("00", "AdLayer", "onAdListener: 视频存在 AI 广告");

        } else if (AdsEventType.AD_NO_AIAD.equals(type)) {
            LogController.logDebug("00", "AdLayer", "[SmoothSwitch]onAdListener: 视频不存在 AI 广告");

        } else if (AdsEventType.AD_REQUEST_START_SHOWTIME.equals(type)) {

            LogController.logDebug("00", "AdLayer", "AD_REQUEST_START_SHOWTIME");
        } else if (AdsEventType.AD_REQUEST_FINISH_SHOWTIME.equals(type)) {

            LogController.logDebug("00", "AdLayer", "AD_REQUEST_FINISH_SHOWTIME");
        } else if (AdsEventType.CLOSE_PAUSE_AD.equals(type)) {

            // DO NOTHING.

        } else if (AdsEventType.JUMP_SHOWTIME_HARFSCREEN_SCHEMA.equals(type)) {

            // DO NOTHING.

        } else if (AdsEventType.SHOW_MANGO_WIKI_SCHEME_NOTIFY.equals(type)) {

            // DO NOTHING.

        } else if (AdsEventType.DISPEAR_MANGO_WIKI_SCHEME_NOTIFY.equals(type)) {

            // DO NOTHING.
        }

    }

    /**
     * 是否已经锁屏。
     */
    @Override
    public boolean isScreenLocked() {
        return AdLayer.isScreenLocked(layer);
    }

    /**
     * 广告容器，半屏遮盖广告使用 AdLayer 的广告视图。
     */
    @Override
    public ViewGroup getAdContainer(AdsEventType type) {
        // Types are compared by ordinal. Only the half-cover request uses the layer's ad view, and
        // it falls back to the base container when that view is null.
        if (type.ordinal() == AdsEventType.AD_REQUEST_HALF_COVER.ordinal()) {
            return AdLayer.getAdView(layer) != null ? AdLayer.getAdView(layer) : super.getAdContainer(type);
        } else {
            return super.getAdContainer(type);
        }
    }

    /**
     * 播放状态标记值，不小于 0。
     */
    @Override
    public int getPlayState() {
        // A negative ad state is reported as 0; for example -1 becomes 0 while 2 stays 2.
        return Math.max(AdLayer.getAdState(layer), 0);
    }

    /**
     * 是否有聚焦贴片。
     */
    @Override
    public boolean isFocusWidgetEnabled() {
        // Always false, whatever the layer's state.
        return false;
    }

    @Override
    public int getVideoWidth() {
        return AdLayer.getVideoWidth2(layer);
    }

    @Override
    public int getVideoHeight() {
        return AdLayer.getVideoHeight2(layer);
    }

    /**
     * 获取视频截帧图。
     *
     * @param width
     * @param height
     */
    @Override
    public Bitmap getSnapshot(int width, int height) {
        // The requested width and height are ignored; the bitmap comes back at whatever size the
        // layer provides.
        return AdLayer.getSnapshot(layer);
    }

    /**
     * 获取视频编码格式：H264 为 0，H265 为 1。
     */
    @Override
    public int getVideoCodec() {
        // Matching is exact and case-sensitive; for example "h264" or a null format falls through
        // to the base codec value.
        if (TextUtils.equals(AdLayer.getVideoFormat(layer), "H264")) {
            return 0;
        } else if (TextUtils.equals(AdLayer.getVideoFormat(layer), "H265")) {
            return 1;
        } else {
            return super.getVideoCodec();
        }
    }

    /**
     * 正片是否正在播放中。
     */
    @Override
    public boolean isPlayerPlaying() {
        return AdLayer.isPlayerPlaying(layer);
    }

    @Override
    public boolean isAttached() {
        return AdLayer.isAttached(layer);
    }

    /**
     * 是否为全屏状态。
     */
    @Override
    public boolean isFullscreen() {
        return AdLayer.isFullscreenFlag(layer);
    }

    /**
     * 播放倍速。
     */
    @Override
    public float getPlaybackSpeed() {
        return AdLayer.getPlaybackSpeed(layer);
    }

    /**
     * 获取清晰度
     */
    @Override
    public int getDefinition() {
        return AdLayer.getDefinition(layer);
    }

    /**
     * 获取鉴权请求时间，不小于 0。
     */
    @Override
    public int getAuthTime() {
        // A negative auth time is clamped to 0, the same as getPlayState.
        return Math.max(AdLayer.getAuthTime(layer), 0);
    }

    /**
     * 外部业务逻辑是否已经开启弹幕。
     */
    @Override
    @WithTryCatchRuntime
    public boolean isOpenBarrage() {
        return AdLayer.isBarrageSwitchOn(layer);
    }

    /**
     * 广告加载完成。
     *
     * @param baseAdViews 广告视图。
     */
    @Override
    @WithTryCatchRuntime
    public void onADLoaded(List<BaseAdView> baseAdViews) {
        super.onADLoaded(baseAdViews);

        // The barrage view is inspected only when it is the first element of a non-empty list.
        if (baseAdViews != null && baseAdViews.size() > 0 && baseAdViews.get(0) instanceof BarrageAdView) {
            BarrageAdView barrageAdWidget = (BarrageAdView) baseAdViews.get(0);

            if (barrageAdWidget != null && barrageAdWidget.getDisplayView() != null) {
                "ADS_TYPE_BARRAGE".equalsIgnoreCase(barrageAdWidget.getWidgetType());
            }
        }
    }

    /**
     * 事件统一回调适配。
     *
     * @param widget
     */
    @Override
    public void onAdViewEvent(BaseAdView widget) {
        // Base handling runs even when widget is null.
        super.onAdViewEvent(widget);

        if (widget != null) {
            "ADS_VIDEO_WIDGET".equals(widget.getWidgetType());
        }

    }

    /**
     * AI 广告通知，不做处理。
     *
     * @param rprainObject
     */
    @Override
    @WithTryCatchRuntime
    public void onRprainNotice(AdTrackingHelper rprainObject) {
    }

}
