/*
 * Detaches a GestureTipsBar from its parent and drops its queued messages once the fade-out
 * animation it listens to ends.
 */
package com.rallerel.oversea.lansaza.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class BarHideListener extends AnimatorListenerAdapter{

    private final GestureTipsBar bar;

    BarHideListener(GestureTipsBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        bar.remove();
    }
}
