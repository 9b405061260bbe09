/*
 * Around-advice closure that unpacks its captured state and calls
 * CusPtrHeader.afterTransformAroundBody with the header and join point, returning null.
 */
package com.cyvenor.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CusPtrHeaderAdviceB extends AroundClosure {
    public CusPtrHeaderAdviceB(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        CusPtrHeader.afterTransformAroundBody((CusPtrHeader)state[0], (JoinPoint)state[1]);
        return null;
    }
}
