/*
 * Animation listener for RemindLayer that acts only when an animation ends. If the layer's current
 * view is an HDRLoadingView, it hides that view and then shows the HDR loading end state.
 */
package com.rallerel.oversea.play.vod.player.layer;

import android.view.animation.Animation;

import com.rallerel.oversea.play.vod.views.HDRLoadingView;

public class RemindAnimationListener implements Animation.AnimationListener {
    public final RemindLayer layer;

    public RemindAnimationListener(RemindLayer layer) {
        this.layer = layer;
    }

    @Override public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        // Any other current view is left alone, so the end of an animation changes nothing unless
        // the HDR loading view is showing.
        if (RemindLayer.getCurrentView(layer) instanceof HDRLoadingView) {
            RemindLayer.hideViewStatic(layer);
            RemindLayer.showHdrLoadingEndStatic(layer);
        }
    }

    @Override public void onAnimationRepeat(Animation animation) {
    }
}
