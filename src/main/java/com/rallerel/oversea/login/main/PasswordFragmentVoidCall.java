/*
 * Invokes ImgoLoginPasswordFragment.updateLoginButtonBackground on the fragment in state slot 0
 * with the JoinPoint from slot 1. The args given to run go unused.
 */
package com.rallerel.oversea.login.main;

import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class PasswordFragmentVoidCall extends JoinPointInvoker {
    public PasswordFragmentVoidCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ImgoLoginPasswordFragment.updateLoginButtonBackground((ImgoLoginPasswordFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
