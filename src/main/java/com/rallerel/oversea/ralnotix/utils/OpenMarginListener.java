/*
 * Moves the side bar while it opens: each int frame of the animator becomes the menu view's right
 * margin in pixels, with no scaling, which a separate listener handles.
 */
package com.rallerel.oversea.ralnotix.utils;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class OpenMarginListener implements ValueAnimator.AnimatorUpdateListener {
    private final ConstraintLayout.LayoutParams layoutParams;
    private final View menuView;

    public OpenMarginListener(ConstraintLayout.LayoutParams layoutParams, View menuView) {
        this.layoutParams = layoutParams;
        this.menuView = menuView;
    }

    @Override
    @WithTryCatchRuntime
    public void onAnimationUpdate(ValueAnimator animation) {
        //平移
        int value = (int) animation.getAnimatedValue();
        layoutParams.rightMargin = value;
        // Setting the mutated params back makes the view lay out again with the new margin.
        menuView.setLayoutParams(layoutParams);
    }
}
