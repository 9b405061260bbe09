/*
 * Forwards a stored fragment and join point to ImgoLoginRiskControlFragment.submitVerifyCheck when
 * invoked.
 */
package com.rallerel.oversea.login.main;

import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class RiskControlFragmentVerifyCheckAdvice extends JoinPointInvoker {
    public RiskControlFragmentVerifyCheckAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot 1 holds the join point, which is handed through to the target.
        ImgoLoginRiskControlFragment.submitVerifyCheck((ImgoLoginRiskControlFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
