/*
 * Forwards a stored activity and join point to ImgoLoginActivity.setupChildFragments when invoked.
 */
package com.rallerel.oversea.login.main;

import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ActivityChildFragmentsAdvice extends JoinPointInvoker {
    public ActivityChildFragmentsAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // There are only two slots: the activity first, then the join point.
        ImgoLoginActivity.setupChildFragments((ImgoLoginActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
