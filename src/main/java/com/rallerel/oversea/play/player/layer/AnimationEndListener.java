/*
 * Finishes the HDR loading view's exit animation: when it ends, the layer's current view is
 * checked and, if it is still an HDRLoadingView, dismissed before the HDR-loading-end view is
 * shown at once.
 */
package com.rallerel.oversea.play.player.layer;

import android.view.animation.Animation;

import com.rallerel.oversea.play.views.HDRLoadingView;

public class AnimationEndListener implements Animation.AnimationListener {
    public final RemindLayer layer;

    public AnimationEndListener(RemindLayer layerin) {
        layer = layerin;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The type check skips the dismissal when another view replaced the loading view while the
        // animation was running.
        if (RemindLayer.getCurrentView(layer) instanceof HDRLoadingView) {
            RemindLayer.dismissView(layer);
            RemindLayer.showHdrLoadingEndNow(layer);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
