/*
 * Runs RalnotixNewPopDialog.initViewsAdvice on the stored dialog and JoinPoint, then returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class NewPopDialogInitViewsCall extends JoinPointInvoker {

    public NewPopDialogInitViewsCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // This uses the same dialog-then-JoinPoint slot order as the other RalnotixNewPopDialog
        // invokers.
        RalnotixNewPopDialog.initViewsAdvice((RalnotixNewPopDialog) this.args[0],(JoinPoint) this.args[1]);
        return null;
    }
}
