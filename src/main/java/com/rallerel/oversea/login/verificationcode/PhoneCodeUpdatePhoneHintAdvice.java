/*
 * Replays ImgoLoginFragmentPhoneCode.updatePhoneHint with the stored fragment and JoinPoint,
 * always returning null.
 */
package com.rallerel.oversea.login.verificationcode;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PhoneCodeUpdatePhoneHintAdvice extends JoinPointInvoker {
    public PhoneCodeUpdatePhoneHintAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] captured = this.args;
        // The arguments come by position from this.args, and params is ignored.
        ImgoLoginFragmentPhoneCode.updatePhoneHint((ImgoLoginFragmentPhoneCode) captured[0], (JoinPoint) captured[1]);
        return null;
    }
}
