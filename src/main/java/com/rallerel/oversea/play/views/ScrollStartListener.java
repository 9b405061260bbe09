/*
 * Starts the tips text scrolling once the toast's slide-in animation has ended.
 */
package com.rallerel.oversea.play.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ScrollStartListener extends AnimatorListenerAdapter {

    private final DropToast toast;

    public ScrollStartListener(DropToast toast) {
        this.toast = toast;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 显示动画结束后开始文字滚动
        DropToast.getTipsView(toast).startScroll();
    }
}
