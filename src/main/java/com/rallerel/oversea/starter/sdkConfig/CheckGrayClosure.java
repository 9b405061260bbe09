/*
 * Closure that runs SdkIronsource.checkGrayBody with the instance, SDK entry and join point from
 * its state, in the order SdkIronsource.checkGray builds them, and then returns null.
 */
package com.rallerel.oversea.starter.sdkConfig;

import around.AdviceBase;

import com.cyvenor.oversea.setting.platform.data.StartConfigData;

import org.aspectj.lang.JoinPoint;

public class CheckGrayClosure extends AdviceBase {
    public CheckGrayClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) throws Throwable {
        Object[] objArr2 = this.state;
        SdkIronsource.checkGrayBody((SdkIronsource) objArr2[0], (StartConfigData.SDKDataBean) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
