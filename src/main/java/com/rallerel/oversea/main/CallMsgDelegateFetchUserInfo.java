/*
 * Forwards a captured call to MainActivity.MsgDelegate.fetchUserInfo, passing the delegate from
 * state[0] and the JoinPoint from state[1]; invoke ignores its args and returns null.
 */
package com.rallerel.oversea.main;

import org.aspectj.lang.JoinPoint;

import aop.AdviceBase;

public class CallMsgDelegateFetchUserInfo extends AdviceBase {
    public CallMsgDelegateFetchUserInfo(Object[] paramArgs) {
        super(paramArgs);
    }
    @Override
    public Object invoke(Object[] args) {
        MainActivity.MsgDelegate.fetchUserInfo(
            (MainActivity.MsgDelegate)state[0],
            (JoinPoint)state[1]
        );

        return null;
    }
}
