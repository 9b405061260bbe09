/*
 * Runs ImgoLoginFragmentHistory.performLogin for the fragment in state slot 0 with the JoinPoint
 * in slot 1. Exceptions it throws leave run uncaught.
 */
package com.rallerel.oversea.login.main;

import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class HistoryFragmentVoidCall extends JoinPointInvoker {
    public HistoryFragmentVoidCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImgoLoginFragmentHistory.performLogin((ImgoLoginFragmentHistory) state[0], (JoinPoint) state[1]);
        return null;
    }
}
