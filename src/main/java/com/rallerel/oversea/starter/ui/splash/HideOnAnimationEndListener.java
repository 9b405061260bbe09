/*
 * Makes the reveal's target view INVISIBLE when the animator it listens to ends; RevealAnimation
 * attaches it to the shrinking reveal so the view stays hidden afterwards.
 */
package com.rallerel.oversea.starter.ui.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideOnAnimationEndListener extends AnimatorListenerAdapter {

    private final RevealAnimation animation;

    public HideOnAnimationEndListener(RevealAnimation animation) {
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.animation.targetView.setVisibility(View.INVISIBLE);
    }
}
