/*
 * Runs one corner ad over video playback: it builds the corner view, then shows, hides, loops and
 * closes it by play position and timer ticks, reporting changes through a CornerCallback. The
 * status field is the shared state; displayFrame, showCorner, hideView, dismissView,
 * updateProgress, stop and finish move it among Idle, showing, hided, Dead and Closed. The
 * expected order is setAd, then createAdView, then showCornerFrame, called directly or through
 * checkRollState. showCornerFrame may start the polling timer and, through displayFrame, stores
 * the container that later showCorner calls reuse. While the presenter is registered with the
 * TaskPollingManager, each onTick runs updateProgress, which in loop style cycles the ad through
 * showing, Dead and a fresh loadAd.
 */
package com.teltenix.ads.presenter;

import android.content.Context;
import android.view.ViewGroup;

import an.PlayerController;

import cn.PresenterBase;

import co.TrackingInfo;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.CornerType;
import com.teltenix.ads.view.AiCornerAdView;
import com.teltenix.ads.view.CornerAdView;
import com.teltenix.ads.view.MgAdBaseView;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTFloatAd;

import java.lang.ref.WeakReference;

import mm.VideoLayerHost;

import nm.AdListenerWrapper;

import pm.GifUrlDefaultProceed;

import qm.AdRequestBuilder;
import qm.AdRequester;
import qm.GifUrlProceed;

import tl.TapEvent;
import tl.TaskPollingManager;

import vn.AdItem;

/**
 * Description:Java用于定时展示角标资源
 */
public class MgCornerAdPresenter extends PresenterBase implements TaskPollingManager.Callback {
    public static final String LOG_TAG = "ConnerAdView";
    /**
     * Held weakly; createAdView builds no new view once the context has been collected.
     */
    public WeakReference<Context> contextRef;
    /**
     * Drives onTick while this presenter is registered; startTimer adds it and stopTimer removes
     * it.
     */
    public TaskPollingManager timerManager;
    /**
     * When set, showCornerFrame hides the view right after displaying it.
     */
    public boolean keepHidden = false;
    public VASTFloatAd floatAd;
    public AdItem adData;
    public TrackingInfo trackingInfo;
    public GifUrlDefaultProceed extraPresenter;
    public CornerCallback cornerListener;
    /**
     * Timer ticks since the last loop state change; updateProgress resets it whenever it moves to
     * Dead or back to Idle.
     */
    public int tickCount = 0;
    /**
     * Null with the no-argument constructor; the full constructor starts it at Idle.
     */
    public CornerStatus status;
    public AdListenerWrapper listenerWrapper;
    /**
     * Container stored by displayFrame and reused by showCorner and by updateProgress.
     */
    public ViewGroup adContainer;
    /**
     * Counts loadAd calls that got past the controller check; it is never reset here.
     */
    public int requestCount = 0;

    /**
     * Dead is the looped wait between a finished showing and the next loadAd. Closed is set by
     * stop and finish, and it blocks showCorner, checkRollState and the stop branch of hideView.
     */
    public enum CornerStatus {
        Idle, showing, Closed, Dead, hided,
    }

    /**
     * canShow gates displayFrame and showCorner, onLoad fires from showView, onShow from
     * displayFrame, onEnded from notifyDone and onAdClose from finishAndReport.
     */
    public interface CornerCallback {
        void onLoad(AdItem adItem);

        void onEnded();

        boolean canShow();

        void onShow();

        void onProgress(long currentpos, long duration);

        void onAdClose(AdItem adItem);

        void onAdPlay(AdItem adItem);
    }

    public MgCornerAdPresenter() {}

    public MgCornerAdPresenter(Context context, AdItem data, TrackingInfo trackingInfo, TaskPollingManager manager) {
        this.contextRef = new WeakReference<>(context);
        this.adData = data;
        this.trackingInfo = trackingInfo;
        this.timerManager = manager;
        this.status = CornerStatus.Idle;
    }

    public void setCallback(CornerCallback callback) {
        this.cornerListener = callback;
    }

    public void setAd(VASTAd ad) {
        this.floatAd = (VASTFloatAd) ad;
    }

    public void setKeepHidden(boolean keep) {
        this.keepHidden = keep;
    }

    public void setExtraPresenter(GifUrlDefaultProceed presenter) {
        this.extraPresenter = presenter;
    }

    @Override
    public void setController(PlayerController controller) {
        this.controller = controller;
    }

    public VASTFloatAd getFloatAd() {
        return floatAd;
    }

    public GifUrlDefaultProceed getExtraPresenter() {
        return extraPresenter;
    }

    public boolean isShowing() {
        return status == CornerStatus.showing;
    }

    /**
     * Active covers showing, hided and Dead; Idle and Closed are not active.
     */
    public boolean isActive() {
        return status == CornerStatus.Dead || status == CornerStatus.showing || status == CornerStatus.hided;
    }

    public boolean isClosed() {
        return status == CornerStatus.Closed;
    }

    public boolean isIdle() {
        return status == CornerStatus.Idle;
    }

    @Override
    public void onTick() {
        updateProgress();
    }

    /**
     * Does nothing without a controller or an ad loader. The loader is cast to AdRequester, and
     * the request is built from adData with type ADS_ONLINE_VIDEO.
     */
    public void loadAd() {
        if (controller == null || controller.getAdLoader() == null) {
            return;
        }
        AdRequestBuilder adRequestBuilder = new AdRequestBuilder();
        GifUrlProceed adRequest = adRequestBuilder
                .setTrackingInfo(trackingInfo)
                .setAdType("ADS_ONLINE_VIDEO")
                .build(adData);
        requestCount++;
        ((AdRequester) controller.getAdLoader()).requestAd(adRequest, adData, trackingInfo);
    }

    /**
     * Style 9 picks AiCornerAdView and any other style picks CornerAdView. When the float ad or
     * the context is missing, an existing adView is kept and rebound rather than replaced.
     */
    public void createAdView(AdsListener adsListener, VideoLayerHost videoLayerHost) {
        if (floatAd != null && contextRef != null && contextRef.get() != null) {
            Context context = contextRef.get();
            if (floatAd.getAdStyle() == 9) {
                adView = new AiCornerAdView(context);
            } else {
                adView = new CornerAdView(context);
            }

        }
        if (adView != null) {
            // 设置广告数据
            ((MgAdBaseView) adView).setData(floatAd);
            ((MgAdBaseView) adView).bindCallback(new AdListenerWrapper(adsListener, videoLayerHost));
            ((MgAdBaseView) adView).setPresenter(this);
            adView.onComplete();
        }
    }

    public void showView(ViewGroup adViewGroup) {
        if (cornerListener != null) {
            cornerListener.onLoad(adData);
        }
        // In player mode the view is not attached; instead the ads listener is asked to show it
        // inside the player.
        if (floatAd != null && floatAd.isPlayerUse()) {
            if (adView instanceof MgAdBaseView && ((MgAdBaseView) adView).getAdsListener() != null) {
                ((MgAdBaseView) adView).getAdsListener().onShowInPlayer(null);
            }
        } else {
            if (adView != null && adViewGroup != null) {
                ((MgAdBaseView) adView).attachToGroup(adViewGroup);
            }
        }
    }

    /**
     * For the AI view, the view is only made invisible and its breathing paused, with no callback.
     * Other views are stopped and marked hided if still live, or just hidden if already Closed or
     * Dead. In both of those cases onEnded is sent.
     */
    public void hideView() {
        if (adView instanceof AiCornerAdView) {
            if (status != CornerStatus.Closed && status != CornerStatus.Dead) {
                this.status = CornerStatus.hided;
                ((AiCornerAdView) adView).setVisibility(false);
                ((AiCornerAdView) adView).pauseFollowBreathe();
            }
        } else {
            if (status != CornerStatus.Closed && status != CornerStatus.Dead) {
                if (adView != null) {
                    adView.stop();
                }
                this.status = CornerStatus.hided;
            } else {
                if (adView != null) {
                    ((CornerAdView) adView).hideAdView();
                }
            }
            notifyDone();
        }
    }

    public boolean isInRange() {
        if (adView instanceof CornerAdView) {
            CornerAdView cornerView = (CornerAdView) adView;
            // The position is divided by 1000 with integer truncation, e.g. 12345 becomes 12,
            // before being compared with the start time and duration. Local ads are in range from
            // start to start plus duration inclusive; non-local ads are always in range.
            int time = cornerView.getAdsListener().getPlayPosition() / 1000;
            if (adData.isUsedLocalAd()) {
                return time >= adData.getStartTime() && time <= adData.getStartTime() + floatAd.getDuration();
            } else {
                return true;
            }
        }
        return false;
    }

    public void setCornerVisible(boolean Flag) {
        if (adView != null) {
            ((CornerAdView) adView).setCornerFixFlag(Flag);
        }
    }

    /**
     * updateProgress skips all loop handling while this returns true, though it still counts the
     * tick.
     */
    public boolean isEnded() {
        if (adView instanceof CornerAdView) {
            CornerAdView cornerView = (CornerAdView) adView;
            return cornerView.isExpandable();
        }
        return false;
    }

    public boolean isPlayerMode() {
        return floatAd != null && floatAd.isPlayerUse();
    }

    public boolean isSchemeVisible() {
        return adView != null && ((CornerAdView) adView).getSchemeVisible();
    }

    public void startBreathe(long position) {
        if (adView != null && adView instanceof AiCornerAdView) {
            ((AiCornerAdView) adView).startFollowBreathe(position);
        }
    }

    /**
     * For the AI view, a seek moves its breathing to the new position. For other views, a
     * triggered local ad is finished once the position leaves the range from start to start plus
     * duration. This check uses adData's start time directly, not the cue-point rule in
     * getStartTime.
     */
    public void onProgressChanged(long position) {
        if (adView != null) {
            if (adView instanceof AiCornerAdView) {
                if (status != CornerStatus.Closed) {
                    ((AiCornerAdView) adView).seekFollowBreathe(position);
                }
            } else {
                if (adData.isUsedLocalAd() && !adData.isDisabled() && status != CornerStatus.Closed) {
                    if (position < adData.getStartTime() || position > adData.getStartTime() + floatAd.getDuration()) {
                        if (adData.isTriggered()) {
                            finish();
                        }
                    }
                }
            }
        }
    }

    /**
     * E.g. with start 30 and duration 10, position 35 marks the ad triggered and shows it once,
     * and 41 finishes it. Exactly 40 matches neither branch. The triggered flag stops the frame
     * from being shown twice in one window.
     */
    public void checkRollState(ViewGroup adViewGroup, long position) {
        if (adData.isUsedLocalAd() && !adData.isDisabled() && status != CornerStatus.Closed) {
            if (position > getStartTime() + floatAd.getDuration()) {
                if (adData.isTriggered()) {
                    finish();
                }
            } else if (position >= getStartTime() && position < getStartTime() + floatAd.getDuration()) {
                if (!adData.isTriggered()) {
                    adData.setTriggered(true);
                    showCornerFrame(adViewGroup, floatAd);
                }
            }
        }
    }

    public void pauseView() {
        stopTimer();
        if (adView != null) {
            adView.pause();
        }
    }

    /**
     * The timer stops regardless; only a CornerAdView whose scheme is visible is paused.
     * resumeIfVisible mirrors this.
     */
    public void pauseIfVisible() {
        stopTimer();
        if (adView instanceof CornerAdView) {
            CornerAdView cornerView = (CornerAdView) adView;
            if (cornerView.getSchemeVisible()) {
                adView.pause();
            }
        }
    }

    public void resumeIfVisible() {
        startTimer();
        if (adView instanceof CornerAdView) {
            CornerAdView cornerView = (CornerAdView) adView;
            if (cornerView.getSchemeVisible()) {
                adView.resume();
            }
        }
    }

    public void resumeView() {
        startTimer();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * The timer starts only for ads with a positive roll time. Status is set to Idle before
     * displayFrame because displayFrame shows only from Idle or showing. When a show condition
     * exists, the frame appears only if that condition is met.
     */
    public void showCornerFrame(ViewGroup adViewGroup, VASTFloatAd floatAd) {
        SourceKitLogger.v("cornneradsloader", "showConerFrame");
        if (floatAd.getRolltime() > 0) {
            startTimer();
        }
        if (adData != null && adData.hasShowCondition()) {
            if (adData.getShowCondition() != null && adData.getShowCondition().isMet()) {
                this.status = CornerStatus.Idle;
                displayFrame(adViewGroup);
            }
        } else {
            this.status = CornerStatus.Idle;
            displayFrame(adViewGroup);
        }
        if (keepHidden) {
            hideView();
        }
    }

    /**
     * Needs a callback that allows showing and an ads listener that allows the ad; Closed or Dead
     * keeps the ad hidden. Non-AI views are shown in the container stored earlier by displayFrame.
     */
    public void showCorner() {
        if (adView != null) {
            if (!(adView instanceof AiCornerAdView)) {
                ((CornerAdView) adView).resetMultiChoose();
            }

            if (cornerListener != null && cornerListener.canShow() && ((MgAdBaseView) adView).getAdsListener().canShowAd()) {
                if (status != CornerStatus.Closed && status != CornerStatus.Dead) {
                    this.status = CornerStatus.showing;
                    if (adView instanceof AiCornerAdView) {
                        ((AiCornerAdView) adView).setVisibility(true);
                        ((AiCornerAdView) adView).resumeFollowBreathe();
                    } else {
                        startTimer();
                        showView(adContainer);
                    }
                }
            }
        }
    }

    public void showAdData(VASTFloatAd floatAd, TapEvent tapEvent) {
        ((CornerAdView) adView).notifyAdEvent(floatAd, tapEvent);
    }

    /**
     * Stores the container even when nothing is shown. From Idle or showing, it shows the view
     * when the callback (if present) and the ads listener allow it, then calls onShow. From hided
     * or Dead it stops the view, and from Closed it does nothing.
     */
    public final void displayFrame(ViewGroup viewGroup) {
        if (adView != null) {
            adContainer = viewGroup;
            AdsListener listener = ((MgAdBaseView) adView).getAdsListener();
            if (status == CornerStatus.Idle || status == CornerStatus.showing) {
                if (cornerListener == null || cornerListener.canShow()) {
                    if (listener.canShowAd()) {
                        this.status = CornerStatus.showing;
                        showView(adContainer);
                        if (cornerListener != null) {
                            cornerListener.onShow();
                        }
                    }
                }
            } else if (status == CornerStatus.hided || status == CornerStatus.Dead) {
                adView.stop();
            }
        }
    }

    public void setVolumeLevel(float volume) {
        if (adView != null) {
            adView.onVolumeChange(volume);
        }
    }

    /**
     * tickCount grows before the ended check, so ticks spent ended still count toward the next
     * loop step. E.g. 35 ticks give 3500/1000 = 3 seconds by integer division.
     */
    public void updateProgress() {
        tickCount++;
        if (isEnded()) {
            return;
        }
        // ticks are counted every 100 ms
        int tickSeconds = tickCount * 100 / 1000;
        if (floatAd != null && floatAd.getLoopStyle()) {
            // While showing, with loop style and a positive roll time, the ad moves to Dead after
            // duration seconds; ticks are reset and displayFrame stops the view. E.g. with
            // duration 5 and roll time 10, Dead comes at tick 50 and the reload 100 ticks later.
            if (tickSeconds >= floatAd.getDuration() && status == CornerStatus.showing && floatAd.getRolltime() > 0) {
                if (floatAd.getLoopStyle()) {
                    this.status = CornerStatus.Dead;
                    tickCount = 0;
                    displayFrame(adContainer);
                }
            } else if (status == CornerStatus.Dead && tickSeconds >= floatAd.getRolltime() && floatAd.getRolltime() > 0) {
                // After roll-time seconds in Dead, the state returns to Idle and a fresh ad is
                // requested.
                this.status = CornerStatus.Idle;
                tickCount = 0;
                loadAd();
            }
        }
    }

    /**
     * startTimer, stopTimer and releaseTimer all synchronize on this presenter. releaseTimer does
     * the same unregister as stopTimer.
     */
    public synchronized void startTimer() {
        if (timerManager != null) {
            timerManager.register(this);
        }
    }

    public synchronized void stopTimer() {
        if (timerManager != null) {
            timerManager.unregister(this);
        }
    }

    public synchronized void releaseTimer() {
        if (timerManager != null) {
            timerManager.unregister(this);
        }
    }

    /**
     * The wrapper is kept in listenerWrapper; createAdView binds its own separate wrapper to the
     * view.
     */
    public void bindListener(AdsListener adsListener, VideoLayerHost sdInterceptCallback) {
        sdInterceptCallback.setAdsListener(adsListener);
        listenerWrapper = new AdListenerWrapper(adsListener, sdInterceptCallback);
    }

    public CornerType getCornerType() {
        if (floatAd != null) {
            return floatAd.getCornerType();
        }
        return CornerType.COMMON;
    }

    /**
     * Type 9 items use their cue point as the start, others use their start time; the result is 0
     * without data.
     */
    public final long getStartTime() {
        if (adData != null) {
            if (adData.getType() == 9) {
                return adData.getCuePoint();
            } else {
                return (long) adData.getStartTime();
            }
        }
        return 0;
    }

    public final void notifyDone() {
        if (cornerListener != null) {
            cornerListener.onEnded();
        }
    }

    /**
     * stop and finish both set the triggered flag so checkRollState will not show the ad again in
     * its window, mark it Closed and send onEnded. stop stops the view, while finish finishes it.
     */
    @Override
    public void stop() {
        adData.setTriggered(true);
        this.status = CornerStatus.Closed;
        if (adView != null) {
            adView.stop();
        }
        notifyDone();
    }

    @Override
    public void finish() {
        SourceKitLogger.v("fz", "destory corner");
        adData.setTriggered(true);
        this.status = CornerStatus.Closed;
        if (adView != null) {
            adView.finish();
        }
        notifyDone();
    }

    /**
     * onAdClose follows finish only for local ads that are not yet reported.
     */
    public void finishAndReport() {
        finish();
        if (cornerListener != null && adData.isUsedLocalAd() && !adData.isReported()) {
            cornerListener.onAdClose(adData);
        }
    }

    /**
     * Ignored once Closed or Dead. Otherwise the timer stops, status becomes hided and the
     * CornerAdView detaches its views.
     */
    public void dismissView() {
        if (status == CornerStatus.Closed || status == CornerStatus.Dead) {
            return;
        }
        stopTimer();
        status = CornerStatus.hided;
        ((CornerAdView) adView).detachViews();
    }

    /**
     * Value 1 is passed on a portrait change and 2 on a landscape change. A showing view of either
     * kind receives it, while a hided CornerAdView receives it only while its scheme is visible.
     */
    public void onOrientationPortrait() {
        if (status == CornerStatus.showing && adView != null) {
            adView.onScreenOrientationChange(1);
        } else if (status == CornerStatus.hided && adView instanceof CornerAdView) {
            CornerAdView cornerView = (CornerAdView) adView;
            if (cornerView.getSchemeVisible()) {
                cornerView.onScreenOrientationChange(1);
            }
        }
    }

    /**
     * The landscape change also reaches a CornerAdView in Closed or Dead state, as long as its
     * scheme is visible.
     */
    public void onOrientationLandscape() {
        if (status == CornerStatus.showing && adView != null) {
            adView.onScreenOrientationChange(2);
        } else if (status == CornerStatus.hided || status == CornerStatus.Closed || status == CornerStatus.Dead) {
            if (adView instanceof CornerAdView) {
                CornerAdView cornerView = (CornerAdView) adView;
                if (cornerView.getSchemeVisible()) {
                    cornerView.onScreenOrientationChange(2);
                }
            }
        }
    }

}
