/*
 * Runs RalnotixTopNoticeDialog.startDismissAnimation on the stored dialog and JoinPoint, then
 * returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class TopNoticeDialogStartDismissAnimationCall extends JoinPointInvoker {

    public TopNoticeDialogStartDismissAnimationCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // This is separate from the dismiss invoker, which calls dismissBody on the same dialog
        // type.
        RalnotixTopNoticeDialog.startDismissAnimation((RalnotixTopNoticeDialog) this.args[0],(JoinPoint) this.args[1]);
        return null;
    }
}
