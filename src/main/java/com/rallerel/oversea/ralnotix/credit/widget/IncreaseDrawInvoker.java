package com.rallerel.oversea.ralnotix.credit.widget;

import aspect.JoinPointInvoker;

// Closure that runs the original body of an advised RalnotixCreditWidget method.
public class IncreaseDrawInvoker extends JoinPointInvoker {

    public IncreaseDrawInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Two-slot state: the widget, then the JoinPoint. Checked throwables from the advice
        // propagate through run's throws clause.
        Object[] _args = this.state;
        RalnotixCreditWidget.increaseDrawAdvice((com.rallerel.oversea.ralnotix.credit.widget.RalnotixCreditWidget) _args[0], (org.aspectj.lang.JoinPoint) _args[1]);
        return null;
    }
}
