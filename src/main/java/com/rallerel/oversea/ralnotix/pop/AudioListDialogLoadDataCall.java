/*
 * Forwards the stored dialog, a flag and the JoinPoint to RalnotixAudioListDialog.loadData, then
 * returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AudioListDialogLoadDataCall extends JoinPointInvoker {

    public AudioListDialogLoadDataCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slot 1 is converted with ArgConverter.toBoolean, while slots 0 and 2 are cast directly
        // and throw ClassCastException if they hold the wrong type.
        RalnotixAudioListDialog.loadData((RalnotixAudioListDialog) this.args[0],ArgConverter.toBoolean(this.args[1]),(JoinPoint) this.args[2]);
        return null;
    }
}
