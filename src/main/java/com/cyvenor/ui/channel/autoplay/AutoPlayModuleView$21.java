/*
 * Bridges ad SDK events to the owning AutoPlayModuleView and answers the SDK's questions about the
 * content player. onAdListener logs each event, then branches on its type: positive start or
 * resume requests clear adPlaying, resume the player when checkPlay allows it and re-enable
 * adController; START_PLAY_AD marks an ad as running and reports a show; jump events open the pay
 * page or the ad's click URL. The query methods fall back to 0 or false when the player or video
 * view is null, and isFullScreen always answers false.
 */
package com.cyvenor.ui.channel.autoplay;

import androidx.annotation.Nullable;

import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.util.AdShowManager;
import com.rallerel.imgo.util.Logger2;
import com.rallerel.imgo.util.UrlUtils;
import com.rallerel.mpdt.statistics.vip2.VipStatistics;
import com.rallerel.player.utils.PlayerUtil;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;

class AutoPlayModuleView$21 extends AdsListener {
    /**
     * Owning view; the callbacks read and write its adPlaying, adController, mPlayer and
     * currentVideo fields directly.
     */
    final AutoPlayModuleView view;

    AutoPlayModuleView$21(final AutoPlayModuleView view) {
        this.view = view;
    }

    @Override
    public void onAdListener(final AdsEventType type, @Nullable final AdWidgetInfoImp info) {
        super.onAdListener(type, info);
        Logger2.info(this.view.tag, "onAdListener: " + type.toString());
        MLog.i("30", "AutoPlay", "onAdListener type=" + type);
        String uuid = null;
        // With no info the away type falls back to AWAY_APP_TYPE_YES; only the schema-jump branch
        // uses it.
        AwayAppType awayAppType = info == null ? AwayAppType.AWAY_APP_TYPE_YES : info.getAwayAppType();
        // START_POSITIVE_REQUESTED and VIP_START_POSITIVE_REQUESTED run identical steps;
        // RESUME_POSITIVE_REQUESTED runs them too, but only when PlayerUtil.canResume() is true.
        if (AdsListener.AdsEventType.START_POSITIVE_REQUESTED.equals(type)) {
            this.view.adPlaying = false;
            if (this.view.checkPlay()) {
                this.view.mPlayer.resumePlayback();
            }
            if (this.view.adController != null) {
                this.view.adController.setEnabled(true);
            }
        } else if (AdsListener.AdsEventType.PAUSE_POSITIVE_REQUESTED.equals(type)) {
            // Treated as a user pause; skipped when no player is attached.
            if (this.view.mPlayer != null) {
                this.view.mPlayer.pauseByUser();
            }
        } else if (AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED.equals(type)) {
            if (PlayerUtil.canResume()) {
                this.view.adPlaying = false;
                if (this.view.checkPlay()) {
                    this.view.mPlayer.resumePlayback();
                }
                if (this.view.adController != null) {
                    this.view.adController.setEnabled(true);
                }
            } else {
                // When resuming is not allowed the event is dropped and adPlaying keeps its value.
                return;
            }
        } else if (AdsListener.AdsEventType.VIP_START_POSITIVE_REQUESTED.equals(type)) {
            this.view.adPlaying = false;
            if (this.view.checkPlay()) {
                this.view.mPlayer.resumePlayback();
            }
            if (this.view.adController != null) {
                this.view.adController.setEnabled(true);
            }
        } else if (AdsListener.AdsEventType.START_PLAY_AD.equals(type)) {
            // Marks the ad as running; the show report needs currentVideo's ids, so it is skipped
            // when no video is set.
            this.view.adPlaying = true;
            if (this.view.currentVideo != null) {
                AdShowManager.getInstance().reportAdShow(this.view.mContext, this.view.currentVideo.videoId, this.view.currentVideo.clipId, this.view.currentVideo.plId);
            }
        } else if (AdsListener.AdsEventType.ON_CLICK_AUTOPLAYERVIEW.equals(type)) {
            // A click on the ad's autoplay area is handled as a click on the view itself.
            this.view.callOnClick();
        } else if (AdsListener.AdsEventType.JUMP_VIP.equals(type)) {
            // Goes to the pay page when there is no activity, handleAdClick returns false, or
            // there is no current video; only when all three checks pass is the click reported
            // instead.
            if (this.view.getActivity() == null || !AdShowManager.getInstance().handleAdClick(this.view.getActivity()) || this.view.currentVideo == null) {
                VipStatistics.setClocation("20201");
                this.view.gotoPay(this.view.vipSource, "VIPOnly", "https://pay.example/pay/index.html");
                return;
            }
            // vipSource takes the first id slot here, followed by the current clip and playlist
            // ids.
            AdShowManager.getInstance().reportAdClick(this.view.mContext, this.view.vipSource, this.view.currentVideo.clipId, this.view.currentVideo.plId);
        } else if (AdsListener.AdsEventType.JUMP_SCHEMA.equals(type) || AdsListener.AdsEventType.JUMP_HARFSCREEN_SCHEMA.equals(type)) {
            // Both schema event kinds share this path; the click URL and uuid are read only when
            // info is present.
            String clickUrl;
            if (info == null) {
                clickUrl = null;
            } else {
                clickUrl = info.getClickUrl();
            }
            if (info != null) {
                uuid = info.getUuid();
            }
            // An empty click URL ends handling, so the ad is not marked complete either.
            if (UrlUtils.isEmpty(clickUrl)) {
                return;
            }
            // The away-app type is sent as its ordinal; adController hears of completion only
            // after the jump has been started.
            this.view.jumpByUrl(clickUrl, uuid, awayAppType.ordinal());
            if (this.view.adController != null) {
                this.view.adController.notifyAdComplete();
            }
        }
    }

    @Override
    public int getContentCurrentPosition() {
        // Playback position for the ad SDK, 0 while no player exists.
        return this.view.mPlayer == null ? 0 : this.view.mPlayer.getCurrentPosition();
    }

    @Override
    public int getVideoHeight() {
        // Size comes from the video view's current layout; 0 when the view is absent.
        return this.view.videoView == null ? 0 : this.view.videoView.getHeight();
    }

    @Override
    public int getVideoWidth() {
        return this.view.videoView == null ? 0 : this.view.videoView.getWidth();
    }

    @Override
    public int getContentDuration() {
        return this.view.mPlayer == null ? 0 : this.view.mPlayer.getDuration();
    }

    @Override
    public boolean isContentPlaying() {
        return this.view.mPlayer != null && this.view.mPlayer.isPlaying();
    }

    @Override
    public boolean isContentResourceAvailable() {
        // Reports whatever the view last stored in contentResourceAvailable.
        return this.view.contentResourceAvailable;
    }

    @Override
    public boolean isFullScreen() {
        // Always false, whatever the view's actual layout.
        return false;
    }
}
