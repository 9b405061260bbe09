/*
 * Calls RalnotixNewPopDialog.bindViews with the stored dialog and JoinPoint, then returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class NewPopDialogBindViewsCall extends JoinPointInvoker {

    public NewPopDialogBindViewsCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 must hold a RalnotixNewPopDialog and slot 1 the JoinPoint.
        RalnotixNewPopDialog.bindViews((RalnotixNewPopDialog) this.args[0],(JoinPoint) this.args[1]);
        return null;
    }
}
