/*
 * Returns the value of ImgoLoginFragmentPhoneCode.readContentText for the stored fragment and
 * JoinPoint.
 */
package com.rallerel.oversea.login.verificationcode;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PhoneCodeJoinPointResultAdvice extends JoinPointInvoker {
    public PhoneCodeJoinPointResultAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] captured = this.args;
        // The result goes back untouched, so run yields null exactly when readContentText does.
        return ImgoLoginFragmentPhoneCode.readContentText((ImgoLoginFragmentPhoneCode) captured[0], (JoinPoint) captured[1]);
    }
}
