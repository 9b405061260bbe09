/*
 * Invoker whose run hands state[0] as the RalnotixAudioListDialog and state[1] as the JoinPoint to
 * readArguments, then returns null.
 */
package com.rallerel.oversea.ralnotix.pop;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AudioListDialogInvoker extends JoinPointInvoker {
    public AudioListDialogInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixAudioListDialog.readArguments((RalnotixAudioListDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
