/*
 * Update listener for the first step of startNumShowAnim. The value runs from 1 to 0 over 200 ms
 * and is applied as alpha to the main text view and the loading view, hiding them before the award
 * appears.
 */
package com.rallerel.oversea.ralnotix.credit.widget;

import android.animation.ValueAnimator;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class CreditWidgetFadeOutListener implements ValueAnimator.AnimatorUpdateListener {

    public final RalnotixCreditWidget widget;

    public CreditWidgetFadeOutListener(RalnotixCreditWidget widget) {
        this.widget = widget;
    }

    @Override
    @WithTryCatchRuntime
    public void onAnimationUpdate(ValueAnimator animation) {
        if (widget.textView != null) {
            widget.textView.setAlpha((float) animation.getAnimatedValue());
        }
        if (widget.loadingView != null) {
            widget.loadingView.setAlpha((float) animation.getAnimatedValue());
        }
    }
}
