/*
 * Closure that calls SdkUmengApmSubscriber.onAdvanceParseBody with the subscriber,
 * StartConfigData, boxed success flag and join point taken from its state in that order. The casts
 * fail with ClassCastException if the order differs; it then returns null.
 */
package com.rallerel.oversea.starter.sdkConfig;

import around.AdviceBase;
import around.BoxingUtils;

import com.cyvenor.oversea.setting.platform.data.StartConfigData;

import org.aspectj.lang.JoinPoint;

public class UmengApmClosure extends AdviceBase {
    public UmengApmClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        SdkUmengApmSubscriber.onAdvanceParseBody((SdkUmengApmSubscriber) objArr2[0], (StartConfigData) objArr2[1], BoxingUtils.booleanValue(objArr2[2]), (JoinPoint) objArr2[3]);
        return null;
    }
}
