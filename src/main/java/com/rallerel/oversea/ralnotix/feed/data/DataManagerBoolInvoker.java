package com.rallerel.oversea.ralnotix.feed.data;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 执行 RalnotixDataManager 的切面方法体
 */
public class DataManagerBoolInvoker extends AroundClosure {

    public DataManagerBoolInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. this.state holds the manager, a value read with Conversions.booleanValue, and the join point.
     */
    @Override
    public Object run(Object[] args) {
        RalnotixDataManager.markFirstVideo((RalnotixDataManager) this.state[0], Conversions.booleanValue(this.state[1]), (JoinPoint) this.state[2]);
        return null;
    }
}
