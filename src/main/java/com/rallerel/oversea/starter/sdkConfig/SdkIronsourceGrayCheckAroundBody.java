/*
 * Adapter that lets an aspect run SdkIronsource.checkGray_aroundBody2: state holds the
 * SdkIronsource instance, the SDK entry and the join point, and run returns null because the call
 * returns nothing.
 */
package com.rallerel.oversea.starter.sdkConfig;

import aopinternal.JoinPointInvoker;
import com.cyvenor.oversea.setting.platform.data.StartConfigData;
import org.aspectj.lang.JoinPoint;

public class SdkIronsourceGrayCheckAroundBody extends JoinPointInvoker {
    public SdkIronsourceGrayCheckAroundBody(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        SdkIronsource.checkGray_aroundBody2((SdkIronsource) state[0], (StartConfigData.SDKDataBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
