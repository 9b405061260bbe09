/*
 * Forwards a stored fragment, VerifyData and join point to
 * ImgoLoginFragmentVerifyCode.doNeedVerify when invoked.
 */
package com.rallerel.oversea.login.main;

import closure.JoinPointInvoker;

import com.rallerel.oversea.login.bean.VerifyData;

import org.aspectj.lang.JoinPoint;

public class NeedVerifyClosure extends JoinPointInvoker {
    public NeedVerifyClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot 1 must hold a VerifyData or null, and any other type fails the cast.
        ImgoLoginFragmentVerifyCode.doNeedVerify((ImgoLoginFragmentVerifyCode) state[0], (VerifyData) state[1], (JoinPoint) state[2]);
        return null;
    }
}
