/*
 * Closure whose run ignores its args, calls RalnotixCreditUnLogon.setProgressTransparent with the
 * mission and join point from state, and returns null.
 */
package com.rallerel.oversea.ralnotix.credit.mission;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// aspectj
public class UnLogonACall extends AroundClosure {
    public UnLogonACall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        RalnotixCreditUnLogon.setProgressTransparent((RalnotixCreditUnLogon) state[0], (JoinPoint) state[1]);
        return null;
    }
}
