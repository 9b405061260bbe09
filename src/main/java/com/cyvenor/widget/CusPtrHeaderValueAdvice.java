/*
 * Around-advice closure that unpacks its captured state and calls
 * CusPtrHeader.updateColorAroundBody with the header, a value passed through Conversions.a and the
 * join point, returning null.
 */
package com.cyvenor.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CusPtrHeaderValueAdvice extends AroundClosure {
    public CusPtrHeaderValueAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        CusPtrHeader.updateColorAroundBody((CusPtrHeader)state[0], Conversions.a(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
