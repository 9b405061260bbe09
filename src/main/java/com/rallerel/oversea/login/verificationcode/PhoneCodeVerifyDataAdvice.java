/*
 * Replays ImgoLoginFragmentPhoneCode.showRiskControl with a stored fragment, VerifyData and
 * JoinPoint, then returns null.
 */
package com.rallerel.oversea.login.verificationcode;

import aop.JoinPointInvoker;
import com.rallerel.oversea.login.bean.VerifyData;
import org.aspectj.lang.JoinPoint;

public class PhoneCodeVerifyDataAdvice extends JoinPointInvoker {
    public PhoneCodeVerifyDataAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] captured = this.args;
        // Positions are fixed: slot 0 is the fragment, slot 1 the VerifyData and slot 2 the
        // JoinPoint. A null VerifyData is passed on as null.
        ImgoLoginFragmentPhoneCode.showRiskControl((ImgoLoginFragmentPhoneCode) captured[0], (VerifyData) captured[1], (JoinPoint) captured[2]);
        return null;
    }
}
