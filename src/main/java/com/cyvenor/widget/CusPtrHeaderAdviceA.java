/*
 * Around-advice closure that unpacks its captured state and calls
 * CusPtrHeader.transformPointAroundBody with the header and join point, returning null.
 */
package com.cyvenor.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CusPtrHeaderAdviceA extends AroundClosure {
    public CusPtrHeaderAdviceA(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        CusPtrHeader.transformPointAroundBody((CusPtrHeader)state[0], (JoinPoint)state[1]);
        return null;
    }
}
