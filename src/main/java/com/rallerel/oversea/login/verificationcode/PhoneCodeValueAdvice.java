/*
 * Forwards a stored fragment, a boxed value and a JoinPoint to
 * ImgoLoginFragmentPhoneCode.updateSubmitButton, then returns null.
 */
package com.rallerel.oversea.login.verificationcode;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PhoneCodeValueAdvice extends JoinPointInvoker {
    public PhoneCodeValueAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] captured = this.args;
        // Slot 1 goes through ArgConverter.unbox instead of a plain cast, unlike slots 0 and 2.
        ImgoLoginFragmentPhoneCode.updateSubmitButton((ImgoLoginFragmentPhoneCode) captured[0], ArgConverter.unbox(captured[1]), (JoinPoint) captured[2]);
        return null;
    }
}
