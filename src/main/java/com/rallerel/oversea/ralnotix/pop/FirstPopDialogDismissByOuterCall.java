/*
 * Calls RalnotixFirstPopDialog.dismissByOuterBody with the stored dialog and JoinPoint, then
 * returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class FirstPopDialogDismissByOuterCall extends JoinPointInvoker {

    public FirstPopDialogDismissByOuterCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The slot order is dialog, then JoinPoint, and a slot of the wrong type throws
        // ClassCastException.
        RalnotixFirstPopDialog.dismissByOuterBody((RalnotixFirstPopDialog) this.args[0],(JoinPoint) this.args[1]);
        return null;
    }
}
