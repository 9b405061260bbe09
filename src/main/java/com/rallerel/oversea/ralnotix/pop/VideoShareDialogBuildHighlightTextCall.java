/*
 * Calls RalnotixVideoShareDialog.buildHighlightText with the stored dialog, a String and the
 * JoinPoint, and returns its result.
 */
package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoShareDialogBuildHighlightTextCall extends JoinPointInvoker {

    public VideoShareDialogBuildHighlightTextCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The value is returned directly, with no ArgConverter step.
        return RalnotixVideoShareDialog.buildHighlightText((RalnotixVideoShareDialog) this.args[0],(String) this.args[1],(JoinPoint) this.args[2]);
    }
}
