/*
 * Wraps one call to SdkUmengApmSubscriber.onAdvanceParse_aroundBody0 so the try-catch aspect can
 * run it: run unpacks subscriber, config, boxed success flag and join point from state by
 * position.
 */
package com.rallerel.oversea.starter.sdkConfig;

import aopinternal.ArgConverter;
import aopinternal.JoinPointInvoker;
import com.cyvenor.oversea.setting.platform.data.StartConfigData;
import org.aspectj.lang.JoinPoint;

public class UmengApmAroundBody extends JoinPointInvoker {
    public UmengApmAroundBody(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SdkUmengApmSubscriber.onAdvanceParse_aroundBody0((SdkUmengApmSubscriber) state[0], (StartConfigData) state[1], ArgConverter.toBoolean(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
