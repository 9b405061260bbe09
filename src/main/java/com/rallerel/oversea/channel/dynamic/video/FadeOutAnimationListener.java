/*
 * When a fade-out Animation ends, hides the player view with GONE, but only while the preview is
 * still showing. Otherwise the player view's visibility is left as it is.
 */
package com.rallerel.oversea.channel.dynamic.video;

import android.view.View;
import android.view.animation.Animation;

import anim.AnimationEndAdapter;

public class FadeOutAnimationListener extends AnimationEndAdapter {
    public final VideoPreviewView view;

    public FadeOutAnimationListener(VideoPreviewView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The super call keeps whatever AnimationEndAdapter does at the end of an animation.
        super.onAnimationEnd(animation);
        if (VideoPreviewView.isShowing(view)) {
            VideoPreviewView.getPlayerView(view).setVisibility(View.GONE);
        }
    }
}
