package com.rallerel.oversea.ralnotix.credit.widget;

import aspect.JoinPointInvoker;

// Closure that runs the original body of an advised RalnotixCreditWidget method.
public class SuspendInvoker extends JoinPointInvoker {

    public SuspendInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 is the widget, slot 1 the JoinPoint. No throws clause, so the advice raises only
        // unchecked exceptions.
        Object[] _args = this.state;
        RalnotixCreditWidget.onSuspendAdvice((com.rallerel.oversea.ralnotix.credit.widget.RalnotixCreditWidget) _args[0], (org.aspectj.lang.JoinPoint) _args[1]);
        return null;
    }
}
