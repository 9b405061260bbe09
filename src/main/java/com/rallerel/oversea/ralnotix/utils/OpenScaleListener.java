/*
 * Scales the content view while the side bar opens, taking each int frame as a pixel margin
 * divided by the screen width.
 */
package com.rallerel.oversea.ralnotix.utils;

import android.animation.ValueAnimator;
import android.view.View;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class OpenScaleListener implements ValueAnimator.AnimatorUpdateListener {
    private final int screenWidth;
    private final View contentView;

    public OpenScaleListener(int screenWidth, View contentView) {
        this.screenWidth = screenWidth;
        this.contentView = contentView;
    }

    @Override
    @WithTryCatchRuntime
    public void onAnimationUpdate(ValueAnimator animation) {
        // For example, a value of 810 with a width of 1080 scales to 0.75.
        float scale = ((int) animation.getAnimatedValue()) * 1.0f / screenWidth;
        // Zero or negative frames leave the last scale in place.
        if (scale > 0) {
            contentView.setScaleX(scale);
            contentView.setScaleY(scale);
        }
    }
}
