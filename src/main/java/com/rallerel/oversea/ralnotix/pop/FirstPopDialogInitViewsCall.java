/*
 * Runs RalnotixFirstPopDialog.initViewsBody on the stored dialog and JoinPoint, then returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class FirstPopDialogInitViewsCall extends JoinPointInvoker {

    public FirstPopDialogInitViewsCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // This uses the same two-slot layout as the other RalnotixFirstPopDialog invokers: dialog,
        // then JoinPoint.
        RalnotixFirstPopDialog.initViewsBody((RalnotixFirstPopDialog) this.args[0],(JoinPoint) this.args[1]);
        return null;
    }
}
