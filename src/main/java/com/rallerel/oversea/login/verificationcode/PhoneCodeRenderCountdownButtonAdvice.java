/*
 * Replays ImgoLoginFragmentPhoneCode.renderCountdownButton for a stored fragment and JoinPoint.
 */
package com.rallerel.oversea.login.verificationcode;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PhoneCodeRenderCountdownButtonAdvice extends JoinPointInvoker {
    public PhoneCodeRenderCountdownButtonAdvice(Object[] args) {
        super(args);
    }

    /**
     * This method declares Throwable, so anything renderCountdownButton throws leaves run
     * unhandled. On success it returns null.
     */
    @Override
    public Object run(Object[] params) throws Throwable {
        Object[] captured = this.args;
        ImgoLoginFragmentPhoneCode.renderCountdownButton((ImgoLoginFragmentPhoneCode) captured[0], (JoinPoint) captured[1]);
        return null;
    }
}
