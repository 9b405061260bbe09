/*
 * Runs ImgoLoginFragmentPhoneCode$2.onClickBody for a stored listener instance, the clicked View
 * and a JoinPoint.
 */
package com.rallerel.oversea.login.verificationcode;

import android.view.View;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PhoneCodeInnerViewAdvice extends JoinPointInvoker {
    public PhoneCodeInnerViewAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] captured = this.args;
        // The instance in slot 0 is passed explicitly because onClickBody is invoked statically.
        // The result of run is null.
        ImgoLoginFragmentPhoneCode$2.onClickBody((ImgoLoginFragmentPhoneCode$2) captured[0], (View) captured[1], (JoinPoint) captured[2]);
        return null;
    }
}
