/*
 * Around-advice closure for unregisterLoginReceiver. With no method arguments, state[0] is the
 * JoinPoint, which run passes to doUnregisterLoginReceiver.
 */
package com.cyvenor.common.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UnregisterLoginReceiverClosure extends AroundClosure {
    public UnregisterLoginReceiverClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        IReaderUtils.doUnregisterLoginReceiver((JoinPoint)state[0]);
        return null;
    }
}
