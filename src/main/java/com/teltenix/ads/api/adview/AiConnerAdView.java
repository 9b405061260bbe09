/*
 * Runs a corner ad whose widget is an AiCornerWidgetView, switching the widget's visibility and
 * breathing animation by the status field inherited from ConnerAdView. Showing sets status to
 * showing and pausing sets it to hided. Closed or Dead status blocks showing, hiding and breathing
 * changes. Orientation notices go to the widget as portrait or landscape only once it has a parent
 * view.
 */
package com.teltenix.ads.api.adview;

import android.content.Context;

import com.renvivel.mgutil.TickTimer;
import com.teltenix.ads.api.container.CornerContainer;
import com.teltenix.ads.api.render.AiCornerWidgetView;
import com.teltenix.params.AdRequestParams;
import com.teltenix.platform.view.PlaybackState;

public class AiConnerAdView extends ConnerAdView {
    public AiConnerAdView(Context context, CornerContainer container, PlaybackState player, AdRequestParams adRequest, TickTimer loaderListener) {
        super(context, container, player, adRequest, loaderListener);
    }

    @Override
    public void updateTimeline() {
        // Overrides without calling the parent: each tick adds exactly 1 to elapsedSeconds, so
        // five ticks starting from 10 leave it at 15.
        elapsedSeconds = elapsedSeconds + 1;
    }

    public void pauseBreathing() {
        // Only a live ad touches the animation; callers must ensure a render widget exists and
        // wraps an AiCornerWidgetView, since it is cast directly.
        if (status != CornerStatus.Closed && status != CornerStatus.Dead) {
            ((AiCornerWidgetView) getRenderWidget().getWidget()).pauseBreathing();
        }
    }

    public void resumeBreathing() {
        if (status != CornerStatus.Closed && status != CornerStatus.Dead) {
            ((AiCornerWidgetView) getRenderWidget().getWidget()).resumeBreathing();
        }
    }

    @Override
    public void notifyHalfScreen() {
        // Before the widget is attached to a parent view, orientation changes are ignored.
        if (null != getRenderWidget() && getRenderWidget().getParentView() != null) {
            AiCornerWidgetView widget = (AiCornerWidgetView) getRenderWidget().getWidget();
            widget.onPortrait();
        }
    }

    @Override
    public void notifyFullScreen() {
        if (null != getRenderWidget() && getRenderWidget().getParentView() != null) {
            AiCornerWidgetView widget = (AiCornerWidgetView) getRenderWidget().getWidget();
            widget.onLandscape();
        }
    }

    @Override
    public void showAdView() {
        // All three gates must pass (a render widget exists, the corner listener allows showing,
        // the widget listener allows float ads); otherwise status stays unchanged.
        if (getRenderWidget() == null || !cornerListener.canShow() ||
                !getRenderWidget().getListener().canDisplayFloatAd()) {
            return;
        }
        if (status == CornerStatus.Closed || status == CornerStatus.Dead) {
            return;
        }

        // Marking showing lets a later onPause move it to hided, and resuming breathing restarts
        // the animation that onPause stopped.
        this.status = CornerStatus.showing;
        AiCornerWidgetView widget = (AiCornerWidgetView) getRenderWidget().getWidget();
        widget.setVisibility(true);
        widget.resumeBreathing();
    }

    @Override
    public void onPause() {
        if (status != CornerStatus.Closed && status != CornerStatus.Dead) {
            // Closed or Dead status is left untouched, so a finished ad is never turned back into
            // hided.
            this.status = CornerStatus.hided;
            AiCornerWidgetView widget = (AiCornerWidgetView) getRenderWidget().getWidget();
            widget.setVisibility(false);
            widget.pauseBreathing();
        }
    }

    @Override
    public boolean usesAiWidget() {
        return true;
    }

}
