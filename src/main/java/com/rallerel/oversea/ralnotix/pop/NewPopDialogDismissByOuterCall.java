package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class NewPopDialogDismissByOuterCall extends JoinPointInvoker {

    public NewPopDialogDismissByOuterCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Same slot layout as the FirstPopDialog counterpart, but this targets
        // dismissByOuterAdvice on RalnotixNewPopDialog.
        RalnotixNewPopDialog.dismissByOuterAdvice((RalnotixNewPopDialog) this.args[0],(JoinPoint) this.args[1]);
        return null;
    }
}
