/*
 * Applies each int frame of the closing animation twice: as the menu view's right margin, and
 * divided by the screen width as the content view's scale, so one animator both moves and shrinks.
 */
package com.rallerel.oversea.ralnotix.utils;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class CloseMarginScaleListener implements ValueAnimator.AnimatorUpdateListener {

    private final ConstraintLayout.LayoutParams layoutParams;
    private final View menuView;
    private final int screenWidth;
    private final View contentView;

    public CloseMarginScaleListener(ConstraintLayout.LayoutParams layoutParams, View menuView, int screenWidth, View contentView) {
        this.layoutParams = layoutParams;
        this.menuView = menuView;
        this.screenWidth = screenWidth;
        this.contentView = contentView;
    }

    @Override
    @WithTryCatchRuntime
    public void onAnimationUpdate(ValueAnimator animation) {
        //平移
        int value = (int) animation.getAnimatedValue();
        layoutParams.rightMargin = value;
        // Setting the changed params back makes the view lay out again with the new margin.
        menuView.setLayoutParams(layoutParams);

        //缩放
        float scale = (1.0f * value) / screenWidth;
        // At zero or below, the content keeps its last scale instead of collapsing to nothing.
        if (scale > 0) {
            contentView.setScaleX(scale);
            contentView.setScaleY(scale);
        }
    }
}
