package com.rallerel.oversea.ralnotix.feed.data;

import org.aspectj.lang.JoinPoint;

/**
 * 执行 RalnotixDataManager 的切面方法体
 */
public class DataManagerLongInvoker extends b80.a_2 {

    public DataManagerLongInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. this.a holds the manager, a value read with b80.e_2.l, and the join point.
     */
    @Override
    public Object f(Object[] args) {
        RalnotixDataManager.recordAutoScrollIndex((RalnotixDataManager) this.a[0], b80.e_2.l(this.a[1]), (JoinPoint) this.a[2]);
        return null;
    }
}
