/*
 * Update listener that sets the award text view's size, in dip, from each animated value. In
 * startNumShowAnim the size grows from 0 to 24 over 200 ms while the view fades in.
 */
package com.rallerel.oversea.ralnotix.credit.widget;

import android.animation.ValueAnimator;
import android.util.TypedValue;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class CreditWidgetAddSizeListener implements ValueAnimator.AnimatorUpdateListener {

    public final RalnotixCreditWidget widget;

    public CreditWidgetAddSizeListener(RalnotixCreditWidget widget) {
        this.widget = widget;
    }

    @Override
    @WithTryCatchRuntime
    public void onAnimationUpdate(ValueAnimator animation) {
        if (widget.creditAddText != null) {
            widget.creditAddText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) animation.getAnimatedValue());
        }
    }
}
