/*
 * Adapter that lets an aspect invoke SdkGrayHelper.checkDeviceExcluded: run casts state slot 0 to
 * SdkGrayInfo and slot 1 to JoinPoint, then boxes the result through ArgConverter.
 */
package com.rallerel.oversea.starter.sdkConfig;

import aopinternal.ArgConverter;
import aopinternal.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class SdkGrayArgsAroundBody extends JoinPointInvoker {
    public SdkGrayArgsAroundBody(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        return ArgConverter.toObject(SdkGrayHelper.checkDeviceExcluded((SdkGrayHelper.SdkGrayInfo) state[0], (JoinPoint) state[1]));
    }
}
