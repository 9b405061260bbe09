/*
 * Passes the fragment, VerifyData and JoinPoint stored in state slots 0, 1 and 2 to
 * ImgoLoginFragmentMobileMsg.handleVerifyDataRequest. Any exception from the target propagates
 * uncaught, and run returns null.
 */
package com.rallerel.oversea.login.main;

import runtime.JoinPointInvoker;

import com.rallerel.oversea.login.bean.VerifyData;

import org.aspectj.lang.JoinPoint;

public class MobileMsgVerifyDataCall extends JoinPointInvoker {
    public MobileMsgVerifyDataCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImgoLoginFragmentMobileMsg.handleVerifyDataRequest((ImgoLoginFragmentMobileMsg) state[0], (VerifyData) state[1], (JoinPoint) state[2]);
        return null;
    }
}
