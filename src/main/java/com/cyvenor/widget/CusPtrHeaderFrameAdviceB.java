/*
 * Around-advice closure that unpacks its captured state and calls
 * CusPtrHeader.scrollChangeAroundBody with the header, the PtrFrameLayout and the join point,
 * returning null.
 */
package com.cyvenor.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CusPtrHeaderFrameAdviceB extends AroundClosure {
    public CusPtrHeaderFrameAdviceB(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        CusPtrHeader.scrollChangeAroundBody((CusPtrHeader)state[0], (PtrFrameLayout)state[1], (JoinPoint)state[2]);
        return null;
    }
}
