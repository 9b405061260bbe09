/*
 * Replays ImgoLoginFragmentPhoneCode.showErrorMessage with a stored fragment, RiskResult and
 * JoinPoint, then returns null.
 */
package com.rallerel.oversea.login.verificationcode;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import app.login.verify.RiskResult;

public class PhoneCodeLoginPayloadAdvice extends JoinPointInvoker {
    public PhoneCodeLoginPayloadAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] captured = this.args;
        // Slot 1 is cast to RiskResult. A null there passes the cast and reaches showErrorMessage
        // unchanged.
        ImgoLoginFragmentPhoneCode.showErrorMessage((ImgoLoginFragmentPhoneCode) captured[0], (RiskResult) captured[1], (JoinPoint) captured[2]);
        return null;
    }
}
