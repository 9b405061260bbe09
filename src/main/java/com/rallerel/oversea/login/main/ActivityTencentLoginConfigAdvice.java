/*
 * Forwards a stored activity and join point to ImgoLoginActivity.fetchTencentLoginConfig when
 * invoked.
 */
package com.rallerel.oversea.login.main;

import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ActivityTencentLoginConfigAdvice extends JoinPointInvoker {
    public ActivityTencentLoginConfigAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // The args array is ignored, and both inputs come from the state slots.
        ImgoLoginActivity.fetchTencentLoginConfig((ImgoLoginActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
