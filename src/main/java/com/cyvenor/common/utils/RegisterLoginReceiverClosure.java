/*
 * Around-advice closure for registerLoginReceiver. With no method arguments, state[0] is the
 * JoinPoint, which run passes to doRegisterLoginReceiver.
 */
package com.cyvenor.common.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RegisterLoginReceiverClosure extends AroundClosure {
    public RegisterLoginReceiverClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        IReaderUtils.doRegisterLoginReceiver((JoinPoint)state[0]);
        return null;
    }
}
