/*
 * Runs MainActivity.MsgDelegate.autoCheckUpdate2 with the delegate in state[0] and the JoinPoint
 * in state[1]; invoke declares Throwable, so that call's exceptions reach the caller.
 */
package com.rallerel.oversea.main;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;

public class CallMsgDelegateAutoCheckUpdate extends AdviceBase {
    public CallMsgDelegateAutoCheckUpdate(Object[] paramArgs) {
        super(paramArgs);
    }
    @Override
    public Object invoke(Object[] args) throws Throwable {
        MainActivity.MsgDelegate.autoCheckUpdate2(
            (MainActivity.MsgDelegate)state[0],
            (JoinPoint)state[1]
        );

        return null;
    }
}
