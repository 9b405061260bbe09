/*
 * Evaluates ImgoLoginActivity.evaluateCondition on the activity in state slot 0 with the JoinPoint
 * from slot 1. The result is wrapped by ArgConverter.box before being returned.
 */
package com.rallerel.oversea.login.main;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LoginActivityGetThreeCall extends JoinPointInvoker {
    public LoginActivityGetThreeCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return ArgConverter.box(ImgoLoginActivity.evaluateCondition((ImgoLoginActivity) state[0], (JoinPoint) state[1]));
    }
}
