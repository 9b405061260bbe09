package com.rallerel.oversea.ralnotix.feed.data;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 执行 RalnotixDataManager 的切面方法体，并返回其布尔结果
 */
public class DataManagerResultInvoker extends AroundClosure {

    public DataManagerResultInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. this.state[1] is read with Conversions.intValue, and shouldAutoScroll's result goes back
     * through Conversions.booleanObject.
     */
    @Override
    public Object run(Object[] args) {
        boolean result = RalnotixDataManager.shouldAutoScroll((RalnotixDataManager) this.state[0], Conversions.intValue(this.state[1]), (JoinPoint) this.state[2]);
        return Conversions.booleanObject(result);
    }

}
