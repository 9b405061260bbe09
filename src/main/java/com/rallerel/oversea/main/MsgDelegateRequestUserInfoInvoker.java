/*
 * Forwards to MainActivity.MsgDelegate.requestUserInfoAction with the MsgDelegate from state[0]
 * and the JoinPoint from state[1]. Run ignores its args parameter and returns null.
 */
package com.rallerel.oversea.main;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MsgDelegateRequestUserInfoInvoker extends JoinPointInvoker {
    public MsgDelegateRequestUserInfoInvoker(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        MainActivity.MsgDelegate.requestUserInfoAction((MainActivity.MsgDelegate) state[0], (JoinPoint) state[1]);
        return null;
    }
}
