package com.rallerel.oversea.ralnotix.credit.widget;

import aspect.JoinPointInvoker;

// Closure that runs the original body of an advised RalnotixCreditWidget method.
public class ShowIfReadyInvoker extends JoinPointInvoker {

    public ShowIfReadyInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State is widget then JoinPoint; run's args are unused. Without a throws clause, only
        // unchecked exceptions escape.
        Object[] _args = this.state;
        RalnotixCreditWidget.showIfReadyAdvice((com.rallerel.oversea.ralnotix.credit.widget.RalnotixCreditWidget) _args[0], (org.aspectj.lang.JoinPoint) _args[1]);
        return null;
    }
}
