/*
 * Around-advice closure for getAllOfflineBooks that passes the captured callback, which may be
 * null, and the JoinPoint to IReaderUtils.loadAllOfflineBooks.
 */
package com.cyvenor.common.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetAllOfflineBooksClosure extends AroundClosure {
    public GetAllOfflineBooksClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        IReaderUtils.loadAllOfflineBooks((IReaderUtils.OfflineBookCallBack)state[0], (JoinPoint)state[1]);
        return null;
    }
}
