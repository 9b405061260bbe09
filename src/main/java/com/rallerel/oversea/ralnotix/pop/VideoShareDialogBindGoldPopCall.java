/*
 * Forwards the stored dialog, a View and the JoinPoint to RalnotixVideoShareDialog.bindGoldPop,
 * then returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import android.view.View;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoShareDialogBindGoldPopCall extends JoinPointInvoker {

    public VideoShareDialogBindGoldPopCall(Object[] args) {
        super(args);
    }

    /**
     * run declares throws Throwable, so anything bindGoldPop throws reaches the caller.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixVideoShareDialog.bindGoldPop((RalnotixVideoShareDialog) this.args[0],(View) this.args[1],(JoinPoint) this.args[2]);
        return null;
    }
}
