/*
 * Calls ImgoLoginActivity.runCheckedAction with the activity from state slot 0 and the JoinPoint
 * from slot 1. Run declares Throwable, so the target's exceptions propagate uncaught.
 */
package com.rallerel.oversea.login.main;

import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LoginActivityThrowingCall extends JoinPointInvoker {
    public LoginActivityThrowingCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImgoLoginActivity.runCheckedAction((ImgoLoginActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
