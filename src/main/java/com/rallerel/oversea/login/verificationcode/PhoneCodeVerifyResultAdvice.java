/*
 * Replays ImgoLoginFragmentPhoneCode.requestMobileCodeLogin with a stored fragment, VerifyResult
 * and JoinPoint.
 */
package com.rallerel.oversea.login.verificationcode;

import aop.JoinPointInvoker;
import com.rallerel.oversea.login.bean.VerifyResult;
import org.aspectj.lang.JoinPoint;

public class PhoneCodeVerifyResultAdvice extends JoinPointInvoker {
    public PhoneCodeVerifyResultAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) throws Throwable {
        Object[] captured = this.args;
        // Slot 1 must be a VerifyResult or null. Anything thrown by requestMobileCodeLogin
        // propagates, since run declares Throwable, and on success run returns null.
        ImgoLoginFragmentPhoneCode.requestMobileCodeLogin((ImgoLoginFragmentPhoneCode) captured[0], (VerifyResult) captured[1], (JoinPoint) captured[2]);
        return null;
    }
}
