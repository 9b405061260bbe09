/*
 * Hides the whole preview view with GONE, so it no longer takes layout space, when the attached
 * animator ends. An Animator also reports its end after a cancel.
 */
package com.rallerel.oversea.channel.dynamic.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class AnimationEndListener2 extends AnimatorListenerAdapter {
    public final VideoPreviewView view;

    public AnimationEndListener2(VideoPreviewView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setVisibility(View.GONE);
    }
}
