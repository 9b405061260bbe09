/*
 * Replays ImgoLoginFragmentPhoneCode.beginCountdown for a stored fragment and JoinPoint, then
 * returns null.
 */
package com.rallerel.oversea.login.verificationcode;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PhoneCodeBeginCountdownAdvice extends JoinPointInvoker {
    public PhoneCodeBeginCountdownAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] captured = this.args;
        // Only slots 0 and 1 are read, and both are cast before the call.
        ImgoLoginFragmentPhoneCode.beginCountdown((ImgoLoginFragmentPhoneCode) captured[0], (JoinPoint) captured[1]);
        return null;
    }
}
