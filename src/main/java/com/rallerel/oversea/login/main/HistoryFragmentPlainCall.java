/*
 * Invokes ImgoLoginFragmentHistory.showLoginMainPage for the fragment in state slot 0, passes the
 * JoinPoint from slot 1, and returns null.
 */
package com.rallerel.oversea.login.main;

import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class HistoryFragmentPlainCall extends JoinPointInvoker {
    public HistoryFragmentPlainCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ImgoLoginFragmentHistory.showLoginMainPage((ImgoLoginFragmentHistory) state[0], (JoinPoint) state[1]);
        return null;
    }
}
