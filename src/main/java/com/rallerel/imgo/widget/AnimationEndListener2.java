package com.rallerel.imgo.widget;

import android.view.animation.Animation;

/**
 * An animation listener for work at the end of an animation only.
 */
public abstract class AnimationEndListener2 implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
