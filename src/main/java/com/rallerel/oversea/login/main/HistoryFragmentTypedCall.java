/*
 * Passes the fragment, RiskResult and JoinPoint held in state slots 0, 1 and 2 to
 * ImgoLoginFragmentHistory.handleExceptionInfo. Any Throwable the target raises propagates out of
 * run uncaught.
 */
package com.rallerel.oversea.login.main;

import app.login.verify.RiskResult;

import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class HistoryFragmentTypedCall extends JoinPointInvoker {
    public HistoryFragmentTypedCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImgoLoginFragmentHistory.handleExceptionInfo((ImgoLoginFragmentHistory) state[0], (RiskResult) state[1], (JoinPoint) state[2]);
        return null;
    }
}
