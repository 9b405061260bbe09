/*
 * Invokes ImgoLoginActivity.runAction on the activity in state slot 0 with the JoinPoint in slot
 * 1, then returns null.
 */
package com.rallerel.oversea.login.main;

import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LoginActivityVoidCall extends JoinPointInvoker {
    public LoginActivityVoidCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ImgoLoginActivity.runAction((ImgoLoginActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
