/*
 * Replays ImgoLoginFragmentPhoneCode.focusAndShowInput for the stored fragment and JoinPoint, then
 * returns null.
 */
package com.rallerel.oversea.login.verificationcode;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PhoneCodeFocusAndShowInputAdvice extends JoinPointInvoker {
    public PhoneCodeFocusAndShowInputAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] captured = this.args;
        // Two slots are read: slot 0 is the fragment and slot 1 the JoinPoint.
        ImgoLoginFragmentPhoneCode.focusAndShowInput((ImgoLoginFragmentPhoneCode) captured[0], (JoinPoint) captured[1]);
        return null;
    }
}
