/*
 * Same unpacking as the other CastManager$2 closures, but this one targets auxiliaryActionBody;
 * the state must hold the CastManager$2 first and the JoinPoint second.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class CastManager2ThirdInvoker extends AroundClosure {

    public CastManager2ThirdInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] originArgs = state;
        CastManager$2.auxiliaryActionBody((CastManager$2) originArgs[0], (JoinPoint) originArgs[1]);
        return null;
    }
}
