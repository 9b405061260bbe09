/*
 * Forwards the stored dialog and JoinPoint to RalnotixNewPopDialog.onStartAdvice, then returns
 * null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class NewPopDialogOnStartCall extends JoinPointInvoker {

    public NewPopDialogOnStartCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // A slot of the wrong type throws ClassCastException before onStartAdvice runs.
        RalnotixNewPopDialog.onStartAdvice((RalnotixNewPopDialog) this.args[0],(JoinPoint) this.args[1]);
        return null;
    }
}
