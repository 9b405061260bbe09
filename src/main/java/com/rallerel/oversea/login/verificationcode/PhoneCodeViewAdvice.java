/*
 * Forwards a stored fragment, View and JoinPoint to ImgoLoginFragmentPhoneCode.bindViews and
 * returns null.
 */
package com.rallerel.oversea.login.verificationcode;

import android.view.View;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PhoneCodeViewAdvice extends JoinPointInvoker {
    public PhoneCodeViewAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] captured = this.args;
        // The View is read from slot 1. The params argument of run is never used.
        ImgoLoginFragmentPhoneCode.bindViews((ImgoLoginFragmentPhoneCode) captured[0], (View) captured[1], (JoinPoint) captured[2]);
        return null;
    }
}
