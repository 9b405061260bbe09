/*
 * Forwards a stored fragment and JoinPoint to ImgoLoginFragmentPhoneCode.fillCodeBoxes and returns
 * null.
 */
package com.rallerel.oversea.login.verificationcode;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PhoneCodeFillCodeBoxesAdvice extends JoinPointInvoker {
    public PhoneCodeFillCodeBoxesAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) throws Throwable {
        Object[] captured = this.args;
        // Slot 0 must hold an ImgoLoginFragmentPhoneCode, or the cast throws ClassCastException.
        ImgoLoginFragmentPhoneCode.fillCodeBoxes((ImgoLoginFragmentPhoneCode) captured[0], (JoinPoint) captured[1]);
        return null;
    }
}
