/*
 * Holds a ClingDeviceManager and a JoinPoint in state, in that order; run returns the comma-joined
 * name string from doGetReportDeviceNameList.
 */
package com.rallerel.oversea.lansaza.cling.cast.cling.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetReportDeviceNameListCall extends AroundClosure {

    public GetReportDeviceNameListCall(Object[] objs) {
        super(objs);
    }

    @Override
    public Object run(Object[] args) {
        return ClingDeviceManager.doGetReportDeviceNameList((ClingDeviceManager) state[0],(JoinPoint)state[1]);
    }
}
