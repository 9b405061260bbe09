/*
 * Applies each animated float value as the player's alpha. Updates are ignored once the preview is
 * no longer showing or when there is no player.
 */
package com.rallerel.oversea.channel.dynamic.video;

import android.animation.ValueAnimator;

public class PlayerAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    public final VideoPreviewView view;

    public PlayerAlphaListener(VideoPreviewView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (!VideoPreviewView.isShowing(view)) {
            return;
        }
        if (view.player == null) {
            return;
        }
        // Only the player fades here; the fade views are left to the other alpha listeners.
        view.player.setAlpha((float) animation.getAnimatedValue());
    }
}
