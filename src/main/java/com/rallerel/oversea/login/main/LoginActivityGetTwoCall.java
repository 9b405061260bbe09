/*
 * Returns the value of ImgoLoginActivity.evaluateStatus for the activity and JoinPoint in state
 * slots 0 and 1. ArgConverter.box wraps the value so it can be returned as Object.
 */
package com.rallerel.oversea.login.main;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LoginActivityGetTwoCall extends JoinPointInvoker {
    public LoginActivityGetTwoCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return ArgConverter.box(ImgoLoginActivity.evaluateStatus((ImgoLoginActivity) state[0], (JoinPoint) state[1]));
    }
}
