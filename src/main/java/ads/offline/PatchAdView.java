/*
 * Shows ads in a video ad view and chooses, for each bound VASTAd, between an interactive path, an
 * IMA path, a static resource and a media file. bindAd picks the resource, works out
 * hasClickThrough, prepares the widget and requests showing. refresh later renders whatever bindAd
 * left in currentAd, staticResource and mediaFile. Pause, resume and release go to interactAd for
 * valid interactive ads and to the ad widget otherwise.
 */
package ads.offline;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.media.widget.MgtvLoopVideoView;
import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.PositiveMutual;
import com.teltenix.ads.api.container.AdContainer;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTMediaFile;

import app.ads2.AdHelper;
import app.ads2.BaseAdPlayer;
import app.config6.BootConfigManager;
import app.util6.TickScheduler;

/**
 * Patch Ad View 播放器view
 */
public class PatchAdView extends VideoAdView {
    public static final String TAG = "PatchPlayerView";

    /**
     * Used only for valid interactive ads in pauseCurrentAd and resumeAd, and cleared on release.
     */
    public PositiveMutual interactAd;                  //交互式广告
    public MgtvLoopVideoView loopVideoView;

    public PatchAdView(Context context,
                       AdContainer adContainer,
                       AdPlayerCallback playerCallback,
                       TickScheduler tickScheduler,
                       String position) {
        super(context, adContainer, playerCallback,tickScheduler, position);
    }


    /**
     * The suppressed flag skips preloading for one refresh only, since every call resets it to
     * false.
     */
    @Override
    public void refresh() {

        SourceKitLogger.log(TAG, "start show video ad");
        if (!suppressed) {
            preloadAd(getCurrentAd());
        }
        suppressed = false;

        // Valid interactive ads get only the first-frame notice; the static binding and playback
        // below are skipped.
        if (currentAd != null && currentAd instanceof VASTAd
                && currentAd.isInteractAd() && currentAd.isInteractValide()) {
            notifyFirstFrameShown(currentAd, getAdPlayer());
            return;
        }

        if (staticResource != null) {
            if (staticResource.getStaticResourceBinder() != null) {
                staticResource.getStaticResourceBinder().bind(getView());
            }
        }

        // Three render paths: a style-4 ad with a resource binds the static resource into the
        // widget and starts ticking. When hasValidStaticUrl returns 0, the media file or IMA URL
        // plays through showPlayerView. Any other result loads playback in the widget with empty
        // extra strings and starts ticking.
        if (AdHelper.isStyle4WithResource(currentAd) && getAdWidget() != null) {
            getAdWidget().bindStaticResource(staticResource,currentAd);
            startTick();
        } else if (AdHelper.hasValidStaticUrl(currentAd) == 0) {
            showPlayerView(AdHelper.isImaAd(currentAd));
        } else {
            getAdWidget().loadAdPlayback(currentAd, "", "");
            startTick();
        }
    }

    /**
     * True only for the exact strings PRE_VIDEO or MID_VIDEO; any other position, including null,
     * gives false.
     */
    @Override
    public boolean isVideoPosition() {
        return "PRE_VIDEO".equals(playPosition) ||
                "MID_VIDEO".equals(playPosition);
    }

    /**
     * setCurrentAd runs before the null check, so a null ad is passed on as well before false is
     * returned.
     */
    @Override
    public boolean bindAd(VASTAd ad) {
        setCurrentAd(ad);
        if (ad == null) {
            return false;
        }
        // Interactive ads count as bound at once, and hasClickThrough comes from the current media
        // file's click-through.
        boolean interactive = ad.isInteractAd() && ad.isInteractValide();
        boolean success = false;
        boolean supportclick = false;
        if (interactive){
            success = true;
            if ((ad.getCurrentMediaFile() != null)
                    && (ad.getCurrentMediaFile().getVideoClick() != null)
                    && (ad.getCurrentMediaFile().getVideoClick().getClickThrough() != null)) {
                supportclick = true;
            }
            this.hasClickThrough = supportclick;
        }

        // For non-interactive ads, IMA ads succeed without choosing a resource. Otherwise a static
        // resource with a non-empty URL wins, and failing that the first non-null media file is
        // used. An ad with neither returns false and nothing is shown.
        if (!success) {
            if (AdHelper.isImaAd(ad)) {
                success = true;
            } else {
                //广告预处理，区分静态资源广告，和媒体资源广告
                if (ad.getCurrentStaticResource() == null || TextUtils.isEmpty(ad.getCurrentStaticResource().getUrl())) {
                    staticResource = null;
                    for (VASTMediaFile mediaFile : ad.getMediaFiles()) {
                        if (mediaFile != null) {
                            this.mediaFile = mediaFile;
                            success = true;
                            break;
                        }
                    }
                } else {
                    staticResource = ad.getCurrentStaticResource();
                    success = true;
                }
            }
        }

        if (success) {
            setCurrentAd(ad);
            // Click-through support checks the static resource first and falls back to the media
            // file. For example, a static resource without a click-through, plus a media file with
            // one, still gives true.
            if (!interactive) {
                if ((staticResource != null) && (staticResource.getVideoClick() != null)
                        && (staticResource.getVideoClick().getClickThrough() != null)) {
                    supportclick = true;
                } else {
                    if ((mediaFile != null) && (mediaFile.getVideoClick() != null)
                            && (mediaFile.getVideoClick().getClickThrough() != null)) {
                        supportclick = true;
                    }
                }

                this.hasClickThrough = supportclick;
                // An unshown view builds its views through bindAdView; a shown one refreshes the
                // existing widget in place, and style-4 ads also get click data and the static
                // resource.
                if (!getViewShown()) {
                    bindAdView();
                } else if (getAdWidget() != null) {
                    getAdWidget().bindAdData(currentAd);
                    getAdWidget().prepareRender();
                    getAdWidget().refreshActiveAd(hasClickThrough, currentAd);
                    if (AdHelper.isStyle4WithResource(currentAd)) {
                        getAdWidget().prepareClickData(currentAd);
                        getAdWidget().setStaticResource(staticResource);
                    }
                }
                if(getAdWidget()!=null) {
                    getAdWidget().onRenderReady();
                    hideAdLayer();
                }
            }
            // Reached by interactive and non-interactive ads alike once success is true.
            requestShow();
        }
        return success;
    }

    /**
     * The base release runs first, then the click state, ad and view are reset and the two held
     * objects are dropped.
     */
    @Override
    public void release() {
        super.release();
        resetClickState();
        releaseAd();
        clearAdView();
        if (loopVideoView != null) {
            loopVideoView = null;
        }

        if (interactAd != null) {
            interactAd = null;
        }
    }

    /**
     * A null ad sends the plain first-frame notice; a non-null ad sends the interactive one and
     * copies hasClickThrough onto the ad.
     */
    @Override
    public void notifyFirstFrameShown(VASTAd ad, BaseAdPlayer adPlayer){
        if (ad == null) {
            if (adPlayer != null) {
                adPlayer.onNotice(NoticeControlEvent.AD_PLAY_FIRST_FRAME, "");
            }
        } else {
            if (adPlayer != null) {
                adPlayer.onNotice(NoticeControlEvent.INTERACT_AD_PLAY_FIRST_FRAME, "");
            }
            ad.setmSupoortClick(hasClickThrough);
            onPrepared();
        }
    }

    /**
     * Empty final hook, called after the interactive first-frame notice.
     */
    public final void onPrepared() {

    }


    /**
     * A media file takes precedence: its trimmed value plays through playAdSource when
     * BootConfigManager allows it, and through playUrl otherwise. Without a media file, an IMA ad
     * loads its VAST target URI, but only when supportIma is true.
     */
    public final void showPlayerView(boolean supportIma) {
        if (mediaFile != null) {
            String mediaUrl = mediaFile.getValue();
            SourceKitLogger.log(TAG, "showPlayerView");
            String url = mediaUrl.trim();
            if (BootConfigManager.getInstance().isAllowed()) {
                this.playAdSource(url);
            } else {
                this.playUrl(url);
            }
        } else if (supportIma && AdHelper.isImaAd(this.currentAd)) {
            this.loadAdUrl(this.currentAd.getVastTargetURI());
        }
    }


    /**
     * Interactive ads pause through interactAd and others through the widget; a null ad does
     * nothing.
     */
    public void pauseCurrentAd() {
        if (currentAd != null && currentAd instanceof VASTAd) {
            if (currentAd.isInteractAd() && currentAd.isInteractValide()) {
                if (interactAd != null) {
                    interactAd.pause();
                }
            } else if (getAdWidget() != null) {
                getAdWidget().pauseWidget();
            }

        }
    }

    /**
     * Mirrors pauseCurrentAd, resuming instead of pausing.
     */
    public void resumeAd() {
        if (currentAd != null && currentAd instanceof VASTAd) {
            if (currentAd.isInteractAd() && currentAd.isInteractValide()) {
                if (interactAd != null) {
                    interactAd.resume();
                }
            } else if (getAdWidget() != null) {
                getAdWidget().resumeWidget();
            }
        }
    }
}
