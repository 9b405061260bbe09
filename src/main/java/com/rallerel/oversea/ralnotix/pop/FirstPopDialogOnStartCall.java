/*
 * Forwards the stored dialog and JoinPoint to RalnotixFirstPopDialog.onStartBody, then returns
 * null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class FirstPopDialogOnStartCall extends JoinPointInvoker {

    public FirstPopDialogOnStartCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // No result is passed back, and run always returns null.
        RalnotixFirstPopDialog.onStartBody((RalnotixFirstPopDialog) this.args[0],(JoinPoint) this.args[1]);
        return null;
    }
}
