/*
 * Calls the widget's static view-setup advice with the stored widget, Context and JoinPoint, and
 * always returns null.
 */
package com.rallerel.oversea.ralnotix.credit.widget;

import aspect.JoinPointInvoker;

// Closure that runs the original body of an advised RalnotixCreditWidget method.
public class InitViewsInvoker extends JoinPointInvoker {

    public InitViewsInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] _args = this.state;
        // Slots are widget, Context, JoinPoint. A missing or mistyped slot fails at the cast
        // before the advice runs.
        RalnotixCreditWidget.initViewsAdvice((com.rallerel.oversea.ralnotix.credit.widget.RalnotixCreditWidget) _args[0], (android.content.Context) _args[1], (org.aspectj.lang.JoinPoint) _args[2]);
        return null;
    }
}
