/*
 * While the preview is showing and a player exists, each animated float value becomes the player's
 * alpha. Updates outside those conditions are dropped.
 */
package com.rallerel.oversea.channel.dynamic.video;

import android.animation.ValueAnimator;

public class PlayerAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final VideoPreviewView view;

    public PlayerAlphaUpdateListener(VideoPreviewView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (VideoPreviewView.isShowing(view) && view.player != null) {
            // The animator must produce Float values, or the cast fails.
            view.player.setAlpha((float) animation.getAnimatedValue());
        }
    }
}
