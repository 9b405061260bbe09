/*
 * Forwards a stored fragment, VerifyResult and join point to
 * ImgoLoginFragmentVerifyCode.doRequestMsgCode when invoked.
 */
package com.rallerel.oversea.login.main;

import closure.JoinPointInvoker;

import com.rallerel.oversea.login.bean.VerifyResult;

import org.aspectj.lang.JoinPoint;

public class RequestMsgCodeClosure extends JoinPointInvoker {
    public RequestMsgCodeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Slot 1 takes a VerifyResult, not a VerifyData as in the doNeedVerify wrapper.
        ImgoLoginFragmentVerifyCode.doRequestMsgCode((ImgoLoginFragmentVerifyCode) state[0], (VerifyResult) state[1], (JoinPoint) state[2]);
        return null;
    }
}
