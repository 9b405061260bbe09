package com.rallerel.oversea.ralnotix.feed.data;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 执行 RalnotixDataManager 的切面方法体
 */
public class DataManagerLongInvoker extends AroundClosure {

    public DataManagerLongInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. this.state holds the manager, a value read with Conversions.intValue, and the join point.
     */
    @Override
    public Object run(Object[] args) {
        RalnotixDataManager.recordAutoScrollIndex((RalnotixDataManager) this.state[0], Conversions.intValue(this.state[1]), (JoinPoint) this.state[2]);
        return null;
    }
}
