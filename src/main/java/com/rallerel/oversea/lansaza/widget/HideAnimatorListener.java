/*
 * Removes the given gesture tips bar when an animator it listens to finishes.
 */
package com.rallerel.oversea.lansaza.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Description:隐藏手势提示条的动画监听器
 */

class HideAnimatorListener extends AnimatorListenerAdapter {

    private final GestureTipsBar bar;

    public HideAnimatorListener(GestureTipsBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also calls this after a cancel, so the bar is removed even if the animation is
        // cut short.
        bar.remove();
    }
}
