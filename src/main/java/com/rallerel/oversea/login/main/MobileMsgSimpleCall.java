/*
 * Forwards the fragment in state slot 0 and the JoinPoint in slot 1 to
 * ImgoLoginFragmentMobileMsg.handleCheckMsgVoiceClick. Run declares Throwable and returns null.
 */
package com.rallerel.oversea.login.main;

import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MobileMsgSimpleCall extends JoinPointInvoker {
    public MobileMsgSimpleCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImgoLoginFragmentMobileMsg.handleCheckMsgVoiceClick((ImgoLoginFragmentMobileMsg) state[0], (JoinPoint) state[1]);
        return null;
    }
}
