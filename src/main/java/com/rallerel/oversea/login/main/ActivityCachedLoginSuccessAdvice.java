/*
 * Forwards a stored activity, flag and join point to ImgoLoginActivity.notifyCachedLoginSuccess
 * when invoked.
 */
package com.rallerel.oversea.login.main;

import closure.ArgConverter;
import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ActivityCachedLoginSuccessAdvice extends JoinPointInvoker {
    public ActivityCachedLoginSuccessAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // Only the state slots are read, in the order activity, boolean, join point, and the
        // method returns null.
        ImgoLoginActivity.notifyCachedLoginSuccess((ImgoLoginActivity) state[0], ArgConverter.toBoolean(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
