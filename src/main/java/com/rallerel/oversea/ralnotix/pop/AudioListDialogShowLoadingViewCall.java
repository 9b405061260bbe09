/*
 * Runs RalnotixAudioListDialog.showLoadingView on the stored dialog and JoinPoint, then returns
 * null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AudioListDialogShowLoadingViewCall extends JoinPointInvoker {

    public AudioListDialogShowLoadingViewCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 must hold the dialog and slot 1 the JoinPoint.
        RalnotixAudioListDialog.showLoadingView((RalnotixAudioListDialog) this.args[0],(JoinPoint) this.args[1]);
        return null;
    }
}
