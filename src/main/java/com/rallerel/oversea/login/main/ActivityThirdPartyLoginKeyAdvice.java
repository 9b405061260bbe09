/*
 * Forwards a stored activity and join point to ImgoLoginActivity.fetchThirdPartyLoginKey when
 * invoked.
 */
package com.rallerel.oversea.login.main;

import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ActivityThirdPartyLoginKeyAdvice extends JoinPointInvoker {
    public ActivityThirdPartyLoginKeyAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Because invoke is declared to throw Throwable, anything the target throws reaches
        // invoke's caller.
        ImgoLoginActivity.fetchThirdPartyLoginKey((ImgoLoginActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
