/*
 * Unpacks a CastManager$2 and a JoinPoint from the stored state and runs onChangeDeviceAction with
 * them, returning null whatever the body does.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class CastManager2ParamsInvoker extends AroundClosure {

    public CastManager2ParamsInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] originArgs = state;
        CastManager$2.onChangeDeviceAction((CastManager$2) originArgs[0], (JoinPoint) originArgs[1]);
        return null;
    }
}
