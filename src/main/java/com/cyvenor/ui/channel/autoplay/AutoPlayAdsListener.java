/*
 * Bridges the ad SDK and the autoplay view: ad events drive the content player and the flags on
 * AutoPlayModuleView, and the getters report the content player's state back to the SDK. Most
 * events end with the player restarting or pausing, the playing-ad flag changing, or navigation to
 * VIP, payment or a click URL. The getters fall back to 0 or false whenever the player or
 * container is null.
 */
package com.cyvenor.ui.channel.autoplay;

import androidx.annotation.Nullable;

import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.imgo.util.VipPlayHelper;
import com.rallerel.mpdt.statistics.vip.VipStatistics;
import com.rallerel.player.utils.PlayerUtil;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;

class AutoPlayAdsListener extends AdsListener {

    final AutoPlayModuleView view;

    AutoPlayAdsListener(AutoPlayModuleView value) {
        view = value;
    }

    @Override
    public void onAdListener(AdsEventType eventType, @Nullable AdWidgetInfoImp adWidgetInfo) {
        super.onAdListener(eventType, adWidgetInfo);
        LogUtil.log(view.logTag, "onAdListener: " + eventType.toString());
        MLog.i("30", "AutoPlay", "onAdListener type=" + eventType);
        // A null info object counts as AWAY_APP_TYPE_YES. Only the schema-jump branch reads this
        // value.
        AwayAppType awayAppType = adWidgetInfo == null ? AwayAppType.AWAY_APP_TYPE_YES : adWidgetInfo.getAwayAppType();
        // START, RESUME and VIP_START of the main content share one sequence: clear adPlaying,
        // start the player only if checkPlay() allows it, then report positive play.
        if (AdsEventType.START_POSITIVE_REQUESTED.equals(eventType)) {
            view.adPlaying = false;
            if (view.checkPlay()) {
                view.player.start();
            }
            if (view.playReportProxy != null) {
                view.playReportProxy.onPositivePlay(true);
            }
        } else if (AdsEventType.PAUSE_POSITIVE_REQUESTED.equals(eventType)){
            if (view.player != null) {
                view.player.pause();
            }
        } else if (AdsEventType.RESUME_POSITIVE_REQUESTED.equals(eventType)) {
            // While the app is in the background a resume request is dropped, so adPlaying keeps
            // its value and the player stays paused.
            if (!PlayerUtil.isAppInForeground()) {
                return;
            }
            view.adPlaying = false;
            if (view.checkPlay()) {
                view.player.start();
            }
            if (view.playReportProxy != null) {
                view.playReportProxy.onPositivePlay(true);
            }
        } else if (AdsEventType.VIP_START_POSITIVE_REQUESTED.equals(eventType)){
            view.adPlaying = false;
            if (view.checkPlay()) {
                view.player.start();
            }
            if (view.playReportProxy != null) {
                view.playReportProxy.onPositivePlay(true);
            }
        } else if (AdsEventType.START_PLAY_AD.equals(eventType)){
            // Setting adPlaying here happens even when sourceEntity is null. In that case only the
            // ad-start report is skipped.
            view.adPlaying = true;
            if (view.sourceEntity != null) {
                VipPlayHelper.getInstance().reportAdStart(view.taskRunner, view.sourceEntity.videoId, view.sourceEntity.clipId, view.sourceEntity.plId);
            }
        } else if (AdsEventType.ON_CLICK_AUTOPLAYERVIEW.equals(eventType)){
            view.callOnClick();
        } else if (AdsEventType.JUMP_VIP.equals(eventType)) {
            // The direct VIP jump needs an activity, canJumpVip and a source entity. If any one is
            // missing, the code reports an enter event and opens the payment page for
            // currentVideoId instead.
            if (view.getActivity() != null && VipPlayHelper.getInstance().canJumpVip(view.getActivity())
                    && view.sourceEntity != null) {
                VipPlayHelper.getInstance().jumpVip(view.taskRunner, view.currentVideoId, view.sourceEntity.clipId, view.sourceEntity.plId);
            } else {
                VipStatistics.reportEnter("20201");
                view.gotoPay(view.currentVideoId, "VIPOnly", "https://pay.vendor.example/pay/index.html");
            }
        } else if (AdsEventType.JUMP_SCHEMA.equals(eventType) || AdsEventType.JUMP_HARFSCREEN_SCHEMA.equals(eventType)) {
            String uuid;
            String url = adWidgetInfo == null ? null : adWidgetInfo.getClickUrl();
            uuid = adWidgetInfo == null ? null : adWidgetInfo.getUuid();
            // A missing or empty click URL ends handling, with no jump and no onMelraFen report.
            if (StringUtil2.isEmpty((CharSequence) url)) {
                return;
            }
            // The away-app type is passed as its enum ordinal, so reordering AwayAppType changes
            // the value sent.
            view.jumpByUrl(url, uuid, awayAppType.ordinal());
            if (view.playReportProxy != null) {
                view.playReportProxy.onMelraFen();
            }
        }
    }

    @Override
    public boolean isFullScreen() {
        // Always reports a non-fullscreen layout to the SDK.
        return false;
    }

    @Override
    public int getContentCurrentPosition() {
        // Falls back to 0 while no player exists. The same applies to the duration below.
        return view.player == null ? 0 : view.player.getCurrentPosition();
    }

    @Override
    public int getVideoHeight() {
        // Size comes from the play container, not the video stream, and is 0 when there is no
        // container.
        return view.playContainer == null ? 0 : view.playContainer.getHeight();
    }

    @Override
    public int getVideoWidth() {
        return view.playContainer == null ? 0 : view.playContainer.getWidth();
    }

    @Override
    public int getContentDuration() {
        return view.player == null ? 0 : view.player.getDuration();
    }

    @Override
    public boolean isContentPlaying() {
        return view.player != null && view.player.isPlaying();
    }

    @Override
    public boolean isContentResourceAvailable() {
        // Resource availability mirrors the view's initialized flag.
        return view.initialized;
    }
}
