package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class NewPopDialogOnAnimationEndCall extends JoinPointInvoker {

    public NewPopDialogOnAnimationEndCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slot 0 must hold a RalnotixNewPopDialog$3 instance; the advice is static and takes it
        // explicitly.
        RalnotixNewPopDialog$3.onAnimationEndAdvice((RalnotixNewPopDialog$3) this.args[0],(JoinPoint) this.args[1]);
        return null;
    }
}
