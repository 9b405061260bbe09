/*
 * Calls RalnotixAudioListDialog.handleSuccess with five stored slots (dialog, List, two flags and
 * the JoinPoint), then returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import java.util.List;

import org.aspectj.lang.JoinPoint;

public class AudioListDialogHandleSuccessCall extends JoinPointInvoker {

    public AudioListDialogHandleSuccessCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The List cast is raw, so its element types are not checked here, and slots 2 and 3 go
        // through ArgConverter.toBoolean.
        RalnotixAudioListDialog.handleSuccess((RalnotixAudioListDialog) this.args[0],(List) this.args[1],ArgConverter.toBoolean(this.args[2]),ArgConverter.toBoolean(this.args[3]),(JoinPoint) this.args[4]);
        return null;
    }
}
