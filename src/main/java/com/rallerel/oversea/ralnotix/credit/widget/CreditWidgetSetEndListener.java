/*
 * Runs when the award show animation ends. It always stops the frame animation. If the widget is
 * still attached, it marks the mission as set and starts the hide animation, whose own end
 * listener starts the mission.
 */
package com.rallerel.oversea.ralnotix.credit.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class CreditWidgetSetEndListener extends AnimatorListenerAdapter {

    public final RalnotixCreditWidget widget;

    public CreditWidgetSetEndListener(RalnotixCreditWidget widget) {
        this.widget = widget;
    }

    @Override
    @WithTryCatchRuntime
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        widget.stopFrameAnim();
        if (!widget.isAttachedToWindow()) {
            return;
        }
        if (widget.mission != null) {
            widget.mission.onMissionSet();
        }
        widget.startNumHideAnim();
    }
}
