/*
 * Starts scrolling the toast's tips view after the animation it is attached to finishes.
 */
package com.rallerel.oversea.play.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Tips滚动监听
 */
public class TipsScrollListener extends AnimatorListenerAdapter {

    private final DropToast toast;

    public TipsScrollListener(DropToast dropToast) {
        this.toast = dropToast;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The scroll waits for the animation to end, so the two do not overlap.
        DropToast.getTipsView(toast).startScroll();
    }
}
