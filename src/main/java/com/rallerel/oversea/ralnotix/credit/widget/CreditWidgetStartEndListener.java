/*
 * Runs when the award hide animation ends. If the widget is still attached, it starts the current
 * mission and passes the inverse of animateOnStart, which the pause and start methods of the
 * widget toggle.
 */
package com.rallerel.oversea.ralnotix.credit.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class CreditWidgetStartEndListener extends AnimatorListenerAdapter {

    public final RalnotixCreditWidget widget;

    public CreditWidgetStartEndListener(RalnotixCreditWidget widget) {
        this.widget = widget;
    }

    @Override
    @WithTryCatchRuntime
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (!widget.isAttachedToWindow()) {
            return;
        }
        if (widget.mission != null) {
            widget.mission.misssionStart(!widget.animateOnStart);
        }
    }
}
