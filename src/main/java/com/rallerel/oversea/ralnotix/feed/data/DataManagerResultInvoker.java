package com.rallerel.oversea.ralnotix.feed.data;

import org.aspectj.lang.JoinPoint;

/**
 * 执行 RalnotixDataManager 的切面方法体，并返回其布尔结果
 */
public class DataManagerResultInvoker extends b80.a_2 {

    public DataManagerResultInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. this.a[1] is read with b80.e_2.l, and shouldAutoScroll's result goes back
     * through b80.e_2.a.
     */
    @Override
    public Object f(Object[] args) {
        boolean result = RalnotixDataManager.shouldAutoScroll((RalnotixDataManager) this.a[0], b80.e_2.l(this.a[1]), (JoinPoint) this.a[2]);
        return b80.e_2.a(result);
    }

}
