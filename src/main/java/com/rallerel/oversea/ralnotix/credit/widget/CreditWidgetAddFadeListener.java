/*
 * Update listener used by startNumHideAnim. Each frame writes the animated value, which runs from
 * 1 to 0, as the alpha of the award text view, so the award fades out.
 */
package com.rallerel.oversea.ralnotix.credit.widget;

import android.animation.ValueAnimator;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class CreditWidgetAddFadeListener implements ValueAnimator.AnimatorUpdateListener {

    public final RalnotixCreditWidget widget;

    public CreditWidgetAddFadeListener(RalnotixCreditWidget widget) {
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
