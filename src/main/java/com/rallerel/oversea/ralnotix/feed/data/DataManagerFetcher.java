package com.rallerel.oversea.ralnotix.feed.data;

import org.aspectj.lang.JoinPoint;

import app.http.trace.HttpClient;

/**
 * 执行 RalnotixDataManager 的切面方法体
 */
public class DataManagerFetcher extends b80.a_2 {

    public DataManagerFetcher(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. Index 4 is read with b80.e_2.l; the caller must store values in that exact
     * seven-slot order.
     */
    @Override
    public Object f(Object[] args) {
        RalnotixDataManager.doRequestInsertData((RalnotixDataManager) this.a[0], (HttpClient) this.a[1], (String) this.a[2],
                (String) this.a[3], b80.e_2.l(this.a[4]), (FeedListener) this.a[5], (JoinPoint) this.a[6]);
        return null;
    }

}
