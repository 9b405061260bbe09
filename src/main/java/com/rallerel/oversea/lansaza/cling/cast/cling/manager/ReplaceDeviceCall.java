/*
 * Holds a ClingDeviceManager, a ClingDevice and a JoinPoint in state, in that order; removeDevice
 * uses it, and run hands them to doReplaceDevice, returning null.
 */
package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import com.rallerel.oversea.lansaza.cling.cast.entity.ClingDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReplaceDeviceCall extends AroundClosure {

    public ReplaceDeviceCall(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) throws Throwable{
        ClingDeviceManager.doReplaceDevice((ClingDeviceManager) state[0],(ClingDevice) state[1],(JoinPoint)state[2]);
        return null;
    }
}
