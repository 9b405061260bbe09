package com.rallerel.oversea.ralnotix.credit.widget;

import aspect.JoinPointInvoker;

// Closure that runs the original body of an advised RalnotixCreditWidget method.
public class OnEmptyInvoker extends JoinPointInvoker {

    public OnEmptyInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State comes from the constructor; run's args are ignored. Slot 0 is the widget, slot 1
        // the JoinPoint.
        Object[] _args = this.state;
        RalnotixCreditWidget.onEmptyAdvice((com.rallerel.oversea.ralnotix.credit.widget.RalnotixCreditWidget) _args[0], (org.aspectj.lang.JoinPoint) _args[1]);
        return null;
    }
}
