/*
 * Calls RalnotixWidgetDialog.playFadeInAnimation with the dialog and JoinPoint from this.args,
 * then returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class WidgetDialogPlayFadeInAnimationCall extends JoinPointInvoker {

    public WidgetDialogPlayFadeInAnimationCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // This uses the same two-slot layout as the other RalnotixWidgetDialog invokers.
        RalnotixWidgetDialog.playFadeInAnimation((RalnotixWidgetDialog) this.args[0],(JoinPoint) this.args[1]);
        return null;
    }
}
