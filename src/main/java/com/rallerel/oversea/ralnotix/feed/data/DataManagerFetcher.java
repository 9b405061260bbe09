package com.rallerel.oversea.ralnotix.feed.data;

import org.aspectj.lang.JoinPoint;

import app.http.trace.HttpClient;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 执行 RalnotixDataManager 的切面方法体
 */
public class DataManagerFetcher extends AroundClosure {

    public DataManagerFetcher(Object[] args) {
        super(args);
    }

    /**
     * Ignores args. Index 4 is read with Conversions.intValue; the caller must store values in that exact
     * seven-slot order.
     */
    @Override
    public Object run(Object[] args) {
        RalnotixDataManager.doRequestInsertData((RalnotixDataManager) this.state[0], (HttpClient) this.state[1], (String) this.state[2],
                (String) this.state[3], Conversions.intValue(this.state[4]), (FeedListener) this.state[5], (JoinPoint) this.state[6]);
        return null;
    }

}
