/*
 * Calls RalnotixVideoShareDialog.initShareView with the dialog and JoinPoint from this.args, then
 * returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoShareDialogInitShareViewCall extends JoinPointInvoker {

    public VideoShareDialogInitShareViewCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Neither slot is converted, and both are cast directly.
        RalnotixVideoShareDialog.initShareView((RalnotixVideoShareDialog) this.args[0],(JoinPoint) this.args[1]);
        return null;
    }
}
