/*
 * Calls ImgoLoginFragmentMobileMsg.handleSwitchClick for the fragment in state slot 0 with the
 * JoinPoint from slot 1, and returns null.
 */
package com.rallerel.oversea.login.main;

import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MobileMsgFlagCall extends JoinPointInvoker {
    public MobileMsgFlagCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ImgoLoginFragmentMobileMsg.handleSwitchClick((ImgoLoginFragmentMobileMsg) state[0], (JoinPoint) state[1]);
        return null;
    }
}
