/*
 * Replays MainActivity.MsgDelegate.autoCheckUpdateAction with the MsgDelegate in state[0] and the
 * JoinPoint in state[1]. Exceptions from the call propagate out of run.
 */
package com.rallerel.oversea.main;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MsgDelegateAutoCheckUpdateInvoker extends JoinPointInvoker {
    public MsgDelegateAutoCheckUpdateInvoker(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) throws Throwable {
        MainActivity.MsgDelegate.autoCheckUpdateAction((MainActivity.MsgDelegate) state[0], (JoinPoint) state[1]);
        return null;
    }
}
