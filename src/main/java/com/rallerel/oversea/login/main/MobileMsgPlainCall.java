/*
 * Runs ImgoLoginFragmentMobileMsg.handleCheckMsgClick with the fragment and JoinPoint read from
 * state slots 0 and 1. Exceptions from it pass out of run uncaught.
 */
package com.rallerel.oversea.login.main;

import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MobileMsgPlainCall extends JoinPointInvoker {
    public MobileMsgPlainCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImgoLoginFragmentMobileMsg.handleCheckMsgClick((ImgoLoginFragmentMobileMsg) state[0], (JoinPoint) state[1]);
        return null;
    }
}
