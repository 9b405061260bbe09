/*
 * Forwards a stored fragment and JoinPoint to ImgoLoginFragmentPhoneCode.clearCodeBoxes and
 * returns null.
 */
package com.rallerel.oversea.login.verificationcode;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PhoneCodeClearCodeBoxesAdvice extends JoinPointInvoker {
    public PhoneCodeClearCodeBoxesAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] captured = this.args;
        // The arguments come from this.args by position, and params is unused.
        ImgoLoginFragmentPhoneCode.clearCodeBoxes((ImgoLoginFragmentPhoneCode) captured[0], (JoinPoint) captured[1]);
        return null;
    }
}
