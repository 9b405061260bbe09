/*
 * Calls the widget's static credit-text advice with the stored widget, a String and the JoinPoint,
 * and always returns null.
 */
package com.rallerel.oversea.ralnotix.credit.widget;

import aspect.JoinPointInvoker;

// Closure that runs the original body of an advised RalnotixCreditWidget method.
public class UpdateCreditTextInvoker extends JoinPointInvoker {

    public UpdateCreditTextInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] _args = this.state;
        // Slots are widget, String, JoinPoint. Run declares no checked exceptions, so the advice
        // throws none either.
        RalnotixCreditWidget.updateCreditTextAdvice((com.rallerel.oversea.ralnotix.credit.widget.RalnotixCreditWidget) _args[0], (java.lang.String) _args[1], (org.aspectj.lang.JoinPoint) _args[2]);
        return null;
    }
}
