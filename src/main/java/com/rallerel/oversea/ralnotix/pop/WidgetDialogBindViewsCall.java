/*
 * Runs RalnotixWidgetDialog.bindViews on the stored dialog and JoinPoint, then returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class WidgetDialogBindViewsCall extends JoinPointInvoker {

    public WidgetDialogBindViewsCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 must hold a RalnotixWidgetDialog and slot 1 the JoinPoint.
        RalnotixWidgetDialog.bindViews((RalnotixWidgetDialog) this.args[0],(JoinPoint) this.args[1]);
        return null;
    }
}
