/*
 * Replays InnerHandler.handleMessageBody with four stored arguments: the handler, its owning
 * fragment, the Message and the JoinPoint.
 */
package com.rallerel.oversea.login.verificationcode;

import android.os.Message;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PhoneCodeHandlerMessageAdvice extends JoinPointInvoker {
    public PhoneCodeHandlerMessageAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) throws Throwable {
        Object[] captured = this.args;
        // The handler instance and its fragment sit in separate slots because handleMessageBody is
        // called statically and receives both. Failures propagate out of run.
        ImgoLoginFragmentPhoneCode.InnerHandler.handleMessageBody((ImgoLoginFragmentPhoneCode.InnerHandler) captured[0], (ImgoLoginFragmentPhoneCode) captured[1], (Message) captured[2], (JoinPoint) captured[3]);
        return null;
    }
}
