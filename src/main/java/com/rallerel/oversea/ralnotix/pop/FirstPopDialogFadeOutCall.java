/*
 * Calls RalnotixFirstPopDialog.fadeOutBody with the dialog and JoinPoint from this.args, then
 * returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class FirstPopDialogFadeOutCall extends JoinPointInvoker {

    public FirstPopDialogFadeOutCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 must be a RalnotixFirstPopDialog and slot 1 a JoinPoint.
        RalnotixFirstPopDialog.fadeOutBody((RalnotixFirstPopDialog) this.args[0],(JoinPoint) this.args[1]);
        return null;
    }
}
