/*
 * Bridges a float ValueAnimator to SlideBackView: on each animation frame it stores the animated
 * value as the view's current rate and requests a redraw through postInvalidate.
 */
package com.rallerel.oversea.channel.selected.view.slide;

import android.animation.ValueAnimator;

public class RateUpdateListener implements ValueAnimator.AnimatorUpdateListener{
    private final SlideBackView view;
    public RateUpdateListener(SlideBackView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.setCurrentRate((Float) animation.getAnimatedValue());
        view.postInvalidate();
    }

}
