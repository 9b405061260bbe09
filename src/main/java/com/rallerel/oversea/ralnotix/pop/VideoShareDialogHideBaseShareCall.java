/*
 * Runs RalnotixVideoShareDialog.hideBaseShare on the stored dialog and JoinPoint, then returns
 * null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoShareDialogHideBaseShareCall extends JoinPointInvoker {

    public VideoShareDialogHideBaseShareCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 must hold the dialog and slot 1 the JoinPoint.
        RalnotixVideoShareDialog.hideBaseShare((RalnotixVideoShareDialog) this.args[0],(JoinPoint) this.args[1]);
        return null;
    }
}
