/*
 * Connects AdLayer's playback state to the ad library's AdsListener callbacks and turns ad events
 * into player actions. The getter overrides read AdLayer fields when called, so the ad side gets
 * the layer's current position, duration, size, playing, lock and orientation flags, definition
 * and speed. onAdListener is the central dispatcher. It matches the event type in a fixed if/else
 * chain. It then either calls AdLayer methods, sends MsgEntity messages through
 * playCenter.dispatchMsg to a named target or a null target, or reports timing and event
 * statistics. onADLoaded and onRprainNotice pass loaded barrage views and notices on to the
 * barrage target and the activity.
 */
package com.cyvenor.ui.ad;

import androidx.annotation.Nullable;

import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.StringUtils;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.util.VipManager;
import com.rallerel.mpdt.statistics.vip.VipStatistics;
import com.rallerel.player.R;
import com.rallerel.player.center.PlayerCenter;
import com.rallerel.player.message.MsgEntity;
import com.rallerel.player.player.PlayerData;
import com.rallerel.player.utils.PlayReporter;
import com.rallerel.player.utils.stats.ConsumeStats;
import com.rallerel.player.utils.stats.EventStats;
import route.Router.RouterBuilder;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.ads.api.adview.BaseAdView;
import com.teltenix.ads.api.adview.RprainObject;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.BroadcastActions;

import java.util.List;

/**
 * Holds only the AdLayer passed in at construction, and every callback reads or changes that
 * instance.
 */
class AdLayer$2 extends AdsListener {
    final AdLayer this$0;

    AdLayer$2(AdLayer adLayer) {
        this.this$0 = adLayer;
    }

    @Override
    public int getContentCurrentPosition() {
        int i = 0;
        // Positions of zero or below are reported as 0. For example, playPosition -1 gives 0 and
        // 5000 gives 5000.
        int i2 = this.this$0.playPosition > 0 ? this.this$0.playPosition : i;
        return i2;
    }

    @Override
    public boolean isContentResourceAvailable() {
        // The content counts as available only while the layer's attached flag is set.
        return this.this$0.attached;
    }

    @Override
    public int getVideoHeight() {
        return this.this$0.realHeight;
    }

    @Override
    public int getVideoWidth() {
        return this.this$0.realWidth;
    }

    @Override
    public int getContentDuration() {
        int i = 0;
        // Same clamping as the position: a sourceTime of 0 or below is reported as 0.
        int i2 = this.this$0.sourceTime > 0 ? this.this$0.sourceTime : i;
        return i2;
    }

    @Override
    public boolean isContentPlaying() {
        return this.this$0.playing;
    }

    @Override
    public boolean canDisplayFloatAd() {
        // Float ads may be shown only while the screenUnlocked flag is true.
        return this.this$0.screenUnlocked;
    }

    @Override
    public boolean isFullScreen() {
        // Fullscreen here means the landscape flag, and FULLSCREEN_REQUESTED below branches on
        // this result.
        return this.this$0.landscape;
    }

    @Override
    @WithTryCatchRuntime
    public void onAdListener(AdsListener.AdsEventType adsEventType, @Nullable AdWidgetInfoImp infoImp) {
        // The base class handles the event before the layer reacts to it.
        super.onAdListener(adsEventType, infoImp);
        MLog.i("00", "AdLayer", "onAdListener type=" + adsEventType);
        // A missing info object falls back to AWAY_APP_TYPE_YES. Only JUMP_SCHEMA uses this value,
        // passing its ordinal to jumpSchema.
        AwayAppType awayAppType = infoImp == null ? AwayAppType.AWAY_APP_TYPE_YES : infoImp.getAwayAppType();
        // Both positive-start requests, normal and VIP, start the focus head and pass the event
        // type through.
        if (AdsListener.AdsEventType.START_POSITIVE_REQUESTED.equals(adsEventType)) {
            this.this$0.playFocusHead(adsEventType);
        } else if (AdsListener.AdsEventType.VIP_START_POSITIVE_REQUESTED.equals(adsEventType)) {
            this.this$0.playFocusHead(adsEventType);
        } else if (AdsListener.AdsEventType.ON_FOCUSHEAD_COMPLETE.equals(adsEventType)) {
            // Main video playback starts once the focus head reports completion.
            this.this$0.playVideo(adsEventType);
        } else if (AdsListener.AdsEventType.PAUSE_POSITIVE_REQUESTED.equals(adsEventType)) {
            // The pause goes only to the "player" target, with a false flag in the message.
            this.this$0.playCenter.dispatchMsg(this.this$0, new MsgEntity("pause", false), "player", null);
        } else if (AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED.equals(adsEventType)) {
            this.this$0.playCenter.dispatchMsg(this.this$0, new MsgEntity("ad_resume_video"), null, null);
            // reportListener may be null, so each use in this class checks it first.
            if (this.this$0.reportListener != null) {
                this.this$0.reportListener.onAdResumed(true);
            }
        } else if (AdsListener.AdsEventType.FULLSCREEN_REQUESTED.equals(adsEventType)) {
            // The fullscreen-click message is sent only when starting from portrait. The
            // fullscreen toggle itself runs in either orientation unless adAborted is set.
            if (!isFullScreen()) {
                this.this$0.playCenter.dispatchMsg(this.this$0, new MsgEntity("ad_click_fullscreen"), "main", null);
            }
            if (!this.this$0.adAborted) {
                this.this$0.playCenter.changeFullScreen();
            }
        } else if (AdsListener.AdsEventType.START_PLAY_AD.equals(adsEventType)) {
            // adTimeMark starts the clock that PRE_AD_PLAY_COMPLETE later subtracts to measure ad
            // watch time.
            this.this$0.adTimeMark = System.currentTimeMillis();
            ScreenUtil.keepScreenOn(this.this$0.activity);
            // VipManager is told about the ad start only when a source entity supplies the video,
            // clip and playlist ids.
            if (this.this$0.sourceEntity != null) {
                VipManager.getInstance().onAdStart(this.this$0.taskQueue, this.this$0.sourceEntity.videoId, this.this$0.sourceEntity.clipId, this.this$0.sourceEntity.plId);
            }
            this.this$0.playCenter.dispatchMsg(this.this$0, new MsgEntity("ad_start_play", true), null, null);
            // The toast appears only on mobile data when video free flow is active but ad free
            // flow is not.
            if (NetworkUtil.isMobile() && !BroadcastActions.isAdFreeFlow() && BroadcastActions.isVodFreeFlow()) {
                ToastUtils.show(R.string.ad_nofree_vod_free);
            }
            // The control layer is hidden only when the playback position is not zero.
            if (this.this$0.playPosition != 0) {
                this.this$0.playCenter.dispatchMsg(this.this$0, new MsgEntity("hide_control_layer"), "control", null);
            }
        } else if (AdsListener.AdsEventType.BACK_BUTTON_REQUEST.equals(adsEventType)) {
            // In landscape, back leaves fullscreen through the toggle. In portrait, it is passed
            // on as a normal back press.
            if (this.this$0.landscape) {
                this.this$0.playCenter.changeFullScreen();
            } else {
                this.this$0.playCenter.onBackPressed();
            }
        } else if (AdsListener.AdsEventType.ON_RESUME_BYUSER.equals(adsEventType)) {
            // outsidePlaying is set by a user pause and cleared by a user resume. Only the resume
            // also notifies the player.
            this.this$0.outsidePlaying = false;
            this.this$0.playCenter.dispatchMsg(this.this$0, new MsgEntity("msg_outside_playing", false), "player", null);
        } else if (AdsListener.AdsEventType.ON_PAUSE_BYUSER.equals(adsEventType)) {
            this.this$0.outsidePlaying = true;
        } else if (AdsListener.AdsEventType.ON_CLICK_AUTOPLAYERVIEW.equals(adsEventType) || AdsListener.AdsEventType.USER_CLICK_FREEICON_REQUESTED.equals(adsEventType) || AdsListener.AdsEventType.PLAYER_PROGRESS_UPDATE.equals(adsEventType)) {
        } else {
            // Auto-player clicks, free-icon clicks and progress updates fall into the empty branch
            // above and do nothing. The free notice returns here without any further action.
            if (AdsListener.AdsEventType.AD_PLAYER_FREE_NOTICE.equals(adsEventType)) {
                return;
            }
            if (AdsListener.AdsEventType.AD_PLAYER_ON_FIRST_FRAME.equals(adsEventType)) {
                this.this$0.playCenter.dispatchMsg(this.this$0, new MsgEntity("ad_first_frame_render"), null, null);
            } else if (AdsListener.AdsEventType.AD_REQUEST_NET_CALLBACK.equals(adsEventType) && infoImp != null && "ADS_ONLINE_VIDEO".equals(infoImp.getWidgetType())) {
                // Only network callbacks for the online-video widget are timed. The time is
                // milliseconds since adStartTime, cast to int, and is sent to ConsumeStats and to
                // PlayReporter with report type 3 and an empty flag.
                int currentTimeMillis = (int) (System.currentTimeMillis() - this.this$0.adStartTime);
                ConsumeStats.report("Api-ad-consume", currentTimeMillis);
                // A null source entity is reported with an empty video id, here and in the later
                // PlayReporter calls.
                PlayReporter.report(this.this$0.sourceEntity != null ? this.this$0.sourceEntity.videoId : "", "", "", PlayerData.currentSourceId, 3, currentTimeMillis, PlayerData.isAutoPlayEnabled);
            } else if (AdsListener.AdsEventType.PRE_AD_PLAYER_ERROR.equals(adsEventType)) {
                // Event statistics are kept only for adSourceType 0. A PlayerCenter.state of 1 or
                // less reports under VOD-AD, and a higher state reports under VOD-Portrait-AD.
                if (this.this$0.adSourceType == 0) {
                    if (PlayerCenter.state <= 1) {
                        EventStats.report("VOD-AD", "error");
                    } else {
                        EventStats.report("VOD-Portrait-AD", "error");
                    }
                }
            } else if (AdsListener.AdsEventType.PRE_AD_PLAY_COMPLETE.equals(adsEventType)) {
                if (this.this$0.adSourceType == 0) {
                    if (PlayerCenter.state <= 1) {
                        EventStats.report("VOD-AD", "complete");
                    } else {
                        EventStats.report("VOD-Portrait-AD", "complete");
                    }
                }
                // Watch time is the wall time since START_PLAY_AD minus PlayerData.lastRecordTime.
                // For example, 30000 ms elapsed with 5000 recorded reports 25000. A result of zero
                // or less is not reported.
                long currentTimeMillis2 = (System.currentTimeMillis() - this.this$0.adTimeMark) - PlayerData.lastRecordTime;
                if (currentTimeMillis2 > 0) {
                    PlayReporter.report(this.this$0.sourceEntity != null ? this.this$0.sourceEntity.videoId : "", "1", "", PlayerData.currentSourceId, 6, currentTimeMillis2, PlayerData.isAutoPlayEnabled);
                }
            } else if (AdsListener.AdsEventType.NO_PRE_AD.equals(adsEventType)) {
                // With no pre-roll, the player is notified and skip latency since adStartTime is
                // logged. PlayReporter gets type 3 with flag "0", where the network callback above
                // used an empty flag.
                this.this$0.playCenter.dispatchMsg(this.this$0, new MsgEntity("no_pre_ad"), null, null);
                int currentTimeMillis3 = (int) (System.currentTimeMillis() - this.this$0.adStartTime);
                ConsumeStats.report("FAD-Skip-Consume", currentTimeMillis3);
                if (this.this$0.adSourceType == 0) {
                    if (PlayerCenter.state <= 1) {
                        EventStats.report("VOD-AD", "none");
                    } else {
                        EventStats.report("VOD-Portrait-AD", "none");
                    }
                }
                PlayReporter.report(this.this$0.sourceEntity != null ? this.this$0.sourceEntity.videoId : "", "0", "", PlayerData.currentSourceId, 3, currentTimeMillis3, PlayerData.isAutoPlayEnabled);
            } else if (AdsListener.AdsEventType.JUMP_VIP.equals(adsEventType)) {
                // If VIP jumping is not allowed, or no source entity exists, the user is sent to
                // payment under "VIPOnly" instead. A null source sends an empty id. payListener is
                // notified if set, and both paths return.
                if (!VipManager.getInstance().canJumpVip(this.this$0.activity) || this.this$0.sourceEntity == null) {
                    VipStatistics.report("20201");
                    this.this$0.gotoPay(this.this$0.sourceEntity == null ? "" : this.this$0.sourceEntity.videoId, "VIPOnly");
                    if (this.this$0.payListener != null) {
                        this.this$0.payListener.onGotoPay();
                        return;
                    }
                    return;
                }
                // Reached only when jumping is allowed and sourceEntity is non-null.
                VipManager.getInstance().jumpVip(this.this$0.taskQueue, this.this$0.sourceEntity.videoId, this.this$0.sourceEntity.clipId, this.this$0.sourceEntity.plId);
            } else if (AdsListener.AdsEventType.JUMP_SCHEMA.equals(adsEventType)) {
                String str = infoImp == null ? null : infoImp.getClickUrl();
                String uuid = infoImp == null ? null : infoImp.getUuid();
                // A missing or empty click URL ends handling with no jump and no click report.
                if (StringUtils.isEmpty((CharSequence) str)) {
                    return;
                }
                // The click is reported only after jumpSchema has been called.
                this.this$0.jumpSchema(str, uuid, awayAppType.ordinal());
                if (this.this$0.reportListener != null) {
                    this.this$0.reportListener.onAdClicked();
                }
            } else if (AdsListener.AdsEventType.JUMP_HARFSCREEN_SCHEMA.equals(adsEventType)) {
                String clickUrl = infoImp == null ? null : infoImp.getClickUrl();
                if (StringUtils.isEmpty((CharSequence) clickUrl)) {
                    return;
                }
                // Opens the click URL in VodPlayerPageActivity through the router, starting from
                // the layer's activity.
                new RouterBuilder().withPath("/mgtv/VodPlayerPageActivity").withString("url", clickUrl).build().navigateFrom(this.this$0.activity);
            } else if (AdsListener.AdsEventType.LOAD_HARFSCREEN_SCHEMA.equals(adsEventType)) {
                String clickUrl2 = infoImp == null ? null : infoImp.getClickUrl();
                if (StringUtils.isEmpty((CharSequence) clickUrl2)) {
                    return;
                }
                // The controls are hidden first. Then the container is made visible (0 is
                // View.VISIBLE), and then the half-screen web view loads the URL into the fragment
                // root.
                this.this$0.playCenter.dispatchMsg(this.this$0, new MsgEntity("hide_control"), "control", null);
                this.this$0.webViewContainer.setVisibility(0);
                this.this$0.showHalfWebView(com.rallerel.imgo.activity.R.id.fl_ad_fragment_root, clickUrl2, true);
            } else if (AdsListener.AdsEventType.AD_COUNTDOWN_NOTIFY.equals(adsEventType)) {
                this.this$0.playCenter.dispatchMsg(this.this$0, new MsgEntity("hide_control"), "control", null);
                // Every countdown hides the controls. Only countdowns from the focus widget also
                // send end_point_ad to the player.
                if ("ADS_VIDEO_WIDGET_FOCUS".equals(infoImp.getWidgetType())) {
                    this.this$0.playCenter.dispatchMsg(this.this$0, new MsgEntity("end_point_ad"), "player", null);
                }
            } else if (AdsListener.AdsEventType.RENDER_FLOAT_WEBVIEW_NOTIFY.equals(adsEventType)) {
                this.this$0.playCenter.dispatchMsg(this.this$0, new MsgEntity("hide_control"), "control", null);
            } else if (!AdsListener.AdsEventType.AD_REQUEST_FAIL.equals(adsEventType)) {
                if (AdsListener.AdsEventType.AD_REQUEST_SUCCESS.equals(adsEventType)) {
                    return;
                }
                if (AdsListener.AdsEventType.DESPEAR_FLOAT_SCHEME_NOTIFY.equals(adsEventType)) {
                    return;
                }
                if (AdsListener.AdsEventType.RENDER_FLOAT_SCHEME_NOTIFY.equals(adsEventType)) {
                    return;
                }
                if (AdsListener.AdsEventType.AD_RENDER_SUCCESS.equals(adsEventType)) {
                    return;
                }
                if (AdsListener.AdsEventType.AD_RENDER_FAIL.equals(adsEventType)) {
                    return;
                }
                if (AdsListener.AdsEventType.AD_FINISH.equals(adsEventType)) {
                    return;
                }
                if (AdsListener.AdsEventType.CLOSE_AD.equals(adsEventType)) {
                }
            } else if (this.this$0.adSourceType == 0) {
                // Request failures use the same adSourceType and state split as
                // PRE_AD_PLAYER_ERROR and report the "error" label.
                if (PlayerCenter.state <= 1) {
                    EventStats.report("VOD-AD", "error");
                } else {
                    EventStats.report("VOD-Portrait-AD", "error");
                }
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onRprainNotice(RprainObject rprainObject) {
        // The notice is dropped when the layer has no activity.
        if (this.this$0.activity != null) {
            this.this$0.activity.showRprain(rprainObject);
        }
    }

    @Override
    @WithTryCatchRuntime
    public boolean isOpenBarrage() {
        return this.this$0.barrageChecked;
    }

    @Override
    @WithTryCatchRuntime
    public void onADLoaded(List<BaseAdView> list) {
        super.onADLoaded(list);
        // Only the first loaded view is checked. It is sent to the "barrage" target when it has ad
        // data and its type matches ADS_TYPE_BARRAGE, ignoring case.
        if (list != null && list.size() > 0) {
            BaseAdView adView = list.get(0);
            if (adView != null && adView.getAdData() != null && "ADS_TYPE_BARRAGE".equalsIgnoreCase(adView.getAdType())) {
                this.this$0.playCenter.dispatchMsg(this.this$0, new MsgEntity("barrage_ad_view", adView), "barrage", null);
            }
        }
    }

    @Override
    public boolean isVideoFullScreenSwitchOn() {
        // This reads fullScreenVideoSize, a different flag from the landscape flag used by
        // isFullScreen.
        return this.this$0.fullScreenVideoSize;
    }

    @Override
    public int getDefinition() {
        return this.this$0.definition;
    }

    @Override
    public float getPlaySpeed() {
        return this.this$0.playSpeed;
    }
}
