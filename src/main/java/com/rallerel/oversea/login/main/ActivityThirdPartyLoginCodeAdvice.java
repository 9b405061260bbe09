/*
 * Forwards a stored activity and join point to ImgoLoginActivity.fetchThirdPartyLoginCode when
 * invoked.
 */
package com.rallerel.oversea.login.main;

import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ActivityThirdPartyLoginCodeAdvice extends JoinPointInvoker {
    public ActivityThirdPartyLoginCodeAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot 0 holds the activity and slot 1 the join point, and the method returns null.
        ImgoLoginActivity.fetchThirdPartyLoginCode((ImgoLoginActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
