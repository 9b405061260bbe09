/*
 * Hides the target view of a reveal animation when the animator it listens to ends, using
 * INVISIBLE so the view keeps its layout space.
 */
package com.rallerel.oversea.starter.ui.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class HideOnAnimationEnd extends AnimatorListenerAdapter {

    /**
     * onAnimationEnd's parameter shadows this name, so the field is reached through this.
     */
    public final RevealAnimation animation;


    public HideOnAnimationEnd(final RevealAnimation animation) {
        super();
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        // INVISIBLE matches the non-animated path in unRevealActivity.
        this.animation.targetView.setVisibility(View.INVISIBLE);
    }
}
