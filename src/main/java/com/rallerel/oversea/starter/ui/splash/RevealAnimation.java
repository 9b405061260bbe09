package com.rallerel.oversea.starter.ui.splash;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 * Circular reveal of targetView centred on anchorView. The target stays INVISIBLE until the first
 * layout pass supplies the centre and starts the reveal.
 */
class RevealAnimation {

    public static final String EXTRA_REVEAL_X = "EXTRA_CIRCULAR_REVEAL_X";
    public static final String EXTRA_REVEAL_Y = "EXTRA_CIRCULAR_REVEAL_Y";
    public static final String EXTRA_REVEAL_START_RADIUS = "EXTRA_CIRCULAR_REVEAL_STARTRADIUS";

    public final View targetView;

    public final View anchorView;

    public int revealX;
    public int revealY;

    public RevealAnimation(View targetView, View anchorView) {
        this.targetView = targetView;
        this.anchorView = anchorView;
        targetView.setVisibility(View.INVISIBLE);
        ViewTreeObserver viewTreeObserver = targetView.getViewTreeObserver();
        // If the observer is no longer alive, no listener is added and the target stays invisible.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new RevealLayoutListener(this, anchorView));
        }
    }

    @WithTryCatchRuntime
    public void revealActivity(int x, int y) {
        // 1.1 makes the border goes slightly out of the screen borders.

        // Take the longest side to end the animation (avoid white border)
        float endRadius = (float) (1.1 * Math.max(targetView.getWidth(), targetView.getHeight()));
        // Start at the size of the anchor view
        float startRadius = Math.min(anchorView.getWidth(), anchorView.getHeight()) * 0.5f;

        Animator anim = ViewAnimationUtils.createCircularReveal(targetView, x, y, startRadius, endRadius);
        anim.setDuration(600);
        anim.setInterpolator(new AccelerateInterpolator());
        targetView.setVisibility(View.VISIBLE);
        anim.start();
    }

    @WithTryCatchRuntime
    public void unRevealActivity() {
        // 1.1 makes the border goes slightly out of the screen borders.

        // Take the longest side to end the animation (avoid white border)
        float endRadius = (float) (1.1 * Math.max(targetView.getWidth(), targetView.getHeight()));

        // Shrinks from full size to 0 around the centre stored by the layout listener. The centre
        // is 0,0 if layout never ran.
        Animator anim = ViewAnimationUtils.createCircularReveal(targetView, revealX, revealY, endRadius, 0f);
        anim.setDuration(300);
        anim.addListener(new HideOnAnimationEndListener(this));
        anim.start();
    }
}
