/*
 * Forwards the stored dialog, a flag and the JoinPoint to RalnotixAudioListDialog.handleFailed,
 * then returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AudioListDialogHandleFailedCall extends JoinPointInvoker {

    public AudioListDialogHandleFailedCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slot 1 goes through ArgConverter.toBoolean before the call, because the array holds it
        // as an Object.
        RalnotixAudioListDialog.handleFailed((RalnotixAudioListDialog) this.args[0],ArgConverter.toBoolean(this.args[1]),(JoinPoint) this.args[2]);
        return null;
    }
}
