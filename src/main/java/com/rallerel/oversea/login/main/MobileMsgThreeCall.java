/*
 * Invokes ImgoLoginFragmentMobileMsg.handleTouchIdClick for the fragment in state slot 0, passing
 * the JoinPoint from slot 1. Any Throwable it raises propagates uncaught.
 */
package com.rallerel.oversea.login.main;

import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MobileMsgThreeCall extends JoinPointInvoker {
    public MobileMsgThreeCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImgoLoginFragmentMobileMsg.handleTouchIdClick((ImgoLoginFragmentMobileMsg) state[0], (JoinPoint) state[1]);
        return null;
    }
}
