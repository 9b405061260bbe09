/*
 * Passes a ClingDevice and a result callback on to ClingManager.stopDeviceImpl. The four-slot
 * state holds the manager, device, callback and join point, in that order.
 */
package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import cast.CastResultCallback;

import com.rallerel.oversea.lansaza.cling.cast.entity.ClingDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClingManagerDeviceCallbackInvoker extends AroundClosure {

    public ClingManagerDeviceCallbackInvoker(Object[] fields ) {
        super(fields);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        ClingManager manager = (ClingManager) this.state[0];
        // Index 1 must hold a ClingDevice (or null); the closure never reads the args passed to
        // run.
        ClingDevice device = (ClingDevice) this.state[1];
        CastResultCallback callback = (CastResultCallback) this.state[2];
        JoinPoint joinPoint = (JoinPoint) this.state[3];
        ClingManager.stopDeviceImpl(manager, device, callback, joinPoint);
        return null;
    }
}
