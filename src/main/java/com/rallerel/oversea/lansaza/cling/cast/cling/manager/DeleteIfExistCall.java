/*
 * Holds a ClingDeviceManager, a ClingDevice and a JoinPoint in state, in that order; run returns
 * doDeleteIfExist's removed device or null, which deleteIfExist casts back.
 */
package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import com.rallerel.oversea.lansaza.cling.cast.entity.ClingDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeleteIfExistCall extends AroundClosure {

    public DeleteIfExistCall(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        return ClingDeviceManager.doDeleteIfExist((ClingDeviceManager) state[0],(ClingDevice) state[1],(JoinPoint)state[2]);
    }
}
