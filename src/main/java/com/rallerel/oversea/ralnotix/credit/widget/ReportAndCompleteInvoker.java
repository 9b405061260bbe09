/*
 * Calls the widget's static report-and-complete advice with the stored widget and JoinPoint, and
 * always returns null.
 */
package com.rallerel.oversea.ralnotix.credit.widget;

import aspect.JoinPointInvoker;

// Closure that runs the original body of an advised RalnotixCreditWidget method.
public class ReportAndCompleteInvoker extends JoinPointInvoker {

    public ReportAndCompleteInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] _args = this.state;
        // Slots are widget then JoinPoint. Because run declares Throwable, checked exceptions from
        // the advice reach the caller.
        RalnotixCreditWidget.reportAndCompleteAdvice((com.rallerel.oversea.ralnotix.credit.widget.RalnotixCreditWidget) _args[0], (org.aspectj.lang.JoinPoint) _args[1]);
        return null;
    }
}
