package com.rallerel.oversea.ralnotix.feed.data;

import org.aspectj.lang.JoinPoint;

/**
 * 执行 RalnotixDataManager 的切面方法体
 */
public class DataManagerStringInvoker extends b80.a_2 {

    public DataManagerStringInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. this.a holds the manager, the column code String, and the join point, in that
     * order.
     */
    @Override
    public Object f(Object[] args) {
        RalnotixDataManager.setInitColumnCode((RalnotixDataManager) this.a[0], (String) this.a[1], (JoinPoint) this.a[2]);
        return null;
    }
}
