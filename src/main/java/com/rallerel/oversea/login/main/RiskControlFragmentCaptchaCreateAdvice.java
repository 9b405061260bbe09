/*
 * Forwards a stored fragment and join point to ImgoLoginRiskControlFragment.submitCaptchaCreate
 * when invoked.
 */
package com.rallerel.oversea.login.main;

import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class RiskControlFragmentCaptchaCreateAdvice extends JoinPointInvoker {
    public RiskControlFragmentCaptchaCreateAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // The args array is not read, and the fragment sits in slot 0.
        ImgoLoginRiskControlFragment.submitCaptchaCreate((ImgoLoginRiskControlFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
