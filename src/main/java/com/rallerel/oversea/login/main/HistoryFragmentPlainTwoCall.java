/*
 * Calls ImgoLoginFragmentHistory.resumeWithAgreement with the fragment from state slot 0 and the
 * JoinPoint from slot 1. Unlike some sibling invokers, run declares no checked exceptions.
 */
package com.rallerel.oversea.login.main;

import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class HistoryFragmentPlainTwoCall extends JoinPointInvoker {
    public HistoryFragmentPlainTwoCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ImgoLoginFragmentHistory.resumeWithAgreement((ImgoLoginFragmentHistory) state[0], (JoinPoint) state[1]);
        return null;
    }
}
