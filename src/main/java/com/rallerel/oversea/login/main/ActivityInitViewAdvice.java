/*
 * Forwards a stored activity and join point to ImgoLoginActivity.initView when invoked.
 */
package com.rallerel.oversea.login.main;

import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ActivityInitViewAdvice extends JoinPointInvoker {
    public ActivityInitViewAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // The casts throw ClassCastException if the two slots are swapped.
        ImgoLoginActivity.initView((ImgoLoginActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
