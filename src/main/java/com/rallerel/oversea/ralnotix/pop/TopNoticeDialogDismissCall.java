/*
 * Calls RalnotixTopNoticeDialog.dismissBody with the stored dialog and JoinPoint, then returns
 * null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class TopNoticeDialogDismissCall extends JoinPointInvoker {

    public TopNoticeDialogDismissCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 must be a RalnotixTopNoticeDialog and slot 1 the JoinPoint.
        RalnotixTopNoticeDialog.dismissBody((RalnotixTopNoticeDialog) this.args[0],(JoinPoint) this.args[1]);
        return null;
    }
}
