/*
 * Around-advice closure for unRegisterBookChange. With no method arguments, state[0] is the
 * JoinPoint, which run passes to doUnRegisterBookChange.
 */
package com.cyvenor.common.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UnRegisterBookChangeClosure extends AroundClosure {
    public UnRegisterBookChangeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        IReaderUtils.doUnRegisterBookChange((JoinPoint)state[0]);
        return null;
    }
}
