/*
 * Around-advice closure that unpacks its captured state and calls
 * CusPtrHeader.dispatchMessageAroundBody with the header, the Message and the join point,
 * returning null.
 */
package com.cyvenor.widget;

import android.os.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CusPtrHeaderMessageAdvice extends AroundClosure {
    public CusPtrHeaderMessageAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        CusPtrHeader.dispatchMessageAroundBody((CusPtrHeader)state[0], (Message)state[1], (JoinPoint)state[2]);
        return null;
    }
}
