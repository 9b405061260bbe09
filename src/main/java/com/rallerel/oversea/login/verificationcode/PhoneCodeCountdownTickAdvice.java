/*
 * Replays ImgoLoginFragmentPhoneCode.handleCountdownTick with the fragment and JoinPoint stored at
 * construction.
 */
package com.rallerel.oversea.login.verificationcode;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PhoneCodeCountdownTickAdvice extends JoinPointInvoker {
    public PhoneCodeCountdownTickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) throws Throwable {
        Object[] captured = this.args;
        // The outcome of the call is not returned. This method yields null and lets exceptions
        // propagate.
        ImgoLoginFragmentPhoneCode.handleCountdownTick((ImgoLoginFragmentPhoneCode) captured[0], (JoinPoint) captured[1]);
        return null;
    }
}
