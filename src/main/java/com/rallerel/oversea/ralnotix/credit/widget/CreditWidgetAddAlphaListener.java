/*
 * Update listener that copies each animated float onto the alpha of the widget's award text view.
 * In startNumShowAnim the value runs from 0 to 1 over 200 ms, so the award fades in.
 */
package com.rallerel.oversea.ralnotix.credit.widget;

import android.animation.ValueAnimator;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class CreditWidgetAddAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    public final RalnotixCreditWidget widget;

    public CreditWidgetAddAlphaListener(RalnotixCreditWidget widget) {
        this.widget = widget;
    }

    @Override
    @WithTryCatchRuntime
    public void onAnimationUpdate(ValueAnimator animation) {
        if (widget.creditAddText != null) {
            widget.creditAddText.setAlpha((float) animation.getAnimatedValue());
        }
    }
}
