/*
 * Forwards a stored activity, flag and join point to ImgoLoginActivity.finishWithResult when
 * invoked.
 */
package com.rallerel.oversea.login.main;

import closure.ArgConverter;
import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ActivityFinishWithResultAdvice extends JoinPointInvoker {
    public ActivityFinishWithResultAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot 1 is converted through ArgConverter.toBoolean before the call, and null is
        // returned.
        ImgoLoginActivity.finishWithResult((ImgoLoginActivity) state[0], ArgConverter.toBoolean(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
