package com.rallerel.oversea.ralnotix.feed.data;

import org.aspectj.lang.JoinPoint;

import app.http.trace.HttpClient;

/**
 * 执行 RalnotixDataManager 的切面方法体
 */
public class DataManagerLoader extends b80.a_2 {

    public DataManagerLoader(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. Indexes 3 and 5 are read with b80.e_2.b; the caller must store values in that
     * exact seven-slot order.
     */
    @Override
    public Object f(Object[] args) {
        RalnotixDataManager.doRequestData((RalnotixDataManager) this.a[0], (HttpClient) this.a[1], (String) this.a[2],
                b80.e_2.b(this.a[3]), (FeedListener) this.a[4], b80.e_2.b(this.a[5]), (JoinPoint) this.a[6]);
        return null;
    }

}
