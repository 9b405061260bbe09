/*
 * Runs RalnotixAudioListDialog.hideLoadingView on the stored dialog and JoinPoint, then returns
 * null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AudioListDialogHideLoadingViewCall extends JoinPointInvoker {

    public AudioListDialogHideLoadingViewCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The showLoadingView invoker uses the same two-slot layout.
        RalnotixAudioListDialog.hideLoadingView((RalnotixAudioListDialog) this.args[0],(JoinPoint) this.args[1]);
        return null;
    }
}
