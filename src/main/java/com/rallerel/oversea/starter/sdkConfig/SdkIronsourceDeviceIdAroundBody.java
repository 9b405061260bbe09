/*
 * Adapter whose run passes only the join point in state slot 0 to
 * SdkIronsource.getMd5DeviceId_aroundBody0 and returns that call's result unchanged.
 */
package com.rallerel.oversea.starter.sdkConfig;

import aopinternal.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class SdkIronsourceDeviceIdAroundBody extends JoinPointInvoker {
    public SdkIronsourceDeviceIdAroundBody(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return SdkIronsource.getMd5DeviceId_aroundBody0((JoinPoint) state[0]);
    }
}
