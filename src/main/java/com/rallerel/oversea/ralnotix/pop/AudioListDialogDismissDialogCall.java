/*
 * Calls RalnotixAudioListDialog.dismissDialog with the dialog in slot 0 and the JoinPoint in slot
 * 1, then returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AudioListDialogDismissDialogCall extends JoinPointInvoker {

    public AudioListDialogDismissDialogCall(Object[] args) {
        super(args);
    }

    /**
     * Any Throwable from dismissDialog passes on to the caller, since run catches nothing.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        RalnotixAudioListDialog.dismissDialog((RalnotixAudioListDialog) this.args[0],(JoinPoint) this.args[1]);
        return null;
    }
}
