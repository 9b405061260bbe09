/*
 * Forwards the stored dialog and JoinPoint to RalnotixWidgetDialog.startDismissAnimation, then
 * returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class WidgetDialogStartDismissAnimationCall extends JoinPointInvoker {

    public WidgetDialogStartDismissAnimationCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // A slot of the wrong type throws ClassCastException before startDismissAnimation runs.
        RalnotixWidgetDialog.startDismissAnimation((RalnotixWidgetDialog) this.args[0],(JoinPoint) this.args[1]);
        return null;
    }
}
