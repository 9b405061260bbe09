/*
 * Update listener that sets the size, in dip, of the second award text view from each animated
 * value. In startNumShowAnim the size grows from 0 to 36 over 300 ms, running next to the alpha
 * pulse.
 */
package com.rallerel.oversea.ralnotix.credit.widget;

import android.animation.ValueAnimator;
import android.util.TypedValue;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class CreditWidgetAddAnimSizeListener implements ValueAnimator.AnimatorUpdateListener {

    public final RalnotixCreditWidget widget;

    public CreditWidgetAddAnimSizeListener(RalnotixCreditWidget widget) {
        this.widget = widget;
    }

    @Override
    @WithTryCatchRuntime
    public void onAnimationUpdate(ValueAnimator animation) {
        if (widget.creditAddTextAnim != null) {
            widget.creditAddTextAnim.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) animation.getAnimatedValue());
        }
    }
}
