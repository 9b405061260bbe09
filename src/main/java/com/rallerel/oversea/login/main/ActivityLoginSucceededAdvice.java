/*
 * Forwards a stored activity, flag and join point to ImgoLoginActivity.onLoginSucceeded when
 * invoked.
 */
package com.rallerel.oversea.login.main;

import closure.ArgConverter;
import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ActivityLoginSucceededAdvice extends JoinPointInvoker {
    public ActivityLoginSucceededAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // The target returns nothing, so invoke gives null to its caller.
        ImgoLoginActivity.onLoginSucceeded((ImgoLoginActivity) state[0], ArgConverter.toBoolean(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
