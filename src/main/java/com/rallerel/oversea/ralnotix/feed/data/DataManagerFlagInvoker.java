package com.rallerel.oversea.ralnotix.feed.data;

import org.aspectj.lang.JoinPoint;

/**
 * 执行 RalnotixDataManager 的切面方法体
 */
public class DataManagerFlagInvoker extends b80.a_2 {

    public DataManagerFlagInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. Indexes 1, 3 and 4 are read with b80.e_2.b; the listener must sit at index 2.
     */
    @Override
    public Object f(Object[] args) throws Throwable {
        RalnotixDataManager.buildFeedList((RalnotixDataManager) this.a[0], b80.e_2.b(this.a[1]), (FeedListener) this.a[2],
                b80.e_2.b(this.a[3]), b80.e_2.b(this.a[4]), (JoinPoint) this.a[5]);
        return null;
    }
}
