/*
 * Holds a ClingDeviceManager, a jUPnP Device and a JoinPoint in state, in that order; run returns
 * the matching ClingDevice from doGetClingDevice, or null.
 */
package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import org.jupnp.model.meta.Device;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetClingDeviceCall extends AroundClosure {

    public GetClingDeviceCall(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        return ClingDeviceManager.doGetClingDevice((ClingDeviceManager) state[0],(Device) state[1],(JoinPoint)state[2]);
    }

}
