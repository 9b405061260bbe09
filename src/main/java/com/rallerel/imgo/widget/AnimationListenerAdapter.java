package com.rallerel.imgo.widget;

import android.view.animation.Animation;

/**
 * An animation listener that does nothing; override the callbacks needed.
 */
public class AnimationListenerAdapter implements Animation.AnimationListener {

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
