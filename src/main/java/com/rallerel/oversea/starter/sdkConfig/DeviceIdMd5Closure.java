/*
 * Closure that ignores its run argument and returns SdkIronsource.getMd5DeviceIdBody for the join
 * point held in state slot 0.
 */
package com.rallerel.oversea.starter.sdkConfig;

import around.AdviceBase;

import org.aspectj.lang.JoinPoint;

public class DeviceIdMd5Closure extends AdviceBase {
    public DeviceIdMd5Closure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        return SdkIronsource.getMd5DeviceIdBody((JoinPoint) this.state[0]);
    }
}
