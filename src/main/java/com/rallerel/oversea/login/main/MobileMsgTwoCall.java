/*
 * Calls ImgoLoginFragmentMobileMsg.handleLoginClick with the fragment from state slot 0 and the
 * JoinPoint from slot 1. Exceptions pass straight through run.
 */
package com.rallerel.oversea.login.main;

import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MobileMsgTwoCall extends JoinPointInvoker {
    public MobileMsgTwoCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImgoLoginFragmentMobileMsg.handleLoginClick((ImgoLoginFragmentMobileMsg) state[0], (JoinPoint) state[1]);
        return null;
    }
}
