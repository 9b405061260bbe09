/*
 * Replays the alpha step of an AlphaUpdateListener by handing the stored listener and animator to
 * its static advice method when run is called.
 */
package com.rallerel.oversea.ralnotix.credit.widget;

import aspect.JoinPointInvoker;

// Closure that runs the original body of an advised listener method.
public class ApplyAlphaInvoker extends JoinPointInvoker {

    public ApplyAlphaInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] _args = this.state;
        // Slots are listener, ValueAnimator, JoinPoint. The run parameter is ignored, and a short
        // or mistyped state array fails at the cast.
        RalnotixCreditWidget.AlphaUpdateListener.applyAlphaAdvice((com.rallerel.oversea.ralnotix.credit.widget.RalnotixCreditWidget.AlphaUpdateListener) _args[0], (android.animation.ValueAnimator) _args[1], (org.aspectj.lang.JoinPoint) _args[2]);
        return null;
    }
}
