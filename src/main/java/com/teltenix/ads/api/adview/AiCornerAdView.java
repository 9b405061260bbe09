/*
 * Drives a corner ad whose widget is an AiCornerWidgetView, switching it between shown and hidden
 * from playback timestamps and lifecycle calls. Each timestamp passed to checkPtsArrived is tested
 * against the widget's follow-breathing state: when not following, the view rebinds, otherwise it
 * requests showing unless already showing. release hides the widget and pauses follow-breathing,
 * while resumeTick shows it and stops follow-breathing once the listeners allow. The inherited
 * currentStatus is shared by all of these, and Closed and Dead stop every state change here.
 */
package com.teltenix.ads.api.adview;

import android.content.Context;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.render.AiCornerWidgetView;

import ad.vast.AdRequest2;

import app.util6.TickScheduler;

import ads.floatad.CornerAdController;

import ad2.AdTimeEntry;

public class AiCornerAdView extends ConnerAdView {

    public AiCornerAdView(Context context, CornerAdController adController,
                          AdTimeEntry entry,
                          AdRequest2 adRequest, TickScheduler tickScheduler) {
        super(context, adController, entry, adRequest, tickScheduler);
    }

    @Override
    public void advanceTimer() {
        // Only the tick counter moves; the base class behaviour is not invoked.
        elapsedTicks++;
    }

    @Override
    public void enterFullscreen() {
        // No widget or container means nothing has been rendered yet, so the orientation change is
        // ignored.
        if (getAdWidget() == null || getAdWidget().getContainer() == null)
            return;
        // The cast assumes this view always hosts an AiCornerWidgetView and throws
        // ClassCastException otherwise.
        AiCornerWidgetView adWidgetView = (AiCornerWidgetView) getAdWidget().getWidget();
        adWidgetView.onLandScape();
    }

    @Override
    public void enterHalfscreen() {
        if (getAdWidget() == null || getAdWidget().getContainer() == null)
            return;
        AiCornerWidgetView adWidgetView = (AiCornerWidgetView) getAdWidget().getWidget();
        adWidgetView.onPortrait();
    }

    public void onResumeRender() {

    }

    public void onReleaseRender() {

    }

    public void checkPtsArrived(long time) {
        if (currentStatus == CornerStatus.Closed) return;
        AiCornerWidgetView adWidgetView = (AiCornerWidgetView) getAdWidget().getWidget();
        boolean followBreathe = adWidgetView.isFollowBreathing(time);
        if (!followBreathe) {
            bind();
        } else {
            // Skipping when already showing stops repeated timestamps from requesting the same
            // show again.
            if (currentStatus == CornerStatus.showing) {
                return;
            }
            SourceKitLogger.log("devuser", "checkPtsCome01");
            requestShow();
        }
    }

    public void onPtsUpdate(long time) {
        if (currentStatus == CornerStatus.Closed) return;
        AiCornerWidgetView adWidgetView = (AiCornerWidgetView) getAdWidget().getWidget();
        adWidgetView.updateFollowBreathe(time);
    }

    @Override
    public void release() {
        // Only a live ad moves to hided, which lets a later resumeTick show it again.
        if(currentStatus != CornerStatus.Closed&&currentStatus != CornerStatus.Dead) {
            currentStatus = CornerStatus.hided;
            AiCornerWidgetView adWidgetView = (AiCornerWidgetView) getAdWidget().getWidget();
            adWidgetView.setVisibility(false);
            adWidgetView.pauseFollowBreathe();
        }
    }

    @Override
    public boolean isForceShowing() {
        return true;
    }

    @Override
    public void requestShow() {
        // A local entry is shown only through an available react proxy; otherwise the request is
        // dropped with no callback. A null or non-local entry always goes straight to the base
        // request.
        if (entry != null && entry.isLocalEntry()) {
            if (entry.getReactProxy() != null && entry.getReactProxy().isAvailable()) {
                super.requestShow();
            }
        } else {
            super.requestShow();
        }
    }

    @Override
    public void resumeTick() {
        // All three checks must pass: a widget exists, the corner listener is ready and the ads
        // listener permits showing.
        if (getAdWidget() != null && cornerListener.isReadyToShow() && getAdWidget().getAdsListener().canShow()) {
            if (currentStatus != CornerStatus.Closed && currentStatus != CornerStatus.Dead) {
                currentStatus = CornerStatus.showing;
                AiCornerWidgetView adWidgetView = (AiCornerWidgetView) getAdWidget().getWidget();
                adWidgetView.setVisibility(true);
                adWidgetView.stopFollowBreathe();
            }
        }
    }
}
