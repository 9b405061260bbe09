/*
 * Update listener for startNumHideAnim that writes the animated value, running from 0 to 1, as
 * alpha on both the main text view and the loading view, so they come back while the award fades.
 */
package com.rallerel.oversea.ralnotix.credit.widget;

import android.animation.ValueAnimator;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class CreditWidgetFadeInListener implements ValueAnimator.AnimatorUpdateListener {

    public final RalnotixCreditWidget widget;

    public CreditWidgetFadeInListener(RalnotixCreditWidget widget) {
        this.widget = widget;
    }

    @Override
    @WithTryCatchRuntime
    public void onAnimationUpdate(ValueAnimator animation) {
        if (widget.textView != null) {
            widget.textView.setAlpha((float) animation.getAnimatedValue());
        }
        // loadingView is only assigned through setImageIcon, so it stays null until then.
        if (widget.loadingView != null) {
            widget.loadingView.setAlpha((float) animation.getAnimatedValue());
        }
    }
}
