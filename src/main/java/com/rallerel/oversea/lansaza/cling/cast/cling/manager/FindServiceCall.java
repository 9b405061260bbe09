/*
 * Holds a ClingDeviceManager, a ServiceType and a JoinPoint in state, in that order; run returns
 * the Service found on the selected device, or null.
 */
package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import org.jupnp.model.types.ServiceType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FindServiceCall extends AroundClosure {

    public FindServiceCall(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        return ClingDeviceManager.doFindServiceFromSelectedDevice((ClingDeviceManager) state[0],(ServiceType) state[1], (JoinPoint) state[2]);
    }
}
