/*
 * Hands the fragment, VerifyResult and JoinPoint from state slots 0 to 2 to
 * ImgoLoginFragmentMobileMsg.handleMsgCodeResult. Run declares Throwable, so failures in the
 * target reach the caller unchanged.
 */
package com.rallerel.oversea.login.main;

import runtime.JoinPointInvoker;

import com.rallerel.oversea.login.bean.VerifyResult;

import org.aspectj.lang.JoinPoint;

public class MobileMsgVerifyResultCall extends JoinPointInvoker {
    public MobileMsgVerifyResultCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImgoLoginFragmentMobileMsg.handleMsgCodeResult((ImgoLoginFragmentMobileMsg) state[0], (VerifyResult) state[1], (JoinPoint) state[2]);
        return null;
    }
}
