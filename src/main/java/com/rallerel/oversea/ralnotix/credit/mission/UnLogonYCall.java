/*
 * Closure whose run casts state[0] to the signed-out mission and state[1] to the join point, calls
 * showLoginTip, and returns null.
 */
package com.rallerel.oversea.ralnotix.credit.mission;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UnLogonYCall extends AroundClosure {
    public UnLogonYCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixCreditUnLogon.showLoginTip((RalnotixCreditUnLogon) state[0], (JoinPoint) state[1]);
        return null;
    }
}
