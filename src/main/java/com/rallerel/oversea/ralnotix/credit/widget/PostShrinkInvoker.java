package com.rallerel.oversea.ralnotix.credit.widget;

import aspect.JoinPointInvoker;

// Closure that runs the original body of an advised RalnotixCreditWidget method.
public class PostShrinkInvoker extends JoinPointInvoker {

    public PostShrinkInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slot 0 is the widget and slot 1 the JoinPoint. Any throwable from the advice passes
        // straight through.
        Object[] _args = this.state;
        RalnotixCreditWidget.postShrinkAdvice((com.rallerel.oversea.ralnotix.credit.widget.RalnotixCreditWidget) _args[0], (org.aspectj.lang.JoinPoint) _args[1]);
        return null;
    }
}
