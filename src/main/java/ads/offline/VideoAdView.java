/*
 * Wraps one VAST ad (a video media file, a static resource, or an interactive mid-roll) in a
 * playable ad view and turns player and UI events into tracking reports. bindAd decides what to
 * show and whether a click-through exists. refresh or playFromList then starts playback through
 * playUrl or playAdSource, and loadAdUrl hands the final url to the widget and subscribes to the
 * shared TickScheduler. Each tick runs onTick3, which watches pre-roll playback for first-frame
 * and stall timeouts and pushes progress to the widget. Player callbacks and clicks end in
 * adReporter calls and in events for the host callback or the widget's AdsListener.
 */
package ads.offline;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AdsListener.AdsEventType;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.adview.BaseAdView;
import com.teltenix.ads.api.container.AdContainer;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.model.AdDetail;
import com.teltenix.model.Clicks;
import com.teltenix.model.DianaData;
import com.teltenix.model.DianaNotifyData;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTMediaFile;
import com.teltenix.model.VASTMidAd;
import com.teltenix.model.VASTStaticResource;
import com.teltenix.reporter.ReportConfig;
import com.cyvenor.downloader.FreeManager;
import com.cyvenor.downloader.free.bean.response.PlayLTVideoRep1;

import java.util.Iterator;
import java.util.List;

import ad.bidding.AdClickReporter;
import ad.landing.AdConstants;
import ad.event.AdEventHelper;
import ad.landing.AdContext;
import ad.landing.AdLogoUtils;
import ad.landing.LandingPageHandler;
import adreport.UeecReportHelper;
import app.ads2.AdHelper;
import app.ads2.BaseAdPlayer;
import app.config6.BootConfigManager;
import app.download.DownloadManager2;
import app.util6.AppUtils2;
import app.util6.ClickMacroReplacer;
import app.util6.NetworkUtils2;
import app.util6.StatReporter;
import app.util6.TickScheduler;
import app.util6.ViewUtils3;
import ads.report.ReportParams2;
import ads.report.ThirdPartyMonitor;
import ads.sdk.AdPlayer;
import freeflow.AdClickHandler;

/**
 * Registers itself as the container callback, in the constructor or in setAdContainer. It receives
 * ticks only between startTick and pauseTick or stopTick, because those methods add it to and
 * remove it from adManager.
 */
public class VideoAdView extends BaseAdView<VASTAd, AdContainer> implements AdContainer.AdContainerCallback, TickScheduler.TickListener {
    public static final String TAG50 = "PlayerView";
    /**
     * Compared against elapsedTicks / 10, so a timeout needs at least 60 ticks since the last
     * reset: 59 / 10 = 5 does not exceed 5, while 60 / 10 = 6 does.
     */
    public static final long TIMEOUT_TICKS = 5;
    /**
     * Supplies the play position, the duration and the url rewriting, and receives the prepare,
     * resume, dismiss and end notifications. Each use checks it for null, so a view without a host
     * still plays the raw url.
     */
    public AdPlayerCallback host;
    /**
     * Compared with "PRE_VIDEO" to switch on pre-roll-only behaviour. onAdError and onFirstFrame
     * call equals on it directly, so it must be non-null by the time playback starts.
     */
    public String playPosition;
    public FrameLayout container;
    /**
     * For non-interactive ads bindAd sets this or staticResource. Picking a static resource clears
     * this field, while an interactive mid-roll leaves both fields as they were.
     */
    public VASTMediaFile mediaFile;
    public VASTStaticResource staticResource;
    public PlayCallback playCallback;
    /**
     * Computed by bindAd from the media file's or the static resource's click-through.
     * isClickEnabled returns it unless suspended, and notifyFirstFrameShown copies it onto the ad.
     */
    public boolean hasClickThrough = false;
    /**
     * Volatile because it is written both from tick callbacks and from the player callbacks.
     * onTick3 increments it, and loadAdUrl, onFirstFrame, clearView and an advancing pre-roll
     * position reset it to 0.
     */
    public volatile long elapsedTicks = 0;
    /**
     * Player position seen on the previous pre-roll tick. An equal value on the next tick while
     * playing counts as a stall.
     */
    public int lastPosition;
    /**
     * While true, isClickEnabled returns false and onPlayerStop skips its onAdMute report.
     * setSuspended(false) also resumes the widget.
     */
    public boolean suspended = false;
    /**
     * Set by playFromList and cleared by refresh. While true, reportCurrent, onViewPaused and
     * onViewResumed return without calling the base class, and refresh skips its preload.
     */
    public boolean suppressed = false;
    /**
     * Gates hideAdLayer and resumePendingAd, and makes onAdFinished run replayAction instead of
     * the normal end path. onAdFinished clears it after that single replay.
     */
    public boolean pendingReplay = false;
    public ReplayAction replayAction;
    /**
     * Description and icon urls from a successful play-url request in playAdSource.
     * updateTitleForMode shows them again only when both are present.
     */
    public String descUrl;
    public String iconUrl;
    /**
     * Ad id taken by playFromList. While it is non-null, playUrl rewrites urls with
     * buildInteractUrl instead of buildPlayUrl. clearAdView sets it back to null.
     */
    public String interactUrl;
    /**
     * Shared tick source. Its intervalMillis also sets the step of the static-resource progress in
     * updateControls.
     */
    public TickScheduler adManager;
    /**
     * Called by onAdFinished instead of host.onAdEnd5 for static style-4 ads and special ad types,
     * when no replay is pending.
     */
    public interface PlayCallback {
        void onFinish();
    }

    public void setVolume4(float f) {
        if (getAdWidget() != null)
            getAdWidget().setVolume3(f);
    }

    /**
     * Run once by onAdFinished when pendingReplay is set. It takes precedence over both
     * playCallback and the host.
     */
    public interface ReplayAction {
        void onReplay();
    }

    /**
     * Host-side contract. getPlayPosition feeds the error and first-frame reports, and the two
     * build methods rewrite a media url before it is loaded.
     */
    public interface AdPlayerCallback {

        void onAdDismissed();

        void onAdResume();

        int getPlayPosition();

        int getDuration();

        String buildPlayUrl(String url);

        void onAdEnd5();

        void onAdPrepare();

        String buildInteractUrl(String url);
    }

    /**
     * Sends the ad's full-screen tracking urls through adReporter and the "full" entry of its
     * tracking map to the third-party monitor. The second step needs only currentAd, so it still
     * runs without a reporter.
     */
    @Override
    public void onFullscreen() {
        if (currentAd != null && adReporter != null)
            adReporter.onUrlsSent(currentAd.getTrackingEventFullScreen());
        if (currentAd != null)
            ThirdPartyMonitor.reportNestedMap(currentAd.getTrackingEventMap(), "full", new ReportConfig(null, null, null));
    }

    /**
     * Calls host.onAdPrepare straight away, before any ad is bound. The host therefore sees the
     * prepare notice even if bindAd later fails.
     */
    public VideoAdView(Context context, AdContainer adContainer, AdPlayerCallback adPlayerCallback, TickScheduler tickScheduler, String str) {
        super(context, adContainer);
        host = adPlayerCallback;
        adManager = tickScheduler;
        if (adContainer != null)
            adContainer.setCallback(this);
        descUrl = null;
        if (host != null)
            host.onAdPrepare();
        suspended = false;
        playPosition = str;
    }


    public final void updateTitle(String descurl, String iconUrl) {
        if (getAdWidget() != null)
            getAdWidget().onAdTags(descurl, iconUrl);
    }

    /**
     * Mode 0 always clears the title. Any other mode restores the saved desc and icon only when
     * both are set and the icon is non-empty. For example, descUrl "d" with iconUrl "" clears the
     * title instead.
     */
    public void updateTitleForMode(int mode) {
        if (mode == 0) {
            updateTitle(null, null);
        } else {
            if (descUrl != null && iconUrl != null && !TextUtils.isEmpty(iconUrl)) {
                updateTitle(descUrl, iconUrl);
                return;
            }
            updateTitle(null, null);
        }
    }


    /**
     * Preloads the current ad and sets suppressed before scanning. If no entry has an id, false is
     * returned but suppressed stays true until refresh runs. A null list returns before either
     * step.
     */
    public boolean playFromList(List<AdDetail> list) {
        if (list == null) {
            return false;
        }
        Iterator<AdDetail> it = list.iterator();
        preloadAd(getCurrentAd());
        this.suppressed = true;
        // Plays the first entry that carries an id
        while (it.hasNext()) {
            AdDetail next = it.next();
            if (next != null && next.getAdId() != null && !TextUtils.isEmpty(next.getAdId())) {
                // The widget is bound before interactUrl is set, so binding sees the previous
                // interactUrl. Only the later playUrl sees the new id.
                bindAdView();
                interactUrl = next.getAdId();
                // When the boot config allows it, the url goes through playAdSource, which may
                // swap in a replacement url off wifi. Otherwise playUrl loads it directly.
                if (BootConfigManager.getInstance().isAllowed()) {
                    playAdSource(interactUrl);
                } else {
                    playUrl(interactUrl);
                }
                // Marks the view as shown, so a later bindAd takes the refresh branch instead of
                // preparing a fresh player.
                viewShown = true;
                return true;
            }
        }
        return false;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public boolean isSpecialAdType() {
        return AdHelper.hasValidStaticUrl(currentAd) == 1;
    }

    /**
     * Selects the static-progress display in updateControls instead of position-based progress.
     */
    public boolean needsSpecialLayout() {
        return AdHelper.isStyle4WithResource(currentAd) || isSpecialAdType();
    }

    @Override
    public boolean isPreVideo() {
        if ("PRE_VIDEO".equals(playPosition)) {
            return true;
        }
        return false;
    }


    /**
     * Forwards the player's progress event index with the widget's current screen mode. Nothing is
     * sent without an ad or a reporter.
     */
    @Override
    public void onProgress(int i) {
        if (currentAd == null || adReporter == null)
            return;
        ReportParams2 params2 = new ReportParams2();
        if (getAdWidget() != null)
            params2.setStatus(getAdWidget().resolveScreenMode());
        adReporter.onAdEvent(i, currentAd, params2);
    }


    /**
     * The close control was clicked: reported as the ad's close (progress event 9).
     */
    @Override
    public void onCloseClick() {
        reportAdClose();
    }

    @Override
    public void enterFullscreen() {
        if (getAdWidget() != null) {
            getAdWidget().handleNoticeEvent(NoticeControlEvent.FULLSCREEN, null);
        }
    }

    public String getInteractUrl() {
        return interactUrl;
    }

    @Override
    public void enterHalfscreen() {
        if (getAdWidget() != null) {
            getAdWidget().handleNoticeEvent(NoticeControlEvent.HARLFSCREEN, null);
        }
    }

    /**
     * Clears only descUrl and leaves iconUrl. Because updateTitleForMode needs both, the saved
     * title stays hidden until a new play-url response arrives.
     */
    public void resetClickState() {
        descUrl = null;
        updateTitle(null, null);
    }

    @Override
    public void reportCurrent() {
        if (suppressed) {
            return;
        }
        super.reportCurrent();
    }

    @Override
    public boolean isClickEnabled() {
        if (suspended) {
            return false;
        }
        return hasClickThrough;
    }

    @Override
    public String getButtonText() {
        if (currentAd == null || currentAd.getButtonObject() == null) {
            return null;
        }
        return currentAd.getButtonObject().getText();
    }


    @Override
    public String getAdDescription() {
        if (currentAd != null) {
            return currentAd.getAdOrigin();
        }
        return null;
    }

    @Override
    public String getDiscription() {
        if (currentAd != null) {
            return currentAd.getTitle();
        }
        return null;
    }

    @Override
    public void onViewPaused() {
        if (suppressed) {
            return;
        }

        super.onViewPaused();
    }

    @Override
    public void onViewResumed() {
        if (suppressed) {
            return;
        }
        super.onViewResumed();
    }


    /**
     * Unlike most accessors here, this dereferences the widget without a check, so it needs a
     * widget to be set.
     */
    @Override
    public View getView() {
        return getAdWidget().getWidgetView();
    }

    @Override
    public boolean hasAdContent() {
        if (currentAd != null) {
            return currentAd.isShowAdLog();
        }
        return false;
    }


    @Override
    public int getDuration() {
        if (host != null) {
            return host.getDuration();
        }
        return 0;
    }

    /**
     * Runs on every tick from adManager after startTick. Only pre-roll ads are checked for
     * timeouts, but every ad gets the progress update at the end.
     */
    @Override
    public void onTick3() {
        elapsedTicks = elapsedTicks + 1;
        boolean equals = "PRE_VIDEO".equals(playPosition);
        // Pre-roll only: report a missing first frame or a stalled position once the tick budget is exceeded
        if (equals) {
            // Once more than 5 groups of 10 ticks have passed with no first frame, the first-frame
            // timeout is reported. It is sent again on every later tick until onFirstFrame or
            // loadAdUrl resets the counter.
            long ticks = elapsedTicks / 10;
            if (ticks > TIMEOUT_TICKS) {
                if (mediaFile != null && !mediaFile.isShowFirstFrame()) {
                    UeecReportHelper.sendFileReport(mediaFile, 312605, "firstframe_timeout");
                }
            }
            if (getAdWidget() != null) {
                AdPlayer mediaViewPlayer = getAdWidget().getParams();
                if (mediaViewPlayer != null) {
                    int currentPosition = mediaViewPlayer.getCurrentPosition();
                    // A stall is an unchanged position while the player reports playing, past the
                    // same tick budget, after the first frame. It repeats each tick while the
                    // position stays put.
                    if (lastPosition == currentPosition && mediaViewPlayer.isPlaying() && ticks > TIMEOUT_TICKS) {
                        if (mediaFile != null && mediaFile.isShowFirstFrame()) {
                            UeecReportHelper.sendFileReport(mediaFile, 312606, "Caton_timeout");
                        }
                    }
                    // An advancing position after the first frame restarts the budget, so only a
                    // continuous stall of 60 ticks is reported.
                    if (lastPosition != currentPosition && mediaFile != null && mediaFile.isShowFirstFrame()) {
                        elapsedTicks = 0;
                    }
                    lastPosition = currentPosition;
                }
            }
        }
        // Always passes 0, so non-static ads get a progress tick without a real position.
        updateControls(0);
    }

    public void onTick2() {

    }

    /**
     * Static style-4 and special ads advance by the scheduler interval. Other ads receive the
     * given position.
     */
    public void updateControls(int curPos) {
        if (needsSpecialLayout()) {
            if (getAdWidget() != null) {
                getAdWidget().onStaticProgress(staticResource, adManager.intervalMillis);
            }
        } else {
            if (getAdWidget() != null) {
                getAdWidget().onProgressTick(curPos);
            }
        }
    }

    /**
     * Returns false for a null ad, and for a non-interactive ad with neither a static url nor a
     * non-null media file. setCurrentAd runs first, so even a failed bind replaces currentAd.
     */
    public boolean bindAd(VASTAd vASTAd) {
        boolean z = false;
        setCurrentAd(vASTAd);
        if (vASTAd == null) {
            return false;
        }
        boolean z2;
        // Only a VASTMidAd that is interactive and valid takes this path. Its click flag comes
        // from the current media file's click-through, and it skips all view binding below.
        if ((vASTAd instanceof VASTMidAd)) {
            VASTMidAd vASTMidAd = (VASTMidAd) vASTAd;
            if (vASTMidAd.isInteractAd() && vASTMidAd.isInteractValide()) {
                z2 = true;
                if (vASTMidAd.getCurrentMediaFile() == null) {
                    hasClickThrough = false;
                } else if (vASTMidAd.getCurrentMediaFile().getVideoClick() == null || vASTMidAd.getCurrentMediaFile().getVideoClick().getClickThrough() == null) {
                    hasClickThrough = false;
                } else {
                    hasClickThrough = true;
                }
            } else {
                z2 = false;
            }
        } else {
            z2 = false;
        }
        boolean bound = z2;
        // Non-interactive ads need either a static resource or a playable media file
        if (!z2) {
            // A static resource with a non-empty url wins over media files and clears mediaFile.
            // Otherwise the first non-null media file is used.
            if (vASTAd.getCurrentStaticResource() != null && !TextUtils.isEmpty(vASTAd.getCurrentStaticResource().getUrl())) {
                staticResource = vASTAd.getCurrentStaticResource();
                mediaFile = null;
                bound = true;
            } else {
                staticResource = null;
                // If every entry is null, mediaFile keeps whatever the previous ad left there, but
                // bound stays false and the method returns false.
                Iterator<VASTMediaFile> it = vASTAd.getMediaFiles().iterator();
                while (it.hasNext()) {
                    VASTMediaFile next = it.next();
                    if (next != null) {
                        mediaFile = next;
                        bound = true;
                        break;
                    }
                }
            }
        }
        if (!bound) {
            return false;
        }
        VASTAd vASTAd2 = vASTAd;
        setCurrentAd(vASTAd2);
        if (!z2) {
            // The static resource's click-through takes precedence. Without one, the flag comes
            // from mediaFile, and it is false when neither has a click-through.
            if (staticResource == null || staticResource.getVideoClick() == null || staticResource.getVideoClick().getClickThrough() == null) {
                if (mediaFile != null && mediaFile.getVideoClick() != null && mediaFile.getVideoClick().getClickThrough() != null) {
                    z = true;
                }
                hasClickThrough = z;
            } else {
                hasClickThrough = true;
            }
            // On first display the widget is bound and the player prepared. Once the view has been
            // shown, the widget is only re-pointed at the new ad and refreshed, and static style-4
            // ads reapply their rules and resource.
            if (!getViewShown()) {
                bindAdView();
                hideAdLayer();
                if (getAdWidget() != null) {
                    getAdWidget().prepareAdPlayer();
                }
            } else {
                if (getAdWidget() != null) {
                    getAdWidget().setActiveAd(currentAd);
                    getAdWidget().onAdPrepared();
                    getAdWidget().refreshActiveAd(hasClickThrough, currentAd);
                    hideAdLayer();
                    if (AdHelper.isStyle4WithResource(currentAd)) {
                        getAdWidget().applyStaticAdRules(currentAd);
                        getAdWidget().refreshStaticAd(staticResource);
                    }
                }
            }
        }
        // Runs for interactive and non-interactive binds alike, once something showable was found.
        requestShow();
        return true;
    }

    /**
     * Style-4 ads with a resource get static rules and the loaded resource. Other ads hide the
     * container and refresh with the click flag. onConnect runs last in both cases.
     */
    public void bindAdView() {
        if (getAdWidget() == null) {
            return;
        }
        getAdWidget().setActiveAd(currentAd);
        if (AdHelper.isStyle4WithResource(currentAd)) {
            getAdWidget().applyStaticAdRules(currentAd);
            getAdWidget().onStaticResourceLoaded(staticResource);
        } else {
            getAdWidget().hideContainer();
            getAdWidget().refreshActiveAd(hasClickThrough, currentAd);
        }
        getAdWidget().onConnect();
    }

    @Override
    public void pauseAd() {
        // Pausing is handled as finishing: the widget gets its pause event and the view stops
        // listening to ticks. Resuming therefore needs a new startTick.
        finishAd();
    }

    public void finishAd() {
        if (getAdWidget() != null) {
            getAdWidget().onPauseEvent();
        }
        stopTick();
    }

    /**
     * Does nothing unless a replay is pending, so controls are only hidden for an ad that will be
     * replayed.
     */
    public void hideAdLayer() {
        if (!pendingReplay) {
            return;
        }
        if (getAdWidget() != null) {
            getAdWidget().hideAllControls();
        }
    }


    /**
     * A null ad sends the plain first-frame notice. An ad sends the interactive notice and records
     * on the ad whether it supports clicks.
     */
    public void notifyFirstFrameShown(VASTAd vASTAd, BaseAdPlayer basePlayerView) {
        if (vASTAd == null) {
            if (basePlayerView != null) {
                basePlayerView.onNotice(NoticeControlEvent.AD_PLAY_FIRST_FRAME, "");
            }
            return;
        }
        if (basePlayerView != null) {
            basePlayerView.onNotice(NoticeControlEvent.INTERACT_AD_PLAY_FIRST_FRAME, "");
        }
        vASTAd.setmSupoortClick(hasClickThrough);
    }


    /**
     * Container state is always reset, and the static state is cleared only when a static resource
     * is bound. interactUrl is dropped so later playUrl calls use buildPlayUrl.
     */
    public void clearAdView() {
        if (getAdWidget() != null) {
            if (staticResource != null) {
                getAdWidget().onClearState();
            }
            getAdWidget().resetContainerState();
        }
        interactUrl = null;
    }


    /**
     * After the base bind, clears the title, releases the layout and stops ticks, then clears the
     * container state, in that order.
     */
    @Override
    public void bind() {
        super.bind();
        resetClickState();
        releaseAd();
        clearAdView();
    }


    /**
     * For pre-roll, notifies the listener of the player error and files a report. The code is
     * 312606 once the first frame has shown and 312605 before it, with the error text as the
     * label. The progress report uses the host position, or 0 without a host.
     */
    public void onAdError(String str, int i) {
        if (mediaFile != null) {
            TextUtils.isEmpty(mediaFile.getValue());
        }
        if (playPosition.equals("PRE_VIDEO")) {
            getAdWidget().getAdsListener().onAdListener(AdsEventType.PRE_AD_PLAYER_ERROR, new AdWidgetInfo("ADS_ONLINE_VIDEO"));
            if (mediaFile != null && mediaFile.isShowFirstFrame()) {
                UeecReportHelper.sendFileReport(mediaFile, 312606, str);
            } else {
                UeecReportHelper.sendFileReport(mediaFile, 312605, str);
            }
        }
        if (currentAd == null || adReporter == null)
            return;
        int playPos = 0;
        if (host != null)
            playPos = host.getPlayPosition();
        adReporter.onAdPlayProgress(currentAd, str, i, playPos);
    }

    /**
     * Only unsuspending resumes the widget. Setting true just disables clicks and the stop report.
     */
    public void setSuspended(boolean z) {
        suspended = z;
        if (suspended || getAdWidget() == null) {
            return;
        }
        getAdWidget().resumeAd();
    }


    /**
     * Skips the preload when playFromList set suppressed, since playFromList already preloaded the
     * same ad. It then clears the flag so reporting and pause or resume handling work again.
     */
    @Override
    public void refresh() {
        super.refresh();
        if (!suppressed) {
            preloadAd(getCurrentAd());
        }
        suppressed = false;
        // Valid interactive mid-rolls only send the first-frame notice here. No url is loaded for
        // them.
        if (currentAd != null && (currentAd instanceof VASTMidAd) && ((VASTMidAd) currentAd).isInteractValide()) {
            notifyFirstFrameShown((VASTMidAd) currentAd, getAdPlayer());
            return;
        }

        if (staticResource != null && staticResource.getStaticResourceBinder() != null) {
            staticResource.getStaticResourceBinder().bind(getView());
        }
        // The media path runs when there is no static resource, or no widget to show one.
        // mediaFile must then be set, because its value is read and trimmed without a check.
        if ((staticResource == null) || (getAdWidget() == null)) {
            String a2 = mediaFile.getValue();
            SourceKitLogger.log(TAG50, "showPlayerView");
            a2 = a2.trim();
            if (BootConfigManager.getInstance().isAllowed()) {
                playAdSource(a2);
            } else {
                playUrl(a2);
            }
        } else {
            // Static ads are shown directly and only need ticks for their progress display.
            getAdWidget().showStaticAd(staticResource, currentAd);
            startTick();
        }
    }

    /**
     * Without a host, the url is loaded unchanged. With one, interactUrl decides which builder
     * rewrites it.
     */
    public void playUrl(String str) {
        if (host != null) {
            if (interactUrl != null) {
                str = host.buildInteractUrl(str);
            } else {
                str = host.buildPlayUrl(str);
            }
        }
        loadAdUrl(str);
    }

    /**
     * On wifi the title is cleared and the url is played directly. Off wifi, when the click
     * handler is enabled, a replacement url is requested asynchronously. Otherwise the url is
     * played directly.
     */
    public void playAdSource(String str) {
        if (NetworkUtils2.isWifiAvailable(AdContext.getContext())) {
            updateTitle(null, null);
            playUrl(str);
        } else {
            if (AdClickHandler.isEnabled()) {
                // Requests a replacement play url; on failure the ad is dismissed
                AdClickHandler.requestPlayUrl(str, "广告", "广告", "", new FreeManager.PlayUrlCallback() {
                    @Override
                    public void onPlayUrlSuccess(PlayLTVideoRep1 playLTVideoRep1) {
                        // The replacement url goes straight to loadAdUrl, so it skips the host's
                        // buildPlayUrl and buildInteractUrl rewriting.
                        updateTitle(playLTVideoRep1.getDescurl(), playLTVideoRep1.getIcon());
                        descUrl = playLTVideoRep1.getDescurl();
                        iconUrl = playLTVideoRep1.getIcon();
                        loadAdUrl(playLTVideoRep1.getUrl());
                    }

                    @Override
                    public void onPlayUrlFailed(String str, String str2) {
                        // A failed request clears the title, reports the ad as closed and lets the
                        // host dismiss it. Nothing is played.
                        descUrl = null;
                        updateTitle(null, null);
                        reportPreAdFinish();
                        if (host != null) {
                            host.onAdDismissed();
                        }
                    }
                });
            } else {
                playUrl(str);
            }
        }
    }

    public final void reportPreAdFinish() {
        if (currentAd != null && adReporter != null) {
            adReporter.onAdClosed(currentAd);
        }
    }


    /**
     * Reports completion only with an ad and a reporter, but always notifies the widget's
     * listener, so a widget must be set.
     */
    public void onPreAdComplete() {
        if (currentAd != null && adReporter != null) {
            adReporter.reportAdCompleted(currentAd, buildReportInfo(currentAd));
        }
        getAdWidget().getAdsListener().onAdListener(AdsListener.AdsEventType.PRE_AD_PLAY_COMPLETE,
                new AdWidgetInfo("ADS_ONLINE_VIDEO"));
    }


    /**
     * Reports completion, stops the player, and then runs exactly one of three things: a pending
     * replay, playCallback, or host.onAdEnd5.
     */
    @Override
    public void onAdFinished() {
        if (currentAd != null && adReporter != null) {
            adReporter.reportAdCompleted(currentAd, buildReportInfo(currentAd));
        }
        onPlayerStop();
        if (replayAction != null && pendingReplay) {
            replayAction.onReplay();
            pendingReplay = false;
        } else if (playCallback != null
                && (currentAd != null && currentAd.getShow_type() != 1 && AdHelper.isStyle4WithResource(currentAd) || isSpecialAdType())) {
            playCallback.onFinish();
        } else if (host != null) {
            host.onAdEnd5();
        }
    }


    public void onPlayerPause() {
        if (getAdWidget() != null) {
            getAdWidget().pauseAd();
        }
    }

    /**
     * Sends the onAdMute report unless suspended, then tells the widget playback ended and resets
     * its state.
     */
    public void onPlayerStop() {
        if (mediaFile != null) {
            TextUtils.isEmpty(mediaFile.getValue());
        }
        if (currentAd != null && adReporter != null) {
            if (!suspended) {
                ReportParams2 params2 = new ReportParams2();
                if (getAdWidget() != null)
                    params2.setStatus(getAdWidget().resolveScreenMode());
                adReporter.onAdMute(currentAd, params2);
            }
        }
        if (getAdWidget() != null) {
            getAdWidget().onPlayEnd();
        }
        if (getAdWidget() != null)
            getAdWidget().resetAdState();
    }


    /**
     * A click goes one of three ways. A static binder handles it itself, an IMA ad is only
     * reported, and every other ad resolves a click target and navigates.
     */
    @Override
    public void onClick(View view, ClickEvent event, int playType) {
        // A report-only click still sends the reports, but the listener calls and the external
        // open are skipped. The deep-link and download attempts below do not check it.
        boolean autoReport = event != null && event.isOnlyClickReport();
        if (staticResource != null && staticResource.getStaticResourceBinder() != null) {
            staticResource.getStaticResourceBinder().onClick(getView());
            if (adReporter != null) {
                ReportParams2 params2 = new ReportParams2().setClickStatus("0");
                if (getAdWidget() != null)
                    params2.setStatus(getAdWidget().resolveScreenMode());
                adReporter.onAdVisible(currentAd, params2.setClickEvent(event).setDpLink("0"));
            }
        } else if (AdHelper.isImaAd(currentAd)) {
            if (adReporter != null) {
                ReportParams2 params2 = new ReportParams2().setClickStatus("0");
                if (getAdWidget() != null)
                    params2.setStatus(getAdWidget().resolveScreenMode());
                adReporter.onAdVisible(currentAd, params2.setClickEvent(event).setDpLink("0"));
            }
        } else {
            LandingPageHandler.getInstance().setAd(currentAd);
            Clicks videoClick;
            // The click target is chosen in this order: the static resource's click, then the
            // first media file's click, then the ad's own click.
            if (staticResource != null && staticResource.getVideoClick() != null) {
                videoClick = staticResource.getVideoClick();
            } else if (currentAd != null && currentAd.getMediaFiles() != null && currentAd.getMediaFiles().size() > 0 && currentAd.getMediaFiles().get(0) != null) {
                videoClick = currentAd.getMediaFiles().get(0).getVideoClick();
            } else if (currentAd != null) {
                videoClick = currentAd.getVideoClick();
            } else {
                videoClick = null;
            }
            // Without a click-through nothing is reported or opened.
            if (videoClick == null || videoClick.getClickThrough() == null) {
                return;
            }
            videoClick.getDeepLink(getContext());
            String external = videoClick.getExternal();
            String clickUrl = videoClick.getClickUrl();
            // Macros in the click url are replaced from the click event only when the ad's
            // clk_macro is "1".
            if (currentAd != null && "1".equalsIgnoreCase(currentAd.getClk_macro())) {
                clickUrl = ClickMacroReplacer.replaceClickMacros(event, clickUrl);
            }
            // A fresh id ties the click report to the landing page opened below.
            String landingType = StringUtils.randomUuid();
            if (adReporter != null) {
                ReportParams2 params2 = new ReportParams2().setClickStatus("0");
                if (getAdWidget() != null)
                    params2.setStatus(getAdWidget().resolveScreenMode());
                params2.setClickEvent(event).setDpLink(videoClick.getDeepLinkReport()).setLandingType(landingType);
                // Static resource clicks are reported through onAdPause and the rest through
                // onAdVisible, each with the deep-link report and the landing id.
                if (staticResource != null && staticResource.getVideoClick() != null) {
                    adReporter.onAdPause(currentAd, params2);
                } else {
                    adReporter.onAdVisible(currentAd, params2);
                }
            }
            // An empty url ends the click after reporting, so nothing is opened.
            if (TextUtils.isEmpty(clickUrl)) {
                return;
            }
            AdWidgetInfo widgetInfo = new AdWidgetInfo("ADS_ONLINE_VIDEO").setClickUrl(clickUrl).setUuid(landingType);
            if (currentAd != null) {
                AdLogoUtils.setAdLogo(widgetInfo, currentAd.isShowLandAdLog(), currentAd.getAdOrigin());
            }
            if (videoClick.getSchemeNoticeConfirm() == 1) {
                widgetInfo.setAwayAppType(AwayAppType.AWAY_APP_TYPE_YES);
            } else {
                widgetInfo.setAwayAppType(AwayAppType.AWAY_APP_TYPE_NO);
            }
            // An external value of "2" with playType 1 skips the deep-link attempt. The same flag
            // also blocks the mini-program call below.
            boolean shouldSkip = "2".equals(external) && playType == 1;
            if (!shouldSkip) {
                // If the deep link opens, the click-through trackers are reported and the
                // remaining fallbacks are skipped.
                if (openDeepLink(clickUrl, videoClick.getSchemeNoticeConfirm() == 1)) {
                    StatReporter.reportListIfInstalled(videoClick.getClickThrough(), currentAd.getTraceCheck());
                    return;
                }
            }
            if (StringUtils.isMiniProgramUrl(clickUrl)) {
                String str12 = StringUtils.substringBetween(clickUrl, "MiniProgram://", "?username");
                String str14 = null;
                String[] split = StringUtils.splitPipeDelimited(videoClick.getClickThrough());
                if (split != null && split.length > 0) {
                    for (int i = 0; i < split.length; i++) {
                        if (StringUtils.isMiniProgramUrl(split[i])) {
                            str14 = split[i];
                        }
                    }
                }
                if (!TextUtils.isEmpty(str12)) {
                    str12 = str12 + "://";
                    if (AppUtils2.queryViewActivity(getContext(), str12) != null) {
                        String str15 = null;
                        // With a path, the username ends at the next "&" and the path is
                        // everything after "path=". For example, "username=u1&path=p/q" gives "u1"
                        // and "p/q". Without a path, everything after "username=" is the username.
                        if (str14.contains("path=")) {
                            str15 = StringUtils.substringBetween(str14, "username=", "&");
                        } else {
                            str15 = StringUtils.substringAfter(str14, "username=");
                        }
                        String str16 = null;
                        if (str14.contains("path=")) {
                            str16 = StringUtils.substringAfter(str14, "path=");
                        }
                        // When the mini program can be launched, the click ends here even if the
                        // call itself was suppressed. Otherwise it falls through to the download
                        // and open steps.
                        if (str15 != null && getAdWidget().getAdsListener() != null) {
                            AwayAppType awayAppType = AwayAppType.AWAY_APP_TYPE_NO;
                            if (videoClick.getSchemeNoticeConfirm() == 1 || (currentAd.getCurrentStaticResource() != null && currentAd.getCurrentStaticResource().getVideoClick() != null && currentAd.getCurrentStaticResource().getVideoClick().getSchemeNoticeConfirm() == 1)) {
                                awayAppType = AwayAppType.AWAY_APP_TYPE_YES;
                            }
                            if (!autoReport && !shouldSkip) {
                                getAdWidget().getAdsListener().gotoMiniProgram(AdsListener.MiniProgramType.TYPE_MINIPROGRAM, str15, str16, awayAppType);
                            }
                            return;
                        }
                    }
                }
            }
            // Apk urls are handed to the download manager. A started download ends the click.
            if (StringUtils.isApkUrl(clickUrl)) {
                if (tryOpenApp(landingType, clickUrl)) {
                    return;
                }
            }
            // An external value of "1" opens the url outside the app, and a failure to open is
            // only printed.
            if ("1".equals(external) && !autoReport) {
                try {
                    AppUtils2.openUrl(getContext(), clickUrl);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            } else if ("2".equals(external)) {
                if (getAdWidget().getAdsListener() != null) {
                    if (getAdWidget().getAdsListener().isFullScreen()) {
                        AdsEventType adsEventType = AdsEventType.LOAD_HARFSCREEN_SCHEMA;
                        if (currentAd != null && currentAd.getAdStyle() == 8) {
                            adsEventType = AdsEventType.LOAD_PRE_SHOW_HARFSCREEN_SCHEMA;
                        }
                        if (!autoReport) {
                            getAdWidget().getAdsListener().onAdListener(adsEventType, widgetInfo);
                        }
                    } else {
                        AdsEventType adsEventType = AdsEventType.JUMP_HARFSCREEN_SCHEMA;
                        if (currentAd != null && currentAd.getAdStyle() == 5) {
                            adsEventType = AdsEventType.JUMP_SHOWTIME_HARFSCREEN_SCHEMA;
                        }
                        if (currentAd != null && currentAd.getAdStyle() == 8) {
                            adsEventType = AdsEventType.JUMP_PRE_SHOW_HARFSCREEN_SCHEMA;
                        }
                        if (!autoReport && playType != 1) {
                            getAdWidget().getAdsListener().onAdListener(adsEventType, widgetInfo);
                        }
                    }
                }
            } else {
                // Action "8" ads try a mini program first. The pipe-delimited click-through holds
                // the last mini-program entry and the last other entry, and the other entry is the
                // fallback.
                if (currentAd != null && "8".equals(currentAd.getAction())) {
                    String str17 = StringUtils.substringBetween(clickUrl, "MiniProgram://", "?username");
                    String str18 = null;
                    String str19 = null;
                    String[] split2 = StringUtils.splitPipeDelimited(videoClick.getClickThrough());
                    if (split2 != null && split2.length > 0) {
                        for (int i2 = 0; i2 < split2.length; i2++) {
                            if (StringUtils.isMiniProgramUrl(split2[i2])) {
                                str18 = split2[i2];
                            } else {
                                str19 = split2[i2];
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(str17)) {
                        str17 = str17 + "://";
                        if (AppUtils2.queryViewActivity(getContext(), str17) != null) {
                            String str20 = null;
                            if (str18.contains("path=")) {
                                str20 = StringUtils.substringBetween(str18, "username=", "&");
                            } else {
                                str20 = StringUtils.substringAfter(str18, "username=");
                            }
                            String str21 = null;
                            if (str18.contains("path=")) {
                                str21 = StringUtils.substringAfter(str18, "path=");
                            }
                            if (str20 != null && getAdWidget().getAdsListener() != null) {
                                AwayAppType awayAppType2 = AwayAppType.AWAY_APP_TYPE_NO;
                                if ((videoClick.getSchemeNoticeConfirm() == 1) || (currentAd.getCurrentStaticResource() != null && currentAd.getCurrentStaticResource().getVideoClick() != null && currentAd.getCurrentStaticResource().getVideoClick().getSchemeNoticeConfirm() == 1)) {
                                    awayAppType2 = AwayAppType.AWAY_APP_TYPE_YES;
                                }
                                if (!autoReport && !shouldSkip) {
                                    getAdWidget().getAdsListener().gotoMiniProgram(AdsListener.MiniProgramType.TYPE_MINIPROGRAM, str20, str21, awayAppType2);
                                }
                                return;
                            }
                        } else if (getAdWidget().getAdsListener() != null) {
                            // Mini program app is missing: fall back to the plain click-through url
                            widgetInfo.setClickUrl(str19).setUuid(landingType);
                            AdsEventType adsEventType = AdsEventType.JUMP_SCHEMA;
                            if (currentAd != null && currentAd.getAdStyle() == 8) {
                                adsEventType = AdsEventType.JUMP_PRE_SHOW_SCHEMA;
                            }
                            if (!autoReport) {
                                getAdWidget().getAdsListener().onAdListener(adsEventType, widgetInfo);
                            }
                            return;
                        }
                    }
                }
                // The default route sends a schema jump, using the pre-show variant for style 8.
                if (getAdWidget().getAdsListener() != null) {
                    AdsEventType adsEventType = AdsEventType.JUMP_SCHEMA;
                    if (currentAd != null && currentAd.getAdStyle() == 8) {
                        adsEventType = AdsEventType.JUMP_PRE_SHOW_SCHEMA;
                    }
                    if (!autoReport) {
                        getAdWidget().getAdsListener().onAdListener(adsEventType, widgetInfo);
                    }
                }
            }
            // Every route that did not return early reports the click-through trackers here.
            StatReporter.reportListIfInstalled(videoClick.getClickThrough(), currentAd.getTraceCheck());
        }
    }

    /**
     * Needs an Activity for the view's context. It returns true only if the download started
     * without throwing, so the caller then ends the click.
     */
    public final boolean tryOpenApp(String str, String str2) {
        boolean z = false;
        Activity activity = AppUtils2.getActivity(getContext());
        if (activity != null) {
            try {
                DownloadManager2.getInstance(getContext()).startDownload(activity, str, str2);
                z = true;
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return z;
    }

    /**
     * With a network connection, media ads tell the widget to start, and static ads skip that
     * step. The tick subscription starts in every case.
     */
    public void startAdPlayback() {
        if (NetworkUtils2.isNetworkAvailable(AdContext.getContext()) && getAdWidget() != null) {
            if (staticResource == null) {
                getAdWidget().onStart();
            }
        }
        startTick();

    }

    @Override
    public void startPlayback() {
        startAdPlayback();
    }

    /**
     * Synchronized with startTick and stopTick, so adding and removing this listener on adManager
     * do not interleave.
     */
    @Override
    public synchronized void pauseTick() {
        super.pauseTick();
        if (adManager != null) {
            adManager.removeListener(this);
        }
    }

    @Override
    public synchronized void startTick() {
        if (adManager != null) {
            adManager.addListener(this);
        }
    }

    @Override
    public synchronized void stopTick() {
        super.stopTick();
        if (adManager != null) {
            adManager.removeListener(this);
        }
    }

    /**
     * Releases the widget's container, detaches the view's container from its parent, and restarts
     * the tick counter for the next ad.
     */
    @Override
    public void clearView() {
        super.clearView();
        if (getAdWidget() != null) {
            getAdWidget().releaseContainer();
        }
        if (container != null) {
            ViewUtils3.removeChildView((ViewGroup) container.getParent(), container);
            container = null;
        }
        elapsedTicks = 0;
    }

    /**
     * Replaces the widget and registers this view as its callback, so the container must be
     * non-null.
     */
    public void setAdContainer(AdContainer adContainer) {
        adWidget = adContainer;
        adContainer.setCallback(this);
    }

    /**
     * Releases the widget's layout and stops listening to ticks.
     */
    public void releaseAd() {
        if (getAdWidget() != null) {
            getAdWidget().releaseLayout();
        }
        stopTick();
    }

    @Override
    public void onMuteChanged(boolean isMute) {
        if (currentAd != null && adReporter != null) {
            // Chooses the mute or unmute tracking urls from the new state. A null or empty list
            // sends nothing.
            List<String> arrayList = isMute ? currentAd.getTrackingEventMute() : currentAd.getTrackingEventUnMute();
            if (arrayList != null && arrayList.size() > 0)
                adReporter.onUrlsSent(arrayList);
        }
    }

    @Override
    public void onAdClick(View view, ClickEvent clickEvent) {
        // Container clicks use playType 0, so neither of the playType 1 suppressions in onClick
        // applies.
        onClick(view, clickEvent, 0);
    }


    /**
     * Front reports, the tick reset and the load happen only with a widget. Ticks start
     * regardless, so the timeout clock runs from this call.
     */
    public void loadAdUrl(String str) {
        if (getAdWidget() != null) {
            UeecReportHelper.addFrontReports(mediaFile);
            elapsedTicks = 0;
            getAdWidget().loadAdPlayback(currentAd, str, playPosition);
        }
        startTick();
    }


    public void onJumpSchema() {
        AdClickReporter.reportJumpSchema(currentAd, getAdWidget().getAdsListener());
    }


    @Override
    public void sendNotice(NoticeControlEvent event, String param) {
        if (getAdWidget() != null)
            getAdWidget().handleNoticeEvent(event, param);
    }


    @Override
    public void resumeAd() {
        if (host != null)
            host.onAdResume();
    }


    /**
     * Restarts the widget's player only when a replay is pending.
     */
    public void resumePendingAd() {
        if (!pendingReplay) {
            return;
        }
        if (getAdWidget() != null) {
            getAdWidget().playAdPlayer();
        }
    }

    /**
     * For an ad with a mini-program url, dispatches the pre-open events, sends a schema jump with
     * a fresh landing id, and in full screen also asks for a back action. The widget and its
     * listener must be set.
     */
    public void handleMiniProgramClick() {
        if (currentAd == null) {
            return;
        }
        String url = currentAd.getMgMiniProgramUrl();
        if (!TextUtils.isEmpty(url)) {
            AdConstants.dispatchEvents(AdConstants.preOpenEvent, currentAd.getTraceCheck());
            String uuid = StringUtils.randomUuid();
            AdWidgetInfo info = new AdWidgetInfo("ADS_VIDEO_WIDGET").setClickUrl(url).setUuid(uuid);
            getAdWidget().getAdsListener().onAdListener(AdsListener.AdsEventType.JUMP_SCHEMA, info);
            if (getAdWidget().getAdsListener().isFullScreen()) {
                getAdWidget().getAdsListener().onAdListener(AdsListener.AdsEventType.BACK_BUTTON_REQUEST, null);
            }
        }
    }

    /**
     * Notifies the listener only for ads that carry a mini-program url.
     */
    public void notifyDianaEvent() {
        if (currentAd == null || TextUtils.isEmpty(currentAd.getMgMiniProgramUrl())) {
            return;
        }
        AdEventHelper.notifyListener(currentAd, getAdWidget().getAdsListener());
    }

    /**
     * Marking the first frame shown switches onTick3 from first-frame timeout checks to stall
     * checks and changes the report code chosen by onAdError. The counter reset starts a fresh
     * budget.
     */
    public void onFirstFrame(int i, boolean w) {
        elapsedTicks = 0;
        if (mediaFile != null) {
            mediaFile.setShowFirstFrame(true);
        }
        getAdWidget().notifyAdStart();
        if (getAdWidget() != null) {
            AdsEventType adsEventType = AdsEventType.AD_PLAYER_ON_FIRST_FRAME;
            if (playPosition.equals("PRE_VIDEO")) {
                // The widget info tag differs by position: pre-roll ads use the online-video tag,
                // and all others use the video-widget tag.
                getAdWidget().getAdsListener().onAdListener(adsEventType, new AdWidgetInfo("ADS_ONLINE_VIDEO"));
            } else {
                getAdWidget().getAdsListener().onAdListener(adsEventType, new AdWidgetInfo("ADS_VIDEO_WIDGET"));
            }
        }
        // The first frame is the ad's impression, reported once for its media url.
        if (mediaFile != null && !TextUtils.isEmpty(mediaFile.getValue())) {
            reportImpression(mediaFile.getValue(), currentAd);
        }
        if (currentAd == null || adReporter == null)
            return;
        int playPos = 0;
        if (host != null)
            playPos = host.getPlayPosition();
        // The ad's VAST start trackers go out with its first frame, as BinderPlayer sends them.
        adReporter.onVastAdReady(currentAd, buildReportInfo(currentAd));
        // Sends the media play report with the player's value, the host position (0 without a
        // host) and the caller's flag.
        adReporter.reportMediaPlay(currentAd, i, playPos, w);
    }

    /**
     * The widget's state is used as the position value, or 0 without a widget. The widget state is
     * reset after the report, even when no report was sent.
     */
    public void reportAdClose() {
        int playPos = 0;
        if (getAdWidget() != null) {
            playPos = getAdWidget().getState();
        }
        if (currentAd != null && adReporter != null) {
            ReportParams2 params2 = new ReportParams2();
            if (getAdWidget() != null)
                params2.setStatus(getAdWidget().resolveScreenMode());
            adReporter.onAdProgress(currentAd, 9, "", playPos, params2);
        }
        if (getAdWidget() != null)
            getAdWidget().resetAdState();
    }

    /**
     * Sends the caller's progress event id and text, with the widget state as position and the
     * current screen mode. Unlike reportAdClose, it leaves the widget state unchanged.
     */
    public void reportPlayEvent(int i, String str) {
        int i2 = 0;
        if (getAdWidget() != null) {
            i2 = getAdWidget().getState();
        }
        if (!(currentAd == null || adReporter == null)) {
            ReportParams2 params2 = new ReportParams2();
            if (getAdWidget() != null)
                params2.setStatus(getAdWidget().resolveScreenMode());
            adReporter.onAdProgress(currentAd, i, str, i2, params2);
        }
    }

}
