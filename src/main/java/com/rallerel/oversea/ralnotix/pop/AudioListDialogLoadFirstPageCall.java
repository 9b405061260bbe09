/*
 * Calls RalnotixAudioListDialog.loadFirstPage with the dialog and JoinPoint from this.args, then
 * returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AudioListDialogLoadFirstPageCall extends JoinPointInvoker {

    public AudioListDialogLoadFirstPageCall(Object[] args) {
        super(args);
    }

    /**
     * Any Throwable from loadFirstPage reaches the caller, since run catches nothing.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixAudioListDialog.loadFirstPage((RalnotixAudioListDialog) this.args[0],(JoinPoint) this.args[1]);
        return null;
    }
}
