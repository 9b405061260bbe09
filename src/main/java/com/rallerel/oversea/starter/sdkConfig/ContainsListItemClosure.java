/*
 * Closure that runs SdkGrayHelper.containsInSplitList on the source, separator and target strings
 * and the join point in its state. It boxes the boolean through BoxingUtils for
 * SdkGrayHelper.contains to unbox.
 */
package com.rallerel.oversea.starter.sdkConfig;

import around.AdviceBase;
import around.BoxingUtils;

import org.aspectj.lang.JoinPoint;

public class ContainsListItemClosure extends AdviceBase {
    public ContainsListItemClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        return BoxingUtils.booleanObject(SdkGrayHelper.containsInSplitList((String) objArr2[0], (String) objArr2[1], (String) objArr2[2], (JoinPoint) objArr2[3]));
    }
}
