/*
 * Forwards a stored activity, flag and join point to ImgoLoginActivity.handleBackPressed when
 * invoked.
 */
package com.rallerel.oversea.login.main;

import closure.ArgConverter;
import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ActivityBackPressedAdvice extends JoinPointInvoker {
    public ActivityBackPressedAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // The call arguments are ignored, and slot 1 becomes a boolean through
        // ArgConverter.toBoolean.
        ImgoLoginActivity.handleBackPressed((ImgoLoginActivity) state[0], ArgConverter.toBoolean(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
