/*
 * Closure that runs SdkGrayHelper.checkDeviceExcluded on the gray info and join point in its
 * state, boxing the boolean for SdkGrayHelper.isDeviceInExcludeList to unbox.
 */
package com.rallerel.oversea.starter.sdkConfig;

import around.AdviceBase;
import around.BoxingUtils;

import org.aspectj.lang.JoinPoint;

public class IsDeviceExcludedClosure extends AdviceBase {
    public IsDeviceExcludedClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) throws Throwable {
        Object[] objArr2 = this.state;
        return BoxingUtils.booleanObject(SdkGrayHelper.checkDeviceExcluded((SdkGrayHelper.SdkGrayInfo) objArr2[0], (JoinPoint) objArr2[1]));
    }
}
