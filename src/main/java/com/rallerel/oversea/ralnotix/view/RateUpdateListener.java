/*
 * Feeds each frame of the slide-back rate animator into its CornuSlideBackView: the animated Float
 * is stored as the view's rate through setRate, and postInvalidate schedules the redraw that uses
 * it.
 */
package com.rallerel.oversea.ralnotix.view;

import android.animation.ValueAnimator;

public class RateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CornuSlideBackView view;

    public RateUpdateListener(CornuSlideBackView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float v = (Float) animation.getAnimatedValue();
        CornuSlideBackView.setRate(view, v);
        view.postInvalidate();
    }
}
