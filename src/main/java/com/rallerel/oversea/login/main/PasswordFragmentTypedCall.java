/*
 * Calls ImgoLoginPasswordFragment.showExceptionInfo with the fragment, RiskResult and JoinPoint
 * read from state slots 0, 1 and 2. Run declares no checked exceptions and returns null.
 */
package com.rallerel.oversea.login.main;

import app.login.verify.RiskResult;

import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PasswordFragmentTypedCall extends JoinPointInvoker {
    public PasswordFragmentTypedCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ImgoLoginPasswordFragment.showExceptionInfo((ImgoLoginPasswordFragment) state[0], (RiskResult) state[1], (JoinPoint) state[2]);
        return null;
    }
}
