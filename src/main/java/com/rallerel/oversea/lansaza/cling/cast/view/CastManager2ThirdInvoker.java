package com.rallerel.oversea.lansaza.cling.cast.view;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

/**
 * Same two-slot layout as the other CastManager$2 invokers, but calls auxiliaryActionBody.
 */
public class CastManager2ThirdInvoker extends a_2 {

    public CastManager2ThirdInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] originArgs = a;
        CastManager$2.auxiliaryActionBody((CastManager$2) originArgs[0], (JoinPoint) originArgs[1]);
        return null;
    }
}
