/*
 * Forwards a stored fragment and JoinPoint to ImgoLoginFragmentPhoneCode.sendMobileMessageBody and
 * returns null.
 */
package com.rallerel.oversea.login.verificationcode;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PhoneCodeSendMobileMessageAdvice extends JoinPointInvoker {
    public PhoneCodeSendMobileMessageAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) throws Throwable {
        Object[] captured = this.args;
        // An array with fewer than two entries fails with ArrayIndexOutOfBoundsException before
        // sendMobileMessageBody runs.
        ImgoLoginFragmentPhoneCode.sendMobileMessageBody((ImgoLoginFragmentPhoneCode) captured[0], (JoinPoint) captured[1]);
        return null;
    }
}
