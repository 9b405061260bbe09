/*
 * Listener for the slide-in animation from show(); the marquee scroll starts only once the toast
 * has finished appearing.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * show动画结束后开始滚动文字
 */
public class RalnotixDropToast$ScrollStarter extends AnimatorListenerAdapter {

    public final RalnotixDropToast toast;

    public RalnotixDropToast$ScrollStarter(RalnotixDropToast toast) {
        this.toast = toast;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        RalnotixDropToast.getTipsView(toast).startScroll();
    }
}
