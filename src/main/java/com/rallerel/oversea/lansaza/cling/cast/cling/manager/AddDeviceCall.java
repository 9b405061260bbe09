/*
 * Holds a ClingDeviceManager, a ClingDevice and a JoinPoint in state, in that order; run ignores
 * its arguments, hands these to doAddDevice and returns null.
 */
package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import com.rallerel.oversea.lansaza.cling.cast.entity.ClingDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddDeviceCall extends AroundClosure {

    public AddDeviceCall(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) throws Throwable{
        ClingDeviceManager.doAddDevice((ClingDeviceManager) state[0],(ClingDevice) state[1],(JoinPoint)state[2]);
        return null;
    }
}
