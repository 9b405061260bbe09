/*
 * Animator listener for the drop-down animation. When it ends, it starts the banner text scrolling
 * through ErlangLiveDropToast.getTipsView, so the text only moves once the banner is in place.
 */
package com.rallerel.oversea.live.erlang.remind.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ScrollOnEndListener extends AnimatorListenerAdapter {

    private final ErlangLiveDropToast toast;

    ScrollOnEndListener(ErlangLiveDropToast toast) {
        super();
        this.toast = toast;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        //弹出后开始滚动文案
        ErlangLiveDropToast.getTipsView(toast).startScroll();
    }
}
