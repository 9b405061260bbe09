/*
 * Forwards a stored fragment and JoinPoint to ImgoLoginFragmentPhoneCode.releaseResources and
 * returns null.
 */
package com.rallerel.oversea.login.verificationcode;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PhoneCodeReleaseResourcesAdvice extends JoinPointInvoker {
    public PhoneCodeReleaseResourcesAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] captured = this.args;
        // Each run repeats the call with whatever this.args holds at that moment.
        ImgoLoginFragmentPhoneCode.releaseResources((ImgoLoginFragmentPhoneCode) captured[0], (JoinPoint) captured[1]);
        return null;
    }
}
