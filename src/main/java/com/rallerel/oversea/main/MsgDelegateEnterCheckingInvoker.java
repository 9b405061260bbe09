/*
 * Calls MainActivity.MsgDelegate.enterCheckingAction, casting state[0] to the nested MsgDelegate
 * and state[1] to JoinPoint. Run declares Throwable and always returns null.
 */
package com.rallerel.oversea.main;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MsgDelegateEnterCheckingInvoker extends JoinPointInvoker {
    public MsgDelegateEnterCheckingInvoker(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) throws Throwable {
        MainActivity.MsgDelegate.enterCheckingAction((MainActivity.MsgDelegate) state[0], (JoinPoint) state[1]);
        return null;
    }
}
