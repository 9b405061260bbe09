/*
 * Holds a ClingDeviceManager and a JoinPoint in state, in that order; run passes them to
 * doCleanSelectedDevice, ignoring its own arguments, and returns null.
 */
package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CleanSelectedDeviceCall extends AroundClosure {

    public CleanSelectedDeviceCall(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        ClingDeviceManager.doCleanSelectedDevice((ClingDeviceManager) state[0], (JoinPoint)state[1]);
        return null;
    }

}
